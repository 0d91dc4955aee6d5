/*
 * Describes a search-server data source as one row of five text columns: name, server route, proxy
 * host, proxy port and proxy user. String values pass through the inherited replaceNull. The proxy
 * port is an object, turned into text with toString.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.GSDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class GSDataSourceVOHandler extends DataSourceVOHandler {

	/**
	 * Handler that generates the resultset of a gs data source.
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		// Any other message type makes this cast throw ClassCastException.
		GSDataSourceVO ds = (GSDataSourceVO) msg;
		
		// the row header
		Field[] fields = new Field[5];
		fields[0] = new Field("name", "text");
		fields[1] = new Field("google mini server route", "text");
		fields[2] = new Field("proxy host", "text");
		fields[3] = new Field("proxy port", "text");
		fields[4] = new Field("proxy user", "text");
		
		Vector<ValueVO[]> rows = new Vector<ValueVO[]>();

		ValueVO[] row = new ValueVO[fields.length];
		row[0] = new TextVO(replaceNull(ds.getName()));
		row[1] = new TextVO(replaceNull(ds.getGSLocation()));
		row[2] = new TextVO(replaceNull(ds.getProxyHost()));
		// Checking for a null port avoids a NullPointerException from toString. An absent port is
		// shown as an empty string rather than failing the whole result.
		if (ds.getProxyPort() != null) {
			row[3] = new TextVO(replaceNull(ds.getProxyPort().toString()));
		} else {
			row[3] = new TextVO("");
		}
		row[4] = new TextVO(replaceNull(ds.getProxyUser()));
		rows.add(row);

		ResultSet rs = new VDBJDBCResultSet(statement, fields, rows, null);
		return rs;
	}
}
