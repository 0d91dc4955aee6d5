/*
 * Lists a stored procedure's parameters as a three-column text result set, with one row per
 * parameter giving its name, type and direction.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure.StoredProcedureParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure.StoredProcedureVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class StoredProcedureVOHandler implements MessageVOHandler {

	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		StoredProcedureVO procedure = (StoredProcedureVO) msg;
		Field[] fields = null;
		ValueVO[] row = null;			
		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
		
		
		fields = new Field[3];
		fields[0] = new Field("name", "text");
		fields[1] = new Field("type", "text");
		fields[2] = new Field("direction", "text");
		
		// A procedure with no parameters gives a result set with the column headers and no rows.
		for(StoredProcedureParameterVO param : procedure.getParameters()) {
			// Each parameter needs its own array because the Vector holds references to the rows.
			row = new ValueVO[3];
			row[0] = new TextVO(param.getName());
			row[1] = new TextVO(param.getVDPType());
			// The direction is turned into a label by comparing it with the two constants. Any
			// value that matches neither, not only an in-out parameter, is shown as INOUT.
			if(param.getDirection() == StoredProcedureParameterVO.DIRECTION_IN)
				row[2] = new TextVO("IN");
			else if(param.getDirection() == StoredProcedureParameterVO.DIRECTION_OUT)
				row[2] = new TextVO("OUT");
			else
				row[2] = new TextVO("INOUT");
			tuples.add(row);
		}
		
		return new VDBJDBCResultSet(statement, fields, tuples, null);
	}

}
