/*
 * Answers a trace message with an empty result set that has no columns and no rows. The message
 * content is never read.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class TraceVOHandler implements MessageVOHandler {
	
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		Field[] fields = new Field[0];			
		List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
		
		// The empty list is copied into the Vector form that the result set constructor takes.
		return new VDBJDBCResultSet(statement, fields, new Vector<ValueVO[]>(tuples), null);
	}

}
