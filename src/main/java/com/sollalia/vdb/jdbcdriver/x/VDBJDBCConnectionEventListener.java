package com.sollalia.vdb.jdbcdriver.x;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

/**
 * Every handler does nothing, so registering this listener has no effect on connection close or
 * error handling.
 */
public class VDBJDBCConnectionEventListener implements ConnectionEventListener{
	
	public VDBJDBCConnectionEventListener() {
		
	}
	
	/*Event announcement that the Connection object is closed; ignored.*/
    public void connectionClosed(ConnectionEvent event) {
        
    }
    
	/*Event announcement that the Connection experienced an error; ignored.*/
    public void connectionErrorOccurred(ConnectionEvent event) {
    }
    
}
