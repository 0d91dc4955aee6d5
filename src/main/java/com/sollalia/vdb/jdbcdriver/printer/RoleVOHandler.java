/*
 * Renders a role as a three-column text result set of name, description and assigned roles, with
 * one assigned role per row.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.RoleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class RoleVOHandler implements MessageVOHandler {
	
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		RoleVO role = (RoleVO) msg;
		Field[] fields = new Field[3];			
		ValueVO[] row = new ValueVO[3];			
		List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
		
		fields[0] = new Field("name", "text");
		fields[1] = new Field("description", "text");
		fields[2] = new Field("roles", "text");
		
		row[0] = new TextVO(role.getName());
		row[1] = new TextVO(role.getDescription());
		// With N assigned roles the result has N rows that repeat the name and description. With a
		// null or empty list it has one row whose roles cell is empty text.
		if (role.getRoles() != null && !role.getRoles().isEmpty()) {			
			for(String rol : role.getRoles()) {
				// Array clone is shallow, so each row gets its own third slot while sharing the
				// name and description values. Without the clone, every added row would be the
				// same array and would show the last role.
				row = row.clone();
				row[2] = new TextVO(rol);
				tuples.add(row);
			}
		}
		else {
			row[2] = new TextVO("");
			tuples.add(row);
		}	
	
		return new VDBJDBCResultSet(statement, fields, new Vector<ValueVO[]>(tuples), null);
	}

}
