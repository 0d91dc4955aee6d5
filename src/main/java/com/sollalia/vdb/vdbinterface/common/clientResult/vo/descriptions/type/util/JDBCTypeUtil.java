/*
 * Converts between Java type names, server type names and java.sql.Types codes, and works out
 * column metadata such as display length, precision, scale and octet length. Text and decimal
 * lengths in getTypeLength come from getSize and getDecimalDigits. Those first read a
 * "sourcetypeid" property through getSourcePropertyValueFromProperties and turn it back into a
 * server name with getVDPTypeFromSQL. Explicit "sourcetypesize" and "sourcetypedecimals"
 * properties take priority; otherwise the defaults from getTypePrecision and getTypeScale apply.
 * Every method is static, and the only shared state is the code-to-name map, which is written in
 * the static initializer and only read afterwards.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * No instances are needed, and no call order is required, because every method works only on its
 * arguments and the read-only name map.
 */
public class JDBCTypeUtil {
    
    /**
     * Used only to log, at trace level, property values that cannot be parsed as integers.
     */
    private static final Logger logger = Logger.getLogger(JDBCTypeUtil.class);

    /**
     * getTypePrecision returns this for text types and for any name it does not recognise.
     */
    public static final int MAX_TEXT_LENGTH = 65536;
    /**
     * Precision and scale that getTypePrecision and getTypeScale report for decimal and numeric
     * names.
     */
    private static final int DEFAULT_DECIMAL_PRECISION = 38;
    private static final int DECIMAL_SCALE_DEFAULT = 20;
    
    public static final int DEFAULT_SQLTYPE = Types.VARCHAR;
    
    //These defaults are used to compute the datatype length for subtypes when there is no information available.
    public static final int DEFAULT_INTEGER_SIZE = 10;
    public static final int DEFAULT_DOUBLE_SIZE = 15;
    public static final int DEFAULT_FLOAT_SIZE = 7;
    public static final int DEFAULT_LONG_SIZE = 19;
    public static final int DEFAULT_TEXT_SIZE = 65536;
    public static final int DEFAULT_DECIMAL_SIZE = 38;
    public static final int DEFAULT_DECIMAL_SCALE = 20;
    public static final int DEFAULT_DATE_SIZE = 7;
    public static final int DEFAULT_STRUCT_SIZE = 0;
    public static final int DEFAULT_ARRAY_SIZE = 0;
    /**
     * getTypeLength returns this value directly for binary names, so nothing is ever added to it.
     */
    public static final int DEFAULT_BLOB_SIZE = Integer.MAX_VALUE;
    public static final int DEFAULT_BOOLEAN_SIZE = 1;
    
    /**
     * Keys are JDBC type codes and values are their upper-case names; getSQLTypeName reads it.
     */
    private static Map<Integer, String> sqlTypeNames = new HashMap<Integer, String>();
    
