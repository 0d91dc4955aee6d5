/*
 * Formats a SAP BW data source description into a one-row JDBC result set with seven text columns
 * covering the database, system, XMLA endpoint, language and user. The format method casts the
 * message and lists the column labels. It then builds one row of TextVO cells from the matching
 * getters, each passed through replaceNull, and hands statement, labels and row to
 * VDBJDBCResultSet.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.SAPBWDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 *
 * Handles the responses about SAP BW.
 *
 */
public class SAPBWDataSourceVOHandler extends DataSourceVOHandler {

    /**
     * @param statement the statement object that requested the result to be formatted.
     * @param msg the information that should be included in the result set.
     * @return the {@link ResultSet} that will contain the information.
     */
    @Override
    public ResultSet format(final Statement statement, final MessageVO msg) throws SQLException {

        // The cast throws ClassCastException for any message that is not a SAPBWDataSourceVO, so
        // dispatch must match this handler to that type.
        final SAPBWDataSourceVO ds = (SAPBWDataSourceVO) msg;

        // The fields and row arrays are aligned by index, so fields[4] "xmla uri" labels row[4].
        // Both must grow and reorder together.
        final Field[] fields = new Field[7];
        fields[0] = new Field("name", "text");
        fields[1] = new Field("database name", "text");
        fields[2] = new Field("database version", "text");
        fields[3] = new Field("system name", "text");
        fields[4] = new Field("xmla uri", "text");
        fields[5] = new Field("language", "text");
        fields[6] = new Field("user name", "text");

        // The Vector holds exactly one row, so the result always has one row per described data
        // source.
        final Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
        final ValueVO[] row = new ValueVO[7];
        row[0] = new TextVO(replaceNull(ds.getName()));
        row[1] = new TextVO(replaceNull(ds.getDatabaseName()));
        row[2] = new TextVO(replaceNull(ds.getDatabaseVersion()));
        row[3] = new TextVO(replaceNull(ds.getSystemName()));
        row[4] = new TextVO(replaceNull(ds.getXmlaUri()));
        row[5] = new TextVO(replaceNull(ds.getLanguage()));
        row[6] = new TextVO(replaceNull(ds.getUserName()));
        rows.add(row);

        return new VDBJDBCResultSet(statement, fields, rows, null);
    }
}
