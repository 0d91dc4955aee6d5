/*
 * Lists version-control revisions as a one-column text result set, with one row per revision
 * rendered through its toString.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs.RevisionsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs.VCSRevision;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.commons.collections4.CollectionUtils;

public class RevisionsVOHandler implements MessageVOHandler {

	private static final String REVISION = "revision";
	

	/**
	 * Built once in the static block and shared by every result set this handler returns.
	 */
	private static Field[] SCHEMA = new Field[1];

	static {

		SCHEMA[0] = new Field(REVISION, "text");

	}

	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {

		RevisionsVO revVO = (RevisionsVO) msg;

		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
		// A null or empty revision collection yields a result set that has the single column and
		// no rows.
		if (CollectionUtils.isNotEmpty(revVO.getRevisions())) {
			for (VCSRevision revision : revVO.getRevisions()) {
				ValueVO[] row = new ValueVO[1];
				row[0] = new TextVO(revision.toString());
				tuples.add(row);
			}
		}

		return new VDBJDBCResultSet(statement, SCHEMA, tuples, null);
	}

}
