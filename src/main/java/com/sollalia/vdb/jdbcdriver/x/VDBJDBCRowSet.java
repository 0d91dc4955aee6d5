/*
 * Puts a VDBJDBCPreparedStatement and a result set behind the RowSet interface. Plain property
 * setters store values, setCommand builds the statement (opening a connection when a URL is set),
 * index parameter setters forward to that statement, and execute hands the rowset to a
 * VDBJDBCRowSetReader, after which cursor moves, getters and updates forward to the resultSet
 * field. Two private guards set the order of calls: parameter calls fail until a command is set,
 * and row calls fail until resultSet is non-null. Listeners hear rowSetChanged after each execute
 * that returns normally, and cursorMoved after next, previous, first, last, absolute, relative,
 * beforeFirst or afterLast returns normally. close releases the result set's connection, then the
 * statement, then the rowset's own connection.
 */
package com.sollalia.vdb.jdbcdriver.x;

import com.sollalia.vdb.jdbcdriver.VDBJDBCConnection;
import com.sollalia.vdb.jdbcdriver.VDBJDBCPreparedStatement;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;
import javax.sql.RowSetEvent;
import javax.sql.RowSetListener;

import org.apache.log4j.Logger;

/**
 * Connected RowSet of the VDB driver. The command and its parameters are kept in a
 * {@link VDBJDBCPreparedStatement}; {@link #execute()} reads the data through a {@link VDBJDBCRowSetReader} and the
 * rows are then read from the result set it leaves. The rowset is read only.
 */
public class VDBJDBCRowSet implements RowSet {

	/**
	 * Used only by execute, which writes one debug line per call.
	 */
	private static final Logger _log = Logger.getLogger(VDBJDBCRowSet.class);

	/**
	 * Shared message for every setter that takes a parameter name; those setters throw
	 * SQLFeatureNotSupportedException with it before any check on the command, so they fail the
	 * same way whether or not a command has been set.
	 */
	private static final String NAMED_PARAMETERS = "Named parameters are not supported.";

	/** Statement holding the command and its parameters. */
	protected VDBJDBCPreparedStatement pstatement = null;

	/** ResultSet type. */
	protected int resultSetType = ResultSet.TYPE_FORWARD_ONLY;

	/** ResultSet concurrency. */
	protected int resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;

	/** Query timeout in seconds. */
	protected int queryTimeout = 0;

	/** Data read by the last execution. */
	protected ResultSet resultSet = null;

	/**
	 * Last value passed to setCommand, null included; close leaves it in place, so getCommand can
	 * still return a command whose statement has already been closed.
	 */
	private String command = null;
	/**
	 * setCommand opens a connection only while this is non-null and no connection is held; once
	 * one is held, later changes here do not lead setCommand to open another until close resets
	 * the connection field.
	 */
	private String url = null;
	/**
	 * dataSourceName, username and password are only stored and returned by this class's own
	 * methods, with no checks on the values.
	 */
	private String dataSourceName = null;
	private String username = null;
	private String password = null;
	/**
	 * Defaults to TRANSACTION_SERIALIZABLE; setTransactionIsolation stores any int without
	 * checking it against the Connection constants.
	 */
	private int transactionIsolation = Connection.TRANSACTION_SERIALIZABLE;
	/**
	 * Null until setTypeMap; the getObject methods below forward the caller's arguments unchanged
	 * and never apply this map.
	 */
	private Map<String, Class<?>> typeMap = null;
	/**
	 * escapeProcessing, maxFieldSize and maxRows are only kept as properties in this class;
	 * maxFieldSize and maxRows start at 0, the JDBC value for no limit.
	 */
	private boolean escapeProcessing = true;
	private int maxFieldSize = 0;
	private int maxRows = 0;

	/** Connection of the prepared statement. */
	private Connection connection = null;

	/**
	 * Listeners in the order added; duplicates are kept, so a listener added twice is notified
	 * twice per event. close does not clear this list.
	 */
	private final List<RowSetListener> listeners = new ArrayList<RowSetListener>();

	/**
	 * False at construction, set false again by each execute that returns normally and true by
	 * close; isClosed reports only this flag, so a rowset never executed counts as open.
	 */
	private boolean closed = false;

	/**
	 * Creates an empty rowset: no command, statement, connection or result set exists until
	 * setCommand and execute are called.
	 */
	public VDBJDBCRowSet() {
	}

	/**
	 * Guard for every cursor, getter and update method: it throws SQLException before execute has
	 * filled resultSet and again after close, so calls such as getWarnings or getMetaData fail
	 * instead of returning null.
	 */
	private ResultSet getResultSet() throws SQLException {
		if (this.resultSet == null) {
			throw new SQLException("The RowSet has not been executed.");
		}
		return this.resultSet;
	}

	/**
	 * Guard for execute, clearParameters and every index parameter setter; pstatement is null
	 * before setCommand, after setCommand(null) and after close, so those calls then throw
	 * SQLException.
	 */
	private VDBJDBCPreparedStatement getPreparedStatement() throws SQLException {
		if (this.pstatement == null) {
			throw new SQLException("The command of the RowSet is not set.");
		}
		return this.pstatement;
	}

