package com.sollalia.vdb.jdbcdriver.printer.wrapper;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.BasicVOHandler;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.DFWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Formats a DF wrapper description as a result set with one row. It carries only the common
 * columns plus the output schema.
 */
public class DFWrapperVOHandler extends WrapperVOHandler
{
    /** ************************************************************************************************************************************************
     * For each wrapper creates a field array, such as each field corresponds with each attribute, and a VO array as data
     * @param statement instance of the Statement that owns the result set
     * @param vo instance of a VO to print
     * @return instance of a ResultSet with info from VO
     * @throws SQLException in case of error
     */
    @Override
    public ResultSet format(Statement statement, MessageVO vo)
            throws SQLException
    {
        // Throws ClassCastException for any message that is not a DFWrapperVO.
        DFWrapperVO wp = (DFWrapperVO) vo;
        // create field array
        Field[] fields = new Field[5];

        // Five columns. row[i] below must match fields[i] both in position and in kind, with
        // register only for the output schema.
        fields[0] = new Field("name","text");
        fields[1] = new Field("type","text");
        fields[2] = new Field("datasource database","text");
        fields[3] = new Field("datasource name","text");
        fields[4] = new Field("output schema","register");

        // create data vector
        Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
        ValueVO[] row = new ValueVO[5];

        row[0] = new TextVO(BasicVOHandler.replaceNull(wp.getName()));
        row[1] = new TextVO(BasicVOHandler.replaceNull(wp.getType()));
        row[2] = new TextVO(BasicVOHandler.replaceNull(wp.getDataSourceDatabase()));
        row[3] = new TextVO(BasicVOHandler.replaceNull(wp.getDataSourceName()));
        row[4] = convertMetadata(wp.getMetadata());

        // Every description produces exactly one row.
        rows.add(row);
        
        return new VDBJDBCResultSet(statement, fields, rows, null);

    }

    
}
