package com.sollalia.vdb.vdbinterface.client.util;

import com.sollalia.vdb.vdbinterface.client.printer.Printer;
import com.sollalia.vdb.vdbinterface.client.printer.standard.RowConverter;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardRowConverter;
import com.sollalia.vdb.vdbinterface.client.util.iterator.VDBResultSetIterator;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnectionException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class works like a PreparedStatement. It allows a vql query to be executed
 * with parameters and a correct escaping mechanism
 * 
 */
public class VQLStatement {
	private static final Logger logger = Logger.getLogger("com.sollalia.vdb.vdbinterface.client.util.VQLStatement");
	
	/**
	 * the prepared vql statement
	 */
	private String preparedStatement;
	/**
	 * the vql statement with params
	 */
	private String replacedQuery;
	/**
	 * VDBConnection object
	 */
	private VDBConnection connection;


	@SuppressWarnings("unused")
	private VQLStatement(final String preparedStatement) {
		this.preparedStatement = preparedStatement;
		this.replacedQuery = preparedStatement;
	}

	/**
	 * This connection is used only by the executeQuery overloads that take no URI.
	 */
	public VQLStatement(VDBConnection conn) {
		this.connection = conn;
	}


	/**
	 * Sets the prepared statement
	 * 
	 * @param statement
	 *            a string containing the statement
	 */
	public void setPreparedStatement(final String statement) {
		// Resetting replacedQuery drops any values substituted earlier.
		preparedStatement = statement;
		replacedQuery = statement;
	}

	/**
	 * Get the number of parameters in the statement
	 * 
	 * @return number of parameters
	 */
	public int getNumOfParameters() {
		// Every '?' is counted, so a numbered placeholder such as ?12 counts once. A null
		// statement gives 0.
		return countPlaceholders(preparedStatement);
	}

	/**
	 * Count placeholders
	 * 
	 * @param statement
	 *            statement to count placeholders
	 * @return number of placeholders
	 */
	private int countPlaceholders(final String statement) {
		final String placeholder = "?";
		int count = 0;
		if (statement != null) {
			final int offset;
			if ((offset = statement.indexOf(placeholder)) != -1) {
				// Each placeholder adds one level of recursion.
				count = 1 + this.countPlaceholders(statement.substring(offset
						+ placeholder.length()));
			}
		}
		return count;
	}

	/**
	 * Sets list of query parameters
	 * 
	 * @param parameters
	 *            list of query parameters
	 */
	public void setParameters(final List parameters) {
		// reset the query
		replacedQuery = new String(preparedStatement);

		String value;
		// set parameters
		for (int i = parameters.size(); i > 0; i--) {
			// Elements must be Strings and map to the 1-based placeholder ?i. A null element
			// becomes ''.
			value = (String) parameters.get(i - 1);

			// Backslashes are doubled before quotes are escaped; in the other order, the backslash
			// added before a quote would be doubled too. For example, a'b becomes a\'b.
			value = (value == null) ? "" : value.replace("\\", "\\\\").replace("'", "\\'");

			// replaceAll reads \ and $ in the replacement specially, so escapeReplacement goes on
			// top of the quoting above.
			replacedQuery = replacedQuery.replaceAll("\\?" + i,
					"'" + escapeReplacement(value) + "'");
		}

	}

	/**
	 * Sets list of query parameters
	 * 
	 * @param parameters
	 *            list of query parameters
	 */
	public void setParameters(final Map parameters) {
		// reset the query
		replacedQuery = new String(preparedStatement);

		// set parameters
		// longer keys first, so a shorter key never matches inside a longer one
		final List keys = new ArrayList(parameters.keySet());
		Collections.sort(keys, new Comparator() {
			public int compare(Object a, Object b) {
				return ((String) b).length() - ((String) a).length();
			}
		});
		for (Iterator it = keys.iterator(); it.hasNext();) {
			final String key = (String) it.next();
			String value = (String) parameters.get(key);

			value = (value == null) ? "" : value.replace("\\", "\\\\").replace("'", "\\'");

			// The key is placed into the regex as written, right after \?.
			replacedQuery = replacedQuery.replaceAll("\\?" + key,
					"'" + escapeReplacement(value) + "'");

		}
	}

	public String getReplacedQuery() {
		return replacedQuery;
	}

	/**
	 * Executes the query using the passed parameters
	 * 
	 * @param userName
	 *            the user name to use in the query
	 * @param password
	 *            the password to use in the query
	 * @param uri
	 *            The VDB query URI
	 * @throws VDBConnectionException 
	 */
	public VDBResultSetIterator executeQuery(final String userName,
			final String password, final String uri) throws VDBConnectionException {
		// Zero timeouts are passed through unchanged along with a standard row converter.
		return this.executeQuery(userName, password, uri, 0, 0,
				new StandardRowConverter());
	}

