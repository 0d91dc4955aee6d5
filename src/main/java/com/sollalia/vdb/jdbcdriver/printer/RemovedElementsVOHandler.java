/*
 * Turns a removed-elements result into a five-column text result set, with one column for each
 * kind of removed element: data sources, wrappers, views, types and stored procedures. The five
 * name collections are walked in parallel. Each row takes the next name from every collection that
 * still has one, so the number of rows equals the size of the longest collection.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.RemovedElementsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class RemovedElementsVOHandler implements MessageVOHandler {
	
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		RemovedElementsVO removedVO = (RemovedElementsVO) msg;
		Field[] fields = new Field[5];			
		ValueVO[] row = new ValueVO[5];			
		List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
		
		fields[0] = new Field("removed datasources", "text");
		fields[1] = new Field("removed wrappers", "text");
		fields[2] = new Field("removed views", "text");
		fields[3] = new Field("removed types", "text");
		fields[4] = new Field("removed procedures", "text");
		
		// Example: data sources [ds1, ds2], wrappers [w1] and the other three empty give two rows,
		// (ds1, w1, "", "", "") and (ds2, "", "", "", ""). If every collection is empty, the loop
		// never runs and the result has no rows.
		Iterator<String> itDS = removedVO.getDataSourceNames().iterator();
		Iterator<String> itW = removedVO.getWrapperNames().iterator();
		Iterator<String> itV = removedVO.getViewNames().iterator();
		Iterator<String> itT = removedVO.getTypeNames().iterator();
		Iterator<String> itP = removedVO.getStoredProcedureNames().iterator();
		
		// Columns whose list is already exhausted are filled with empty text
		while(itDS.hasNext() || itW.hasNext() || itV.hasNext() || itT.hasNext() || itP.hasNext()) {
			// A fresh array is needed for each row because the list stores references. Reusing one
			// array would make every row show the values of the last pass.
			row = new ValueVO[5];
			if(itDS.hasNext()) {
				row[0] = new TextVO(itDS.next());
			} else {
				row[0] = new TextVO("");
			}
			if(itW.hasNext()) {
				row[1] = new TextVO(itW.next());
			} else {
				row[1] = new TextVO("");
			}
			if(itV.hasNext()) {
				row[2] = new TextVO(itV.next());
			} else {
				row[2] = new TextVO("");
			}
			if(itT.hasNext()) {
				row[3] = new TextVO(itT.next());
			} else {
				row[3] = new TextVO("");
			}
			if(itP.hasNext()) {
				row[4] = new TextVO(itP.next());
			} else {
				row[4] = new TextVO("");
			}
			tuples.add(row);
		}
		
		return new VDBJDBCResultSet(statement, fields, new Vector<ValueVO[]>(tuples), null);
	}
}
