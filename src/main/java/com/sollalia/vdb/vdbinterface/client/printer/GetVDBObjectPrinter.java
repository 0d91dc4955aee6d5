package com.sollalia.vdb.vdbinterface.client.printer;

import com.sollalia.vdb.vdbinterface.common.clientResult.ChunkResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EmptyResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EndResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.WarningResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;

import java.util.LinkedList;
import java.util.List;

/**
 * In this printer we can extract client message object.
 */
public class GetVDBObjectPrinter extends Printer
{

    private MessageVO messageObject = null;

    private List<String> warningList = new LinkedList<String>();

    /**
     * Instantiates a new gets the VDB object printer.
     */
    public GetVDBObjectPrinter()
    {
        super();
    }

    /**
     * Empty results are ignored.
     */
    public void format(EmptyResult emptyResult) throws VQLException
    {
    }

    /**
     * Marks the printer as finished and visits the decorated result.
     */
    public void format(EndResult endResult) throws VQLException
    {
        setFinished(true);
        if (endResult.getDecorated() != null)
        {
            endResult.getDecorated().accept(this);
        }
    }

    /**
     * Only visits the decorated result.
     */
    public void format(ChunkResult chunkResult) throws VQLException
    {
        if (chunkResult.getDecorated() != null)
        {
            chunkResult.getDecorated().accept(this);
        }
    }

    /**
     * Only visits the decorated result.
     */
    public void format(MetadataResult metadataResult) throws VQLException
    {
        if (metadataResult.getDecorated() != null)
        {
            metadataResult.getDecorated().accept(this);
        }
    }

    /**
     * Stores the message object and visits the decorated result.
     */
    public void format(MessageResult messageResult) throws VQLException
    {
        messageObject = messageResult.getObject();
        if (messageResult.getDecorated() != null)
        {
            messageResult.getDecorated().accept(this);
        }
    }

    /**
     * Collects the warning message and visits the decorated result.
     */
    public void format(WarningResult warningResult) throws VQLException
    {
        if (warningResult.getMessage() == null && warningResult.getDecorated() instanceof MessageResult
                && ((MessageResult) warningResult.getDecorated()).getMessage() != null)
        {
            warningList.add(((MessageResult) warningResult.getDecorated()).getMessage());
        }
        else
        {
            warningList.add(warningResult.getMessage());
        }
        if (warningResult.getDecorated() != null)
        {
            warningResult.getDecorated().accept(this);
        }
    }

    /**
     * Throws a VQLException with the error message. When warnings were collected,
     * its cause is a chain of exceptions built from them, the first warning being
     * the outermost cause and the last one carrying the error code.
     */
    public void format(ErrorResult errorResult) throws VQLException
    {
        _errorCode = errorResult.getErrorCode();
        setFinished(true);

        // ERROR...
        VQLException exc = new VQLException(errorResult.getMessage(), errorResult.getErrorCode()); // latest = 1st

        // Add previous warnings to the exception list... (in inverted order)
        int cnt = warningList.size();
        if (cnt > 0)
        {
            exc = new VQLException(warningList.get(cnt - 1), errorResult.getErrorCode()); // Last warning in list ...
            VQLException exc2;
            for (int i = cnt - 2; i >= 0; i--)
            {
                exc2 = new VQLException(warningList.get(i));
                exc2.initCause(exc);
                exc = exc2;
            }
            exc2 = new VQLException(errorResult.getMessage(), errorResult.getErrorCode()); // latest = 1st
            exc2.initCause(exc);
            exc = exc2;
        }
        throw exc;
    }

    /**
     * Marks the printer as finished and rethrows the exception as a VQLException.
     */
    public Object format(Exception e) throws VQLException
    {
        setFinished(true);
        _errorCode = 6;
        throw new VQLException(e.getMessage());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sollalia.vdb.vdbinterface.client.printer.Printer#getClientResult()
     */
    public Object getClientResult()
    {
        return messageObject;
    }

    /**
     * Resets the printer, dropping the message object and warnings of the last request.
     */
    public void reset()
    {
        super.reset();
        messageObject = null;
        warningList = new LinkedList<String>();
    }

    /**
     * Gets the warnings.
     * 
     * @return the warnings
     */
    public List<String> getWarnings()
    {
        return warningList;
    }
}
