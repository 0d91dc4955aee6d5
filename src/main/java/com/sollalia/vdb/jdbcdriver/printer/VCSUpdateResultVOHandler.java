/*
 * Turns a version-control update result message into a JDBC result set with exactly one row. A
 * static schema of thirteen named columns is built once in the static block. format then fills one
 * value array in the same column order. Most list-valued parts of the update are flattened into
 * comma-separated text, two parts are rendered with toString, and the executed flag is a boolean.
 * The single row and the schema are wrapped in a VDBJDBCResultSet with no exception attached.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs.VCSUpdateResultVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public class VCSUpdateResultVOHandler implements MessageVOHandler {

    private static final String CONFLICTING_FILES = "conflicting_files";
    private static final String CONFLICTING_ELEMENTS = "conflicting_elements";
    private static final String DELETED_ELEMENTS = "deleted_elements";
    private static final String REMOTELY_DELETED_ELEMENTS = "remotely_deleted_elements";
    private static final String CHECK_OUT_FILES = "checked_out_files";
    private static final String UNVERSIONED_JARS_TO_BE_OVERWRITTEN_BY_CHECK_OUT = "unversioned_jars_to_be_overwritten_by_check_out";
    private static final String UNVERSIONED_I18N_MAPS_TO_BE_OVERWRITTEN_BY_CHECK_OUT = "unversioned_i18n_maps_to_be_overwritten_by_check_out";
    private static final String ERRORS = "errors";
    private static final String WARNINGS = "warnings";
    private static final String UNIQUENESS_REMOTE_CONFLICTS = "uniquenessRemoteConflicts";
    private static final String CALCULATIONS = "calculations";
    private static final String UPDATE_WAS_EXECUTED = "update_was_executed";
    private static final String USED_PREVIOUS_CALCULATIONS = "used_previous_calculations";

    /**
     * Sizes both SCHEMA and the row built in format, so adding a column means changing this
     * constant, the static block and format together.
     */
    private static final int schema_size = 13;
    private static Field[] SCHEMA = new Field[schema_size];
    private static final String SEPARATOR = ",";

    static {
        // The order of these assignments fixes each column's index, and format must fill its row
        // in exactly the same order for values to land under the right names.
        int index = 0;
        SCHEMA[index++] = new Field(CONFLICTING_FILES, "text");
        SCHEMA[index++] = new Field(CONFLICTING_ELEMENTS, "text");
        SCHEMA[index++] = new Field(DELETED_ELEMENTS, "text");
        SCHEMA[index++] = new Field(REMOTELY_DELETED_ELEMENTS, "text");
        SCHEMA[index++] = new Field(CHECK_OUT_FILES, "text");
        SCHEMA[index++] = new Field(UNVERSIONED_JARS_TO_BE_OVERWRITTEN_BY_CHECK_OUT, "text");
        SCHEMA[index++] = new Field(UNVERSIONED_I18N_MAPS_TO_BE_OVERWRITTEN_BY_CHECK_OUT, "text");
        SCHEMA[index++] = new Field(ERRORS, "text");
        SCHEMA[index++] = new Field(WARNINGS, "text");
        SCHEMA[index++] = new Field(UNIQUENESS_REMOTE_CONFLICTS, "text");
        SCHEMA[index++] = new Field(CALCULATIONS, "text");
        SCHEMA[index++] = new Field(UPDATE_WAS_EXECUTED, "boolean");
        SCHEMA[index++] = new Field(USED_PREVIOUS_CALCULATIONS, "text");
    }

    @Override
    public ResultSet format(Statement statement, MessageVO msg) throws SQLException {

        // The cast assumes the caller routes only VCSUpdateResultVO messages here; any other
        // MessageVO throws ClassCastException.
        VCSUpdateResultVO updateResultVO = (VCSUpdateResultVO) msg;

        Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
        ValueVO[] row = new ValueVO[schema_size];
        int index = 0;
        // List-valued parts are joined with SEPARATOR, so two conflicts "a.vql" and "b.vql" become
        // the single text "a.vql,b.vql"; entries are not escaped, so a comma inside an entry
        // cannot be told apart from the separator.
        row[index++] = new TextVO(StringUtils.join(updateResultVO.getConflicts(), SEPARATOR));
        row[index++] = new TextVO(StringUtils.join(updateResultVO.getConflictingElements(), SEPARATOR));
        row[index++] = new TextVO(StringUtils.join(updateResultVO.getDeletedElements(), SEPARATOR));
        row[index++] = new TextVO(StringUtils.join(updateResultVO.getRemotelyDeletedElements(), SEPARATOR));
        row[index++] = new TextVO(StringUtils.join(updateResultVO.getCheckedOutFiles(), SEPARATOR));
        row[index++] = new TextVO(StringUtils.join(updateResultVO.getUnversionedJarsToBeOverwrittenByCheckOut(), SEPARATOR));
        row[index++] = new TextVO(StringUtils.join(updateResultVO.getUnversionedI18nMapsToBeOverwrittenByCheckOut(), SEPARATOR));
        row[index++] = new TextVO(StringUtils.join(updateResultVO.getErrors(), SEPARATOR));
        row[index++] = new TextVO(StringUtils.join(updateResultVO.getWarnings(), SEPARATOR));
        // These two values are rendered through their own toString, and a null value becomes an
        // empty string rather than a null cell.
        row[index++] = new TextVO(updateResultVO.getUniquenessRemoteConflicts() != null ? updateResultVO.getUniquenessRemoteConflicts().toString() : "");
        row[index++] = new TextVO(updateResultVO.getCalculations() != null ? updateResultVO.getCalculations().toString() : "");
        // BooleanVO carries both the text form ("true" or "false") and the primitive value.
        row[index++] = new BooleanVO(String.valueOf(updateResultVO.isUpdateWasExecuted()), updateResultVO.isUpdateWasExecuted());
        row[index++] = new BooleanVO(String.valueOf(updateResultVO.isUsedPreviousCalculations()), updateResultVO.isUsedPreviousCalculations());

        // The result always holds exactly one tuple, even when every list is empty.
        tuples.add(row);

        // The fourth argument is the pending SQLException, and null means no error travels with
        // this result set.
        return new VDBJDBCResultSet(statement, SCHEMA, tuples, null);

    }

}
