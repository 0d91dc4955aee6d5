package com.sollalia.vdb.jdbcdriver.x;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.XAConnection;
import javax.sql.XADataSource;

/**
 * Never produces an XA connection. Even the login-timeout and log-writer accessors throw, so tools
 * that read or set these properties during setup fail there.
 */
public class VDBJDBCXADataSource implements XADataSource{

	/*Generates an exception, stating that the driver does not support Distributed Transactions*/
	public int getLoginTimeout() throws SQLException{
		throw new SQLException ("This driver JDBC does not support distributed transactions.");
	}

	/*Generates an exception, stating that the driver does not support Distributed Transactions*/
	public PrintWriter getLogWriter() throws SQLException{
		throw new SQLException ("This driver JDBC does not support distributed transactions.");
	}

	/*Generates an exception, stating that the driver does not support Distributed Transactions*/
	public XAConnection getXAConnection() throws SQLException{
		// Both overloads throw before any credentials are looked at.
		throw new SQLException ("This driver JDBC does not support distributed transactions.");
	}

	/*Generates an exception, stating that the driver does not support Distributed Transactions*/
	public XAConnection getXAConnection(String user, String password) throws SQLException{
		throw new SQLException ("This driver JDBC does not support distributed transactions.");
	}

	/*Generates an exception, stating that the driver does not support Distributed Transactions*/
	public void setLoginTimeout(int seconds) throws SQLException{
		throw new SQLException ("This driver JDBC does not support distributed transactions.");
	}

	/*Generates an exception, stating that the driver does not support Distributed Transactions*/
	public void setLogWriter(PrintWriter out) throws SQLException{
		throw new SQLException ("This driver does not support distributed transactions.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.CommonDataSource#getParentLogger()
	 */
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		// Only this SQLException subtype may be thrown here, since CommonDataSource declares just
		// that exception for getParentLogger.
		throw new SQLFeatureNotSupportedException();
	}

}
