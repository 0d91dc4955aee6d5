/*
 * Describes the current session as a single-row, four-column text result set: database, user, i18n
 * setting and whether a transaction is active.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.session.SessionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class SessionVOHandler implements MessageVOHandler {
	
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		SessionVO session = (SessionVO) msg;
		Field[] fields = new Field[4];			
		ValueVO[] row = new ValueVO[4];			
		// The list holds only one row and is copied into the Vector form that the result set
		// constructor takes.
		List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
		
		fields[0] = new Field("database", "text");
		fields[1] = new Field("user", "text");
		fields[2] = new Field("i18n", "text");
		fields[3] = new Field("activeTransaction", "text");
		
		row[0] = new TextVO(session.getDatabaseName());
		row[1] = new TextVO(session.getUserName());
		row[2] = new TextVO(session.getI18n());
		// The flag is stored as text, so clients read the literal "true" or "false" rather than a
		// boolean column. This matches the "text" type declared for the field.
		row[3] = new TextVO(Boolean.toString(session.isTransactionActive()));
		tuples.add(row);
		
		return new VDBJDBCResultSet(statement, fields, new Vector<ValueVO[]>(tuples), null);
	}

}
