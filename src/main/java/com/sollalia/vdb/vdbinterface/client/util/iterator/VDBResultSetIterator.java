/*
 * Runs one query through a VDBConnection and hands its rows out one at a time as an Iterator.
 * executeQuery starts a deferred execution with a Printer, and that Printer collects the server
 * output into a StandardTableVO. hasNext pulls further chunks into that table until it holds a row
 * or the printer is finished, and next removes the first buffered row. setLimit and setOptimized
 * must be called before executeQuery, and hasNext must be called before each next. Failures are
 * recorded instead of thrown and are reported through getError.
 */
package com.sollalia.vdb.vdbinterface.client.util.iterator;

import com.sollalia.vdb.vdbinterface.client.printer.Printer;
import com.sollalia.vdb.vdbinterface.client.printer.standard.RowConverter;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardErrorVO;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardMessageVO;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardPrinter;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardRowConverter;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardTableVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnectionException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class VDBResultSetIterator implements Iterator<Object> {

    private static final Logger logger = Logger.getLogger(VDBResultSetIterator.class);

    private String userName;
    private String password;
    private String serverUrl;

	private long queryTimeout = 0;
	private long chunkTimeout = 0;
	private long chunkSize = 0;

	private RowConverter rowConverter;
	private VDBConnection connection;

	private String query;
	private Printer printer;
	/**
	 * Table filled by the printer; next consumes its rows from the front. It stays null if
	 * executeQuery fails before reading it, and then the metadata getters return null and hasNext
	 * returns false.
	 */
	private StandardTableVO result;

	/**
	 * Set when executeQuery or a fetch fails, so getError can still report the failure when the
	 * printer holds no error of its own.
	 */
	private boolean hasError = false;
	private String errorMessage;

	private Integer limit = null;
    private boolean optimized = false;


	@Deprecated
	public VDBResultSetIterator(
		String userName,
		String password,
		String serverUrl,
		String query,
		long  queryTimeout,
		long chunkTimeout,
		long chunkSize,
		RowConverter rowConverter
	) {
		this.userName = userName;
		this.password = password;
		this.serverUrl = serverUrl;
		this.query = query;
		this.queryTimeout = queryTimeout;
		this.chunkTimeout = chunkTimeout;
		this.chunkSize = chunkSize;
		this.rowConverter = rowConverter;
	}

	@Deprecated
	public VDBResultSetIterator(
			String userName,
			String password,
			String serverUrl,
			String query,
			long queryTimeout,
			long chunkTimeout,
			RowConverter rowConverter
	) {
		// Long.MAX_VALUE as the chunk size only matters when executeQuery builds the connection
		// itself from these settings.
		this(userName, password, serverUrl, query, queryTimeout, chunkTimeout, Long.MAX_VALUE, rowConverter);
	}

	@Deprecated
	public VDBResultSetIterator(
		String userName,
		String password,
		String serverUrl,
		String query
	) {
		// Zero timeouts make executeQuery and hasNext use the overloads that take no timeout.
		this(userName, password, serverUrl, query, 0, 0, new StandardRowConverter());
	}

	public VDBResultSetIterator(
		VDBConnection connection,
		String query,
		RowConverter rowConverter
	){
		// With a supplied connection the credential and chunk fields stay unset; they are only
		// read when the connection is null.
		this.connection = connection;
		this.rowConverter = rowConverter;
		this.query = query;
	}


    public VDBResultSetIterator(VDBConnection connection,
            String query,
            RowConverter rowConverter,
            Printer printer
            ){
        this.connection = connection;
        this.rowConverter = rowConverter;
        this.query = query;
        this.printer = printer;
    }


	public VDBResultSetIterator(
		VDBConnection connection,
		String query
	) {
		this(connection, query, new StandardRowConverter());
	}


	@Deprecated
	public boolean execute(){
		return executeQuery();
	}

	public boolean executeQuery() {

		try {
	        if (printer == null) {
	            // A printer passed to the constructor is used as is. Otherwise one is built here,
	            // so calling setOptimized after this point no longer affects the printer.
	            printer = new StandardPrinter(this.rowConverter, this.optimized);
	        }
			// Reached with the deprecated constructors or after close(). The connection is built
			// from the stored settings, and user, password and serverUrl are added only when they
			// are non-null.
			if (this.connection == null){

				Properties properties = new Properties();
				properties.setProperty("queryTimeout", String.valueOf(queryTimeout));
				properties.setProperty("chunkTimeout", String.valueOf(chunkTimeout));
				properties.setProperty("chunkSize", String.valueOf(chunkSize));
				if (userName != null) {
					properties.setProperty("user", userName);
				}
				if (password != null) {
					properties.setProperty("password", password);
				}
				if (serverUrl != null) {
					properties.setProperty("serverUrl", serverUrl);
				}
				this.connection = new VDBConnection(properties, null);

			}

			// A positive timeout picks the timed overload; zero or a negative value uses the
			// untimed one. getQueryOptions yields null unless a limit was set.
			if (queryTimeout > 0){
				connection.execDeferred(query, printer, optimized, getQueryOptions(), queryTimeout);
			} else {
				connection.execDeferred(query, printer, optimized, getQueryOptions());
			}

			// The cast requires the printer's client result to be a StandardTableVO; any other
			// type throws here and is handled by the catch below.
			result = ((StandardTableVO)printer.getClientResult());

			return true;
		} catch (Exception e) {

			// The exception is not rethrown. Its message is kept for getError, and the printer is
			// marked finished so hasNext stops instead of fetching.
			this.hasError = true;
			this.errorMessage = e.getMessage();

			logger.error("Exception in execute ", e);

			printer.setFinished(true);
			if (printer.getErrorCode() == 6){
				logger.error("Unable to connect to the server");
			}

		}
		return false;
	}


	public MetadataField[] getSchema() {
		logger.debug("getSchema()");
		if (result != null) {
			return result.getSchema();
		}
		return null;
	}

	public List<StandardMessageVO> getMessages() {
		logger.debug("getMessage()");
		if (result != null) {
			return result.getMessages();
		}
		return null;
	}

	public List<StandardMessageVO> getWarnings() {
		logger.debug("getWarnings()");
		if (result != null) {
			return result.getWarnings();
		}
		return null;
	}

	public Integer getLimit() {
	    return this.limit;
	}

    public void setLimit(final Integer limit) {
        this.limit = limit;
    }

	public ExecutionPlanVO getExecutionPlan(){
		logger.debug("getExecutionPlan()");
		if (result != null){
			return result.getTrace();
		}
		return null;
	}


	/**
	 * Get information about last error occurred.
	 */
	public StandardErrorVO getError() {
		logger.debug("getError()");
		// Lookup order is the cached table's error, then the printer's current result (which also
		// replaces the cached table), then a code 99 error built from the caught exception's
		// message.
		if (result != null && result.getError() != null) {
			return result.getError();
		}
		if (printer != null && printer.getClientResult() != null){
			result = (StandardTableVO)printer.getClientResult();
			if (result != null && result.getError() != null) {
				return result.getError();
			}
		}
		if (this.hasError){
			return new StandardErrorVO(99, errorMessage);
		}
		return null;
	}




	/**
	 * Returns true if the iteration has more elements. (In other words, returns
	 * true if next() would return an element rather than throwing an exception.)
	 * A negative fetchSize fetches without a size limit.
	 */
	public boolean hasNext(int fetchSize) {

		if (logger.isDebugEnabled()){
			logger.debug("hasNext() with fetchSize = " + fetchSize);}

		boolean result = false;

		// The local flag is assigned inside the condition, so the loop ends once rows are
		// buffered, the printer finishes or no table exists. For example, an empty chunk while the
		// printer is still running triggers another fetch.
		while (this.result != null && !(result = this.result.getRows().size() > 0) && !printer.isFinished()) {

			try {

				// A fetchSize of zero or more is passed on as the chunk size. A negative size,
				// which is what hasNext() passes, fetches the next result with no size argument.
				if (fetchSize >= 0) {

					if (queryTimeout > 0){
						this.connection.getNextResult(printer, fetchSize, queryTimeout);
					} else {
						this.connection.getNextResult(printer, fetchSize);
					}

				} else {
					if (queryTimeout > 0){
						this.connection.getNextResultWithTimeout(printer, queryTimeout);
					} else {
						this.connection.getNextResult(printer);
					}
				}
			} catch (Exception e) {
				logger.error("Exception ...", e);
				this.hasError = true;
				this.errorMessage = e.getMessage();
				// Marking the printer finished is what lets the loop end after a failed fetch, so
				// the method then returns false.
				printer.setFinished(true);
				if (printer.getErrorCode() == 6){
					logger.error("Unable to connect to the server");
				}
			}

		}

		return result;
	}


	@Override
	public boolean hasNext() {
		return hasNext(-1);
	}


	/**
	 * Returns the next element in the iteration.
	 */
	@Override
	public Object next() throws NoSuchElementException {
		logger.debug("next()");
		Object result = null;

		// next never fetches; it only takes rows already buffered, so callers need hasNext first.
		// A null row is treated as no element.
		if (this.result != null && this.result.getRows().size() > 0) {
			Object row = this.result.removeFirstRow();
			if (logger.isDebugEnabled()){
				logger.debug("Row: " + row);
			}
			if (row != null) {
				return row;
			}
		}
		throw new NoSuchElementException();
	}


	/**
	 * Returns null when no limit is set, otherwise a one-entry map; for example, setLimit(100)
	 * gives {LIMIT=100}.
	 */
	private Map<String, Object> getQueryOptions() {

	    Map<String, Object> queryOptions = null;

	    if (this.limit != null) {
	        queryOptions = new LinkedHashMap<String, Object>(1);
	        queryOptions.put("LIMIT", getLimit());
	    }

	    return queryOptions;
	}

	@Override
	public void remove() throws UnsupportedOperationException, IllegalStateException {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	public void close() throws VDBConnectionException {
		// Nulling the connection makes a second close throw, and a later executeQuery builds a
		// fresh connection from the stored settings.
		if (this.connection != null) {
			this.connection.close();
			this.connection = null;
		}
		else {
			throw new VDBConnectionException("Unable to close Async Iterator.");
		}
	}

	/**
	 * Takes effect only if called before executeQuery, which reads the flag for both the printer
	 * and execDeferred.
	 */
	public void setOptimized() {
		this.optimized = true;
	}

	public boolean isOptimize() {
	    return this.optimized;
	}

    public void setQueryTimeout(long queryTimeout) {
        this.queryTimeout = queryTimeout;

    }
}
