/*
 * Presents a type as a one-column, one-row result set that holds only the type's name.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class TypeVOHandler implements MessageVOHandler {
	
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		TypeVO type = (TypeVO) msg;
		Field[] fields = {new Field("name", "text")};
		Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
		// Only the name is exposed: no other property of the type reaches the client, and the
		// column is declared as text.
		ValueVO[] row = {new TextVO(type.getName())};
		rows.add(row);
		
		return new VDBJDBCResultSet(statement, fields, rows, null);
	}

}
