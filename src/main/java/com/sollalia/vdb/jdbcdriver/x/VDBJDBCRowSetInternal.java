/*
 * Lets a VDBJDBCRowSet's reader reach back into the rowset. getConnection opens a new connection
 * from the rowset's url, username and password, and getParams returns the parameter values held by
 * its pstatement. No original rows are kept, and metadata passed to setMetaData is dropped.
 */
package com.sollalia.vdb.jdbcdriver.x;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.RowSetInternal;
import javax.sql.RowSetMetaData;

import org.apache.log4j.Logger;

public class VDBJDBCRowSetInternal implements RowSetInternal{

	/**   Classe logger. */
	private static final Logger _log = Logger.getLogger(VDBJDBCRowSetInternal.class);
	
	 /** JDBCRowSet. */
	private VDBJDBCRowSet rs = null;
	
	/**
	* 
	* @param rs
	*/
	public VDBJDBCRowSetInternal(VDBJDBCRowSet rs) {
		this.rs = rs;
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetInternal#getConnection()
	 */
	public Connection getConnection() throws SQLException {
		
		try {
			
			// Loads the driver class by name before DriverManager looks for a driver for the url.
			// If the class is missing, a ClassNotFoundException reaches the catch below.
			Class.forName("com.sollalia.vdb.jdbcdriver.VDBJDBCDriver");

			// Each call opens a new connection, and whoever receives it is responsible for closing
			// it.
			Connection c = DriverManager.getConnection
			(rs.getUrl(), rs.getUsername(), rs.getPassword());

			return c;
		} catch (Exception e) {
			_log.error("Falled to load driver JDBCVDB;" + e.getMessage());
			// An SQLException is rethrown unchanged. Anything else, such as
			// ClassNotFoundException, is wrapped with its message and cause, so callers only ever
			// see an SQLException.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetInternal#getOriginal()
	 */
	public ResultSet getOriginal() throws SQLException {
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetInternal#getOriginalRow()
	 */
	public ResultSet getOriginalRow() throws SQLException {
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetInternal#getParams()
	 */
	public Object[] getParams() throws SQLException {
		// When the rowset has no command, this returns null rather than an empty array.
		if(rs.getCommand() != null) {
			return rs.pstatement.getParametersValues();
		} else {
			return null;
		}
	}

	/*  (non-Javadoc)
	 * @see javax.sql.RowSetInternal#setMetaData(javax.sql.RowSetMetaData)
	 */
	public void setMetaData(RowSetMetaData md) {
		
	}

}
