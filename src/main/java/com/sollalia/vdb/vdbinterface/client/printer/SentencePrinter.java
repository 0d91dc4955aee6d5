/*
 * Turns a stream of partial results into one tabular client result: chunk rows become string
 * arrays in a list, metadata supplies the column headers, and message and warning results build a
 * single message text. Each format method handles its own result and then visits the decorated
 * result, so one call can walk a whole chain. An error result records its code, marks the printer
 * finished and throws. getClientResult puts the formatted message at index 0 and the headers at
 * index 1 in front of the data rows, so it should be called once all results have been visited;
 * reset clears everything for the next request.
 */
package com.sollalia.vdb.vdbinterface.client.printer;

import com.sollalia.vdb.vdbinterface.common.clientResult.ChunkResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EmptyResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EndResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.WarningResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * In this printer we can extract client sentence info In this printer all
 * messages are builded into ONE message object, and finaly returned in client
 * interface.
 */
public class SentencePrinter extends Printer
{

    /**
     * Data rows as String arrays; getClientResult later inserts the message text and headers at
     * indexes 0 and 1.
     */
    private List rows = new LinkedList();

    private String[] headers = null;

    /**
     * Text collected from message, warning and error results; buildMessageText numbers and wraps
     * it.
     */
    private String message = null;
    
    /**
     * Stops getClientResult from inserting the message and headers again on a later call.
     */
    private boolean resultBuilt = false;

    /**
     * Instantiates a new sentence printer.
     */
    public SentencePrinter()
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
     * Adds the values of each row as strings and visits the decorated result.
     */
    public void format(ChunkResult chunkResult) throws VQLException
    {
        for (Iterator it = chunkResult.getResults().iterator(); it.hasNext();)
        {
            ChunkRow row = (ChunkRow) it.next();
            Iterator itRow = row.getValues().iterator();
            // Each row's array is sized to its value count, so rows may differ in length from the
            // headers.
            String[] rowvalues = new String[row.getValues().size()];
            int j = 0;
            while (itRow.hasNext())
            {
                ValueVO rowValue = (ValueVO) itRow.next();
                if (rowValue == null)
                {
                    // A missing value is shown as the text NULL rather than left as a null
                    // element.
                    rowvalues[j] = "NULL";
                }
                else
                {
                    rowvalues[j] = rowValue.toString();
                }
                j++;
            }

            rows.add(rowvalues);
        }
        if (chunkResult.getDecorated() != null)
        {
            chunkResult.getDecorated().accept(this);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor#format(com.sollalia.vdb.vdbinterface.common.clientResult.MetadataResult)
     */
    public void format(MetadataResult metadataResult) throws VQLException
    {
        Iterator it = metadataResult.getFields().iterator();
        // A later metadata result replaces the headers rather than adding to them.
        headers = new String[metadataResult.getFields().size()];
        int i = 0;
        while (it.hasNext())
        {
            MetadataField mf = (MetadataField) it.next();
            headers[i] = mf.getName();
            i++;
        }
        if (metadataResult.getDecorated() != null)
        {
            metadataResult.getDecorated().accept(this);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor#format(com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult)
     */
    public void format(MessageResult messageResult) throws VQLException
    {
        if (messageResult.getMessage() != null)
        {
            // A non-null message replaces any text collected so far; only the object part is
            // appended.
            message = messageResult.getMessage();
        }
        if (messageResult.getObject() != null)
        {
            if (message == null)
            {
                message = new String();
            }
            // For example, message "a" and object X give "a\nX". With no message the text starts
            // with "\n", and the tokenizer in buildMessageText skips that empty line.
            message += "\n";
            message += messageResult.getObject();
        }
        if (messageResult.getDecorated() != null)
        {
            messageResult.getDecorated().accept(this);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor#format(com.sollalia.vdb.vdbinterface.common.clientResult.WarningResult)
     */
    public void format(WarningResult warningResult) throws VQLException
    {
        if (warningResult.getMessage() != null)
        {
            // Warnings follow the same replace-then-append rule as messages.
            message = warningResult.getMessage();
        }
        if (warningResult.getObject() != null)
        {
            if (message == null)
            {
                message = new String();
            }
            message += "\n";
            message += warningResult.getObject();
        }
        if (warningResult.getDecorated() != null)
        {
            warningResult.getDecorated().accept(this);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor#format(com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult)
     */
    public void format(ErrorResult errorResult) throws VQLException
    {
        _errorCode = errorResult.getErrorCode();
        // The error text is joined to any earlier text with no separator. Otherwise the message
        // becomes the error text, which may be null.
        if (message != null && errorResult.getMessage() != null)
        { message += errorResult.getMessage(); }
        else 
        { message = errorResult.getMessage(); }

        setFinished(true);

        // The collected message is kept, so getClientResult can still return it after the
        // exception.
        throw new VQLException(errorResult.getMessage());
    }

    /** Marks the printer as finished and rethrows the exception as a VQLException. */
    public Object format(Exception e) throws VQLException
    {
        setFinished(true);
        // Only the exception's message is kept; its type and stack are not passed on.
        _errorCode = 6;
        throw new VQLException(e.getMessage());
    }

    /**
     * Resets the printer, dropping the rows, headers and message of the last request.
     */
    public void reset()
    {
        super.reset();
        rows = new LinkedList();
        headers = null;
        message = null;
        resultBuilt = false;
    }

    public Object getClientResult()
    {
    	// Both inserts happen at most once per request, so repeated calls return the same list
    	// unchanged.
    	if (!resultBuilt)
    	{
	        // buildMessage
	        rows.add(0,buildMessageText(message));
	        // Headers may be null if no metadata result arrived, leaving a null at index 1.
	        rows.add(1,headers);
	        
	        resultBuilt = true;
    	}
        return rows;
    }

    /*
     * The format for the lines is: (line_number) response ...
     */
    private String buildMessageText(final String msg)
    {
        if (msg == null)
        { return null; }
        final int MAX_COL_SIZE = 80;
        String registr;
        int line = 1;
        String resp = new String();
        // The text is split only on newlines, and empty lines are skipped, so they get no line
        // number.
        final StringTokenizer strt = new StringTokenizer(msg, "\n");
        while (strt.hasMoreElements())
        {
            registr = (String) strt.nextElement();
            resp += "(" + line + ") ";
            if (registr.length() > MAX_COL_SIZE)
            {
                int i = 0;
                // Lines longer than 80 are cut into 80-character pieces. For length 200: 0-80,
                // then 80-160, then since 240 >= 199 the rest 160-200 is added and i jumps to the
                // end. For length 81: 0-80, then 80-81.
                while (i < registr.length() - 1)
                {
                    resp += registr.substring(i, i + MAX_COL_SIZE) + "\n";
                    i += MAX_COL_SIZE;
                    if (i + MAX_COL_SIZE >= registr.length() - 1)
                    {
                        resp += registr.substring(i, registr.length()) + "\n";
                        i = registr.length();
                    }
                }
            }
            else
            {
                resp += registr + "\n";
            }
            line++;
        }
        return resp;
    }
    
    public void log(String message)
    {
    	System.out.println(message);
    }
}
