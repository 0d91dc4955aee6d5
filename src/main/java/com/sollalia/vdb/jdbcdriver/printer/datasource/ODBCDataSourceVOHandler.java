/*
 * Describes an ODBC data source as one row of eleven text columns. The layout matches the JDBC
 * handler, with a DSN column inserted after the name. Text properties go through the inherited
 * replaceNull, and the classpath list is joined by the inherited getClasspathStr. The initial size
 * and max active values are rendered with String.valueOf.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.ODBCDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ODBCDataSourceVOHandler extends DataSourceVOHandler {

	 /**
	 * Handler that generates the resultset of a odbc data source
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		ODBCDataSourceVO ds = (ODBCDataSourceVO)msg;
		
		// the row header
		Field[] fields = new Field[11];
		fields[0] = new Field("name", "text");
		fields[1] = new Field("dsn", "text");
		fields[2] = new Field("database uri", "text");
		fields[3] = new Field("driver class name", "text");
		fields[4] = new Field("user name", "text");
		fields[5] = new Field("classpath", "text");
		fields[6] = new Field("database name", "text");
		fields[7] = new Field("database version", "text");
		fields[8] = new Field("ping query", "text");
		fields[9] = new Field("initial size", "text");
		fields[10] = new Field("max active", "text");

		Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
	
		// Every index from 0 to 10 is filled in header order. Inserting a column means shifting
		// every later index in both arrays.
		ValueVO[] row = new ValueVO[fields.length];
		row[0] = new TextVO(replaceNull(ds.getName()));
		row[1] = new TextVO(replaceNull(ds.getDsn()));
		row[2] = new TextVO(replaceNull(ds.getDbURI()));
		row[3] = new TextVO(replaceNull(ds.getDriverClassName()));
		row[4] = new TextVO(replaceNull(ds.getUserName()));
		row[5] = new TextVO(replaceNull(getClasspathStr(ds.getClasspathList())));
		row[6] = new TextVO(replaceNull(ds.getDatabaseName()));
		row[7] = new TextVO(replaceNull(ds.getDatabaseVersion()));
		row[8] = new TextVO(replaceNull(ds.getPingQuery()));
		// String.valueOf yields a string whenever it returns, so these cells skip replaceNull.
		row[9] = new TextVO(String.valueOf(ds.getInitialSize()));
		row[10] = new TextVO(String.valueOf(ds.getMaxActive()));
		rows.add(row);

		ResultSet rs = new VDBJDBCResultSet(statement, fields, rows, null);
		return rs;
	}
}
