/*
 * Converts a MapVO into a two-column text result set, key and value, with one row per entry
 * returned by getValues(), in that order. An empty value list gives a result set with both columns
 * and no rows.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * <p><strong>DESCRIPTION</strong></p><p>
 * Handler para los mensajes de VDB de tipo Map.
 * </p>
 */
public class MapVOHandler implements MessageVOHandler {

	/**
	 * @see com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler#format(java.sql.Statement, com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		MapVO map = (MapVO)msg;
        Field[] fields = new Field[2];		
        
        
    	//Campos
    	fields[0] = new Field("key","text");
    	fields[1] = new Field("value","text");
    	
    	//Valores
    	ValueVO[] row;
    	Vector rows = new Vector();
    	for(MapValueVO mapValue: map.getValues()){
    		TextVO key = new TextVO(mapValue.getName());
    		TextVO value = new TextVO(mapValue.getValue());
    		// A new array is needed for each entry because the Vector keeps the array reference.
    		// Names and values are wrapped as text without any conversion.
    		row = new ValueVO[2];
    		row[0] = key;
    		row[1] = value;
    		rows.add(row);
    	}
		
    	
		// Column 0 holds the entry name and column 1 its value, matching the field order declared
		// above.
		return new VDBJDBCResultSet(statement, fields, rows, null);
	}
}
