/*
 * Flattens a version-control commit result into a one-row result set of seventeen columns. The
 * static block defines the column order once, and format fills the row in exactly the same order,
 * so the two sequences of index++ assignments must stay aligned position by position. Collections
 * of files and elements become comma-joined text, two objects become their toString text, and five
 * flags become boolean cells.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs.VCSCommitResultVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public class VCSCommitResultVOHandler implements MessageVOHandler {
	private static final String CONFLICTING_FILES = "conflicting_files";
	private static final String CONFLICTING_ELEMENTS = "conflicting_elements";
	private static final String COMMITTED_FILE = "committed_files";
	private static final String COMMITTED_ELEMENTS = "committed_elements";
	private static final String DELETED_FILES = "deleted_files";
	private static final String DELETED_ELEMENTS = "deleted_elements";
	private static final String REMOTELY_DELETED_ELEMENTS = "remotely_deleted_elements";
	private static final String IGNORED_FILES = "ignored_files";
	private static final String ERRONEOUS_ELEMENTS_FILES = "erroneous_elements_files";
	private static final String UNIQUENESS_REMOTE_CONFLICTS = "uniqueness_remote_conflicts";
	private static final String CALCULATIONS = "calculations";
	private static final String SIMULATE = "simulate";
	private static final String UPTODATE = "up_to_date";
	private static final String USEDPREVIOUSCALCULATIONS = "used_previous_calculations";
	private static final String ISINITIALLOAD = "is_initial_load";
	private static final String INCLUDEGLOBALELEMENTS = "include_global_elements";
	private static final String UPTODATEMESSAGE = "up_to_date_message";
	
	/**
	 * Must equal both the number of columns defined in the static block and the number of cells
	 * filled in format. A larger value leaves null slots at the end, and a smaller one throws
	 * ArrayIndexOutOfBoundsException once index passes the end.
	 */
	private static final int schema_size = 17;
	private static Field[] SCHEMA = new Field[schema_size];

	static {
		// Running position shared by the assignments below. Adding a column means adding a line at
		// the matching place both here and in format.
		int index = 0;
		SCHEMA[index++] = new Field(CONFLICTING_FILES, "text");
		SCHEMA[index++] = new Field(CONFLICTING_ELEMENTS, "text");
		SCHEMA[index++] = new Field(COMMITTED_FILE, "text");
		SCHEMA[index++] = new Field(COMMITTED_ELEMENTS, "text");
		SCHEMA[index++] = new Field(DELETED_FILES, "text");
		SCHEMA[index++] = new Field(DELETED_ELEMENTS, "text");
		SCHEMA[index++] = new Field(REMOTELY_DELETED_ELEMENTS, "text");
		SCHEMA[index++] = new Field(IGNORED_FILES, "text");
		SCHEMA[index++] = new Field(ERRONEOUS_ELEMENTS_FILES, "text");
		SCHEMA[index++] = new Field(UNIQUENESS_REMOTE_CONFLICTS, "text");
		SCHEMA[index++] = new Field(CALCULATIONS, "text");
		// The five columns from zero-based index 11 to 15 are declared boolean; all the others are
		// text.
		SCHEMA[index++] = new Field(SIMULATE, "boolean");
		SCHEMA[index++] = new Field(UPTODATE, "boolean");
		SCHEMA[index++] = new Field(USEDPREVIOUSCALCULATIONS, "boolean");
		SCHEMA[index++] = new Field(ISINITIALLOAD, "boolean");
		SCHEMA[index++] = new Field(INCLUDEGLOBALELEMENTS, "boolean");
		SCHEMA[index++] = new Field(UPTODATEMESSAGE, "text");
	}

	/**
	 * Joins list entries into one cell. For example, committed files [a, b, c] become the text
	 * "a,b,c", and an empty list becomes empty text.
	 */
	private static final String SEPARATOR = ",";

	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {

		VCSCommitResultVO commitResultVO = (VCSCommitResultVO) msg;
		
		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
		ValueVO[] row = new ValueVO[schema_size];
		
		// Starts at zero so that cell i lands under SCHEMA[i]. The order of the getters below
		// mirrors the static block.
		int index = 0;
		
		row[index++] = new TextVO(StringUtils.join(commitResultVO.getConflictingFiles(), SEPARATOR));
		row[index++] = new TextVO(StringUtils.join(commitResultVO.getConflictingElements(), SEPARATOR));
		row[index++] = new TextVO(StringUtils.join(commitResultVO.getCommittedFiles(), SEPARATOR));
		row[index++] = new TextVO(StringUtils.join(commitResultVO.getCommittedElements(), SEPARATOR));
		row[index++] = new TextVO(StringUtils.join(commitResultVO.getDeletedFiles(), SEPARATOR));
		row[index++] = new TextVO(StringUtils.join(commitResultVO.getDeletedElements(), SEPARATOR));
		row[index++] = new TextVO(StringUtils.join(commitResultVO.getRemotelyDeletedElements(), SEPARATOR));
		row[index++] = new TextVO(StringUtils.join(commitResultVO.getIgnoredFiles(), SEPARATOR));
		row[index++] = new TextVO(StringUtils.join(commitResultVO.getErroneousElementsFiles(), SEPARATOR));
		
		// These two values are objects rendered through toString. A null value is shown as empty
		// text instead of causing a NullPointerException.
		row[index++] = new TextVO(commitResultVO.getUniquenessRemoteConflicts() != null ? commitResultVO.getUniquenessRemoteConflicts().toString() : ""); 
		row[index++] = new TextVO(commitResultVO.getCalculations() != null ? commitResultVO.getCalculations().toString() : ""); 
		// Each flag cell carries both its text form and its boolean value, for example ("true",
		// true) when isSimulate returns true.
		row[index++] = new com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO(String.valueOf(commitResultVO.isSimulate()), commitResultVO.isSimulate());
		row[index++] = new com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO(String.valueOf(commitResultVO.isUpToDate()), commitResultVO.isUpToDate());
		row[index++] = new com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO(String.valueOf(commitResultVO.isUsedPreviousCalculations()), commitResultVO.isUsedPreviousCalculations());
		row[index++] = new com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO(String.valueOf(commitResultVO.isInitialLoad()), commitResultVO.isInitialLoad());
		row[index++] = new com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO(String.valueOf(commitResultVO.includeGlobalElements()), commitResultVO.includeGlobalElements());
		row[index++] = new TextVO(commitResultVO.getUpToDateMessage()); 
		
		// Exactly one row is returned, whatever the sizes of the collections.
		tuples.add(row);
		return new VDBJDBCResultSet(statement, SCHEMA, tuples, null);
	}
}