    static {
    	// Each key is the java.sql.Types code of the constant with the same name, for example
    	// Types.ARRAY here.
    	sqlTypeNames.put(new Integer(2003), "ARRAY");
    	sqlTypeNames.put(new Integer(-5), "BIGINT");
    	sqlTypeNames.put(new Integer(-2), "BINARY");
    	sqlTypeNames.put(new Integer(-7), "BIT");
    	sqlTypeNames.put(new Integer(2004), "BLOB");
    	sqlTypeNames.put(new Integer(16), "BOOLEAN");
    	sqlTypeNames.put(new Integer(1), "CHAR");
    	sqlTypeNames.put(new Integer(2005), "CLOB");
    	sqlTypeNames.put(new Integer(70), "DATALINK");
    	sqlTypeNames.put(new Integer(91), "DATE");
    	sqlTypeNames.put(new Integer(3), "DECIMAL");
    	sqlTypeNames.put(new Integer(2001), "DISTINCT");
    	sqlTypeNames.put(new Integer(8), "DOUBLE");
    	sqlTypeNames.put(new Integer(6), "FLOAT");
    	sqlTypeNames.put(new Integer(4), "INTEGER");
    	sqlTypeNames.put(new Integer(2000), "JAVA_OBJECT");
    	sqlTypeNames.put(new Integer(-16), "LONGNVARCHAR");
    	sqlTypeNames.put(new Integer(-4), "LONGVARBINARY");
    	sqlTypeNames.put(new Integer(-1), "LONGVARCHAR");
    	sqlTypeNames.put(new Integer(-15), "NCHAR");
    	sqlTypeNames.put(new Integer(2011), "NCLOB");
    	sqlTypeNames.put(new Integer(-9), "NVARCHAR");
    	sqlTypeNames.put(new Integer(0), "NULL");
    	sqlTypeNames.put(new Integer(2), "NUMERIC");
    	sqlTypeNames.put(new Integer(1111), "OTHER");
    	sqlTypeNames.put(new Integer(7), "REAL");
    	sqlTypeNames.put(new Integer(2006), "REF");
    	sqlTypeNames.put(new Integer(5), "SMALLINT");
    	sqlTypeNames.put(new Integer(2002), "STRUCT");
    	sqlTypeNames.put(new Integer(2009), "SQLXML");
    	sqlTypeNames.put(new Integer(92), "TIME");
    	sqlTypeNames.put(new Integer(93), "TIMESTAMP");
    	sqlTypeNames.put(new Integer(-6), "TINYINT");
    	sqlTypeNames.put(new Integer(-3), "VARBINARY");
    	sqlTypeNames.put(new Integer(12), "VARCHAR");
    }
    
    
    public static String getSQLTypeName(int sqlType) {
    	
    	// The int is autoboxed for the lookup, and an unknown code becomes "" rather than null;
    	// for example 12 gives "VARCHAR" and 9999 gives "".
    	String name = sqlTypeNames.get(sqlType);
    	if (name == null) {
    		name = "";
    	}
    	
    	return name;
    	
    }

    /**
     * Returns the length in chars of the specified (non array/register) type
     * @param type the type to get the length
     * @return the length in chars of the type
     */
    public static int getTypeLength (String type) {
        // With no descriptor and no properties, getSize returns 0, so "text" gives
        // DEFAULT_TEXT_SIZE 65536 and "decimal" gives 38 + 1 = 39, because getDecimalDigits also
        // returns 0.
        return getTypeLength( type, null, null);
    }
    
    /**
     * Returns the precision of the specified type. This is similar to getsize,
     * but we use it to return the precision of the type.
     */
    public static int getTypePrecision(String type) {
    	// A null name has no precision.
    	if (type == null) {
    		return 0;
    	}
    	
    	// Lower-casing first lets "INTEGER" and "integer" take the same branch.
    	String lowerName = type.toLowerCase();
    	
    	if (lowerName.equals("int") || lowerName.equals("integer") || lowerName.equals("smallint") || lowerName.equals("tinyint")) {
    		return DEFAULT_INTEGER_SIZE;
    	} else if (lowerName.equals("long") || lowerName.equals("bigint")) {
    		return DEFAULT_LONG_SIZE;
    	} else if (lowerName.equals("decimal") || lowerName.equals("numeric")) {
    		return DEFAULT_DECIMAL_PRECISION;
    	} else if (lowerName.equals("double")) {
    		return DEFAULT_DOUBLE_SIZE;
    	} else if (lowerName.equals("float") || lowerName.equals("real")) {
    		return DEFAULT_FLOAT_SIZE;
    	} else if (isTextType(lowerName)) {
    		// Every name accepted by isTextType gets the same fixed precision, whatever the real
    		// column size is.
    		return MAX_TEXT_LENGTH;
    	} else if (lowerName.equals("blob") || lowerName.equals("binary") || lowerName.equals("varbinary") || lowerName.equals("longvarbinary")) {
    		return DEFAULT_BLOB_SIZE;
    	} else if (lowerName.equals("date") || lowerName.equals("timestamp") || lowerName.equals("time")) {
    		return DEFAULT_DATE_SIZE;
    	} else if (lowerName.equals("boolean") || lowerName.equals("bit")) {
    		return DEFAULT_BOOLEAN_SIZE;
    	} else if (lowerName.startsWith("register") || lowerName.equals("struct")) {
    		return 0;
    	} else if (lowerName.startsWith("array")) {
    		return 0;
    	} else {
    		// Unknown names such as "uuid" are treated like text.
    		return  MAX_TEXT_LENGTH;
    	}
    }
    
