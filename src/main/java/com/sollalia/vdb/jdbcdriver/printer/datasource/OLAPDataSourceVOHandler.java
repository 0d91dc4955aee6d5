/*
 * Describes an OLAP data source as a one-row result set of seven text columns. These are the name,
 * database name and version, XMLA URI, user name, max active and initial size. All seven values,
 * the pool sizes included, pass through replaceNull, inherited from DataSourceVOHandler.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.OLAPDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class OLAPDataSourceVOHandler extends DataSourceVOHandler {

	/**
	 * Handler that generates the resultset of a olap data source.
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		OLAPDataSourceVO ds = (OLAPDataSourceVO) msg;
		
		// the row header
		Field[] fields = new Field[7];
		fields[0] = new Field("name", "text");
		fields[1] = new Field("database name", "text");
		fields[2] = new Field("database version", "text");
		fields[3] = new Field("xmla uri", "text");
		fields[4] = new Field("user name", "text");
		// Here max active comes before initial size, the reverse of the JDBC and ODBC handlers.
		// Row indexes 5 and 6 must follow this order, not theirs.
		fields[5] = new Field("max active", "text");
		fields[6] = new Field("initial size", "text");
		
		Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
		
		ValueVO[] row = new ValueVO[fields.length];
		row[0] = new TextVO(replaceNull(ds.getName()));
		row[1] = new TextVO(replaceNull(ds.getDatabaseName()));
		row[2] = new TextVO(replaceNull(ds.getDatabaseVersion()));
		row[3] = new TextVO(replaceNull(ds.getXmlaUri()));
		row[4] = new TextVO(replaceNull(ds.getUserName()));
		// The pool sizes use replaceNull here, whereas the JDBC and ODBC handlers use
		// String.valueOf.
		row[5] = new TextVO(replaceNull(ds.getMaxActive()));
		row[6] = new TextVO(replaceNull(ds.getInitialSize()));
		rows.add(row);
		
		ResultSet rs = new VDBJDBCResultSet(statement, fields, rows, null);
		return rs;
	}
}
