package com.sollalia.vdb.vdbinterface.common.clientResult;

/**
 * Result that stores an error code and an error message.
 */
public class ErrorResult extends PartialResult {

	protected static final long serialVersionUID = 3257004341436298288L;

	private String          message = null;
	/**
	 * Defaults: code UNKNOWN, an empty sqlState rather than null, and a null message unless a
	 * constructor sets one.
	 */
	private int             errorCode = ErrorCodes.UNKNOWN;
	private String          sqlState = "";
	/**
	 * Chains to another ErrorResult. It is null when there is none, and it is serialized together
	 * with this result.
	 */
	private ErrorResult     cause = null;

	/**
	 * Create an ErrorResult.
	 */
	public ErrorResult()
	{
	}

	/**
	 * Create an ErrorResult.
	 *
	 * @param decorated the decorated result.
	 * @param message the error message.
	 * @param errorCode the code of the error.
	 */
	public ErrorResult( PartialResult decorated, String message, int errorCode )
	{
		super();
		_decorated = decorated;
		this.message = message;
		this.errorCode = errorCode;
		this.sqlState = sqlState;
	}

	/**
	 * Create an ErrorResult.
	 *
	 * @param message the error message.
	 * @param errorCode the code of the error.
	 */
	public ErrorResult( String message, int errorCode )
	{
		// This constructor leaves _decorated null.
		super();
		this.message = message;
		this.errorCode = errorCode;
	}

	/**
	 * Get the sqlState of this result.
	 *
	 * @return the sqlState.
	 */
	public String getSqlState() {
		return this.sqlState;
	}

	/**
	 * Set the sqlState for this result.
	 *
	 * @param sqlState the sqlState.
	 */
	public void setSqlState(String sqlState) {
		this.sqlState = sqlState;
	}

	/**
	 * Get the error message of this result.
	 *
	 * @return the error message.
	 */
	public String getMessage() {
		return message;
	}


	/**
	 * Set the error message for this result.
	 *
	 * @param message the error message.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Get the error code.
	 *
	 * @return the code of this error.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Set the error code for this result.
	 *
	 * @param errorCode the code of this error.
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Get a cause.
	 * A cause is an existent ErrorResult that describe the real cause of the
	 * error in the decorated result.
	 *
	 * @return the cause of this error.
	 */
	public ErrorResult getCause() {
		return cause;
	}

	/**
	 * Set a cause.
	 *
	 * @param cause a cause that describe the real problem.
	 */
	public void setCause(ErrorResult cause) {
		this.cause = cause;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult#accept(com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor)
	 */
	@Override
	public void accept(PartialResultVisitor visitor) throws VQLException {
		visitor.format(this);

	}
}
