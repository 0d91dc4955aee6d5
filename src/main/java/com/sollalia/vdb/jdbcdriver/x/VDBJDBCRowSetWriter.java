package com.sollalia.vdb.jdbcdriver.x;

import java.sql.SQLException;

import javax.sql.RowSetInternal;
import javax.sql.RowSetWriter;

/**
 * Rowset changes can never be written back; writeData throws whatever the caller.
 */
public class VDBJDBCRowSetWriter implements RowSetWriter{

	/*
	* Writing a rowset back to its data source is not supported; always throws.
	*/
	public boolean writeData(RowSetInternal caller) throws SQLException{
		throw new SQLException ("This driver JDBC doesn´t support UPDATE statements.");
	}
}
