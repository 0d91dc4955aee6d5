package com.sollalia.vdb.vdbinterface.client.util.datasource;

public class LocateDataSourceException extends Exception {

	protected static final long serialVersionUID = 3257007644232135476L;
	
/**
 * Constructor of a datasource not found exception, due to more info.
 * @param datasourceName
 * @param e
 */

	public LocateDataSourceException(String datasourceName, Exception e) {
		// Only the cause's message is copied into the text; the cause is not kept as this
		// exception's cause.
		super(datasourceName + ", due to: " + e.getMessage());
	}
	
/**
 * Constructor of a datasource not found exception with a message.
 * @param msg
 */

	public LocateDataSourceException(String msg){
		super(msg);
	}
	
}
