package com.sollalia.vdb.jdbcdriver.x;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * Listener registration is accepted and ignored, while getConnection and close always throw, so no
 * pool listener ever receives an event.
 */
public class VDBJDBCPooledConnection implements PooledConnection{
	
	
	/*Connection event listeners are not supported; does nothing.*/
	public void addConnectionEventListener(ConnectionEventListener listener) {
		
	}
	
	
	/*Generates an exception saying that the driver does not support connection pooling.*/
	public void close() throws SQLException{
		// Close throws too, so cleanup code that closes this object in a finally block must expect
		// the exception.
		throw new SQLException("This driver does not support connection pooling.");
	}

		
	/*Generates an exception saying that the driver does not support connection pooling.*/
	public Connection getConnection() throws SQLException{
		throw new SQLException("This driver does not support connection pooling.");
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
