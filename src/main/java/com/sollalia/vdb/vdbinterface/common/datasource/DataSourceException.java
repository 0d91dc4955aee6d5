package com.sollalia.vdb.vdbinterface.common.datasource;

/**
 * Exception thrown when a data source can not be created.
 */
public class DataSourceException extends Exception {

	protected static final long serialVersionUID = 3257288011174964018L;

	public DataSourceException(String message) {
		super(message);
	}
}
