/*
 * Builds a three-column result set (jar_name, functions_type, functions) from a VDBJarsList. For
 * each jar it adds one row per non-empty function group, in the order condition, aggregate, ITP.
 * Each such row packs that group's names into one upper-cased, comma-separated string. A jar with
 * no functions in any group still gets a single row with null in both function columns, so every
 * jar in the list appears at least once.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.JarInfoVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.listing.VDBJarsList;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;
import java.util.Vector;

/**
 * <p><strong>DESCRIPTION</strong></p><p>
 * Handler para los mensajes de VDB de tipo JarInfo.
 * </p>
 */
public class JarListHandler implements MessageVOHandler {

	/**
	 * @see com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler#format(java.sql.Statement, com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		VDBJarsList list = (VDBJarsList)msg;
        Field[] fields = null;
        ValueVO[] row = null;
		Vector tuples = new Vector();    	
        int c=0;
    	    
        //Campos
		/*	jar_name  | functions_type |	functions		*/ 
        fields = new Field[3];
        fields[c++] = new Field("jar_name", "text");
        fields[c++] = new Field("functions_type", "text");
        fields[c++] = new Field("functions", "text");        
                      
        // Labels for the functions_type column; each function row carries exactly one of them.
        String aggregate = "AGGREGATE";
        String condition = "CONDITION";
        String itp = "ITP";
        
        for (JarInfoVO jinfo : list.getElements()) {
        	TextVO elementName = new TextVO(jinfo.getName());
        	// Set to true by any non-empty group; if it is still false after the three groups, the
        	// jar gets the placeholder row at the end of the loop.
        	boolean anyFunction = false;
        	
	    	//print conditionTypeVO
        	Set<String> functions = jinfo.getConditionFunctions();
	    	// An empty group adds no row at all, rather than a row holding an empty string.
	    	if (functions.size() > 0) {
	    		anyFunction = true;
	    		TextVO ftype = new TextVO(condition);
	    		StringBuilder sb = new StringBuilder();
	    		// The first flag puts ", " only between names, so a set holding max and min gives
	    		// "MAX, MIN" in the set's iteration order, and a single name gets no separator.
	    		boolean first = true;
	    		for (String functionName : functions) {
	    			if (first) {
	    				first = false;
	    			} else {
	    				sb.append(", ");
	    			}
	    			sb.append(functionName.toUpperCase());
	    		}
				TextVO fs = new TextVO(sb.toString());

		    	//Valores
		    	row = new ValueVO[3];
				c = 0;
				// The same elementName TextVO instance is shared by every row produced for this
				// jar.
				row[c++] = elementName;
				row[c++] = ftype;
				row[c++] = fs;		    		    	
		    	tuples.add(row);
	    	}
	    	
	    	//print aggregates        	
	    	functions = jinfo.getAggregateFunctions();
	    	if (functions.size() > 0) {
	    		anyFunction = true;
	    		TextVO ftype = new TextVO(aggregate);
	    		StringBuilder sb = new StringBuilder();
	    		boolean first = true;
	    		for (String functionName : functions) {
	    			if (first) {
	    				first = false;
	    			} else {
	    				sb.append(", ");
	    			}
	    			sb.append(functionName.toUpperCase());
	    		}
				TextVO fs = new TextVO(sb.toString());

				//Valores
		    	row = new ValueVO[3];
				c = 0;
				row[c++] = elementName;
				row[c++] = ftype;
				row[c++] = fs;		    		    	
		    	tuples.add(row);      		
	    	}
	    	
	    	//Print ITP
	    	functions = jinfo.getItpFunctions();
	    	if (functions.size() > 0) {
	    		anyFunction = true;
	    		TextVO ftype = new TextVO(itp);
	    		StringBuilder sb = new StringBuilder();
	    		boolean first = true;
	    		for (String functionName : functions) {
	    			if (first) {
	    				first = false;
	    			} else {
	    				sb.append(", ");
	    			}
	    			sb.append(functionName.toUpperCase());
	    		}
				TextVO fs = new TextVO(sb.toString());
				
				//Valores
		    	row = new ValueVO[3];
				c = 0;
				row[c++] = elementName;
				row[c++] = ftype;
				row[c++] = fs;		    		    	
		    	tuples.add(row);
	    	}
	    	
	    	// For example, a jar whose three sets are all empty yields exactly one row [name,
	    	// null, null]. A jar with condition and ITP functions yields two rows and no
	    	// placeholder.
	    	if (!anyFunction) {      		
				//Valores
		    	row = new ValueVO[3];
				c = 0;
				row[c++] = elementName;
				row[c++] = null;
				row[c++] = null;		    		    	
		    	tuples.add(row);
	    	}
        }		
		
		return new VDBJDBCResultSet(statement, fields, tuples, null);
	}
}