	/**
	 * Fires cursorMoved to each listener; iterating over a copy lets a listener add or remove
	 * listeners inside its callback without a ConcurrentModificationException, and such changes
	 * apply from the next event on.
	 */
	private void notifyCursorMoved() {
		RowSetEvent event = new RowSetEvent(this);
		for (RowSetListener listener : new ArrayList<RowSetListener>(this.listeners)) {
			listener.cursorMoved(event);
		}
	}

	/**
	 * Works like notifyCursorMoved but fires rowSetChanged, which only execute triggers.
	 */
	private void notifyRowSetChanged() {
		RowSetEvent event = new RowSetEvent(this);
		for (RowSetListener listener : new ArrayList<RowSetListener>(this.listeners)) {
			listener.rowSetChanged(event);
		}
	}

	/* RowSet properties */

	@Override
	public String getUrl() throws SQLException {
		return this.url;
	}

	@Override
	public void setUrl(String url) throws SQLException {
		// Stored only; a statement already built by setCommand keeps the connection it was made
		// with.
		this.url = url;
	}

	@Override
	public String getDataSourceName() {
		return this.dataSourceName;
	}

	@Override
	public void setDataSourceName(String name) throws SQLException {
		this.dataSourceName = name;
	}

	@Override
	public String getUsername() {
		return this.username;
	}

	@Override
	public void setUsername(String name) throws SQLException {
		this.username = name;
	}

	@Override
	public String getPassword() {
		return this.password;
	}

	@Override
	public void setPassword(String password) throws SQLException {
		this.password = password;
	}

	@Override
	public int getTransactionIsolation() {
		return this.transactionIsolation;
	}

