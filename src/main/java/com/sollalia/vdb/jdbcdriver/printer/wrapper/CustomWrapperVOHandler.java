package com.sollalia.vdb.jdbcdriver.printer.wrapper;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.BasicVOHandler;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.MyWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Formats a custom wrapper description as a result set with one row of six columns. Its parameters
 * are shown as an array of Name/Value registers.
 */
public class CustomWrapperVOHandler extends WrapperVOHandler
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
        // Throws ClassCastException for any message that is not a MyWrapperVO.
        MyWrapperVO wp = (MyWrapperVO) vo;
        // create field array
        Field[] fields = new Field[6];

        // fields[i] describes row[i] below. Both arrays have length 6, and "parameters" is the
        // only array column.
        fields[0] = new Field("name","text");
        fields[1] = new Field("type","text");
        fields[2] = new Field("datasource database","text");
        fields[3] = new Field("datasource name","text");
        fields[4] = new Field("parameters","array");
        fields[5] = new Field("output schema","register");

        // create data vector
        Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
        ValueVO[] row = new ValueVO[6];

        row[0] = new TextVO(BasicVOHandler.replaceNull(wp.getName()));
        row[1] = new TextVO(BasicVOHandler.replaceNull(wp.getType()));
        row[2] = new TextVO(BasicVOHandler.replaceNull(wp.getDataSourceDatabase()));
        row[3] = new TextVO(BasicVOHandler.replaceNull(wp.getDataSourceName()));
        row[4] = convertParameters(wp.getParameters());
        row[5] = convertMetadata(wp.getMetadata());

        rows.add(row);
        
        return new VDBJDBCResultSet(statement, fields, rows, null);
    }

    /** ************************************************************************************************************************************************
     * Convert a map to ArrayVO
     * @param params map of parameters to convert
     * @return instance of a ArrayVO representing the parameters
     */
    private ArrayVO convertParameters(Map params)
    {
        // A null map yields an empty ArrayVO, never null, so the parameters cell is always
        // present.
        ArrayVO result = new ArrayVO();

        if (params != null)
        {
            // Entries appear in the map's own iteration order. Keys are unique within one map, so
            // each name appears once.
            Iterator it = params.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                RegisterVO param = new RegisterVO();
                // Key and value are each checked for null before toString. A null key or value
                // therefore cannot raise a NullPointerException here.
                param.addValue("Name",new TextVO(BasicVOHandler.replaceNull(entry.getKey() == null ? null : entry.getKey().toString())));
                param.addValue("Value",new TextVO(BasicVOHandler.replaceNull(entry.getValue() == null ? null : entry.getValue().toString())));
                result.addValue(param);
            }
        }

        return result;
    }


}
