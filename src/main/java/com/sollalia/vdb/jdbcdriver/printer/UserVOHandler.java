/*
 * Describes a user as a single-row, three-column text result set with the name, the description
 * and whether the user has the admin role.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.UserVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class UserVOHandler implements MessageVOHandler {
	
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		UserVO user = (UserVO) msg;
		Field[] fields = new Field[3];			
		ValueVO[] row = new ValueVO[3];			
		// Kept as a list and copied into a Vector at the end, though only one row is ever added.
		List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
		
		fields[0] = new Field("name", "text");
		fields[1] = new Field("description", "text");
		fields[2] = new Field("admin", "text");
		
		row[0] = new TextVO(user.getName());
		row[1] = new TextVO(user.getDescription());
		// The admin flag becomes the text "true" or "false" to fit the column's text type, so
		// clients must parse it rather than read a boolean.
		row[2] = new TextVO(Boolean.toString(user.getAdminRole()));
		tuples.add(row);
		
		return new VDBJDBCResultSet(statement, fields, new Vector<ValueVO[]>(tuples), null);
	}

}
