package com.sollalia.vdb.jdbcdriver.x;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionEventListener;
import javax.sql.StatementEventListener;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

/**
 * getXAResource, getConnection and close always throw, while listener registration is silently
 * accepted. A transaction manager therefore fails when it asks for the resource, not when it
 * registers listeners.
 */
public class VDBJDBCXAConnection implements XAConnection{

	/*Generates an exception, stating that the driver does not support Distributed Transactions.*/
	public XAResource getXAResource() throws SQLException{
		throw new SQLException ("This driver JDBC does not support distributed transactions.");
	}

	/*Connection event listeners are not supported; does nothing.*/
	public void addConnectionEventListener(ConnectionEventListener listener) {
	}

	/*Generates an exception, stating that the driver does not support Distributed Transactions.*/
	public void close() throws SQLException{
		// Close throws as well, so code that closes this object during cleanup must expect the
		// exception.
		throw new SQLException ("This driver JDBC does not support distributed transactions.");
	}

	/*Generates an exception, stating that the driver does not support Distributed Transactions.*/
	public Connection getConnection() throws SQLException{
		throw new SQLException ("This driver does not support distributed transactions.");
	}

	/*Connection event listeners are not supported; does nothing.*/
	public void removeConnectionEventListener(ConnectionEventListener listener) {
	}

	/* (non-Javadoc)
	 * @see javax.sql.PooledConnection#addStatementEventListener(javax.sql.StatementEventListener)
	 */
	public void addStatementEventListener(StatementEventListener listener) {

		
	}
	
	/* (non-Javadoc)
	 * @see javax.sql.PooledConnection#removeStatementEventListener(javax.sql.StatementEventListener)
	 */
	public void removeStatementEventListener(StatementEventListener listener) {
	}
}