	@Override
	public void setTransactionIsolation(int level) throws SQLException {
		this.transactionIsolation = level;
	}

	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		return this.typeMap;
	}

	@Override
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		// The map is kept by reference, not copied, so later changes the caller makes to it are
		// seen through getTypeMap.
		this.typeMap = map;
	}

	@Override
	public String getCommand() {
		return this.command;
	}

	/**
	 * Sets the command; its parameters are kept in a prepared statement of a connection to the URL of the
	 * RowSet when the URL is already set (the date parameters need it).
	 */
	@Override
	public void setCommand(String cmd) throws SQLException {
		// The old statement is closed first, so parameter values set on it are dropped and must be
		// set again for the new command; the rowset's connection is kept for reuse.
		if (this.pstatement != null) {
			this.pstatement.close();
		}
		this.command = cmd;
		// A null command leaves no statement, so execute and the index parameter setters throw
		// until a non-null command is set.
		if (cmd == null) {
			this.pstatement = null;
			return;
		}
		// A connection is opened at most once and then reused by every later command; with no URL
		// set, none is opened.
		if (this.connection == null && this.url != null) {
			this.connection = new VDBJDBCRowSetInternal(this).getConnection();
		}
		// Only a VDBJDBCConnection is handed over; any other connection type, or no connection at
		// all, gives the statement null, e.g. calling setCommand before setUrl builds a statement
		// with a null connection.
		this.pstatement = new VDBJDBCPreparedStatement(
				this.connection instanceof VDBJDBCConnection ? (VDBJDBCConnection) this.connection : null, cmd);
	}

	@Override
	public boolean isReadOnly() {
		// Always true, whatever value setConcurrency has stored.
		return true;
	}

	@Override
	public void setReadOnly(boolean value) throws SQLException {
		// setReadOnly(true) is accepted and does nothing; only false is refused.
		if (!value) {
			throw new SQLFeatureNotSupportedException("The RowSet is read only.");
		}
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		return this.maxFieldSize;
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {
		this.maxFieldSize = max;
	}

	@Override
	public int getMaxRows() throws SQLException {
		return this.maxRows;
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		// Any int is stored, negatives included; no range check is made here.
		this.maxRows = max;
	}

	@Override
	public boolean getEscapeProcessing() throws SQLException {
		return this.escapeProcessing;
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		this.escapeProcessing = enable;
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		return this.queryTimeout;
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		// Stored without a range check; the field is protected, so subclasses and the package can
		// read it directly.
		this.queryTimeout = seconds;
	}

	@Override
	public int getType() throws SQLException {
		return this.resultSetType;
	}

	@Override
	public void setType(int type) throws SQLException {
		// Any int is stored; it is not checked against the ResultSet TYPE constants, and
		// setConcurrency below works the same way.
		this.resultSetType = type;
	}

	@Override
	public int getConcurrency() throws SQLException {
		return this.resultSetConcurrency;
	}

	@Override
	public void setConcurrency(int concurrency) throws SQLException {
		this.resultSetConcurrency = concurrency;
	}

	/* Execution */

	@Override
	public void execute() throws SQLException {
		_log.debug("execute");
		// Called only for its check, so execute fails with the command not set message before it
		// touches any existing result set.
		getPreparedStatement();
		// The previous result set is released before reading again, so if the read then fails,
		// resultSet stays null and later row calls throw rather than show the old rows.
		if (this.resultSet != null) {
			// the connection the reader opened for it; closing it closes the result set
			this.resultSet.getStatement().getConnection().close();
			this.resultSet = null;
		}
		// The reader gets a VDBJDBCRowSetInternal built on this rowset; execute never assigns
		// resultSet itself, so the rows seen afterwards are whatever the read left in that field.
		new VDBJDBCRowSetReader(this).readData(new VDBJDBCRowSetInternal(this));
		// Reached only when readData returns normally, so an exception leaves the flag and the
		// listeners untouched. A rowset that was closed can run again only after a new setCommand,
		// because close cleared the statement.
		this.closed = false;
		// Listeners are told after the flag is reset, so a listener calling isClosed sees false.
		notifyRowSetChanged();
	}

	@Override
	public void clearParameters() throws SQLException {
		// Clears values on the current statement only; a later setCommand would drop them anyway
		// by building a new statement.
		getPreparedStatement().clearParameters();
	}

	@Override
	public void addRowSetListener(RowSetListener listener) {
		// Listeners are held until removed; a listener added during a callback first hears the
		// next event.
		this.listeners.add(listener);
	}

	@Override
	public void removeRowSetListener(RowSetListener listener) {
		// ArrayList.remove uses equals and removes only the first match, so a listener added twice
		// needs two calls; removing an absent listener does nothing.
		this.listeners.remove(listener);
	}

	@Override
	public void close() throws SQLException {
		// The flag is set before anything is closed, so isClosed reports true even when one of the
		// close calls below throws.
		this.closed = true;
		if (this.resultSet != null) {
			// the connection the reader opened for it; closing it closes the result set
			this.resultSet.getStatement().getConnection().close();
			this.resultSet = null;
		}
		// Clearing pstatement makes later parameter calls and execute fail until setCommand runs
		// again; the command string is kept.
		if (this.pstatement != null) {
			this.pstatement.close();
			this.pstatement = null;
		}
		// The rowset's own connection, opened by setCommand, is closed last, after the statement
		// made on it. A second close finds every field null and only sets the flag again.
		if (this.connection != null) {
			this.connection.close();
			this.connection = null;
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		return this.closed;
	}

	@Override
	public Statement getStatement() throws SQLException {
		// Always null; the internal prepared statement is not exposed through this method.
		return null;
	}

	/* Cursor */

	@Override
	public boolean next() throws SQLException {
		// The move happens before listeners are told, so they see the new position; they are told
		// even when the move returns false, e.g. when next steps past the last row.
		boolean result = getResultSet().next();
		notifyCursorMoved();
		return result;
	}

	@Override
	public boolean previous() throws SQLException {
		// As with next, listeners hear of the move whether or not it lands on a row; whether a
		// backward move is allowed is decided by the underlying result set and its type.
		boolean result = getResultSet().previous();
		notifyCursorMoved();
		return result;
	}

	@Override
	public boolean first() throws SQLException {
		boolean result = getResultSet().first();
		notifyCursorMoved();
		return result;
	}

	@Override
	public boolean last() throws SQLException {
		boolean result = getResultSet().last();
		notifyCursorMoved();
		return result;
	}

	@Override
	public boolean absolute(int row) throws SQLException {
		// Row numbering, including negative values counted from the end, follows the underlying
		// result set; listeners are notified for any outcome that does not throw.
		boolean result = getResultSet().absolute(row);
		notifyCursorMoved();
		return result;
	}

	@Override
	public boolean relative(int rows) throws SQLException {
		boolean result = getResultSet().relative(rows);
		notifyCursorMoved();
		return result;
	}

	@Override
	public void beforeFirst() throws SQLException {
		// The void moves also notify after the call; an exception from the result set skips the
		// notification.
		getResultSet().beforeFirst();
		notifyCursorMoved();
	}

	@Override
	public void afterLast() throws SQLException {
		getResultSet().afterLast();
		notifyCursorMoved();
	}

	@Override
	public void moveToInsertRow() throws SQLException {
		// Refused with no listener event, whereas insertRow and the update methods further down
		// are forwarded to the result set.
		throw new SQLFeatureNotSupportedException("The RowSet is read only.");
	}

	@Override
	public void moveToCurrentRow() throws SQLException {
		throw new SQLFeatureNotSupportedException("The RowSet is read only.");
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Returns this rowset itself for any type it can be assigned to, e.g. RowSet.class or
		// ResultSet.class; any other type, such as Connection.class, throws SQLException.
		if (isWrapperFor(iface)) {
			return iface.cast(this);
		}
		throw new SQLException("Class is not a wrapper for " + iface.getName());
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Checks the runtime class, so an instance of a subclass also counts as a wrapper for that
		// subclass type.
		return iface.isAssignableFrom(getClass());
	}

	/* Parameters by index */

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		// Each index setter checks for a statement and then passes index and value unchanged;
		// index range and value rules are those of VDBJDBCPreparedStatement.
		getPreparedStatement().setArray(parameterIndex, x);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		getPreparedStatement().setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		getPreparedStatement().setAsciiStream(parameterIndex, x);
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		getPreparedStatement().setBigDecimal(parameterIndex, x);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		getPreparedStatement().setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		getPreparedStatement().setBinaryStream(parameterIndex, x);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException {
		getPreparedStatement().setBlob(parameterIndex, x, length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream x) throws SQLException {
		getPreparedStatement().setBlob(parameterIndex, x);
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		getPreparedStatement().setBlob(parameterIndex, x);
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		getPreparedStatement().setBoolean(parameterIndex, x);
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		getPreparedStatement().setByte(parameterIndex, x);
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		getPreparedStatement().setBytes(parameterIndex, x);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader x, int length) throws SQLException {
		getPreparedStatement().setCharacterStream(parameterIndex, x, length);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader x) throws SQLException {
		getPreparedStatement().setCharacterStream(parameterIndex, x);
	}

	@Override
	public void setClob(int parameterIndex, Reader x, long length) throws SQLException {
		getPreparedStatement().setClob(parameterIndex, x, length);
	}

	@Override
	public void setClob(int parameterIndex, Reader x) throws SQLException {
		getPreparedStatement().setClob(parameterIndex, x);
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		getPreparedStatement().setClob(parameterIndex, x);
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		getPreparedStatement().setDate(parameterIndex, x, cal);
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		getPreparedStatement().setDate(parameterIndex, x);
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		getPreparedStatement().setDouble(parameterIndex, x);
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		getPreparedStatement().setFloat(parameterIndex, x);
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		getPreparedStatement().setInt(parameterIndex, x);
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		getPreparedStatement().setLong(parameterIndex, x);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader x, long length) throws SQLException {
		getPreparedStatement().setNCharacterStream(parameterIndex, x, length);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader x) throws SQLException {
		getPreparedStatement().setNCharacterStream(parameterIndex, x);
	}

	@Override
	public void setNClob(int parameterIndex, Reader x, long length) throws SQLException {
		getPreparedStatement().setNClob(parameterIndex, x, length);
	}

	@Override
	public void setNClob(int parameterIndex, Reader x) throws SQLException {
		getPreparedStatement().setNClob(parameterIndex, x);
	}

	@Override
	public void setNClob(int parameterIndex, NClob x) throws SQLException {
		getPreparedStatement().setNClob(parameterIndex, x);
	}

	@Override
	public void setNString(int parameterIndex, String x) throws SQLException {
		getPreparedStatement().setNString(parameterIndex, x);
	}

	@Override
	public void setNull(int parameterIndex, int x, String x2) throws SQLException {
		// x is the SQL type code and x2 the type name, forwarded as given.
		getPreparedStatement().setNull(parameterIndex, x, x2);
	}

	@Override
	public void setNull(int parameterIndex, int x) throws SQLException {
		getPreparedStatement().setNull(parameterIndex, x);
	}

	@Override
	public void setObject(int parameterIndex, Object x, int x2, int x3) throws SQLException {
		// x2 and x3 are forwarded in the order of PreparedStatement.setObject: target SQL type,
		// then scale or length.
		getPreparedStatement().setObject(parameterIndex, x, x2, x3);
	}

	@Override
	public void setObject(int parameterIndex, Object x, int x2) throws SQLException {
		getPreparedStatement().setObject(parameterIndex, x, x2);
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		getPreparedStatement().setObject(parameterIndex, x);
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		getPreparedStatement().setRef(parameterIndex, x);
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		getPreparedStatement().setRowId(parameterIndex, x);
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {
		getPreparedStatement().setSQLXML(parameterIndex, x);
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		getPreparedStatement().setShort(parameterIndex, x);
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		getPreparedStatement().setString(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		getPreparedStatement().setTime(parameterIndex, x, cal);
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		getPreparedStatement().setTime(parameterIndex, x);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		getPreparedStatement().setTimestamp(parameterIndex, x, cal);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		getPreparedStatement().setTimestamp(parameterIndex, x);
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		getPreparedStatement().setURL(parameterIndex, x);
	}

	/* Named parameters */

	@Override
	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
		// Every named setter from here on throws at once, before any check on the command or the
		// result set.
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setBlob(String parameterName, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setBlob(String parameterName, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setBlob(String parameterName, Blob x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setBoolean(String parameterName, boolean x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setByte(String parameterName, byte x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setBytes(String parameterName, byte[] x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setCharacterStream(String parameterName, Reader x, int length) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setCharacterStream(String parameterName, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setClob(String parameterName, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setClob(String parameterName, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setClob(String parameterName, Clob x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setDate(String parameterName, Date x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setDouble(String parameterName, double x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setFloat(String parameterName, float x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setInt(String parameterName, int x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setLong(String parameterName, long x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setNCharacterStream(String parameterName, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setNCharacterStream(String parameterName, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setNClob(String parameterName, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setNClob(String parameterName, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setNClob(String parameterName, NClob x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setNString(String parameterName, String x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setNull(String parameterName, int x, String x2) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setNull(String parameterName, int x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setObject(String parameterName, Object x, int x2, int x3) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setObject(String parameterName, Object x, int x2) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setObject(String parameterName, Object x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setRowId(String parameterName, RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setSQLXML(String parameterName, SQLXML x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setShort(String parameterName, short x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setString(String parameterName, String x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setTime(String parameterName, Time x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
		throw new SQLFeatureNotSupportedException(NAMED_PARAMETERS);
	}

	/* ResultSet methods, on the data of the last execution */

	@Override
	public void cancelRowUpdates() throws SQLException {
		// Forwarded like every method in this section; before execute or after close each one
		// throws the not executed SQLException from getResultSet.
		getResultSet().cancelRowUpdates();
	}

	@Override
	public void clearWarnings() throws SQLException {
		getResultSet().clearWarnings();
	}

	@Override
	public void deleteRow() throws SQLException {
		// deleteRow, insertRow, updateRow and the update setters are forwarded as they are;
		// whether they succeed depends on the result set the reader left.
		getResultSet().deleteRow();
	}

	@Override
	public int findColumn(String columnLabel) throws SQLException {
		return getResultSet().findColumn(columnLabel);
	}

	@Override
	public Array getArray(String columnLabel) throws SQLException {
		return getResultSet().getArray(columnLabel);
	}

	@Override
	public Array getArray(int columnIndex) throws SQLException {
		return getResultSet().getArray(columnIndex);
	}

	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		return getResultSet().getAsciiStream(columnLabel);
	}

	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		return getResultSet().getAsciiStream(columnIndex);
	}

	@Deprecated
	@Override
	public BigDecimal getBigDecimal(String columnLabel, int x) throws SQLException {
		// Deprecated scale variant; x is the scale, passed through unchanged, and the int index
		// variant below works the same way.
		return getResultSet().getBigDecimal(columnLabel, x);
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return getResultSet().getBigDecimal(columnLabel);
	}

	@Deprecated
	@Override
	public BigDecimal getBigDecimal(int columnIndex, int x) throws SQLException {
		return getResultSet().getBigDecimal(columnIndex, x);
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		return getResultSet().getBigDecimal(columnIndex);
	}

	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		return getResultSet().getBinaryStream(columnLabel);
	}

	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		return getResultSet().getBinaryStream(columnIndex);
	}

	@Override
	public Blob getBlob(String columnLabel) throws SQLException {
		return getResultSet().getBlob(columnLabel);
	}

	@Override
	public Blob getBlob(int columnIndex) throws SQLException {
		return getResultSet().getBlob(columnIndex);
	}

	@Override
	public boolean getBoolean(String columnLabel) throws SQLException {
		return getResultSet().getBoolean(columnLabel);
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		return getResultSet().getBoolean(columnIndex);
	}

	@Override
	public byte getByte(String columnLabel) throws SQLException {
		return getResultSet().getByte(columnLabel);
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		return getResultSet().getByte(columnIndex);
	}

	@Override
	public byte[] getBytes(String columnLabel) throws SQLException {
		return getResultSet().getBytes(columnLabel);
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		return getResultSet().getBytes(columnIndex);
	}

	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		return getResultSet().getCharacterStream(columnLabel);
	}

	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		return getResultSet().getCharacterStream(columnIndex);
	}

	@Override
	public Clob getClob(String columnLabel) throws SQLException {
		return getResultSet().getClob(columnLabel);
	}

	@Override
	public Clob getClob(int columnIndex) throws SQLException {
		return getResultSet().getClob(columnIndex);
	}

	@Override
	public String getCursorName() throws SQLException {
		return getResultSet().getCursorName();
	}

	@Override
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		return getResultSet().getDate(columnLabel, cal);
	}

	@Override
	public Date getDate(String columnLabel) throws SQLException {
		return getResultSet().getDate(columnLabel);
	}

	@Override
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		return getResultSet().getDate(columnIndex, cal);
	}

	@Override
	public Date getDate(int columnIndex) throws SQLException {
		return getResultSet().getDate(columnIndex);
	}

	@Override
	public double getDouble(String columnLabel) throws SQLException {
		return getResultSet().getDouble(columnLabel);
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		return getResultSet().getDouble(columnIndex);
	}

	@Override
	public int getFetchDirection() throws SQLException {
		// Read from the current result set; the rowset keeps no fetch direction or size of its
		// own.
		return getResultSet().getFetchDirection();
	}

	@Override
	public int getFetchSize() throws SQLException {
		return getResultSet().getFetchSize();
	}

	@Override
	public float getFloat(String columnLabel) throws SQLException {
		return getResultSet().getFloat(columnLabel);
	}

	@Override
	public float getFloat(int columnIndex) throws SQLException {
		return getResultSet().getFloat(columnIndex);
	}

	@Override
	public int getHoldability() throws SQLException {
		return getResultSet().getHoldability();
	}

	@Override
	public int getInt(String columnLabel) throws SQLException {
		return getResultSet().getInt(columnLabel);
	}

	@Override
	public int getInt(int columnIndex) throws SQLException {
		return getResultSet().getInt(columnIndex);
	}

	@Override
	public long getLong(String columnLabel) throws SQLException {
		return getResultSet().getLong(columnLabel);
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		return getResultSet().getLong(columnIndex);
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// Metadata is that of the current result set, so it needs a prior execute.
		return getResultSet().getMetaData();
	}

	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		return getResultSet().getNCharacterStream(columnLabel);
	}

	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		return getResultSet().getNCharacterStream(columnIndex);
	}

	@Override
	public NClob getNClob(String columnLabel) throws SQLException {
		return getResultSet().getNClob(columnLabel);
	}

	@Override
	public NClob getNClob(int columnIndex) throws SQLException {
		return getResultSet().getNClob(columnIndex);
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		return getResultSet().getNString(columnLabel);
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		return getResultSet().getNString(columnIndex);
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> x) throws SQLException {
		// Conversion to the requested class is left to the result set.
		return getResultSet().getObject(columnLabel, x);
	}

	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> x) throws SQLException {
		// The caller's map is used here, not the rowset's typeMap property.
		return getResultSet().getObject(columnLabel, x);
	}

	@Override
	public Object getObject(String columnLabel) throws SQLException {
		return getResultSet().getObject(columnLabel);
	}

	@Override
	public <T> T getObject(int columnIndex, Class<T> x) throws SQLException {
		return getResultSet().getObject(columnIndex, x);
	}

	@Override
	public Object getObject(int columnIndex, Map<String, Class<?>> x) throws SQLException {
		return getResultSet().getObject(columnIndex, x);
	}

	@Override
	public Object getObject(int columnIndex) throws SQLException {
		// The rowset's typeMap is not passed on here; the result set decides the returned class.
		return getResultSet().getObject(columnIndex);
	}

	@Override
	public Ref getRef(String columnLabel) throws SQLException {
		return getResultSet().getRef(columnLabel);
	}

	@Override
	public Ref getRef(int columnIndex) throws SQLException {
		return getResultSet().getRef(columnIndex);
	}

	@Override
	public int getRow() throws SQLException {
		// Row number as counted by the result set; the rowset keeps no position of its own.
		return getResultSet().getRow();
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		return getResultSet().getRowId(columnLabel);
	}

	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		return getResultSet().getRowId(columnIndex);
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		return getResultSet().getSQLXML(columnLabel);
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		return getResultSet().getSQLXML(columnIndex);
	}

	@Override
	public short getShort(String columnLabel) throws SQLException {
		return getResultSet().getShort(columnLabel);
	}

	@Override
	public short getShort(int columnIndex) throws SQLException {
		return getResultSet().getShort(columnIndex);
	}

	@Override
	public String getString(String columnLabel) throws SQLException {
		return getResultSet().getString(columnLabel);
	}

	@Override
	public String getString(int columnIndex) throws SQLException {
		return getResultSet().getString(columnIndex);
	}

	@Override
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		return getResultSet().getTime(columnLabel, cal);
	}

	@Override
	public Time getTime(String columnLabel) throws SQLException {
		return getResultSet().getTime(columnLabel);
	}

	@Override
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		return getResultSet().getTime(columnIndex, cal);
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		return getResultSet().getTime(columnIndex);
	}

	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		return getResultSet().getTimestamp(columnLabel, cal);
	}

	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		return getResultSet().getTimestamp(columnLabel);
	}

	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		return getResultSet().getTimestamp(columnIndex, cal);
	}

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		return getResultSet().getTimestamp(columnIndex);
	}

	@Override
	public URL getURL(String columnLabel) throws SQLException {
		return getResultSet().getURL(columnLabel);
	}

	@Override
	public URL getURL(int columnIndex) throws SQLException {
		return getResultSet().getURL(columnIndex);
	}

	@Deprecated
	@Override
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		return getResultSet().getUnicodeStream(columnLabel);
	}

	@Deprecated
	@Override
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		return getResultSet().getUnicodeStream(columnIndex);
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		// Warnings come from the result set; before execute this throws rather than returning
		// null.
		return getResultSet().getWarnings();
	}

	@Override
	public void insertRow() throws SQLException {
		// moveToInsertRow throws, so the insert row cannot be reached through this rowset; this
		// call still goes straight to the result set.
		getResultSet().insertRow();
	}

	@Override
	public boolean isAfterLast() throws SQLException {
		// Position queries only read the cursor and fire no listener event; only moves do.
		return getResultSet().isAfterLast();
	}

	@Override
	public boolean isBeforeFirst() throws SQLException {
		return getResultSet().isBeforeFirst();
	}

	@Override
	public boolean isFirst() throws SQLException {
		return getResultSet().isFirst();
	}

	@Override
	public boolean isLast() throws SQLException {
		return getResultSet().isLast();
	}

	@Override
	public void refreshRow() throws SQLException {
		// Forwarded with no listener event, even when the row content changes.
		getResultSet().refreshRow();
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		return getResultSet().rowDeleted();
	}

	@Override
	public boolean rowInserted() throws SQLException {
		return getResultSet().rowInserted();
	}

	@Override
	public boolean rowUpdated() throws SQLException {
		return getResultSet().rowUpdated();
	}

	@Override
	public void setFetchDirection(int columnIndex) throws SQLException {
		// The argument is passed to the result set as the fetch direction; the rowset keeps no
		// copy, so it applies only to the current result set.
		getResultSet().setFetchDirection(columnIndex);
	}

	@Override
	public void setFetchSize(int columnIndex) throws SQLException {
		getResultSet().setFetchSize(columnIndex);
	}

	@Override
	public void updateArray(String columnLabel, Array x) throws SQLException {
		// Each update method writes through the current result set; no rowSetChanged or
		// cursorMoved event is fired for updates.
		getResultSet().updateArray(columnLabel, x);
	}

	@Override
	public void updateArray(int columnIndex, Array x) throws SQLException {
		getResultSet().updateArray(columnIndex, x);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
		getResultSet().updateAsciiStream(columnLabel, x, length);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		getResultSet().updateAsciiStream(columnLabel, x, length);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		getResultSet().updateAsciiStream(columnLabel, x);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		getResultSet().updateAsciiStream(columnIndex, x, length);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		getResultSet().updateAsciiStream(columnIndex, x, length);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		getResultSet().updateAsciiStream(columnIndex, x);
	}

	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		getResultSet().updateBigDecimal(columnLabel, x);
	}

	@Override
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		getResultSet().updateBigDecimal(columnIndex, x);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
		getResultSet().updateBinaryStream(columnLabel, x, length);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		getResultSet().updateBinaryStream(columnLabel, x, length);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		getResultSet().updateBinaryStream(columnLabel, x);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		getResultSet().updateBinaryStream(columnIndex, x, length);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		getResultSet().updateBinaryStream(columnIndex, x, length);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		getResultSet().updateBinaryStream(columnIndex, x);
	}

	@Override
	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
		getResultSet().updateBlob(columnLabel, x, length);
	}

	@Override
	public void updateBlob(String columnLabel, InputStream x) throws SQLException {
		getResultSet().updateBlob(columnLabel, x);
	}

	@Override
	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		getResultSet().updateBlob(columnLabel, x);
	}

	@Override
	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
		getResultSet().updateBlob(columnIndex, x, length);
	}

	@Override
	public void updateBlob(int columnIndex, InputStream x) throws SQLException {
		getResultSet().updateBlob(columnIndex, x);
	}

	@Override
	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		getResultSet().updateBlob(columnIndex, x);
	}

	@Override
	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		getResultSet().updateBoolean(columnLabel, x);
	}

	@Override
	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		getResultSet().updateBoolean(columnIndex, x);
	}

	@Override
	public void updateByte(String columnLabel, byte x) throws SQLException {
		getResultSet().updateByte(columnLabel, x);
	}

	@Override
	public void updateByte(int columnIndex, byte x) throws SQLException {
		getResultSet().updateByte(columnIndex, x);
	}

	@Override
	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		getResultSet().updateBytes(columnLabel, x);
	}

	@Override
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		getResultSet().updateBytes(columnIndex, x);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
		getResultSet().updateCharacterStream(columnLabel, x, length);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		getResultSet().updateCharacterStream(columnLabel, x, length);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
		getResultSet().updateCharacterStream(columnLabel, x);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
		getResultSet().updateCharacterStream(columnIndex, x, length);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		getResultSet().updateCharacterStream(columnIndex, x, length);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		getResultSet().updateCharacterStream(columnIndex, x);
	}

	@Override
	public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
		getResultSet().updateClob(columnLabel, x, length);
	}

	@Override
	public void updateClob(String columnLabel, Reader x) throws SQLException {
		getResultSet().updateClob(columnLabel, x);
	}

	@Override
	public void updateClob(String columnLabel, Clob x) throws SQLException {
		getResultSet().updateClob(columnLabel, x);
	}

	@Override
	public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
		getResultSet().updateClob(columnIndex, x, length);
	}

	@Override
	public void updateClob(int columnIndex, Reader x) throws SQLException {
		getResultSet().updateClob(columnIndex, x);
	}

	@Override
	public void updateClob(int columnIndex, Clob x) throws SQLException {
		getResultSet().updateClob(columnIndex, x);
	}

	@Override
	public void updateDate(String columnLabel, Date x) throws SQLException {
		getResultSet().updateDate(columnLabel, x);
	}

	@Override
	public void updateDate(int columnIndex, Date x) throws SQLException {
		getResultSet().updateDate(columnIndex, x);
	}

	@Override
	public void updateDouble(String columnLabel, double x) throws SQLException {
		getResultSet().updateDouble(columnLabel, x);
	}

	@Override
	public void updateDouble(int columnIndex, double x) throws SQLException {
		getResultSet().updateDouble(columnIndex, x);
	}

	@Override
	public void updateFloat(String columnLabel, float x) throws SQLException {
		getResultSet().updateFloat(columnLabel, x);
	}

	@Override
	public void updateFloat(int columnIndex, float x) throws SQLException {
		getResultSet().updateFloat(columnIndex, x);
	}

	@Override
	public void updateInt(String columnLabel, int x) throws SQLException {
		getResultSet().updateInt(columnLabel, x);
	}

	@Override
	public void updateInt(int columnIndex, int x) throws SQLException {
		getResultSet().updateInt(columnIndex, x);
	}

	@Override
	public void updateLong(String columnLabel, long x) throws SQLException {
		getResultSet().updateLong(columnLabel, x);
	}

	@Override
	public void updateLong(int columnIndex, long x) throws SQLException {
		getResultSet().updateLong(columnIndex, x);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		getResultSet().updateNCharacterStream(columnLabel, x, length);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
		getResultSet().updateNCharacterStream(columnLabel, x);
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		getResultSet().updateNCharacterStream(columnIndex, x, length);
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
		getResultSet().updateNCharacterStream(columnIndex, x);
	}

	@Override
	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
		getResultSet().updateNClob(columnLabel, x, length);
	}

	@Override
	public void updateNClob(String columnLabel, Reader x) throws SQLException {
		getResultSet().updateNClob(columnLabel, x);
	}

	@Override
	public void updateNClob(String columnLabel, NClob x) throws SQLException {
		getResultSet().updateNClob(columnLabel, x);
	}

	@Override
	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
		getResultSet().updateNClob(columnIndex, x, length);
	}

	@Override
	public void updateNClob(int columnIndex, Reader x) throws SQLException {
		getResultSet().updateNClob(columnIndex, x);
	}

	@Override
	public void updateNClob(int columnIndex, NClob x) throws SQLException {
		getResultSet().updateNClob(columnIndex, x);
	}

	@Override
	public void updateNString(String columnLabel, String x) throws SQLException {
		getResultSet().updateNString(columnLabel, x);
	}

	@Override
	public void updateNString(int columnIndex, String x) throws SQLException {
		getResultSet().updateNString(columnIndex, x);
	}

	@Override
	public void updateNull(String columnLabel) throws SQLException {
		getResultSet().updateNull(columnLabel);
	}

	@Override
	public void updateNull(int columnIndex) throws SQLException {
		getResultSet().updateNull(columnIndex);
	}

	@Override
	public void updateObject(String columnLabel, Object x, int x2) throws SQLException {
		getResultSet().updateObject(columnLabel, x, x2);
	}

	@Override
	public void updateObject(String columnLabel, Object x) throws SQLException {
		getResultSet().updateObject(columnLabel, x);
	}

	@Override
	public void updateObject(int columnIndex, Object x, int x2) throws SQLException {
		getResultSet().updateObject(columnIndex, x, x2);
	}

	@Override
	public void updateObject(int columnIndex, Object x) throws SQLException {
		getResultSet().updateObject(columnIndex, x);
	}

	@Override
	public void updateRef(String columnLabel, Ref x) throws SQLException {
		getResultSet().updateRef(columnLabel, x);
	}

	@Override
	public void updateRef(int columnIndex, Ref x) throws SQLException {
		getResultSet().updateRef(columnIndex, x);
	}

	@Override
	public void updateRow() throws SQLException {
		getResultSet().updateRow();
	}

	@Override
	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		getResultSet().updateRowId(columnLabel, x);
	}

	@Override
	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		getResultSet().updateRowId(columnIndex, x);
	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
		getResultSet().updateSQLXML(columnLabel, x);
	}

	@Override
	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
		getResultSet().updateSQLXML(columnIndex, x);
	}

	@Override
	public void updateShort(String columnLabel, short x) throws SQLException {
		getResultSet().updateShort(columnLabel, x);
	}

	@Override
	public void updateShort(int columnIndex, short x) throws SQLException {
		getResultSet().updateShort(columnIndex, x);
	}

	@Override
	public void updateString(String columnLabel, String x) throws SQLException {
		getResultSet().updateString(columnLabel, x);
	}

	@Override
	public void updateString(int columnIndex, String x) throws SQLException {
		getResultSet().updateString(columnIndex, x);
	}

	@Override
	public void updateTime(String columnLabel, Time x) throws SQLException {
		getResultSet().updateTime(columnLabel, x);
	}

	@Override
	public void updateTime(int columnIndex, Time x) throws SQLException {
		getResultSet().updateTime(columnIndex, x);
	}

	@Override
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		getResultSet().updateTimestamp(columnLabel, x);
	}

	@Override
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		getResultSet().updateTimestamp(columnIndex, x);
	}

	@Override
	public boolean wasNull() throws SQLException {
		// Reports on the last column read from the current result set, so it is meaningful only
		// after a getter call made since the latest execute.
		return getResultSet().wasNull();
	}
}
