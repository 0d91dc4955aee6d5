/*
 * Turns a FolderVO into a one-row result set with the text columns name, path and description, in
 * that order. The three-column schema is built once in the static block and shared by every call.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.folder.FolderVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Transforms a {@link FolderVO} into a ResultSet
 * 
 */
public class FolderVOHandler implements MessageVOHandler
{

	private static final String NAME = "name";
	private static final String PATH = "path";
	private static final String DESCRIPTION = "description";
	
	/**
	 * Row indexes 0 to 2 in format() must follow this order.
	 */
	private static final Field[] fields = new Field[3];
	static 
	{
		int c=0;
		fields[c++] = new Field(NAME, "text");
		fields[c++] = new Field(PATH, "text");
		fields[c++] = new Field(DESCRIPTION, "text");
	}
	
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		
		// Get the VO
		FolderVO folder =  (FolderVO) msg;
		
		// Define the field values
		ValueVO[] row = new ValueVO[3];
		row[0] = new TextVO(folder.getName());
		row[1] = new TextVO(folder.getPath());
		// A null element description becomes an empty string; name and path are passed as
		// returned.
		row[2] = new TextVO(folder.getElementDescription() != null ? folder.getElementDescription() : "");
		
		// Create the vector
		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
		// The row is the only tuple added, so the result set is built from a single row.
		tuples.add(row);
		
		// Set the result
		return new VDBJDBCResultSet(statement, fields, tuples, null);
	}

}
