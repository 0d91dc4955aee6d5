/*
 * Formats a web service data source description as a one-row JDBC result set with seven text
 * columns covering the WSDL location, the authentication settings and the proxy settings. The
 * format method casts the message and labels the columns. It then converts each getter's value to
 * text in the same column order and wraps the single row in a VDBJDBCResultSet.
 */
package com.sollalia.vdb.jdbcdriver.printer.datasource;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.WSDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class WSDataSourceVOHandler extends DataSourceVOHandler {

    @Override
    public ResultSet format(final Statement statement, final MessageVO msg) throws SQLException {

        // The cast throws ClassCastException unless the message is a WSDataSourceVO.
        final WSDataSourceVO ds = (WSDataSourceVO) msg;

        final Field[] fields = new Field[7];
        fields[0] = new Field("name", "text");
        fields[1] = new Field("wsdl route", "text");
        fields[2] = new Field("authentication type", "text");
        fields[3] = new Field("authenticacion user", "text");
        fields[4] = new Field("proxy host", "text");
        fields[5] = new Field("proxy port", "text");
        fields[6] = new Field("proxy user", "text");

        final Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
        final ValueVO[] row = new ValueVO[7];
        row[0] = new TextVO(replaceNull(ds.getName()));
        row[1] = new TextVO(replaceNull(ds.getWsdlLocation()));
        // The authentication type is converted with String.valueOf instead of replaceNull, so its
        // text comes straight from that conversion.
        row[2] = new TextVO(String.valueOf(ds.getAuthenticationType()));
        row[3] = new TextVO(replaceNull(ds.getAuthenticationUser()));
        row[4] = new TextVO(replaceNull(ds.getProxyHost()));
        // The port is checked for null before toString is called, because toString on null would
        // throw NullPointerException. A set port shows as its toString text, and a missing port
        // gives an empty cell.
        if (ds.getProxyPort() != null) {
            row[5] = new TextVO(replaceNull(ds.getProxyPort().toString()));
        } else {
            row[5] = new TextVO("");
        }
        row[6] = new TextVO(replaceNull(ds.getProxyUser()));
        rows.add(row);

        return new VDBJDBCResultSet(statement, fields, rows, null);
    }
}
