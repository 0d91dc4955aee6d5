package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.I18nVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * <p><strong>DESCRIPTION</strong></p><p>
 * Handler para los mensajes de VDB con información internacionalizada.
 * </p><p>
 * Convierte un {@link I18nVO} en una tabla de la siguiente forma:<br> -0->mensaje
 * </p>
 */
public class I18nVOHandler implements MessageVOHandler {
	/**
	 * @see com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler#format(java.sql.Statement, com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		// The cast throws ClassCastException if the configuration maps another MessageVO class to
		// this handler.
		I18nVO map = (I18nVO)msg;
        Field[] fields = new Field[1];
        ValueVO[] row = new ValueVO[1];
		// The result has exactly one column, named after the message name in lower case, and one
		// row holding the full text.
		List tuples = new LinkedList();
    
    	//Parse message
    	String value = map.toString();
    	
        //Fields
        fields[0] = new Field(map.getName().toLowerCase(), "text");
    	
        //Data
        row[0] = new TextVO(value);
    	// The whole message becomes one text cell, taken from map.toString().
    	tuples.add(row);
		
		// The one-row list is copied into a Vector to build the result set.
		return new VDBJDBCResultSet(statement, fields, new Vector(tuples), null);
	}
}