    /**
     * Returns the scale of the specified type.
     */
    public static int getTypeScale(String type) {
    	if (type == null) {
    		return 0;
    	}
    	
    	String lowerName = type.toLowerCase();
    	
    	// Only decimal and numeric have a default scale of 20; every other name, and null, gives
    	// 0.
    	if (lowerName.equals("decimal") || lowerName.equals("numeric")) {
    		return DECIMAL_SCALE_DEFAULT;
    	}
    	
    	return 0;
    }
    
    
    
    
    /**
     * Obtain the JDBC data type for the specified Java type
     * @param javaDataType Data type in Java
     * @return JDBC data type
     */
    public static int getSQLTypeFromJava( String javaDataType ) {
        // Specify the type
        final int returnType;
        // The comparisons are exact and case-sensitive, so "Int" falls through to OTHER, and a
        // null argument throws NullPointerException.
        if ( javaDataType.equals( "boolean" ) ) {
            returnType = java.sql.Types.BOOLEAN;
        } else if ( javaDataType.equals( "byte" ) ) {
            returnType = java.sql.Types.BINARY;
        } else if ( javaDataType.equals( "double" ) ) {
            returnType = java.sql.Types.DOUBLE;
        } else if ( javaDataType.equals( "decimal" ) ) {
            returnType = java.sql.Types.DECIMAL;
        } else if ( javaDataType.equals( "float" ) ) {
            returnType = java.sql.Types.FLOAT;
        } else if ( javaDataType.equals( "int" ) ) {
            returnType = java.sql.Types.INTEGER;
        } else if ( javaDataType.equals( "long" ) ) {
            returnType = java.sql.Types.BIGINT;
        } else if ( javaDataType.equals( "text" ) ) {
            returnType = java.sql.Types.VARCHAR;
        } else if ( javaDataType.equals( "xml" ) ) {
            returnType = java.sql.Types.LONGVARCHAR;
        } else if ( javaDataType.equals( "date" ) ) {
            // "date" maps to TIMESTAMP, not DATE, so the time part is kept.
            returnType = java.sql.Types.TIMESTAMP;
        } else if ( javaDataType.equals( "register" ) ) {
            returnType = java.sql.Types.STRUCT;
        } else if ( javaDataType.equals( "array" ) ) {
            returnType = java.sql.Types.ARRAY;
        } else if ( javaDataType.equals( "blob" ) ) {
            returnType = java.sql.Types.BLOB;
        } else {
            returnType = java.sql.Types.OTHER;
        }
        return returnType;
    }

    /**
     * Calculate the length in bytes for the specified Java type
     * @param javaDataType Java data type
     * @return Length in bytes
     */
    public static int getLengthInBytesFromJava( String javaDataType ) {
        // Specify the type
        final int returnType;
        // Matches fully qualified class names; fixed-width wrappers give their width in bytes
        // (Double and Long 8, Integer and Float 4, Short 2, the rest 1), while variable-size types
        // and unlisted names give 0.
        if ( javaDataType.equals( "java.lang.Boolean" ) ) {
            returnType = 1;
        } else if ( javaDataType.equals( "java.lang.Byte" ) ) {
            returnType = 1;
        } else if ( javaDataType.equals( "java.lang.Character" ) ) {
            returnType = 1;
        } else if ( javaDataType.equals( "java.lang.Double" ) ) {
            returnType = 8;
        } else if ( javaDataType.equals( "java.math.BigDecimal" ) ) {
            returnType = 0;
        } else if ( javaDataType.equals( "java.lang.Float" ) ) {
            returnType = 4;
        } else if ( javaDataType.equals( "java.lang.Integer" ) ) {
            returnType = 4;
        } else if ( javaDataType.equals( "java.lang.Long" ) ) {
            returnType = 8;
        } else if ( javaDataType.equals( "java.lang.Short" ) ) {
            returnType = 2;
        } else if ( javaDataType.equals( "java.lang.String" ) ) {
            returnType = 0;
        } else if ( javaDataType.equals( "java.util.Date" ) ) {
            returnType = 0;
        } else if ( javaDataType.equals( "java.util.Calendar" ) ) {
            returnType = 0;
        } else if ( javaDataType.equals( "java.net.URL" ) ) {
            returnType = 0;
        } else {
            returnType = 0;
        }
        return returnType;
    }

