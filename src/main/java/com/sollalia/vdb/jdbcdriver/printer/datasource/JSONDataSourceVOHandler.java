/*
 * Describes a JSON data source as a one-row result set with two text columns, the name and the
 * data route. The name passes through replaceNull, inherited from DataSourceVOHandler. The route
 * is an object, turned into text with toString.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.JSONDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class JSONDataSourceVOHandler extends DataSourceVOHandler {

	/**
	 * Handler that generates the resultset of a json data source.
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		// Any other message type makes this cast throw ClassCastException.
		JSONDataSourceVO ds = (JSONDataSourceVO) msg;

		// the row header
		Field[] fields = new Field[2];
		fields[0] = new Field("name", "text");
		fields[1] = new Field("data route", "text");

		Vector<ValueVO[]> rows = new Vector<ValueVO[]>();

		ValueVO[] row = new ValueVO[fields.length];
		row[0] = new TextVO(replaceNull(ds.getName()));
		// The route is checked before toString because calling it on null would throw
		// NullPointerException. A missing route yields an empty cell.
		if (ds.getDataRoute() != null) {
			row[1] = new TextVO(replaceNull(ds.getDataRoute().toString()));
		} else {
			row[1] = new TextVO("");
		}
		rows.add(row);

		ResultSet rs = new VDBJDBCResultSet(statement, fields, rows, null);
		return rs;
	}
}
