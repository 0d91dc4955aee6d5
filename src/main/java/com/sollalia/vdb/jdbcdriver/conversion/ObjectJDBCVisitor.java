/*
 * Turns raw decoded values into JDBC objects, guided by a type description held in a field.
 * Callers set the type, call convert, then read getResult. Maps become VDBJDBCStruct values, lists
 * become VDBJDBCArray values, dates typed as date become Timestamps, and anything else passes
 * through unchanged. Nested maps and lists recurse through convert and overwrite the type field
 * with each element's type, so the type left afterwards is that of the last element visited and
 * must be set again before the next top-level call.
 */
package com.sollalia.vdb.jdbcdriver.conversion;

import com.sollalia.vdb.jdbcdriver.VDBJDBCArray;
import com.sollalia.vdb.jdbcdriver.VDBJDBCStruct;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BlobVO;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ObjectJDBCVisitor {

	private TypeVO type = null;
	private Object result;
	
	public void convert(Object val) throws SQLException {
		
		if ( val instanceof Map)
		{
			// A map typed as blob holds serialized bytes, so it is decoded to a byte array instead
			// of becoming a struct.
			if(type != null && "blob".equals(type.getName())) {
			   result = BlobVO.getBytesFromOptimSerialized(val);
		    }else {
		    	convertRegister((Map<String,Object>)val);
		    }
		}else if (val instanceof List)
		{
			convertArray((List<Object>)val);
		}  else if(type != null && "date".equals(type.getName()) && val instanceof java.util.Date){
			convertDate((java.util.Date)val);
		} else{
			result = val;
		}
	}
	
	public void convertRegister(Map<String,Object> val) throws SQLException {
		Map<String,Object> values = new LinkedHashMap<String,Object>();
		String regType = "register";
		
		if (type instanceof RegisterVO ) {
			
			regType = type.getName();
			List<RegisterValueVO> elements = ((RegisterVO)type).getElements();
			for (RegisterValueVO regValue: elements) {
				// Each field is converted with its own declared type, and fields come out in the
				// declared order with their names in lower case.
				type = regValue.getTypeVO();
				String fName = regValue.getName();
				String fieldName = fName.toLowerCase();
				Object regVal = val.get(fName);
				// Missing or null fields are kept as null entries rather than dropped.
				if (regVal != null ) {
					convert(regVal);
					values.put(fieldName, getResult());
				} else {
					values.put(fieldName, null);
				}
				
			}
		} else {
			for(Map.Entry<String, Object>  entry: (val).entrySet() ) {
				String fieldName = entry.getKey().toLowerCase();
				Object regVal = entry.getValue();
				if (regVal != null ) {
					convert(regVal);
					values.put(fieldName, getResult());
				} else {
					values.put(fieldName, null);
				}
			}
		}
		
		result = new VDBJDBCStruct(values, regType);
	}
	
	public void convertArray(List<Object> val) throws SQLException {
		 List<Object> convertedValues = new LinkedList<Object>();
		 TypeVO arrayType =null;
		 if (type instanceof ArrayVO) {
			 arrayType = ((ArrayVO)type ).getArrayTypeVO();
		 }
		
		for (Object value : val) {
			if(value != null) {
				// Reset before every element, because converting a nested element replaces the
				// type field.
				type = arrayType;
				convert(value);
				convertedValues.add(getResult());
			}else{
				convertedValues.add(null);
			}
		}
		// A list whose type is not an ArrayVO gets an empty element type name.
		result =new VDBJDBCArray(convertedValues, arrayType != null? arrayType.getName(): "");
	}
	
	public void convertDate(java.util.Date val) {
		result = null;
		if(val != null) {
			result = new Timestamp(val.getTime());
		}
    }

	public TypeVO getType() {
		return type;
	}

	public void setType(TypeVO type) {
		this.type = type;
	}

	public Object getResult() {
		return result;
	}

}
