/*
 * Turns an ArrayVO from a describe datatype result into a JDBC result set with one row per element
 * of the register type the array holds, in element order. Each row carries the element name, its
 * type name, a JDBC type code, decimals and precision read from the element's properties, and the
 * array as container.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldPropertyVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.IntVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ArrayVOHandler implements MessageVOHandler {

    public ArrayVOHandler() {
    }

    /**
     * It is used by describe datatype.
     * @see com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler#format(java.sql.Statement, com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
     */
    @Override
    public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
        // Get the right VO
        ArrayVO array = (ArrayVO) msg;

        // Dummy fields and row
        Field[] fields = null;
        ValueVO[] row = null;
        // Tuples collect in a LinkedList and are copied into a Vector when the result set is
        // built.
        List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();

        // Auxiliary variable to get the property values
        String propValue = null;

        // The fields and the number of the fields to display
        int FIELD_NUMBER = 7;
        fields = new Field[FIELD_NUMBER];
        fields[0] = new Field("field", "text");
        fields[1] = new Field("type", "text");
        fields[2] = new Field("typecode", "int");
        fields[3] = new Field("typedecimals", "int");
        fields[4] = new Field("typeprecision", "int");
        fields[5] = new Field("containername", "text");
        fields[6] = new Field("containertype", "int");

        String arrayName = array.getName();
        
        // The array's element type must be a RegisterVO, or the cast throws ClassCastException. A
        // fresh row of FIELD_NUMBER values is built per element, indexed like fields.
        for (RegisterValueVO value : ((RegisterVO)array.getArrayTypeVO()).getElements()) {
            // The elements to the table is added
            row = new ValueVO[FIELD_NUMBER];
            row[0] = new TextVO(value.getName());
            row[1] = new TextVO(value.getTypeVO().getName());
            
            // JDBC Type specific
            propValue = getPropertyValue(value.getProperties(), "sourcetypeid");
            
            // The type id depends on the VO
            if (propValue != null) {
                // Type code order: a numeric "sourcetypeid" property wins, e.g. "12" gives 12;
                // otherwise a nested array gives Types.ARRAY and a nested register Types.STRUCT;
                // any other element type leaves the column null. A non-numeric property makes
                // Integer.valueOf throw NumberFormatException.
                row[2] = new IntVO(propValue, Integer.valueOf((propValue)));
            }
            else if (value.getTypeVO() instanceof ArrayVO) {
                row[2] = new IntVO(String.valueOf(Types.ARRAY), Types.ARRAY);
            }
            else if (value.getTypeVO() instanceof RegisterVO) {
                row[2] = new IntVO(String.valueOf(Types.STRUCT), Types.STRUCT);
            }
            
            // JDBC Type specific
            propValue = getPropertyValue(value.getProperties(), "sourcetypedecimals");
            // Decimals and precision stay null when "sourcetypedecimals" or "sourcetypesize" is
            // absent.
            if (propValue != null) row[3] = new IntVO(propValue, Integer.valueOf((propValue)));

            // JDBC Type specific
            propValue = getPropertyValue(value.getProperties(), "sourcetypesize");
            if (propValue != null) row[4] = new IntVO(propValue, Integer.valueOf((propValue)));
            
            // The container columns are the same on every row: the array's name and Types.ARRAY.
            row[5] = new TextVO(arrayName);
            row[6] = new IntVO(String.valueOf(Types.ARRAY), Types.ARRAY);

            tuples.add(row);
        }

        // Set the result
        return new VDBJDBCResultSet(
        					statement, 
        					fields, 
        					new Vector(tuples), 
        					null);
    }

    /**
     * Get the textual value of the property of the field name
     */
    private static String getPropertyValue(Map<String, TableFieldPropertyVO> propertiesMap, String propertyName) {

        // Returns null for a null map or a missing property; a present property's value must be a
        // SimpleLiteralVO, whose text is returned unparsed.
        if (propertiesMap == null) return null;
        
        Object o = propertiesMap.get(propertyName);
        if (o != null) {
            return ((SimpleLiteralVO) ((TableFieldPropertyVO) o).getValue()).getValue();
        }

        return null;
    }
}
