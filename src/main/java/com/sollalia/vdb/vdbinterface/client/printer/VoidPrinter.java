/*
 * Each handler passes on to the decorated result, so a whole chain is walked to its end. An end
 * result anywhere in it sets the finished flag, and an error result or an exception sets the error
 * code and the flag, then throws, which stops the walk.
 */
package com.sollalia.vdb.vdbinterface.client.printer;

import com.sollalia.vdb.vdbinterface.common.clientResult.ChunkResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EmptyResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EndResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.WarningResult;

/**
 * Printer that discards the results, only tracking when processing finishes
 * and turning errors into exceptions.
 */

public class VoidPrinter extends Printer
{
	/**
	 * Instantiates a new void printer.
	 */
	public VoidPrinter()
	{
		super();
	}

    /** Empty results are ignored. */
    public void format(EmptyResult emptyResult) throws VQLException
    {
    }

    /** Marks the printer as finished and visits the decorated result. */
    public void format(EndResult endResult) throws VQLException
    {
        setFinished(true);
        if (endResult.getDecorated() != null)
            endResult.getDecorated().accept(this);
    }

    /** Only visits the decorated result. */
    public void format(ChunkResult chunkResult) throws VQLException
    {
        if (chunkResult.getDecorated() != null)
            chunkResult.getDecorated().accept(this);
    }

    /**
     * Metadata, message and warning contents are dropped; only the chain is followed.
     */
    public void format(MetadataResult metadataResult) throws VQLException
    {
        if (metadataResult.getDecorated() != null)
            metadataResult.getDecorated().accept(this);
    }

    public void format(MessageResult messageResult) throws VQLException
    {
        if (messageResult.getDecorated() != null)
            messageResult.getDecorated().accept(this);
    }

    public void format(WarningResult warningResult) throws VQLException
    {
        if (warningResult.getDecorated() != null)
            warningResult.getDecorated().accept(this);
    }

    public void format(ErrorResult errorResult) throws VQLException
    {
        // The error code is kept on the printer for getErrorCode, because the thrown exception
        // gets only the message.
        _errorCode = errorResult.getErrorCode();
        setFinished(true);
        throw new VQLException(errorResult.getMessage());
    }

    /**
     * Any exception maps to error code 6 before the flag is set, and a VQLException with its
     * message is thrown.
     */
    public Object format(Exception e) throws VQLException
    {
        _errorCode = 6;
        setFinished(true);
        throw new VQLException(e.getMessage());
    }
}
