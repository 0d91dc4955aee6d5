package com.sollalia.vdb.jdbcdriver.x;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.RowSetInternal;
import javax.sql.RowSetMetaData;
import javax.sql.RowSetReader;

import org.apache.log4j.Logger;

/**
 * Reads the data of a VDBJDBCRowSet by executing its command on a new
 * connection.
 */
public class VDBJDBCRowSetReader implements RowSetReader {

	/** Classe logger. */
	private static final Logger _log = Logger
			.getLogger(VDBJDBCRowSetReader.class);

	/** Connection. */
	protected Connection con = null;

	/** ResultSet. */
	private ResultSet resultSet = null;

	/** JDBCRowSet. */
	private VDBJDBCRowSet rs = null;

	/** RowSetInternal. */
	private RowSetInternal rsI = null;

	/** Statement. */
	private Statement ps = null;

	/** RowSetMetaData. */
	private RowSetMetaData rowsmd = null;

	/**
	 * 
	 * @param rs
	 */
	public VDBJDBCRowSetReader(VDBJDBCRowSet rs) {
		this.rs = rs;
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetReader#readData(javax.sql.RowSetInternal)
	 */
	public void readData(RowSetInternal caller) throws SQLException {
		_log.debug("readData");

		rsI = caller;
		con = rsI.getConnection();
		try {
			con.setTransactionIsolation(rs.getTransactionIsolation());

			ps = con.createStatement(rs.resultSetType,
					rs.resultSetConcurrency);
			
			ps.setQueryTimeout(rs.queryTimeout);
			
			ps.execute(rs.pstatement.inProgress());
			
			resultSet = ps.getResultSet();
		} finally {
			// without a result set nothing reads from the connection any more
			if (resultSet == null) {
				con.close();
			}
		}

		if (resultSet != null) {
			rs.resultSet = resultSet;
			rowsmd = new VDBJDBCRowSetMetaData(resultSet.getMetaData());
			rsI.setMetaData(rowsmd);
			con = null;
			ps = null;
			resultSet = null;
		}
	}
}
