/*
 * Formats an XML data source description as a one-row JDBC result set with four text columns: the
 * name and the data, schema and DTD routes. The three route values are objects turned into text
 * with toString, and each one is guarded by its own null check. The name goes straight through
 * replaceNull.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.XMLDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class XMLDataSourceVOHandler extends DataSourceVOHandler {

    @Override
    public ResultSet format(final Statement statement, final MessageVO msg) throws SQLException {

        // The cast throws ClassCastException unless the message is an XMLDataSourceVO.
        final XMLDataSourceVO ds = (XMLDataSourceVO) msg;

        // Each column label at index i describes row[i], so the four-element arrays must stay the
        // same length and order.
        final Field[] fields = new Field[4];
        fields[0] = new Field("name", "text");
        fields[1] = new Field("data route", "text");
        fields[2] = new Field("schema route", "text");
        fields[3] = new Field("dtd route", "text");

        final Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
        final ValueVO[] row = new ValueVO[4];
        row[0] = new TextVO(replaceNull(ds.getName()));
        // Each route is tested for null first, because toString on a null route would throw
        // NullPointerException. A missing route becomes an empty cell, so all four slots of the
        // row are filled.
        if (ds.getDataRoute() != null) {
            row[1] = new TextVO(replaceNull(ds.getDataRoute().toString()));
        } else {
            row[1] = new TextVO("");
        }
        if (ds.getSchemaRoute() != null) {
            row[2] = new TextVO(replaceNull(ds.getSchemaRoute().toString()));
        } else {
            row[2] = new TextVO("");
        }
        if (ds.getDtdRoute() != null) {
            row[3] = new TextVO(replaceNull(ds.getDtdRoute().toString()));
        } else {
            row[3] = new TextVO("");
        }
        rows.add(row);

        return new VDBJDBCResultSet(statement, fields, rows, null);
    }
}
