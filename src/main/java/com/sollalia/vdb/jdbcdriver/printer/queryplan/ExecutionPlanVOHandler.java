/*
 * Reports the outcome of an execution plan as a one-row, one-column JDBC result set labelled
 * "error". The format method checks the plan's integer state: state 1 shows the plan's own error
 * message, and any other state is turned into a fixed label by getState. The single row is
 * collected in a LinkedList and then copied into the Vector that VDBJDBCResultSet expects.
 */
package com.sollalia.vdb.jdbcdriver.printer.queryplan;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class ExecutionPlanVOHandler implements MessageVOHandler {

    @Override
    public ResultSet format(final Statement statement, final MessageVO msg) throws SQLException {

        // The cast throws ClassCastException unless the message is an ExecutionPlanVO.
        final ExecutionPlanVO executionPlanVO = (ExecutionPlanVO) msg;

        final Field[] fields = new Field[1];
        final ValueVO[] row = new ValueVO[1];
        final List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();

        fields[0] = new Field("error", "text");

        // State 1 is the only case that reads getErrorMessage. A state of 13, for example, yields
        // the text "QUERY_TIMEOUT" instead of any message the plan carries.
        if (executionPlanVO.getState() == 1) {
            row[0] = new TextVO(executionPlanVO.getErrorMessage());
        } else {
            row[0] = new TextVO(ExecutionPlanVOHandler.getState(executionPlanVO.getState()));
        }

        // Exactly one row is added whichever branch ran, so this result never has zero rows.
        tuples.add(row);

        return new VDBJDBCResultSet(statement, fields, new Vector<ValueVO[]>(tuples), null);
    }

    /**
     * Maps a state code to its label through the switch. Codes 1 to 15 each have a name, while any
     * other value, such as 0 or 16, returns an empty string, which format then shows as an empty
     * cell.
     */
    private static String getState(final int state) {

        switch (state) {
            case 1:
                return "ERROR";
            case 2:
                return "THREAD_TIMEOUT";
            case 3:
                return "INIT";
            case 4:
                return "WITHOUT_RESULT";
            case 5:
                return "NO_CREATED_ACCESS";
            case 6:
                return "TOO_MANY_WORKS_TIMEOUT";
            case 7:
                return "PROCESSING";
            case 8:
                return "PARSE_ERROR";
            case 9:
                return "INVALID_ROUTE";
            case 10:
                return "INTERRUPTED_CONNECTION";
            case 11:
                return "CONNECTION_ERROR";
            case 12:
                return "STOPPED";
            case 13:
                return "QUERY_TIMEOUT";
            case 14:
                return "LICENSE_QUERY_TIMEOUT";
            case 15:
                return "ROW_LIMIT_REACHED";
            default:
                return "";
        }
    }
}
