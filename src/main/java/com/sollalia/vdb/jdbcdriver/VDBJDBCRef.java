/*
 * A java.sql.Ref whose four methods each throw an SQLException saying the interface is not
 * implemented, so no reference value can be read or written through it.
 */
package com.sollalia.vdb.jdbcdriver;

import java.sql.Ref;
import java.sql.SQLException;
import java.util.Map;

public class VDBJDBCRef implements Ref {

    public String getBaseTypeName() throws SQLException {
        throw new SQLException("Interface Ref not implemented.");
    }

    public Object getObject() throws SQLException {
        throw new SQLException("Interface Ref not implemented.");
    }

    public Object getObject(Map map) throws SQLException {
        throw new SQLException("Interface Ref not implemented.");
    }

    public void setObject(Object value) throws SQLException {
        throw new SQLException("Interface Ref not implemented.");

    }
}
