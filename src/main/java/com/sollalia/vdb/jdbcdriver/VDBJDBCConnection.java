/*
 * Implements the JDBC Connection for the VDB driver by handing connection setup, the catalog name
 * and chunk and timeout settings to a DAO obtained from DAOFactory, and by building statement
 * objects that receive this connection. getConnection must run before use: it stores the driver,
 * whose null value is what isClosed tests, and connects the DAO. Transactions are driven by
 * sending plain BEGIN, COMMIT and ROLLBACK text through ordinary statements, with commit, rollback
 * and setAutoCommit serialized on one shared lock. Open statements are tracked in a list so that
 * close, or abort through an executor, can close them together with the DAO.
 */
package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.jdbcdriver.dao.DAO;
import com.sollalia.vdb.jdbcdriver.dao.DAOFactory;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;

/**
 * Connection implementation for the VDB JDBC driver.
 */
public class VDBJDBCConnection implements Connection 
{
	/**
	 * Used only for the debug message in isValid and the error log of abort's background close.
	 */
	private static final Logger log = Logger.getLogger(VDBJDBCConnection.class);
	// ping sql-query
	private static String DEFAULT_PING_QUERY_VALIDATE_CONNECTION = "SELECT 1 FROM DUAL()";
	// Underlying Driver
	private VDBJDBCDriver driver = null;
	// Warning
	private SQLWarning warning = null;
	// AutoCommit
	private boolean autoCommit = true; 
	// ReadOnly
	private boolean readOnly = false;
	// RestartTransaction (transaction should be restarted if true)
	private boolean restartTransaction = true;
	// Default ResultSet type.
	private static final int defaultType = ResultSet.TYPE_FORWARD_ONLY;
	// Default ResultSet concurrency.
	private static final int defaultConcurrency = ResultSet.CONCUR_READ_ONLY;
	// Default ResultSet holdability.
	private static final int defaultHoldability = ResultSet.HOLD_CURSORS_OVER_COMMIT;
	// Default Map<String, Class<?>>
	private Map<String, Class<?>> typemap = null;
	// Transaction isolation level.
	private static final int isolationLevel = Connection.TRANSACTION_SERIALIZABLE;
	// DatabaseMetaData
	private DatabaseMetaData dbmd = null;
	// DAO object
	private DAO dao = null;
	// Statements associated to this connection, to be closed upon connection close.
	private List<Statement> openStatements = new ArrayList<Statement>();
	
	// Lock for synchronizing commit, rollback, autocommit.
	private final Object lock = new Object();
	
	// si publishViewsAsTables en properties, publicar las vistas como tablas en get_tables
	private boolean publishViewsAsTables = false;
	/**
	 * Holds client info entries; setClientInfo(Properties) replaces this object rather than
	 * merging into it, so single-name settings made before are lost.
	 */
	private Properties clientInfo = new Properties();
	
	// When false, close() leaves statements and DAO open so abort() can close them asynchronously
	private final AtomicBoolean closeStatements = new AtomicBoolean(true);

	/**
	 * Constructor of <code>VDBJDBCConnection</code>.
	 */
	public VDBJDBCConnection() {
		super();
		// Metadata is built here, before getConnection sets the driver or DAO, so getMetaData
		// returns an object even for an unconnected instance; the metadata receives this
		// connection.
		dbmd = new VDBJDBCDatabaseMetaData(this);
	}
	
