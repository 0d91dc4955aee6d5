package com.sollalia.vdb.exception;

import com.sollalia.vdb.vdbinterface.common.exception.messages.ErrorMessageUtils;

/**
 * Base class for all exceptions that could occur in VDP classes.
 * <p>
 * Subclasses provide an error code through {@link #getErrorCode()}; the error messages and the SQLState are then
 * looked up from that code.
 * </p>
 */
public abstract class AbstractVDPInternalException extends Exception {

	private static final long serialVersionUID = 2518009161341727732L;
	/**
     * Values that will be replaced in the error message according to position
     */
    private String[] arguments = null;

    /**
     * Default constructor with no parameters
     */
    public AbstractVDPInternalException() {
    }

    /**
     * Constructor with the error message to throw.
     * 
     * @param message
     *            The message to show with the exception.
     * @deprecated Use {@link #AbstractVDPInternalException(Throwable, String...)} together with an error code.
     */
    @Deprecated
    public AbstractVDPInternalException(String message) {
        super(message);
    }

    /**
     * Constructor of the class AbstractVDPInternalException that includes a message and throwable
     * 
     * @param message
     *            extra information message to give to the user
     * @param cause
     *            the throwable that caused the exception
     * @deprecated Use {@link #AbstractVDPInternalException(Throwable, String...)} together with an error code.
     */
    @Deprecated
    public AbstractVDPInternalException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor of the class AbstractVDPInternalException that includes a throwable
     * 
     * @param cause
     *            the throwable that caused the exception
     */
    public AbstractVDPInternalException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor of the class AbstractVDPInternalException that includes a throwable and message arguments
     * 
     * @param cause
     *            the throwable that caused the exception
     * @param arguments
     *            Values that will be replaced in the error message according to position
     */
    public AbstractVDPInternalException(Throwable cause, String... arguments) {
        // Throwable takes cause.toString as its message here when cause is non-null, which is what
        // the -1 path returns.
        super(cause);
        // The array is kept as passed, not copied; with no arguments it is empty, while the other
        // constructors leave it null.
        this.arguments = arguments;
    }

    /**
     * Method to return the description of the error
     */
    @Override
    public String getMessage() {
        // Code -1 means no error code, so the message given to Throwable is used as is: the
        // deprecated message, or the cause's toString when built from a cause alone.
        int errorCode = getErrorCode();
        if (errorCode == -1) {
            return super.getMessage();
        }

        // Code 51000 also keeps the stored message instead of a lookup, so subclasses using it
        // must supply their own text.
        if (errorCode == 51000) {
            return super.getMessage();
        }
        return ErrorMessageUtils.getErrorDescription(errorCode, arguments);
    }

    /**
     * Method to return the extended message of the error
     */
    public String getErrorMessage() {
        int errorCode = getErrorCode();
        if (errorCode == -1) {
            return super.getMessage();
        }

        // This goes through getMessage rather than super, so a subclass override of getMessage
        // decides the text for code 51000.
        if (errorCode == 51000) {
            return getMessage();
        }
        return ErrorMessageUtils.getErrorDescription(errorCode, false, arguments);
    }

    /**
     * Method to return the SQLState of the databases engines
     */
    public String getSQLState() {
    	return ErrorMessageUtils.getSQLState(getErrorCode());
    }

    @Override
    public String getLocalizedMessage() {
        // Keeping this in step with getMessage makes toString and logs show the looked-up
        // description.
        return getMessage();
    }

    /**
     * Method to return the code of the error; -1 when no code is defined
     */
    public int getErrorCode() {
        // Subclasses override this; any other value switches messages to the lookup.
        return -1;
    }
    
    /**
     * Get the cause of this class
     * @return The cause of the exception or null if the cause is not of {@link AbstractVDPInternalException} type or no cause was
     * associated with this exception
     */
    public AbstractVDPInternalException getVDPCause() {
    	Throwable cause=getCause();
    	if (cause instanceof AbstractVDPInternalException){
    		return (AbstractVDPInternalException)cause;
    	}
    	return null;
    }

    /**
     * Returns the values that are replaced in the error message.
     * 
     * @return the replacement values
     */
    public String[] getArguments() {
        return arguments;
    }

    public void setArguments(String[] arguments) {
        this.arguments = arguments;
    }

}
