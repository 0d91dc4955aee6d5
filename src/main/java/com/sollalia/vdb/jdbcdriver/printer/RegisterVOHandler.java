/*
 * Describes the fields of a RegisterVO as a seven-column result set, with one row per
 * RegisterValueVO. The columns are the field name, type name, type code, decimals, precision, and
 * the enclosing register's name and type code. The three numeric type columns come from the string
 * properties sourcetypeid, sourcetypedecimals and sourcetypesize. Those properties are read
 * through getPropertyValue, which unwraps each property's SimpleLiteralVO value.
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

/**
 * <p><strong>DESCRIPTION</strong></p><p>
 * Handler para los mensajes de VDB de tipo Register.
 * </p>
 */
public class RegisterVOHandler implements MessageVOHandler {

	/**
	 * @see com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler#format(java.sql.Statement, com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		RegisterVO reg = (RegisterVO)msg;
        Field[] fields = null;
        ValueVO[] row = null;
		List tuples = new LinkedList();    

        //FIELDS
        fields = new Field[7];
        fields[0] = new Field("field", "text");
        fields[1] = new Field("type", "text");
        fields[2] = new Field("typecode", "int");
        fields[3] = new Field("typedecimals", "int");
        fields[4] = new Field("typeprecision", "int");
        fields[5] = new Field("containername", "text");
        fields[6] = new Field("containertype", "int");
        
        //FIELDS DATA
        String regName = reg.getName();
        // Columns 2 to 4 start as null in each new array and stay null when the matching property
        // is absent.
        for (RegisterValueVO value: reg.getElements()){
        	row = new ValueVO[7];
        	row[0] = new TextVO(value.getName());
        	row[1] = new TextVO(value.getTypeVO().getName());

        	// Type code precedence: an explicit sourcetypeid wins; otherwise an ArrayVO type maps
        	// to Types.ARRAY and a nested RegisterVO to Types.STRUCT. Any other type without the
        	// property leaves the cell null. For example, a property value "12" becomes
        	// IntVO("12", 12).
        	String propValue = getPropertyValue(value.getProperties(), "sourcetypeid");
    	    if (propValue != null) {
	        	// Integer.valueOf throws NumberFormatException if the property text is not an
	        	// integer. The property text itself is kept as the IntVO's text.
	        	row[2] = new IntVO(propValue, Integer.valueOf(propValue));
    	    } else if(value.getTypeVO() instanceof ArrayVO) {
    	    	row[2] = new IntVO(String.valueOf(Types.ARRAY), Types.ARRAY);
    	    } else if(value.getTypeVO() instanceof RegisterVO) {
    	    	row[2] = new IntVO(String.valueOf(Types.STRUCT), Types.STRUCT);
    	    }
        	
	    	propValue = getPropertyValue(value.getProperties(), "sourcetypedecimals");
	    	if (propValue != null) {
	        	row[3] = new IntVO(propValue, Integer.valueOf(propValue));
	    	}
	    	propValue = getPropertyValue(value.getProperties(), "sourcetypesize");
	    	if (propValue != null) {
	        	row[4] = new IntVO(propValue, Integer.valueOf(propValue));
	    	}
        	
        	// The container is this register, so its name and Types.STRUCT are repeated on every
        	// row.
        	row[5] = new TextVO(regName);
        	row[6] = new IntVO(String.valueOf(Types.STRUCT), Types.STRUCT);
        	tuples.add(row);
        }        
        
		return new VDBJDBCResultSet(statement, fields, new Vector(tuples), null);
	}
	
	/*
	 * Lee el valor de una propiedad.
	 */
    private static String getPropertyValue(Map<String,TableFieldPropertyVO> propertiesMap, String propertyName){
        // Returns null when the map is null or the property is missing. A property that is present
        // must hold a SimpleLiteralVO value, or the cast throws ClassCastException.
        if (propertiesMap == null) {
            return  null;
        }
        Object prop = propertiesMap.get(propertyName);
        if (prop != null) {
            return ((SimpleLiteralVO)((TableFieldPropertyVO)prop).getValue()).getValue();
        }
        return  null;
    }
}