	/**
	 * Get a connection.
	 * <i>Not exposed for the public interface.</i>
	 * @param properties
	 *            specifies driver properties.
	 * @return Connection
	 * @throws SQLException
	 */
	public VDBJDBCConnection getConnection(Properties properties, VDBJDBCDriver newDriver) throws SQLException {
		// Storing the driver is what makes isClosed return false; an instance straight from the
		// constructor reports closed.
		this.driver = newDriver;
		// The DAO comes from the factory and is not yet connected; the connect call below is what
		// opens it.
		this.dao = DAOFactory.getInstance();
		// si publishViewsAsTables en properties, publicar las vistas como tablas en get_tables
		this.publishViewsAsTables = (properties != null 
				&& Boolean.parseBoolean(properties.getProperty("publishViewsAsTables")));
		// By here publishViewsAsTables is false for null properties or a missing key, since
		// parseBoolean(null) returns false, and true for "true" in any letter case.
		try {
			this.dao.connect(properties);
			
			return this;
		} catch (SQLException sqle) {
			// SQL errors from the DAO pass through unchanged.
			throw sqle;
		} catch (Exception e) {
			// Any other failure is rewrapped with only its message, so its original type and stack
			// trace are dropped.
			throw new SQLException(e.getMessage());
		}
	}
	
	
	/**
	 * Records a statement so a later close or abort can close it; guarded by the list's own
	 * monitor, not by lock.
	 */
	void registerStatement(Statement stmt) {
		synchronized (this.openStatements) {
			this.openStatements.add(stmt);
		}
	}
	
	/**
	 * Removes one occurrence matched by equals; removing a statement that was never registered
	 * changes nothing.
	 */
	void unregisterStatement(Statement stmt) {
		synchronized (this.openStatements) {
			this.openStatements.remove(stmt);
		}
	}
	
	/**
	 * Closes every tracked statement and ignores their SQL errors, so one failing statement does
	 * not stop the rest from closing.
	 */
	private void closeOpenStatements() {
		synchronized (this.openStatements) {
			// Iterating a copy keeps the loop valid if a statement's close() removes itself from
			// openStatements; because Java monitors are reentrant, such a call on this thread can
			// take the same monitor without blocking.
			List<Statement> aux = new ArrayList<Statement>(this.openStatements);
			for (Statement stmt : aux) {
				try {
					stmt.close();
				}
				catch (SQLException ignored) {}
			}
		}
	}
	
	/**
	 * Exposes the monitor that commit, rollback and setAutoCommit synchronize on, so other classes
	 * in the package can join the same serialization.
	 */
	Object getLock() {
		return lock;
	}
	
