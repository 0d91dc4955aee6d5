package com.sollalia.vdb.vdbinterface.client.printer;

import com.sollalia.vdb.vdbinterface.common.clientResult.ChunkResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EmptyResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EndResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.WarningResult;

/**
 * This class prints the result to the user. The user can choose the way in
 * which the result is printed, using any modality. For instance tty, GUI,
 * etc. 
 */

public abstract class Printer implements PartialResultVisitor
{
    /** The end flag to signal last result to print. */
    protected boolean _end = false;
    
    /** The _error code. */
    protected int _errorCode = 0;
    
    /**
     * Checks if is finished.
     * 
     * @return true, if is finished
     */
    public boolean isFinished()
    {
        // True once a subclass that sets the flag has handled an end or error result, or an
        // exception.
        return _end;
    }
    
    /**
     * Sets the finished.
     * 
     * @param end the new finished
     */
    public void setFinished(boolean end)
    {
    	_end = end;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor
    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Instantiates a new printer.
     */
    public Printer()
    {
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods
    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /** Does nothing by default. */
    public void format(EmptyResult emptyResult) throws VQLException
    {
    }

    /** Does nothing by default. */
    public void format(EndResult endResult) throws VQLException
    {
    }

    /** Does nothing by default. */
    public void format(ChunkResult chunkResult) throws VQLException
    {
    }

    /** Does nothing by default. */
    public void format(MetadataResult metadataResult) throws VQLException
    {
    }

    /** Does nothing by default. */
    public void format(MessageResult messageResult) throws VQLException
    {
    }

    /** Does nothing by default. */
    public void format(WarningResult warningResult) throws VQLException
    {
    }

    /** Does nothing by default. */
    public void format(ErrorResult errorResult) throws VQLException
    {
    }

    /**
     * Get the result of the process.
     * The result not must be printed.
     * The printer not must pretend print the result,
     * but instead the printer must generate an object with the result.
     *
     * @return the generated result
     */
	public Object getClientResult()
	{
		// Subclasses that collect nothing keep this null result.
		return null;
	}
	
	/**
     * This method log a message.
     * 
     * @param message the message
     */
    public void log(String message)
    {
    }

    /** Handles an exception raised while processing the results. */
    public abstract Object format(Exception e) throws VQLException;
    
    /**
     * Gets the error code.
     * 
     * @return the error code
     */
    public int getErrorCode()
    {
        // Zero until an error result or an exception sets it, and again after reset.
        return _errorCode;
    }

    /**
     * Reset the printer.
     */
    public void reset()
    {
    	// Clears only the flag and code kept here; anything a subclass has collected stays.
    	setFinished(false);
    	_errorCode=0;
    }
}
