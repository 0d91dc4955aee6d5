/*
 * Shows local and remote content side by side as a single-row, two-column text result set.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs.VCSShowResultVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class VCSShowResultVOHandler implements MessageVOHandler {

	private static final String LOCAL_CONTENT = "localcontent";
	private static final String REMOTE_CONTENT = "remotecontent";
	

	/**
	 * The column order is fixed here: index 0 is local content and index 1 is remote content, and
	 * format must fill the row in the same order.
	 */
	private static Field[] SCHEMA = new Field[2];

	static {

		SCHEMA[0] = new Field(LOCAL_CONTENT, "text");
		SCHEMA[1] = new Field(REMOTE_CONTENT, "text");

	}

	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {

		VCSShowResultVO showResultVO = (VCSShowResultVO) msg;

		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();

		ValueVO[] row = new ValueVO[2];
		// Exactly one row is always returned, and neither content value is checked for null before
		// being wrapped.
		row[0] = new TextVO(showResultVO.getLocalContent());
		row[1] = new TextVO(showResultVO.getRemoteContent());
		
		tuples.add(row);

		return new VDBJDBCResultSet(statement, SCHEMA, tuples, null);
	}

}
