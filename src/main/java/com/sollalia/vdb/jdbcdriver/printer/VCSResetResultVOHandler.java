/*
 * Reports the errors of a version-control reset as a one-column text result set, with one row per
 * error message.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs.VCSResetResultVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.commons.collections4.CollectionUtils;

public class VCSResetResultVOHandler implements MessageVOHandler {

	private static final String ERROR = "error";
	
	/**
	 * Single shared column definition, filled once in the static block and reused by every call.
	 */
	private static Field[] SCHEMA = new Field[1];

	static {

		SCHEMA[0] = new Field(ERROR, "text");

	}

	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {

		VCSResetResultVO resetResultVO = (VCSResetResultVO) msg;

		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
		// A null or empty error collection gives a result that has the column but zero rows, so
		// clients see an empty result set rather than an error row.
		if (CollectionUtils.isNotEmpty(resetResultVO.getErrors())) {
			for (String error : resetResultVO.getErrors()) {
				ValueVO[] row = new ValueVO[1];
				row[0] = new TextVO(error);
				tuples.add(row);
			}
		}
		
		return new VDBJDBCResultSet(statement, SCHEMA, tuples, null);
	}

}
