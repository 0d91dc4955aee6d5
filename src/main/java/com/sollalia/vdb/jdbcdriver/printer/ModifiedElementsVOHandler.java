/*
 * Lays out the eleven lists of a ModifiedElementsVO side by side as eleven text columns: modified
 * and erroneous views, renamed elements by kind and removed elements by kind. It opens one
 * iterator per list up front, and the loop advances all of them together, taking at most one
 * element from each list per row. Row i therefore holds the i-th element of every list that has
 * one. The row count equals the length of the longest list, and shorter lists are padded with
 * empty strings rather than nulls.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ModifiedElementsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.RenamedElementVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * <p><strong>DESCRIPTION</strong></p><p>
 * Handler para los mensajes de VDB de modified elements
 * </p>
 */
public class ModifiedElementsVOHandler implements MessageVOHandler {

	/**
	 * @see com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler#format(java.sql.Statement, com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		ModifiedElementsVO modified = (ModifiedElementsVO)msg;
        // Both arrays are sized 11 to match the eleven lists. Adding a column means changing both
        // sizes, the field names, the iterator block and the per-column checks together.
        Field[] fields = new Field[11];
        ValueVO[] row = new ValueVO[11];
		List tuples = new LinkedList();
    
        
    	//Campos
    	fields[0] = new Field("modified views", "text");
    	fields[1] = new Field("erroneous views", "text");
    	fields[2] = new Field("renamed datasources", "text");
    	fields[3] = new Field("renamed wrappers", "text");
    	fields[4] = new Field("renamed types", "text");
    	fields[5] = new Field("renamed views", "text");
    	fields[6] = new Field("removed datasources", "text");
    	fields[7] = new Field("removed wrappers", "text");
    	fields[8] = new Field("removed views", "text");
    	fields[9] = new Field("removed types", "text");
    	fields[10] = new Field("removed procedures", "text");
    	
    	//Establish iterators for each type of element
    	Iterator modifiedViewIt = modified.getModifiedViewNames().iterator();
    	Iterator erroneousViewIt = modified.getErroneousViewNames().iterator();
    	Iterator dataSourceRenameIt = modified.getRenamedElements().getDataSources().iterator();
    	Iterator wrapperRenameIt = modified.getRenamedElements().getWrappers().iterator();
    	Iterator typeRenameIt = modified.getRenamedElements().getTypes().iterator();
    	Iterator viewRenameIt = modified.getRenamedElements().getViews().iterator();
    	Iterator dataSourceRemovalIt = modified.getRemovedElements().getDataSourceNames().iterator();
    	Iterator wrapperRemovalIt = modified.getRemovedElements().getWrapperNames().iterator();
    	Iterator viewRemovalIt = modified.getRemovedElements().getViewNames().iterator();
    	Iterator typeRemovalIt = modified.getRemovedElements().getTypeNames().iterator();
    	Iterator procedureRemovalIt = modified.getRemovedElements().getStoredProcedureNames().iterator();
    	
        //Values
        while (modifiedViewIt.hasNext()||erroneousViewIt.hasNext()||dataSourceRenameIt.hasNext()||wrapperRenameIt.hasNext()||typeRenameIt.hasNext()||viewRenameIt.hasNext()||dataSourceRemovalIt.hasNext()||wrapperRemovalIt.hasNext()||viewRemovalIt.hasNext()||typeRemovalIt.hasNext()||procedureRemovalIt.hasNext()) {
        	//Each tuple needs its own array
        	row = new ValueVO[11];
        	//Values checking if there's one for each type
        	if(modifiedViewIt.hasNext()){
        		// Modified and erroneous views are shown through ElementReferenceVO.toString().
        		// The cast throws ClassCastException if a list holds any other type.
        		row[0] = new TextVO(((ElementReferenceVO)modifiedViewIt.next()).toString());
        	}else{
        		// Padding with an empty TextVO keeps every cell non-null once a list runs out.
        		row[0] = new TextVO("");
        	}
        	if(erroneousViewIt.hasNext()){
        		row[1] = new TextVO(((ElementReferenceVO)erroneousViewIt.next()).toString());
        	}else{
        		row[1] = new TextVO("");
        	}
        	if(dataSourceRenameIt.hasNext()){
        		// For renamed elements only getOldName() is read, so these four columns list names
        		// as they were before the rename.
        		row[2] = new TextVO(((RenamedElementVO)dataSourceRenameIt.next()).getOldName().toString());
        	}else{
        		row[2] = new TextVO("");
        	}
        	if(wrapperRenameIt.hasNext()){
        		row[3] = new TextVO(((RenamedElementVO)wrapperRenameIt.next()).getOldName().toString());
        	}else{
        		row[3] = new TextVO("");
        	}
        	if(typeRenameIt.hasNext()){
        		row[4] = new TextVO(((RenamedElementVO)typeRenameIt.next()).getOldName().toString());
        	}else{
        		row[4] = new TextVO("");
        	}
        	if(viewRenameIt.hasNext()){
        		row[5] = new TextVO(((RenamedElementVO)viewRenameIt.next()).getOldName().toString());
        	}else{
        		row[5] = new TextVO("");
        	}
        	if(dataSourceRemovalIt.hasNext()){
        		// Removed elements are plain name strings, so they are cast directly to String and
        		// wrapped without conversion.
        		row[6] = new TextVO((String)dataSourceRemovalIt.next());
        	}else{
        		row[6] = new TextVO("");
        	}
        	if(wrapperRemovalIt.hasNext()){
        		row[7] = new TextVO((String)wrapperRemovalIt.next());
        	}else{
        		row[7] = new TextVO("");
        	}
        	if(viewRemovalIt.hasNext()){
        		row[8] = new TextVO((String)viewRemovalIt.next());
        	}else{
        		row[8] = new TextVO("");
        	}
        	if(typeRemovalIt.hasNext()){
        		row[9] = new TextVO((String)typeRemovalIt.next());
        	}else{
        		row[9] = new TextVO("");
        	}
        	if(procedureRemovalIt.hasNext()){
        		row[10] = new TextVO((String)procedureRemovalIt.next());
        	}else{
        		row[10] = new TextVO("");
        	}
        	tuples.add(row);
        }
		
		// The LinkedList is copied into a Vector, which is the row container every handler passes
		// to VDBJDBCResultSet. If all eleven lists are empty, the result has no rows.
		return new VDBJDBCResultSet(statement, fields, new Vector(tuples), null);
	}
}
