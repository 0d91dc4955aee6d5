/*
 * Wraps the values of a map as the attributes of a JDBC Struct, alongside a caller-supplied SQL
 * type name, and renders them as space-separated text.
 */
package com.sollalia.vdb.jdbcdriver;

import java.sql.SQLException;
import java.sql.Struct;
import java.util.Iterator;
import java.util.Map;

public class VDBJDBCStruct implements Struct {

    private Object [] attrs;
    private String registerTypeName;

    public VDBJDBCStruct(Map values, String registerTypeName) throws SQLException {
        this.registerTypeName = registerTypeName;
        // Keys are dropped, and attribute order follows the map's values() iteration order.
        attrs = new Object[values.size()];

        int i = 0;
        for (Iterator it = values.values().iterator(); it.hasNext();) {
            attrs[i++] = it.next(); 
        }
    }

    public Object [] getAttributes() throws SQLException { 
        // Returns the internal array itself, so edits by a caller show up in later calls.
        return attrs;
    }

    public Object [] getAttributes(Map map) throws SQLException {
        // The type map is ignored
        return getAttributes();
    }

    public String getSQLTypeName() throws SQLException {
        return registerTypeName;  
    }

    public String toString() 
    {
        StringBuffer result = new StringBuffer(""); 
        for (int i = 0; i < attrs.length;i++){
            if (attrs[i] != null) {
                result.append(attrs[i].toString());
            } else {
                result.append("null");
            }
            // Every value, including the last, is followed by a space, so attributes "a" and null
            // give "a null ".
            result.append(" ");
        }
        return result.toString();
    }
}
