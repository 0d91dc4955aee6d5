/*
 * Lists the plan nodes that failed as a two-column JDBC result set, with one row per node holding
 * its name and its error message. The format method casts the message and walks the node list in
 * iteration order into a LinkedList. It then copies that list into the Vector that
 * VDBJDBCResultSet takes.
 */
package com.sollalia.vdb.jdbcdriver.printer.queryplan;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ErroneousPlanNodeListVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ErroneousPlanNodeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class ErroneousPlanNodeListVOHandler implements MessageVOHandler {

    @Override
    public ResultSet format(final Statement statement, final MessageVO msg) throws SQLException {

        // The cast throws ClassCastException unless the message is an ErroneousPlanNodeListVO.
        final ErroneousPlanNodeListVO erroneousPlanNodeListVO = (ErroneousPlanNodeListVO) msg;

        final Field[] fields = new Field[2];
        final List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();

        fields[0] = new Field("name", "text");
        fields[1] = new Field("error", "text");

        final int size = (erroneousPlanNodeListVO.getNodes() != null) ? erroneousPlanNodeListVO.getNodes().size() : 1;

        // A null node list gives a result set with the two column labels and no rows instead of an
        // exception. An empty list gives the same result.
        if (erroneousPlanNodeListVO.getNodes() != null) {
            for (final ErroneousPlanNodeVO nodeVO: erroneousPlanNodeListVO.getNodes()) {

                // one row per node
                final ValueVO[] row = new ValueVO[2];
                // Name and message are wrapped exactly as the node returns them, with no null
                // replacement step in this handler.
                row[0] = new TextVO(nodeVO.getName());
                row[1] = new TextVO(nodeVO.getMessage());
                tuples.add(row);
            }
        }

        // Copying into a Vector keeps the node order that was built up in tuples.
        return new VDBJDBCResultSet(statement, fields, new Vector<ValueVO[]>(tuples), null);
    }
}
