/*
 * Formats a SAP ERP data source description as a one-row JDBC result set with six text columns:
 * name, system name, host name, client id, system number and user name. It follows the same cast,
 * label, single-row and wrap sequence as the SAP BW handlers, but it has no block size column.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.SAPERPDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Every cell passes through replaceNull, which is inherited from DataSourceVOHandler, before it is
 * wrapped in a TextVO.
 */
public class SAPERPDataSourceVOHandler extends DataSourceVOHandler {

    @Override
    public ResultSet format(final Statement statement, final MessageVO msg) throws SQLException {

        // A message of any other type fails here with ClassCastException, before any column is
        // built.
        final SAPERPDataSourceVO ds = (SAPERPDataSourceVO) msg;

        // The arrays are sized 6 here, not 7. Adding a column means growing both fields and row
        // and keeping index i of each aligned.
        final Field[] fields = new Field[6];
        fields[0] = new Field("name", "text");
        fields[1] = new Field("system name", "text");
        fields[2] = new Field("host name", "text");
        fields[3] = new Field("client id", "text");
        fields[4] = new Field("system number", "text");
        fields[5] = new Field("user name", "text");

        final Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
        final ValueVO[] row = new ValueVO[6];
        row[0] = new TextVO(replaceNull(ds.getName()));
        row[1] = new TextVO(replaceNull(ds.getSystemName()));
        row[2] = new TextVO(replaceNull(ds.getHostName()));
        row[3] = new TextVO(replaceNull(ds.getClientID()));
        row[4] = new TextVO(replaceNull(ds.getSystemNumber()));
        row[5] = new TextVO(replaceNull(ds.getUserName()));
        rows.add(row);

        return new VDBJDBCResultSet(statement, fields, rows, null);
    }
}