    /**
     * Obtain the JDBC data type for the specified VDP type (designed for simple types)
     * @param vdpType VDP type name of the field that we need to convert
     * @param properties Properties that may contain the original source type.
     * @return JDBC data type
     */
    public static Integer getSimpleSQLType( String vdpType, Map<String, Object> properties ) {

        // vdpType must not be null, and it is lower-cased so that matching ignores case.
        final String serverType = vdpType.toLowerCase();

        // A parseable source type id overrides the name completely; for example a property value
        // "-9" with vdpType "text" returns -9, not VARCHAR.
        Integer sourceTypeId = getSourcePropertyValueFromProperties("sourcetypeid", properties);
        
        if (sourceTypeId != null) {
            return sourceTypeId;
        }
        
        // Specify the type
        final int returnType;

        if ( serverType.equals( "int" ) ) {
            returnType = java.sql.Types.INTEGER;
        } else if ( serverType.equals( "double" ) ) {
            returnType = java.sql.Types.DOUBLE;
        } else if ( serverType.equals( "decimal" ) ) {
            returnType = java.sql.Types.DECIMAL;
        } else if ( serverType.equals( "float" ) ) {
            returnType = java.sql.Types.FLOAT;
        } else if ( serverType.equals( "long" ) ) {
            returnType = java.sql.Types.BIGINT;
        } else if ( serverType.equals( "text" ) ) {
            returnType = java.sql.Types.VARCHAR;
        } else if ( serverType.equals( "date" ) ) {
            returnType = java.sql.Types.TIMESTAMP;
        } else if ( serverType.equals( "boolean" ) ) {
            returnType = java.sql.Types.BOOLEAN;
        } else if ( serverType.equals( "short" ) ) {
            // VDP Server has no short value
            returnType = java.sql.Types.INTEGER;
        } else if ( serverType.equals( "string" ) ) {
            returnType = java.sql.Types.VARCHAR;
        } else if ( serverType.equals( "xml" ) ) {
            // Unlike getSQLTypeFromJava, which maps "xml" to LONGVARCHAR, this method gives
            // SQLXML; it also accepts "short" and "string".
            returnType = java.sql.Types.SQLXML;
        } else if (serverType.equals("blob")) {
            returnType = java.sql.Types.BLOB;
        } else {
            // The result is therefore never null.
            returnType = Types.VARCHAR; //in worst case we mark everything as VARCHAR
        }
        return returnType;
    }
    
    /**
     * Returns the VDP type that matches the specified sql type
     */
    public static String getVDPTypeFromSQL(int javaSqlType) {
        // Many codes fold into one name, so a round trip can lose detail: NCHAR becomes "text",
        // and "text" goes back to VARCHAR. REAL becomes "decimal", and codes not listed, such as
        // NULL or SQLXML, become "text".
        switch (javaSqlType) {
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
            case Types.BINARY:
                return "blob";
            case Types.BIGINT:
                return "long";
            case Types.BIT:
            case Types.BOOLEAN:
                return "boolean";
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.TINYINT:
                return "int";
            case Types.VARCHAR:
            case Types.CHAR:
            case Types.CLOB:
            case Types.LONGVARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.NCLOB:
            case Types.LONGNVARCHAR:
            case Types.REF:
            case Types.DATALINK:
            case Types.OTHER:
                return "text";
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.REAL:
                return "decimal";
            case Types.TIME:
            case Types.TIMESTAMP:
            case Types.DATE:
                return "date";
            case Types.DOUBLE:
                return "double";
            case Types.FLOAT:
                return "float";
            case Types.ARRAY:
                return "array";
            case Types.STRUCT:
                return "register";
            default:
                return "text";
        }
    }
    
