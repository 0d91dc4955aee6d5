/*
 * Presents a SAP BW wrapper description as a one-row JDBC result set. format casts the message to
 * SAPBWWrapperVO, declares eight columns, fills one row of values in matching order and hands both
 * to VDBJDBCResultSet. Text columns come from the wrapper's getters, and the final register column
 * comes from the inherited convertMetadata.
 */
package com.sollalia.vdb.jdbcdriver.printer.wrapper;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.BasicVOHandler;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SAPBWWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class SAPBWWrapperVOHandler extends WrapperVOHandler
{
    public SAPBWWrapperVOHandler()
    {
    }

    public ResultSet format(Statement sta, MessageVO msg) throws SQLException
    {
        // Throws ClassCastException if the message is not an SAPBWWrapperVO.
        final SAPBWWrapperVO wp = (SAPBWWrapperVO)msg;

        // Column index i names and types vo[i], so both arrays must keep the same length and
        // order.
        Field fields[] = new Field[8];
        fields[0] = new Field("name", "text");
        fields[1] = new Field("type", "text");
        fields[2] = new Field("datasource database", "text");
        fields[3] = new Field("datasource name", "text");
        fields[4] = new Field("schema name", "text");
        fields[5] = new Field("cube name", "text");
        fields[6] = new Field("mdx sentence", "text");
        fields[7] = new Field("output schema", "register");

        Vector<ValueVO[]> v = new Vector<ValueVO[]>();
        ValueVO vo[] = new ValueVO[8];
        vo[0] = new TextVO(BasicVOHandler.replaceNull(wp.getName()));
        vo[1] = new TextVO(BasicVOHandler.replaceNull(wp.getType()));
        vo[2] = new TextVO(BasicVOHandler.replaceNull(wp.getDataSourceDatabase()));
        vo[3] = new TextVO(BasicVOHandler.replaceNull(wp.getDataSourceName()));
        vo[4] = new TextVO(BasicVOHandler.replaceNull(wp.getSchemaName()));
        vo[5] = new TextVO(BasicVOHandler.replaceNull(wp.getCubeName()));
        vo[6] = new TextVO(BasicVOHandler.replaceNull(wp.getMdxSentence()));
        // Holds the nested output schema, or null when the wrapper has no metadata, because
        // convertMetadata returns null for null input.
        vo[7] = convertMetadata(wp.getMetadata());
        v.add(vo);

        VDBJDBCResultSet result = new VDBJDBCResultSet(sta, fields, v, null);

        return result;
    }
}
