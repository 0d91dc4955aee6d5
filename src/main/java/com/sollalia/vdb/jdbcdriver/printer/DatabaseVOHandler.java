/*
 * Turns a DatabaseVO into a one-row result set with the text columns name and description.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.DatabaseVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Transforms a {@link DatabaseVO} into a ResultSet
 * 
 */
public class DatabaseVOHandler implements MessageVOHandler
{
	
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException
	{
		DatabaseVO db = (DatabaseVO)msg;
		
		// Unlike the static schemas of other handlers, fields and row are built anew on each call;
		// both arrays have two slots indexed alike.
		Field[] fields = new Field[2];
		ValueVO[] row = new ValueVO[2];
		List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
		
	    fields[0] = new Field("name", "text");
	    fields[1] = new Field("description", "text");
	    
	    row[0] = new TextVO(db.getName());
	    row[1] = new TextVO(db.getDescription());
		tuples.add(row);
		
		// The single row is kept in a LinkedList and copied into a Vector for the result set.
		return new VDBJDBCResultSet(statement, fields, new Vector(tuples), null);
	}
}