    /**
     * Returns the source property value from the specified properties if already defined.
     * Returns null if not defined of if it is not parseable
     */
    public static Integer getSourcePropertyValueFromProperties(String name, Map<String, Object> properties) {
        
        // Stays null when properties is null, when the key is absent, or when the value does not
        // parse.
        Integer sourceTypeId = null;

        try {
            if (properties != null) {
                Object propertyValue = properties.get(name);
                if (propertyValue != null) {
                    // toString lets both Integer values and numeric strings such as "12" work;
                    // values like "12.5", " 12" or "abc" throw NumberFormatException, which is
                    // caught below.
                    sourceTypeId = Integer.parseInt(propertyValue.toString());
                }
            }
        } catch (Exception e) {
            // Parse failures are swallowed, so callers see null exactly as if the property were
            // missing.
            logger.trace("Error trying to convert field source type id", e);
        }
    
    
        return sourceTypeId;
    }
    
    
    
    
    /**
     * Returns the number of decimals for the datatype described by vo
     */
    public static int getDecimalDigits(TypeVO vo, Map<String, Object> properties) {

    	String name = null;
    	
    	if (vo != null) {
    		name = vo.getName();
    	}
    	
    	// A source type id replaces the descriptor's name; for example code 2 (NUMERIC) becomes
    	// "decimal", which then gets scale 20.
    	Integer sourceTypeId = JDBCTypeUtil.getSourcePropertyValueFromProperties("sourcetypeid", properties);
    	if(sourceTypeId != null) {
    	    name = JDBCTypeUtil.getVDPTypeFromSQL(sourceTypeId);
    	}
    	

    	if (properties != null) {
    	    // An explicit decimals property wins over every other rule, including values of 0 or
    	    // below.
    	    Integer sourceTypeDecimals = JDBCTypeUtil.getSourcePropertyValueFromProperties("sourcetypedecimals", properties);
        	if(sourceTypeDecimals != null) {
        	    return sourceTypeDecimals;
        	}
    	}

    	// With no descriptor and no source type id there is nothing to base a scale on.
    	if(name == null && vo == null) {
    	    return 0;
    	}
    	
		// Array and register descriptors override any name from the source type id, so their scale
		// is always 0 unless a decimals property was given.
		if (vo instanceof ArrayVO) {  
    		name = "array";
    	} else if (vo instanceof RegisterVO) {
    		name = "register";
    	}
    	
    	return JDBCTypeUtil.getTypeScale(name);
    	
    }
    
    /**
     * Returns the sql type for the specified VO
     */
    public static int getSQLType(TypeVO vo, Map<String, Object> properties) {
    	
    	// A missing descriptor is reported as Types.NULL.
    	if (vo == null) {
    		return Types.NULL;
    	}
    	
    	// Composite descriptors are checked before the properties, so a "sourcetypeid" property
    	// has no effect on them.
    	if (vo instanceof ArrayVO) {
    		
    		return Types.ARRAY;
    		
    	} else if (vo instanceof RegisterVO) {

    		return Types.STRUCT;
    		
    	}
    	
    	String name = vo.getName();
    		
    	// getSimpleSQLType applies the "sourcetypeid" override and falls back to VARCHAR itself.
    	Integer simpleType = JDBCTypeUtil.getSimpleSQLType(name, properties);
    	if (simpleType != null) {
    		return simpleType;
    	}
    	
    	return Types.VARCHAR;
     }
    
    /**
     * Returns the maximum size for a datatype column.
     */
    public static int getSize(TypeVO vo, Map<String, Object> properties) {

    	String name = null;
    	
    	if (vo != null) {
    		name = vo.getName();
    	}
    	
    	// Same name resolution as getDecimalDigits: a parseable source type id replaces the
    	// descriptor's name.
    	Integer sourceTypeId = JDBCTypeUtil.getSourcePropertyValueFromProperties("sourcetypeid", properties);
    	if(sourceTypeId != null) {
    	    name = JDBCTypeUtil.getVDPTypeFromSQL(sourceTypeId);
    	}
    	if (properties != null) {
        	Integer sourceTypeSize = JDBCTypeUtil.getSourcePropertyValueFromProperties("sourcetypesize", properties);
        	// Only a positive size overrides the defaults; for example "255" returns 255, while
        	// "0" or "-1" fall through.
        	if(sourceTypeSize != null && sourceTypeSize > 0) {
        	    return sourceTypeSize;
        	}
    	}
    	
    	// Returns 0 only when there is neither a descriptor nor a source type id.
    	if(name == null && vo == null) {
    	    return 0;
    	}
    	
		if (vo instanceof ArrayVO) {  
    		name = "array";
    	} else if (vo instanceof RegisterVO) {
    		name = "register";
    	}
    	
    	// For example a descriptor named "text" with no properties gives 65536, and an ArrayVO
    	// gives 0.
    	return JDBCTypeUtil.getTypePrecision(name);
    }