	/* (non-Javadoc)
	 * @see java.sql.Connection#createStatement()
	 */
	public Statement createStatement() throws SQLException {
		// Forward-only and read-only are the only pair the two-argument overload accepts;
		// holdability is then set to HOLD_CURSORS_OVER_COMMIT.
		return createStatement(VDBJDBCConnection.defaultType, VDBJDBCConnection.defaultConcurrency);
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#createStatement(int, int)
	 */
	public Statement createStatement(int type, int concurrency)
			throws SQLException {
		// Checks run in two stages: first whether the value is a legal JDBC constant at all, then
		// whether it is supported. For example TYPE_SCROLL_INSENSITIVE passes this test but fails
		// the "Unsupported" check below, while an arbitrary int such as 42 fails here as
		// "Invalid".
		if (type != ResultSet.TYPE_FORWARD_ONLY 
				&& type != ResultSet.TYPE_SCROLL_INSENSITIVE
				&& type != ResultSet.TYPE_SCROLL_SENSITIVE) {
			throw new SQLException("Invalid ResultSet type value.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY
				&& concurrency != ResultSet.CONCUR_UPDATABLE) {
			throw new SQLException("Invalid ResultSet concurrency value.");
		}

		if (type != ResultSet.TYPE_FORWARD_ONLY) {
			throw new SQLException("Unsupported ResultSet type.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY) {
			throw new SQLException("Unsupported ResultSet concurrency.");
		}

		// Only TYPE_FORWARD_ONLY and CONCUR_READ_ONLY reach this point, so the setters below
		// always receive those values plus the default holdability.
		VDBJDBCStatement s = new VDBJDBCStatement(this);
		s.setResultSetType(type);
		s.setResultSetConcurrency(concurrency);
		s.setResultSetHoldability(VDBJDBCConnection.defaultHoldability);
		return s;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#createStatement(int, int, int)
	 */
	public Statement createStatement(int type, int concurrency, int holdability)
			throws SQLException {
		// Same two-stage validation as the two-argument form, extended to holdability; only
		// forward-only, read-only and HOLD_CURSORS_OVER_COMMIT together get past all six checks.
		if (type != ResultSet.TYPE_FORWARD_ONLY 
				&& type != ResultSet.TYPE_SCROLL_INSENSITIVE
				&& type != ResultSet.TYPE_SCROLL_SENSITIVE) {
			throw new SQLException("Invalid ResultSet type value.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY
				&& concurrency != ResultSet.CONCUR_UPDATABLE) {
			throw new SQLException("Invalid ResultSet concurrency value.");
		}

		if (holdability != ResultSet.HOLD_CURSORS_OVER_COMMIT
				&& holdability != ResultSet.CLOSE_CURSORS_AT_COMMIT) {
			throw new SQLException("Invalid ResultSet holdability value.");
		}

		if (type != ResultSet.TYPE_FORWARD_ONLY) {
			throw new SQLException("Unsupported ResultSet type.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY) {
			throw new SQLException("Unsupported ResultSet concurrency.");
		}
		
		if (holdability != ResultSet.HOLD_CURSORS_OVER_COMMIT) {
			throw new SQLException("Unsupported ResultSet holdability.");
		}

		VDBJDBCStatement stmt = new VDBJDBCStatement(this);
		stmt.setResultSetType(type);
		stmt.setResultSetConcurrency(concurrency);
		stmt.setResultSetHoldability(holdability);
		
		return stmt;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#prepareStatement(java.lang.String)
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		// Delegates to the three-argument form, so holdability comes from defaultHoldability.
		return prepareStatement(sql, VDBJDBCConnection.defaultType, VDBJDBCConnection.defaultConcurrency);
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#prepareStatement(java.lang.String, int)
	 */
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
			throws SQLException {
		// The flag is validated but otherwise ignored: both legal values yield the same default
		// statement.
		if (autoGeneratedKeys != PreparedStatement.RETURN_GENERATED_KEYS
		&& autoGeneratedKeys != PreparedStatement.NO_GENERATED_KEYS) {
			throw new SQLException("Invalid autogenerated keys constant.");
		}
		return prepareStatement(sql, VDBJDBCConnection.defaultType, VDBJDBCConnection.defaultConcurrency);
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#prepareStatement(java.lang.String, int[])
	 */
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException {
		// The requested column indexes are not passed on; the statement is built exactly as for
		// prepareStatement(sql).
		return prepareStatement(sql, VDBJDBCConnection.defaultType, VDBJDBCConnection.defaultConcurrency);
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#prepareStatement(java.lang.String, int, int)
	 */
	public PreparedStatement prepareStatement(String sql, int type,
			int concurrency) throws SQLException {
		// Mirrors createStatement(int, int) but builds a VDBJDBCPreparedStatement around the given
		// SQL.
		if (type != ResultSet.TYPE_FORWARD_ONLY 
				&& type != ResultSet.TYPE_SCROLL_INSENSITIVE
				&& type != ResultSet.TYPE_SCROLL_SENSITIVE) {
			throw new SQLException("Invalid ResultSet type value.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY
				&& concurrency != ResultSet.CONCUR_UPDATABLE) {
			throw new SQLException("Invalid ResultSet concurrency value.");
		}

		if (type != ResultSet.TYPE_FORWARD_ONLY) {
			throw new SQLException("Unsupported ResultSet type.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY) {
			throw new SQLException("Unsupported ResultSet concurrency.");
		}

		VDBJDBCPreparedStatement s = new VDBJDBCPreparedStatement(this, sql);
		s.setResultSetType(type);
		s.setResultSetConcurrency(concurrency);
		s.setResultSetHoldability(VDBJDBCConnection.defaultHoldability);
		return s;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#prepareStatement(java.lang.String, int, int, int)
	 */
	public PreparedStatement prepareStatement(String sql, int type,
			int concurrency, int holdability) throws SQLException {
		// Mirrors createStatement(int, int, int), building a prepared statement; the SQL text goes
		// to its constructor unchanged.
		if (type != ResultSet.TYPE_FORWARD_ONLY 
				&& type != ResultSet.TYPE_SCROLL_INSENSITIVE
				&& type != ResultSet.TYPE_SCROLL_SENSITIVE) {
			throw new SQLException("Invalid ResultSet type value.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY
				&& concurrency != ResultSet.CONCUR_UPDATABLE) {
			throw new SQLException("Invalid ResultSet concurrency value.");
		}

		if (holdability != ResultSet.HOLD_CURSORS_OVER_COMMIT
				&& holdability != ResultSet.CLOSE_CURSORS_AT_COMMIT) {
			throw new SQLException("Invalid ResultSet holdability value.");
		}

		if (type != ResultSet.TYPE_FORWARD_ONLY) {
			throw new SQLException("Unsupported ResultSet type.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY) {
			throw new SQLException("Unsupported ResultSet concurrency.");
		}
		
		if (holdability != ResultSet.HOLD_CURSORS_OVER_COMMIT) {
			throw new SQLException("Unsupported ResultSet holdability.");
		}

		VDBJDBCPreparedStatement s = new VDBJDBCPreparedStatement(this, sql);
		s.setResultSetType(type);
		s.setResultSetConcurrency(concurrency);
		s.setResultSetHoldability(holdability);
		return s;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#prepareStatement(java.lang.String, java.lang.String[])
	 */
	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException {
		// Column names are ignored, as with the column-index overload.
		return prepareStatement(sql, VDBJDBCConnection.defaultType, VDBJDBCConnection.defaultConcurrency);
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#prepareCall(java.lang.String)
	 */
	public CallableStatement prepareCall(String sql) throws SQLException {
		// Routes through the three-argument prepareCall, which applies the same type and
		// concurrency rules as createStatement.
		return prepareCall(sql, VDBJDBCConnection.defaultType, VDBJDBCConnection.defaultConcurrency);
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#prepareCall(java.lang.String, int, int)
	 */
	public CallableStatement prepareCall(String sql, int type, int concurrency)
			throws SQLException {
		if (type != ResultSet.TYPE_FORWARD_ONLY 
				&& type != ResultSet.TYPE_SCROLL_INSENSITIVE
				&& type != ResultSet.TYPE_SCROLL_SENSITIVE) {
			throw new SQLException("Invalid ResultSet type value.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY
				&& concurrency != ResultSet.CONCUR_UPDATABLE) {
			throw new SQLException("Invalid ResultSet concurrency value.");
		}

		if (type != ResultSet.TYPE_FORWARD_ONLY) {
			throw new SQLException("Unsupported ResultSet type.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY) {
			throw new SQLException("Unsupported ResultSet concurrency.");
		}

		// Builds a VDBJDBCCallableStatement around the SQL; holdability comes from the class
		// default.
		VDBJDBCCallableStatement s = new VDBJDBCCallableStatement(this, sql);
		s.setResultSetType(type);
		s.setResultSetConcurrency(concurrency);
		s.setResultSetHoldability(VDBJDBCConnection.defaultHoldability);
		return s;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#prepareCall(java.lang.String, int, int, int)
	 */
	public CallableStatement prepareCall(String sql, int type,
			int concurrency, int holdability) throws SQLException {
		// Same six checks as the four-argument prepareStatement, producing a callable statement
		// instead.
		if (type != ResultSet.TYPE_FORWARD_ONLY 
				&& type != ResultSet.TYPE_SCROLL_INSENSITIVE
				&& type != ResultSet.TYPE_SCROLL_SENSITIVE) {
			throw new SQLException("Invalid ResultSet type value.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY
				&& concurrency != ResultSet.CONCUR_UPDATABLE) {
			throw new SQLException("Invalid ResultSet concurrency value.");
		}

		if (holdability != ResultSet.HOLD_CURSORS_OVER_COMMIT
				&& holdability != ResultSet.CLOSE_CURSORS_AT_COMMIT) {
			throw new SQLException("Invalid ResultSet holdability value.");
		}

		if (type != ResultSet.TYPE_FORWARD_ONLY) {
			throw new SQLException("Unsupported ResultSet type.");
		}

		if (concurrency != ResultSet.CONCUR_READ_ONLY) {
			throw new SQLException("Unsupported ResultSet concurrency.");
		}
		
		if (holdability != ResultSet.HOLD_CURSORS_OVER_COMMIT) {
			throw new SQLException("Unsupported ResultSet holdability.");
		}

		VDBJDBCCallableStatement s = new VDBJDBCCallableStatement(this, sql);
		s.setResultSetType(type);
		s.setResultSetConcurrency(concurrency);
		s.setResultSetHoldability(holdability);
		return s;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setTypeMap(java.util.Map)
	 */
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		// Null is rejected rather than clearing the map; until a map is set, and again after
		// close, getTypeMap returns null.
		if (map != null) {
			typemap = map;
		} else {
			throw new SQLException("The given parameter can not be null");
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#getTypeMap()
	 */
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		return typemap;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#clearWarnings()
	 */
	public void clearWarnings() throws SQLException {
		warning = null;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#getWarnings()
	 */
	public SQLWarning getWarnings() throws SQLException {
		// Unlike clearWarnings, this refuses to run on a closed connection.
		if (isClosed()) {
			throw new SQLException("getWarnings method can not be called with the connection closed.");
		} else {
			return warning;
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#getTransactionIsolation()
	 */
	public int getTransactionIsolation() throws SQLException {
		// Isolation is fixed at TRANSACTION_SERIALIZABLE; setTransactionIsolation below accepts
		// any level and changes nothing.
		return VDBJDBCConnection.isolationLevel;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setTransactionIsolation(int)
	 */
	public void setTransactionIsolation(int level) throws SQLException {
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#getCatalog()
	 */
	public String getCatalog() throws SQLException {
		// The catalog is the DAO's database name, the same value getSchema returns; setCatalog
		// below ignores its argument.
		return dao.getDatabaseName();
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setCatalog(java.lang.String)
	 */
	public void setCatalog(String catalog) throws SQLException {
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#isReadOnly()
	 */
	public boolean isReadOnly() throws SQLException {
		// Only reflects the flag stored by setReadOnly; nothing in this class passes it to the
		// DAO.
		return readOnly;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setReadOnly(boolean)
	 */
	public void setReadOnly(boolean readOnly) throws SQLException {
		this.readOnly = readOnly;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#getMetaData()
	 */
	public DatabaseMetaData getMetaData() throws SQLException {
		return dbmd;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#isClosed()
	 */
	public boolean isClosed() throws SQLException {
		// Driver is set to null on closed connection
		return driver == null;
	}
	
	/**
	 * Shared by close and by abort's background task. Each resource is nulled after closing, so a
	 * second call finds both null and does nothing.
	 */
	private void doClose() throws SQLException {
		if (this.openStatements != null) {
			// Close all open Statements
			closeOpenStatements();
			this.openStatements = null;
		}
		if (this.dao != null) {
			this.dao.close();
			this.dao = null;
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#close()
	 */
	public void close() throws SQLException {
		// Repeated calls return here, because driver is already null.
		if (isClosed()) {
			return;
		}
		// Driver is set to null on closed connection
		this.driver = null;
		// Driver is cleared before resources are released, so isClosed already reports true while
		// doClose runs. When abort has set closeStatements to false, statements and DAO stay open
		// here and are closed later on abort's executor.
		if (this.closeStatements.get()) {
			doClose();
		}
		
		// Clear warnings
		this.warning = null;
		// Clearing the type map means getTypeMap returns null after close.
		this.typemap = null;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#commit()
	 */
	public void commit() throws SQLException {
		
		// Holding lock serializes this with rollback and setAutoCommit; setAutoCommit calls commit
		// while already holding it, which works because monitors are reentrant.
		synchronized (this.lock) {
			if (this.autoCommit) {
				throw new SQLException("Auto-commit mode is enabled.");
			}
			Statement stmt = null;
			try {
				stmt = createStatement();
				// COMMIT is sent as ordinary statement text through a fresh statement, which the
				// finally block closes whether or not it succeeded.
				stmt.execute("COMMIT");
			} catch (Exception e) {
				throw new SQLException("Unable to commit transaction: " + e.getMessage());
			} finally {
				if (stmt != null) {
					stmt.close();
				}
				// With restartTransaction true a new BEGIN follows, so the connection stays inside
				// a transaction while auto-commit is off. This block runs even when COMMIT failed,
				// and an exception thrown here replaces the commit error.
				if (this.restartTransaction) {
					try {
						stmt = createStatement();
						stmt.execute("BEGIN");
					} catch (Exception e) {
						throw new SQLException("Unable to start new transaction: " + e.getMessage());
					} finally {
						if (stmt != null) {
							stmt.close();
						}
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#getAutoCommit()
	 */
	public boolean getAutoCommit() throws SQLException {
		return this.autoCommit;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setAutoCommit(boolean)
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		// Only a real change of mode sends SQL: true to false issues BEGIN, false to true commits
		// the open transaction; setting the current value again does nothing except reset the
		// flags in finally.
		synchronized (this.lock) {
			try {
				if (! autoCommit && this.autoCommit) {
					// not in autocommit mode, begin transaction
					Statement stmt = null;
					try {
						stmt = createStatement();
						stmt.execute("BEGIN");
					} catch (Exception e) {
						throw new SQLException("Unable to begin transaction: " + e.getMessage());
					} finally {
						if (stmt != null) {
							stmt.close();
						}
					}
				} else if (autoCommit && ! this.autoCommit) {
					// Commit current transaction.
					try {
						// Always true in this branch; clearing restartTransaction makes commit
						// skip its trailing BEGIN.
						if (autoCommit) {
							this.restartTransaction = false; // Do not restart a new transaction.
						}
						// commit still sees autoCommit as false here, since the field is only
						// updated in the finally block below; updating it first would make commit
						// throw.
						commit();
					} catch (SQLException e) {
						// Wrapping keeps only the message of commit's exception.
						throw new SQLException("Error committing current transaction: " + e.getMessage());
					}
				}
			} finally {
				// The new mode is stored even when BEGIN or COMMIT failed, and restartTransaction
				// goes back to true so later commit and rollback calls start a new transaction
				// again.
				this.autoCommit = autoCommit;
				this.restartTransaction = true;
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#nativeSQL(java.lang.String)
	 */
	public String nativeSQL(String sql) throws SQLException {
		// Pass sql directly to DB server, no parsing.
		return sql;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#getHoldability()
	 */
	public int getHoldability() throws SQLException {
		// Always HOLD_CURSORS_OVER_COMMIT, the only holdability setHoldability accepts.
		return VDBJDBCConnection.defaultHoldability;
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#releaseSavepoint(java.sql.Savepoint)
	 */
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#rollback()
	 */
	public void rollback() throws SQLException {
		// Same structure as commit: ROLLBACK through a fresh statement, then BEGIN when
		// restartTransaction is true, all under lock.
		synchronized (this.lock) {
			if (this.autoCommit) {
				throw new SQLException("Auto-commit mode is enabled.");
			}
			Statement stmt = null;
			try {
				stmt = createStatement();
				stmt.execute("ROLLBACK");
			} catch (Exception e) {
				throw new SQLException("Unable to rollback transaction: " + e.getMessage());
			} finally {
				if (stmt != null) {
					stmt.close();
				}
				if (this.restartTransaction) {
					try {
						stmt = createStatement();
						stmt.execute("BEGIN");
					} catch (Exception e) {
						throw new SQLException("Unable to start new transaction: " + e.getMessage());
					} finally {
						if (stmt != null) {
							stmt.close();
						}
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#rollback(Savepoint)
	 */
	public void rollback(Savepoint savepoint) throws SQLException {
		// Savepoints are never supported; the auto-commit check only chooses which message is
		// thrown.
		if (this.autoCommit) {
			throw new SQLException("Auto-commit mode is enabled.");
		} else {
			throw new SQLException("This driver does not support savepoints.");
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setHoldability(int)
	 */
	public void setHoldability(int holdability) throws SQLException {
		// A legal but unsupported value, CLOSE_CURSORS_AT_COMMIT, raises
		// SQLFeatureNotSupportedException; HOLD_CURSORS_OVER_COMMIT is accepted and nothing is
		// stored, since holdability is fixed.
		if (holdability != ResultSet.HOLD_CURSORS_OVER_COMMIT
				&& holdability != ResultSet.CLOSE_CURSORS_AT_COMMIT) {
			throw new SQLException("Invalid ResultSet holdability value.");
		}

		if (holdability != ResultSet.HOLD_CURSORS_OVER_COMMIT) {
			throw new SQLFeatureNotSupportedException();
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setSavepoint()
	 */
	public Savepoint setSavepoint() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setSavepoint(java.lang.String)
	 */
	public Savepoint setSavepoint(String name) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}
	
	/**
	 * Return driver
	 */
	protected VDBJDBCDriver getDriver() {
		// Null before getConnection and after close.
		return driver;
	}
	
	/**
	 * Return {@link DAO} object
	 */
	protected DAO getDAO() {
		// Null before getConnection and after doClose has run.
		return dao;
	}
	
	/**
	 * Gets the flag that indicates if publish views as tables in {@link DatabaseMetaData#getTables(String, String, String, String[]) getTables}.
	 * 
	 * @return true if publish views as tables
	 */
	protected boolean isPublishViewsAsTables() {
		// Set once, from the publishViewsAsTables property, in getConnection.
		return publishViewsAsTables;
	}
	
	/*  SPECIFIC METHODS */
	public long getChunkSize()    	throws SQLException {
		// These DAO pass-throughs test dao rather than driver: after close they throw, but after
		// abort, until its background doClose runs, they still reach the DAO although isClosed is
		// already true.
		if (this.dao != null)
			return this.dao.getChunkSize();
		else
			throw new SQLException("getChunkSize: connection closed.");
	}
	
	public long getChunkTimeout() 	throws SQLException {
		if (this.dao != null)
			return this.dao.getChunkTimeout();
		else
			throw new SQLException("getChunkTimeout: connection closed.");
	}
	
	public long getQueryTimeout() 	throws SQLException {
		if (this.dao != null)
			return this.dao.getQueryTimeout();
		else
			throw new SQLException("getQueryTimeout: connection closed.");
	}
	
	public void setChunkSize(long l) throws SQLException {
		if (this.dao != null) 
			this.dao.setChunkSize(l);
		else
			throw new SQLException("setChunkSize: connection closed.");		
	}
	
	public void setChunkTimeout(long l) throws SQLException {
		if (this.dao != null) 
			this.dao.setChunkTimeout(l);
		else
			throw new SQLException("setChunkTimeout: connection closed.");
	}
	
	public void setQueryTimeout(long l) throws SQLException {
		if (this.dao != null) 
			this.dao.setQueryTimeout(l);
		else
			throw new SQLException("setQueryTimeout: connection closed.");
	}
	
	public void setI18n(String l) throws SQLException {
		if (this.dao != null) 
			this.dao.setI18n(l);
		else
			throw new SQLException("setI18n: connection closed.");
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// The cast holds because isWrapperFor has just confirmed this object is an instance of
		// iface; Connection.class or VDBJDBCConnection.class unwrap to this, while an unrelated
		// interface throws.
		if (isWrapperFor(iface)) {
			return (T) this;
		}
		throw new SQLException("Class is not a wrapper for " + iface.getName());
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Tests the runtime class, so an instance of a subclass also matches its own type.
		return iface.isAssignableFrom(getClass());
	}

	@Override
	public void setClientInfo(String name, String value)
			throws SQLClientInfoException {
		// A null value removes the entry instead, since Properties cannot store null values.
		if (value != null) {
			this.clientInfo.setProperty(name, value);
		}
		else {
			this.clientInfo.remove(name);
		}
	}

	@Override
	public void setClientInfo(Properties properties)
			throws SQLClientInfoException {
		if (properties != null) {
			// The given Properties become the defaults of a new object rather than being copied,
			// so getProperty still finds their entries and later changes to them remain visible
			// here.
			this.clientInfo = new Properties(properties);
		}
		else {
			this.clientInfo = new Properties();
		}
	}

	@Override
	public String getClientInfo(String name) throws SQLException {
		return this.clientInfo.getProperty(name);
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		// Returns a new Properties whose defaults are the stored client info: getProperty finds
		// every entry, but keySet or size on the result see none, and changes to it do not reach
		// this connection.
		return new Properties(this.clientInfo);
	}

	@Override
	public Clob createClob() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Blob createBlob() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public NClob createNClob() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Array createArrayOf(String typeName, Object[] elements)
			throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Struct createStruct(String typeName, Object[] attributes)
			throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds)
			throws SQLException {
		
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean isValid(int timeout) throws SQLException {
		
		// Converts seconds to a sleep time in milliseconds: a negative timeout gives 0, so the
		// result depends on whether the query had already finished; 0 waits indefinitely with
		// Long.MAX_VALUE; 5 gives 5000.
		long timeOutInMillis = timeout < 0 ? 0 : (timeout == 0 ? Long.MAX_VALUE : (timeout * 1000));
		// The ping query runs on its own thread, which receives the calling thread and this
		// connection.
		QueryExecutionThread queryExecutionThread = new QueryExecutionThread(Thread.currentThread(), this,
				DEFAULT_PING_QUERY_VALIDATE_CONNECTION);
		queryExecutionThread.start();
		try {
			// Wait for timeout to expire
			Thread.sleep(timeOutInMillis);
			// ask for execution to finish, if the interrupt was not already fired
			queryExecutionThread.timeoutExpired();
		} catch (InterruptedException e) {
			// We were interrupted by the QueryExecutionThread when it finished
			if (log.isDebugEnabled()) {
				log.debug("isValid executed in time");
			}
		}			
		// Valid only when the ping thread reports it finished without error; a query that timed
		// out or failed gives false.
		return(queryExecutionThread.isFinished() && !queryExecutionThread.isError()) ;
	}

	@Override
	public void setSchema(String schema) throws SQLException {
		
	}

	@Override
	public String getSchema() throws SQLException {
		// Same DAO database name as getCatalog; setSchema above ignores its argument.
		return dao.getDatabaseName();
	}
	
	@Override
	public void abort(Executor executor) throws SQLException {
		
		// Turning closeStatements off makes close mark the connection closed at once without
		// releasing statements or the DAO; it is turned back on right after, so later close calls
		// behave normally.
		this.closeStatements.set(false);
		close();
		this.closeStatements.set(true);
		
		// Closing statements and the DAO runs on the caller's executor; its SQL errors can only be
		// logged, since no caller is waiting for them.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					doClose();
				}
				catch (SQLException e) {
					log.error(e, e);
				}
			}
		});
		
	}

}
