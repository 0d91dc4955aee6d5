/*
 * Lists VQL functions as a three-column text result set of name, type and syntax. Condition
 * functions come first and aggregation functions second, each labelled with its type. A function
 * whose syntax holds several '#'-separated variants yields one row per variant, repeating the name
 * and type on each row.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vqlfunction.VQLFunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vqlfunction.VQLFunctionsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.collections.iterators.ArrayIterator;
import org.apache.commons.lang.StringUtils;

public class VQLFunctionsVOHandler implements MessageVOHandler {

    private static final int COLUMNS_COUNT = 3;

    @Override
    public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
        // The column order here must match the order in which processFunctionsList fills each row.
        Field[] fields = new Field[COLUMNS_COUNT];
        int i = 0;
        fields[i++] = new Field("name", "text");
        fields[i++] = new Field("type", "text");
        fields[i++] = new Field("syntax", "text");

        final VQLFunctionsVO functionsList = (VQLFunctionsVO) msg;
        final Vector<ValueVO[]> rows = new Vector();

        // Condition rows always come before aggregation rows, and within each group functions keep
        // their list order.
        rows.addAll(processFunctionsList("Condition", functionsList.getConditionFunctions()));
        rows.addAll(processFunctionsList("Aggregation", functionsList.getAggregateFunctions()));

        return new VDBJDBCResultSet(statement, fields, rows, null);
    }

    private static List<ValueVO[]> processFunctionsList(final String functionsType, final List<VQLFunctionVO> functionsList) {
        // The capacity is only a hint; a function with several syntax variants adds more rows than
        // there are functions.
        final List<ValueVO[]> rows = new ArrayList(functionsList.size());
        for (VQLFunctionVO function : functionsList) {
            final String functionName = function.getName();

            // one row per syntax variant, variants are separated by '#'
            final Iterator<String> it = new ArrayIterator(StringUtils.split(function.getSyntax(), '#'));
            // StringUtils.split drops empty tokens, so "COUNT(*)#COUNT(expr)" gives two rows,
            // "a##b" also gives two, and an empty syntax gives no row for that function.
            while (it.hasNext()) {
                final String syntax = it.next();

                final ValueVO[] row = new ValueVO[COLUMNS_COUNT];
                int i = 0;
                row[i++] = new TextVO(functionName);
                row[i++] = new TextVO(functionsType);
                row[i++] = new TextVO(syntax);
                rows.add(row);
            }
        }
        return rows;
    }
}
