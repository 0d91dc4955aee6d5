/*
 * Describes a delimited-file data source as a single row of eight text columns. These are the
 * name, the begin, end, column and end-of-line delimiters, the header and tuple patterns, and the
 * data route. String properties pass through replaceNull, inherited from DataSourceVOHandler. The
 * data route is an object whose text comes from toString.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.DFDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DFDataSourceVOHandler extends DataSourceVOHandler {

	/**
	 * Handler that generates the resultset of a df data source.
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		DFDataSourceVO ds = (DFDataSourceVO) msg;
		
		// the row header
		Field[] fields = new Field[8];
		fields[0] = new Field("name", "text");
		fields[1] = new Field("begin delimiter", "text");
		fields[2] = new Field("end delimiter", "text");
		fields[3] = new Field("column delimiter", "text");
		fields[4] = new Field("end of line delimiter", "text");
		fields[5] = new Field("header pattern", "text");
		fields[6] = new Field("tuple pattern", "text");
		fields[7] = new Field("data route", "text");

		Vector<ValueVO[]> rows = new Vector<ValueVO[]>();

		// Sizing the row from the header keeps both arrays the same length. Indexes 0 to 7 below
		// must follow the field order above.
		ValueVO[] row = new ValueVO[fields.length];
		row[0] = new TextVO(replaceNull(ds.getName()));
		row[1] = new TextVO(replaceNull(ds.getBeginDelimiter()));
		row[2] = new TextVO(replaceNull(ds.getEndDelimiter()));
		row[3] = new TextVO(replaceNull(ds.getColumnDelimiter()));
		row[4] = new TextVO(replaceNull(ds.getEolDelimiter()));
		row[5] = new TextVO(replaceNull(ds.getHeaderPattern()));
		row[6] = new TextVO(replaceNull(ds.getTuplePattern()));
		// The null check is needed because calling toString on a null route would throw
		// NullPointerException. A missing route shows as an empty string instead.
		if (ds.getDataRoute() != null) {
			row[7] = new TextVO(ds.getDataRoute().toString());
		} else {
			row[7] = new TextVO("");
		}
		rows.add(row);

		ResultSet rs = new VDBJDBCResultSet(statement, fields, rows, null);
		return rs;
	}
}
