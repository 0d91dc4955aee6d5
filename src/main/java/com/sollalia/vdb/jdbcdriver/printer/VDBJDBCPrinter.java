/*
 * Collects every result that one VQL execution sends back and turns it into what a JDBC Statement
 * returns: a result set, an update count, or null with errors. Each format overload handles one
 * result kind and then passes the result's decorated result back through accept(this), so one
 * chain can mix metadata, data chunks, messages, warnings and errors. Metadata builds the column
 * Fields, chunks append rows, messages yield an update count or a handler-built result set, and
 * errors build a chained SQLException. After the chain is processed, getClientResult picks the
 * output and getErrors reports failures. reset clears the per-execution state so the printer can
 * be reused.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.client.printer.Printer;
import com.sollalia.vdb.vdbinterface.common.clientResult.ChunkResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EmptyResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EndResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.WarningResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common.AffectedRowsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ModifiedElementsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.RemovedElementsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class VDBJDBCPrinter extends Printer {

    /**
     * Rows gathered from all ChunkResults of the current execution, in arrival order.
     */
    private Vector<ValueVO[]> results = new Vector<ValueVO[]>();
    /**
     * Columns gathered from all MetadataResults; fields is the array copy that is handed to the
     * result set.
     */
    private List<Field> metadata = new LinkedList<Field>();
    private List<String> warnings = null;
    private Field[] fields = null;
    /**
     * Head of the error chain, which getErrors returns and which the row result set carries.
     */
    private SQLException sqlException = null;
    /**
     * Set once, together with sqlException, to the first error; later errors are appended to the
     * chain behind it.
     */
    private SQLException currentSQLException = null;
    private Statement statement = null;
    private boolean isError = false;

    private MessageVOHandler messageHandler = null;
    private VDBJDBCResultSet messageResultSet = null;
    /**
     * Set when a MessageResult carries a message, and cleared when getClientResult hands that
     * message's result out.
     */
    private boolean messageArrived = false;
    /**
     * Stays null unless an affected-rows, modified-elements or removed-elements message arrives.
     */
    private Long updateCount = null;

    /**
     * These description flags are copied onto a ViewVOHandler just before it formats a message.
     */
    private boolean extendedDesc = false;
	private boolean pksDesc = false;
	private boolean fksDesc = false;
	private boolean indexes = false;
	
	private String viewName = null;
	private String args[] = null;
	

	/**
	 * The statement is passed to every result set this printer builds.
	 */
	public VDBJDBCPrinter(Statement statement) {
		super();
		this.statement = statement;
	}

	public VDBJDBCPrinter(Statement statement, boolean extendedDesc) {
		this(statement);
		this.extendedDesc = extendedDesc;
	}
	

	public boolean isPksDesc() {
    	return pksDesc;
    }


	public void setPksDesc(boolean pksDesc) {
    	this.pksDesc = pksDesc;
    }


	public boolean isFksDesc() {
    	return fksDesc;
    }


	public void setFksDesc(boolean fksDesc) {
    	this.fksDesc = fksDesc;
    }


	public boolean isIndexes() {
    	return indexes;
    }


	public void setIndexes(boolean indexes) {
    	this.indexes = indexes;
    }


	public String[] getArgs() {
    	return args;
    }


	public void setArgs(String[] args) {
    	this.args = args;
    }


	public String getViewName() {
    	return viewName;
    }


	public void setViewName(String viewName) {
    	this.viewName = viewName;
    }


	/**
	 * This method prints an Empty Result that provides no information.
	 */
	@Override
	public void format(EmptyResult result) {
	}

	/**
	 * This method is called when an exception is returned. It converts the
	 * exception into an SQLException chained to the current error.
	 */
	@Override
	public Object format(Exception ex) {

		// Handles three cases. An exception with a non-empty message becomes a new SQLException
		// (keeping the error code if it was one) followed by the errors already collected. With no
		// message and no earlier error, ex.toString() is the text. With no message but earlier
		// errors, the result is a copy of the chain's head. The SQLState is not carried over, and
		// the result is returned, not stored.
		setFinished(true);

		SQLException e = null;

		if (ex.getMessage() != null
		        && !ex.getMessage().equalsIgnoreCase(""))
			if (ex instanceof SQLException) {
				e = new SQLException(ex.getLocalizedMessage(), null, ((SQLException)ex).getErrorCode());
				e.setNextException(currentSQLException);
			} else {
				e = new SQLException(ex.getLocalizedMessage());
				e.setNextException(currentSQLException);
			}
		else if (currentSQLException == null) {
			e = new SQLException(ex.toString());
		} else {
			e = new SQLException(currentSQLException.getLocalizedMessage(), null,currentSQLException.getErrorCode());
			e.setNextException(currentSQLException.getNextException());
		}
		return (Object) e;
	}

	/**
	 * This method prints an End Result
	 */
	@Override
	public void format(EndResult result) throws VQLException {

		setFinished(true);
		if (result.getDecorated() != null) {
			result.getDecorated().accept(this);
		}
	}

	/**
	 * This method prints an MessageResult.
	 */
	@Override
	public void format(MessageResult result) throws VQLException {
		MessageVO message = result.getObject();

		if (message != null) {
		    // Clearing the earlier handler and result set lets a later message replace an earlier
		    // one within the same execution.
		    messageResultSet = null;
		    messageHandler = null;
		    messageArrived = true;
		    // Affected-row messages give their count, and element modifications or removals report
		    // 0; every other message goes to a handler.
		    if (message instanceof AffectedRowsVO) { //update
                updateCount = new Long(((AffectedRowsVO) message).getAffectedRows());
            } else if (message instanceof ModifiedElementsVO || message instanceof RemovedElementsVO) {
                updateCount = new Long(0);
		    } else {
    			
    			try {
                    // If the factory finds no handler it throws, and that is ignored.
                    // messageResultSet then stays null, so getClientResult returns updateCount,
                    // which is null unless an earlier message set it.
                    messageHandler = MessageVOHandlerFactory.getInstance(message);
    			} catch (SQLException e) {
    				// no handler for this message; it produces no result set
    			}
    			
    			if (messageHandler != null) {
    				try {
    					// The view description flags must be set before format, because the
    					// handler reads them while it builds its result set.
    					if (messageHandler instanceof ViewVOHandler) {
    			        	((ViewVOHandler)messageHandler).setExtended(extendedDesc);
    			        	((ViewVOHandler)messageHandler).setPksDesc(pksDesc);
    					    ((ViewVOHandler)messageHandler).setFksDesc(fksDesc);
    					    ((ViewVOHandler)messageHandler).setIndexes(indexes);
    			        }
    			        messageResultSet = (VDBJDBCResultSet) messageHandler.format(statement, message);
    				} catch (SQLException e) {
    				    // A handler failure becomes sqlException so getErrors reports it, and
    				    // messageResultSet stays null.
    				    sqlException = e;
    				}
    			}
		    }
		}
		
		if (result.getDecorated() != null) {
			result.getDecorated().accept(this);
		}
	}

	/**
	 * This method prints an ErrorResult
	 */
	@Override
	public void format(ErrorResult result) throws VQLException {
		setFinished(true);
		// isError makes getClientResult return null when no rows have arrived, so the caller must
		// look at getErrors.
		isError = true;
		SQLException sqlEx = createSQLException(result);
		appendSQLException(sqlEx);
		if (result.getDecorated() != null) {
			result.getDecorated().accept(this);
		}
	}

	/**
	 * With errors A, B and C in turn, A becomes the head, setNextException appends B and then C at
	 * the end of the chain (A→B→C), and the inherited _errorCode ends up with C's code.
	 */
	private void appendSQLException(SQLException sqlEx) {
		if (currentSQLException != null) {
			_errorCode = sqlEx.getErrorCode();
			currentSQLException.setNextException(sqlEx);
		}
		if (sqlException == null) {
			sqlException = sqlEx;
			currentSQLException = sqlEx;
		}
	}

	/**
	 * Recurses down getCause until it reaches null. An error E1 with cause E2 gives an
	 * SQLException for E1 whose getCause is an SQLException for E2; this is the cause chain,
	 * separate from the next-exception chain.
	 */
	private SQLException createSQLException(ErrorResult result) {

		if (result == null) {
			return null;
		}

		ErrorResult cause = result.getCause();

		SQLException sqlExCause = createSQLException(cause);

		int code = result.getErrorCode();

		String message = result.getMessage();

		SQLException sqlEx = new SQLException(message, null, code);

		sqlEx.initCause(sqlExCause);

		return sqlEx;
	}

	/**
	 * This method prints a WarningResult
	 */
	@Override
	public void format(WarningResult result) throws VQLException {

		// The list is created only when the first warning arrives, so null means no warning was
		// seen.
		if (warnings == null) {
			warnings = new LinkedList<String>();
		}

		if (result.getMessage() != null)
			warnings.add(result.getMessage());

		if (result.getDecorated() != null)
			result.getDecorated().accept(this);
	}

	/**
	 * This method prints a ChunkResult
	 */
	@Override
	public void format(ChunkResult result) throws VQLException {
		// Each ChunkRow is copied into an array sized to its own values with their order kept, and
		// rows from several chunks add up in results.
		Iterator<ChunkRow> i = result.getResults().iterator();
		while (i.hasNext()) {
			ChunkRow singleRow = i.next();
			Iterator<ValueVO> j = singleRow.getValues().iterator();

			ValueVO[] row = new ValueVO[singleRow.getValues().size()];
			int count = 0;
			while (j.hasNext()) {
				row[count] = j.next();
				count++;
			}
			results.add(row);
		}

		if (result.getDecorated() != null) {
			result.getDecorated().accept(this);
		}
	}

	/**
	 * This method prints a MetadataResult
	 */
	@Override
	public void format(MetadataResult result) throws VQLException {

		Iterator<MetadataField> it = result.getFields().iterator();
		while (it.hasNext()) {
			MetadataField field = it.next();
			// The column type is stored as its type name text.
			metadata.add(new Field(field.getName(), field.getType().getName()));
		}

		// Initialize fields
		Object[] arrayFields = metadata.toArray();
		// fields is rebuilt from the whole metadata list, so a second MetadataResult appends
		// columns rather than replacing them.
		fields = new Field[metadata.size()];
		for (int j = 0; j < metadata.size(); j++) {
			fields[j] = (Field) (arrayFields[j]);
		}

		if (result.getDecorated() != null) {
			result.getDecorated().accept(this);
		}
	}

	/* Get the built object model */
	@Override
	public Object getClientResult() {

		// Checks run in this order. An error with no rows gives null. No metadata and no message
		// gives Long 0. Rows give a result set that carries pending errors and warnings. A message
		// gives its result set or updateCount. Metadata with no rows gives null.
		if (isError && results.isEmpty()) {
			return null;
		}
		if (metadata.isEmpty() && !messageArrived) {
			return new Long(0);
		} else {
			if (!results.isEmpty()) {
				try {
	                // If building the result set throws, the exception is added to the error chain
	                // and the method falls through to return null.
	                VDBJDBCResultSet rs = new VDBJDBCResultSet(statement, fields, results, sqlException);
					if (warnings != null) {
						rs.setWarnings(warnings);
					}
	                return rs;
				} catch (SQLException e) {
					appendSQLException(e);
				}
			} else if (messageArrived) {
			    // Cleared so that calling again does not hand out the same message result twice.
			    messageArrived = false;

		        if (messageResultSet != null) {
		            return messageResultSet;
		        } else { //update
	                return updateCount;
		        }

			} else { // metadata not empty but nothing to show
			    return null;
			}
		}
		return null;
	}

	/* Get the errors */
	public SQLException getErrors() {
		// Returns the head of the chain, or null when no error was recorded.
		if (sqlException != null) {
			return sqlException;
		}

		return null;
	}

	/* reset this printer */
	@Override
	public void reset() {
		// Clears per-execution results and errors, while the statement and the view description
		// settings are kept.
		super.reset();
		results = new Vector<ValueVO[]>();
		sqlException = null;
		currentSQLException = null;
		metadata = new LinkedList<Field>();
		isError = false;
		messageArrived = false;
		updateCount = null;
		messageResultSet = null;
		this.fields = null;
	}

}
