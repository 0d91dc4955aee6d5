package com.sollalia.vdb.vdbinterface.common.connection;

import java.util.Properties;

/**
 * Connection properties given by the ODBC interface; the driver takes them as they are.
 */
public class ODBCProperties extends Properties {

    protected static final long serialVersionUID = -2286435178232945121L;

    public ODBCProperties() {
        super();
    }

    public ODBCProperties(Properties defaults) {
        super(defaults);
    }
}
