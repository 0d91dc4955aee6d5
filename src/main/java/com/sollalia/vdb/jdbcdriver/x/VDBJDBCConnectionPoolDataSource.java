package com.sollalia.vdb.jdbcdriver.x;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * Every method throws, even the login-timeout and log-writer accessors, so a pool manager using
 * this class fails at its first call.
 */
public class VDBJDBCConnectionPoolDataSource implements ConnectionPoolDataSource{
	
	public VDBJDBCConnectionPoolDataSource() {
		super();
	}
	
	/*Generates an exception saying that the driver does not support Connection Pooling.*/
    public int getLoginTimeout() throws SQLException{
        throw new SQLException ("This driver does not support datasource pooling.");
    }

    /*Generates an exception saying that the driver does not support Connection Pooling.*/
    public PrintWriter getLogWriter() throws SQLException{
        throw new SQLException ("This driver does not support datasource pooling.");
    }

    /*Generates an exception saying that the driver does not support Connection Pooling.*/
    public PooledConnection getPooledConnection() throws SQLException{
        // Both overloads throw before looking at any credentials.
        throw new SQLException ("This driver does not support datasource pooling.");
    }

    /*Generates an exception saying that the driver does not support Connection Pooling.*/
    public PooledConnection getPooledConnection(String user, String password) throws SQLException{
        throw new SQLException ("This driver does not support datasource pooling.");
    }

    /*Not relevant.*/
    public void setLoginTimeout(int seconds) throws SQLException{
        throw new SQLException ("TThis driver does not support datasource pooling.");
    }

    /*Not relevant.*/
    public void setLogWriter(PrintWriter out) throws SQLException{
        throw new SQLException ("This driver does not support datasource pooling.");
    }

	/* (non-Javadoc)
	 * @see javax.sql.ConnectionPoolDataSource#getParentLogger()
	 */
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		// Only this SQLException subtype may be thrown here, because CommonDataSource declares
		// just that exception for getParentLogger.
		throw new SQLFeatureNotSupportedException();
	}

}
