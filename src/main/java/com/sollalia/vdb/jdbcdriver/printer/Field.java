/*
 * Describes one result column: its name, VDP type and optional property map, from which the JDBC
 * type code, decimal digits, size and display length are computed on first request through
 * JDBCTypeUtil and then cached.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util.JDBCTypeUtil;

import java.util.Map;

public class Field
{
    private String name       = null;

    private TypeVO vdpType = null;

    private Map<String, Object> fieldProperties = null;

    /**
     * The -1 in each of these four caches means not yet computed; a computed value of -1 is
     * recomputed on every call.
     */
    private int    sqlType    = -1;
    
    private int    decimalDigits    = -1;

    private int    size    = -1;
    
    private int    typeLength = -1;

    public Field(String name, TypeVO vdpType, Map<String, Object> fieldProperties) 
    {
        this.name = name;
        this.vdpType = vdpType;
        this.fieldProperties = fieldProperties;
    }

    /**
     * Builds a column from a type name only; fieldProperties stays null, so JDBCTypeUtil gets no
     * properties for it.
     */
    public Field(String name, String type)
    {
        this.name = name;
    	this.vdpType = new TypeVO(type);
    }

    public String getName()
    {
        return this.name;
    }

    public int getLength()
    {
    	if (this.typeLength == -1)
    	{
    		// Unlike the other lookups, the length also receives the type name from getType.
    		this.typeLength = JDBCTypeUtil.getTypeLength(getType(), vdpType, fieldProperties);
    	}
    	
        return this.typeLength;
    }

    public String getType()
    {
    	return this.vdpType.getName();
    }

    public int getSQLType()
    {
        if (this.sqlType == -1)
        {
        	this.sqlType = JDBCTypeUtil.getSQLType(vdpType, fieldProperties);
        }
        
        return this.sqlType;
    }

    public int getDecimalDigits()
    {
        if (this.decimalDigits == -1)
        {
        	this.decimalDigits = JDBCTypeUtil.getDecimalDigits(vdpType, fieldProperties);
        }
        
        return this.decimalDigits;
    }

    public int getSize()
    {
        if (this.size == -1)
        {
        	this.size = JDBCTypeUtil.getSize(vdpType, fieldProperties);
        }
        
        return this.size;
    }

    public TypeVO getVdpType() 
    {
        return this.vdpType;
    }
    
    public Map<String, Object> getFieldProperties()
    {
    	return this.fieldProperties;
    }
}
