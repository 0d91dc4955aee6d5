package com.sollalia.vdb.vdbinterface.common.datasource.pool;

/**
 * 
 * Custom exception thrown by the pool
 * 
 */
public class VDBPoolException extends java.lang.Exception{
    /* VDBPoolException explicit serialVersionUID */
    protected static final long serialVersionUID = 3257854289677137202L;
 
	/**
	 * Carries only a message; callers put any cause into the text.
	 */
	public VDBPoolException(final String message) {
		super(message);
	}
}
