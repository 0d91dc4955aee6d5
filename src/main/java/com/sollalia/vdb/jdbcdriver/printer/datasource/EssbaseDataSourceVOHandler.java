/*
 * Describes an Essbase data source as a one-row result set of four text columns: name, database
 * version, URI and user name. Each getter result passes through replaceNull, from
 * DataSourceVOHandler, before it is wrapped as a TextVO. The row array is sized from the header,
 * so each value sits under its column.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.EssbaseDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class EssbaseDataSourceVOHandler extends DataSourceVOHandler {

	/**
	 * Handler that generates the resultset of a essbase data source.
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg)
			throws SQLException {
		// Any other message type makes this cast throw ClassCastException.
		EssbaseDataSourceVO ds = (EssbaseDataSourceVO) msg;

		// the row header
		Field[] fields = new Field[4];
		fields[0] = new Field("name", "text");
		fields[1] = new Field("database version", "text");
		fields[2] = new Field("uri", "text");
		fields[3] = new Field("user name", "text");

		Vector<ValueVO[]> rows = new Vector<ValueVO[]>();

		ValueVO[] row = new ValueVO[fields.length];
		row[0] = new TextVO(replaceNull(ds.getName()));
		row[1] = new TextVO(replaceNull(ds.getDatabaseVersion()));
		row[2] = new TextVO(replaceNull(ds.getUri()));
		row[3] = new TextVO(replaceNull(ds.getUserName()));
		rows.add(row);

		ResultSet rs = new VDBJDBCResultSet(statement, fields, rows, null);
		return rs;
	}

}