    /**
     * Returns the length in chars of the specified type.
     * @param type the Vdb type of the field in question
     * @param typeDesc the type description of the field in question
     * @param properties Properties that may contain the original source type and size.
     * @return the length in chars of the type
     */
    public static int getTypeLength (String type, TypeVO typeDesc, Map<String, Object> properties) {
    	
        // The type argument alone picks the branch; typeDesc and properties are consulted only for
        // text and decimal names.
        if (type == null) {
    		return 0;
    	}
    	
    	String lowerName = type.toLowerCase();
    	
        // Fixed display widths: int 11, double 22, float 12, long 20, date and timestamp 23,
        // boolean 5; "time" is not matched here and falls to the final default.
        if ( lowerName.equals( "int" ) || lowerName.equals("integer") || lowerName.equals("smallint") || lowerName.equals("tinyint") ) {
            return 11;
        } else if ( lowerName.equals( "double" ) ) {
            return 22;
        } else if ( lowerName.equals( "float" ) || lowerName.equals("real") ) {
            return 12;
        } else if ( lowerName.equals( "long" ) || lowerName.equals("bigint") ) {
            return 20;
        } else if (isTextType(lowerName)  ) {
        	// getSize returns 0 when there is no descriptor and no source type id, or when the
        	// descriptor is an array or register; in those cases the text default below is used.
        	int size = JDBCTypeUtil.getSize(typeDesc, properties);
        	
        	if (size > 0) {
        		return size;
        	} else {
        		return JDBCTypeUtil.DEFAULT_TEXT_SIZE;
        	}
        	
        } else if ( lowerName.equals( "decimal" ) || lowerName.equals("numeric") ) {
        	
        	int size = JDBCTypeUtil.getSize(typeDesc, properties);
        	int decimals = getDecimalDigits(typeDesc, properties);
        	// Example: sourcetypesize "10" with sourcetypedecimals "2" gives 10 + 2 = 12, while
        	// decimals "0" gives 11. A descriptor named decimal with no properties gives 38 + 2 =
        	// 40, because getDecimalDigits then returns the default scale 20.
        	int reservedDigits = 1; // 1 for the point
        	
        	if (decimals > 0) {
        		reservedDigits++;
        	}
        	
        	if (size > 0) {
        		return size + reservedDigits;
        	} else {
        		return DEFAULT_DECIMAL_SIZE + reservedDigits;
        	}
        } else if ( lowerName.equals( "date" ) || lowerName.equals("timestamp") ) {
            return 23;
        } else if ( lowerName.equals( "boolean" ) || lowerName.equals("bit") ){ 
            return 5;
        } else if(lowerName.startsWith("precondition")){
        	return JDBCTypeUtil.DEFAULT_TEXT_SIZE;
        } else if(lowerName.startsWith("register") || lowerName.equals("struct")){
        	return JDBCTypeUtil.DEFAULT_TEXT_SIZE;
        } else if(lowerName.startsWith("array")){
            return JDBCTypeUtil.DEFAULT_TEXT_SIZE;
        } else if (lowerName.startsWith("blob") || lowerName.equals("binary") || lowerName.equals("varbinary") || lowerName.equals("longvarbinary")) {
           return JDBCTypeUtil.DEFAULT_BLOB_SIZE;
        }
        else {
            return JDBCTypeUtil.DEFAULT_TEXT_SIZE;
        }
    }
    
    /**
     * Expects a name that is already lower-cased, and matches it exactly against a fixed set that
     * also includes "link" and "xml".
     */
    private static boolean isTextType(String lowerName) {
    	if (lowerName == null) {
    		return false;
    	}
    	return lowerName.equals("text") || lowerName.equals("varchar") || lowerName.equals("xml") || lowerName.equals("link") || lowerName.equals("char")
    					|| lowerName.equals("clob") || lowerName.equals("datalink") || lowerName.equals("longnvarchar") || lowerName.equals("longvarchar")
    					|| lowerName.equals("nchar") || lowerName.equals("nclob") || lowerName.equals("nvarchar") || lowerName.equals("sqlxml");
    	
    }
    /**
     * Returns the max length in bytes for a character type, 0 for any other type
     */
    public static int getCharOctetLength(Integer octetLength, String vdpName) {
    	// Without a name the type cannot be classified, so it counts as non-character.
    	if (vdpName == null) {
    		return 0;
    	}
    	
    	String lowerName = vdpName.toLowerCase();
    	
    	if (isTextType(lowerName)) {
    		// Use the given octet length if known, else the type precision
    		if (octetLength != null) {
    			return octetLength;
    		} else {
    			return getTypePrecision(lowerName);
    		}
    	} else {
    		return 0;
    	}

    }
}
