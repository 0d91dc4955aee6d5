/*
 * Describes a custom data source as one row of four text columns: name, class name, classpath and
 * jars. The scalar values pass through the inherited replaceNull. The jar list is flattened to a
 * single text value by convertJarsList.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.MyDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

public class CustomDataSourceVOHandler extends DataSourceVOHandler {

	/**
	 * Handler that generates the resultset of a custom data source.
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		MyDataSourceVO ds = (MyDataSourceVO) msg;
		
		// the row header
		Field[] fields = new Field[4];
		fields[0] = new Field("name", "text");
		fields[1] = new Field("class name", "text");
		fields[2] = new Field("classpath", "text");
		fields[3] = new Field("jars", "text");

		Vector<ValueVO[]> rows = new Vector<ValueVO[]>();

		ValueVO[] row = new ValueVO[fields.length];
		row[0] = new TextVO(replaceNull(ds.getName()));
		row[1] = new TextVO(replaceNull(ds.getClassName()));
		row[2] = new TextVO(replaceNull(ds.getClassPath()));
		// No replaceNull is needed here, since convertJarsList returns a string for both null and
		// non-null lists.
		row[3] = new TextVO(convertJarsList(ds.getJars()));
		rows.add(row);

		ResultSet rs = new VDBJDBCResultSet(statement, fields, rows, null);
		return rs;
	}
	
	/**
	 * Converts the list of jars into a string, each jar preceded by ", ".
	 * Returns an empty string for a null list.
	 */
	public static String convertJarsList(List<String> jars) {
		
		if (jars == null) {
			return "";
		}
		
		// Each jar gets the separator in front of it. So ["a.jar", "b.jar"] gives ", a.jar, b.jar"
		// with a leading comma, an empty list gives "", and a null element appears as ", null".
		String result = "";
		for (String val : jars) {
			result = result + ", " + val;
		}

		return result;
	}

}
