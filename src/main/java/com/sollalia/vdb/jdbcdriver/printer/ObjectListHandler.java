/*
 * Produces a single-column result set named "name" from a VDBObjectList, with one row per list
 * element in list order. The text for each element depends on its type: ListElementVO and
 * VDBObject supply getName(), and any other object falls back to toString().
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.listing.ListElementVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.listing.VDBObjectList;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

/**
 * <p><strong>DESCRIPTION</strong></p><p>
 * Handler para los mensajes de Objetos de VDB.
 * </p>
 */
public class ObjectListHandler implements MessageVOHandler {

	/**
	 * @see com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler#format(java.sql.Statement, com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		VDBObjectList list = (VDBObjectList)msg;
        Field[] fields = null;
        ValueVO[] row = null;
		Vector rows = new Vector();    	
        
    	//Campos
		fields = new Field[1];
		fields[0] = new Field("name", "text");

		//Valores
		List values = list.getElements();
		// Uses indexed get(j) on the raw List. Each element is type-checked with instanceof before
		// it is cast.
		for (int j = 0; j < values.size(); j++) {
			Object obj = values.get(j);
			String elementName = null;
			// ListElementVO is tested before VDBObject, so an object that is both is named through
			// the first branch; both branches call getName().
			if (obj instanceof ListElementVO) {
				ListElementVO e = (ListElementVO)obj;
				elementName = e.getName();
				
			}else if (obj instanceof VDBObject) {
				elementName = ((VDBObject)obj).getName();
				
			//Vale cualquier otra cosa
			}else {
				// A null element matches neither instanceof test and reaches this toString() call,
				// which throws NullPointerException.
				elementName = obj.toString();
			}
			
			row = new ValueVO[1];
			// Each row is a fresh one-cell array, since the Vector keeps the array reference.
			row[0] = new TextVO(elementName);	    	
			rows.add(row);	
		}
		
		return new VDBJDBCResultSet(statement, fields, rows, null);
	}
}
