/*
 * Turns a JarCustomElementsResult into a two-column text result set, function_type and
 * function_name, with one row per function. It walks the condition, aggregate and ITP groups in
 * that fixed order, so rows come out grouped by type in that order. Each function name is
 * upper-cased and paired with its type label. The message must be a JarCustomElementsResult, or
 * the cast throws ClassCastException.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.creation.JarCustomElementsResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * <p><strong>DESCRIPTION</strong></p><p>
 * Handler para los mensajes de VDB de tipo JarInfo.
 * </p>
 */
public class JarCustomElementsHandler implements MessageVOHandler {
	
	/**
	 * Labels written into the function_type column; JarListHandler uses the same literals for its
	 * functions_type column.
	 */
	private static final String COND_FUNCTIONS  = "CONDITION";
	private static final String AGGR_FUNCTIONS  = "AGGREGATE";
	private static final String ITP_FUNCTIONS   = "ITP";

	/**
	 * @see com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler#format(java.sql.Statement, com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		JarCustomElementsResult result = (JarCustomElementsResult) msg;
        Field[] fields = null;
        ValueVO[] row = null;
		Vector tuples = new Vector();
        int c = 0;
    	    	
        //Campos
        fields = new Field[2];
        // The counter c fills columns from left to right, so this field order must match the cell
        // order of every row below: type first, then name.
        fields[c++] = new Field("function_type", "text");
        fields[c++] = new Field("function_name", "text"); 
        
        for (String f : result.getConditionFunctions()) {
        	TextVO fName = new TextVO(f.toUpperCase());
        	TextVO fType = new TextVO(COND_FUNCTIONS);

        	// Each row needs its own array because the Vector stores the array reference; reusing
        	// one array would make every row show the last function.
        	row = new ValueVO[2];
        	c = 0;
        	row[c++] = fType;
        	row[c++] = fName;
        	tuples.add(row);
        }
        for (String f : result.getAggregateFunctions()) {
        	TextVO fName = new TextVO(f.toUpperCase());
        	TextVO fType = new TextVO(AGGR_FUNCTIONS);
        	
        	row = new ValueVO[2];
    		c = 0;
    		row[c++] = fType;
    		row[c++] = fName;
        	tuples.add(row);
        }
        for (String f : result.getItpFunctions()) {
        	TextVO fName = new TextVO(f.toUpperCase());
        	TextVO fType = new TextVO(ITP_FUNCTIONS);
        	
        	row = new ValueVO[2];
    		c = 0;
    		row[c++] = fType;
    		row[c++] = fName;
        	tuples.add(row);
        }        
                		    	
		// If all three groups are empty, the result set has both columns and no rows.
		return new VDBJDBCResultSet(statement, fields, tuples, null);
	}
}