	/**
	 * Executes the query using the passed parameters
	 * 
	 * @param userName
	 *            the user name to use in the query
	 * @param password
	 *            the password to use in the query
	 * @param uri
	 *            The VDB query URI
	 * @param sqlTimeout
	 *            how long the driver should wait for a Statement object to
	 *            execute, in millisecond
	 * @param chunkTimeout
	 *            how long the connection will wait for a new chunk of data,
	 *            in millisecond. This timeout is reseted for every new chunk
	 * @return a <code>ResultSet</code> object that contains the data produced
	 *         by the query; never <code>null</code>
	 * @throws VDBConnectionException
	 */
	public VDBResultSetIterator executeQuery(final String userName,
			final String password, final String uri, 
			long sqlTimeout, long chunkTimeout, RowConverter rowConverter) throws VDBConnectionException {

		// Runs whatever the last setParameters produced, or the raw statement if no parameters
		// were set.
		VDBResultSetIterator result = new VDBResultSetIterator(
				userName, password, uri, this.replacedQuery, 
				sqlTimeout, chunkTimeout, rowConverter);
		
		// When execute reports failure, the iterator is discarded and only the URI is reported.
		if (result.execute()) {
			return result;
		} else {
			throw new VDBConnectionException("Unable to connect to server '"
					+ uri + "'");
		}
	}
	
	/**
	 * Executes the query using the passed parameters
	 * 
	 * @param userName
	 *            the user name to use in the query
	 * @param password
	 *            the password to use in the query
	 * @param uri
	 *            The VDB query URI
	 * @param sqlTimeout
	 *            how long the driver should wait for a Statement object to
	 *            execute, in millisecond
	 * @param chunkTimeout
	 *            how long the connection will wait for a new chunk of data, 
	 *            in millisecond. This timeout is reseted for every new chunk
	 * @param chunkSize
	 *            the maximum amount of data (in number of rows) to be retrieved 
	 *            by the server every time it is requested. 
	 *            Or 0 to leave configuration default
	 * @return a <code>ResultSet</code> object that contains the data produced
	 *         by the query; never <code>null</code>
	 * @throws VDBConnectionException
	 */
	public VDBResultSetIterator executeQuery(final String userName,
			final String password, final String uri, 
			long sqlTimeout, long chunkTimeout, long chunkSize, RowConverter rowConverter) throws VDBConnectionException {

		VDBResultSetIterator result = new VDBResultSetIterator(
				userName, password, uri, this.replacedQuery, 
				sqlTimeout, chunkTimeout, chunkSize, rowConverter);
		
		if (result.execute()) {
			return result;
		} else {
			throw new VDBConnectionException("Unable to connect to server '"
					+ uri + "'");
		}
	}

	/**
	 * Executes the query using a connection open
	 * 
	 * @param converter
	 *            RowConverter to use
	 * @param printer
	 * 			  Printer to use when saving partial XMLs
	 * @param optimized
	 *            whether the result iterator is set to optimized mode
	 * @return a <code>ResultSet</code> object that contains the data produced
	 *         by the query; never <code>null</code>
	 * @throws VDBConnectionException 
	 */
	public VDBResultSetIterator executeQuery(RowConverter converter, Printer printer, boolean optimized) throws VDBConnectionException {
		logger.debug("executing query: " + replacedQuery + " conn != null: " + (connection != null));
		// The connection may be null here, and the error message below adapts to that.
		VDBResultSetIterator result = new VDBResultSetIterator(connection, replacedQuery,converter,printer);
		if (optimized) {
			result.setOptimized();
		}
		if (result.executeQuery()) {
			return result;
		} else {
			if (connection != null) {
				throw new VDBConnectionException("Unable to connect to server '"
						+ connection.getDbURI() + "'");
			} else {
				throw new VDBConnectionException("Unable to connect to server");
			}
		}
	}
	
	
	public VDBResultSetIterator executeQuery(RowConverter converter) throws VDBConnectionException {
		logger.debug("executing query: " + replacedQuery + " conn != null: " + (connection != null));

		// No printer and no optimized mode.
		return executeQuery(converter, null, false);

	}

	/**
	 * Executes the query using a connection open
	 * 
	 * @return a <code>ResultSet</code> object that contains the data produced
	 *         by the query; never <code>null</code>
	 * @throws VDBConnectionException
	 */
	public VDBResultSetIterator executeQuery() throws VDBConnectionException {
		return executeQuery(new StandardRowConverter());
	}

	/**
	 * Escapes all occurrences of the characters $ and \ as backslash-ed
	 * equivalents, so the string can be used as a regex replacement
	 * 
	 * @param originalString
	 *            initial string
	 * @return new string with escaped characters
	 */
	private static String escapeReplacement(final String originalString) {
		// check need for escaping
		if (originalString.indexOf('\\') != -1
				|| originalString.indexOf('$') != -1) {
			final StringBuffer result = new StringBuffer();

			for (int i = 0; i < originalString.length(); i++) {
				char ch = originalString.charAt(i);

				// Both \ and $ get a leading backslash so Matcher inserts them literally.
				// Otherwise a value "$1" would ask for a group the pattern lacks and throw.
				if (ch == '\\') {
					result.append('\\');
					result.append(ch);
				} else if (ch == '$') {
					result.append('\\');
					result.append(ch);
				} else {
					result.append(ch);
				}
			}

			return result.toString();
		}
		// no need for escaping, return the string
		else {
			// When nothing needs escaping, the same instance is returned.
			return originalString;
		}
	}

}
