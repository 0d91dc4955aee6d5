/*
 * Wraps any MessageVO as a one-row, one-column result set whose only "result" value is the text of
 * msg.toString(); the single-field schema is static and shared. replaceNull maps null to "" and
 * returns any other string unchanged.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Prints a MessageVO as a single-row result holding its String value 
 *
 */
public class BasicVOHandler implements MessageVOHandler {
	
	private static final String RESULT = "result";
	private static Field[] SCHEMA = new Field[1];
	
	static
	{
		
		SCHEMA[0] = new Field(RESULT, "text");
	}
	
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		ValueVO[] row = new ValueVO[1];
		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
		
		// The whole message becomes one text value, so no per-field structure survives.
		row[0] = new TextVO(msg.toString());
		tuples.add(row);
		
		VDBJDBCResultSet result = new VDBJDBCResultSet(statement, SCHEMA, tuples, null);
    	
    	return result;
	}
	
	public static String replaceNull(String value) {
		if (value != null) {
			return value;
		}
		
		return "";
	}
	

}
