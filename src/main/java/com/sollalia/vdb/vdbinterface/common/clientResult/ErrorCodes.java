/*
 * Integer codes that classify errors. VQLException and ErrorResult each store one of them and fall
 * back to UNKNOWN when none is given.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult;

public class ErrorCodes 
{
	/**
	 * Zero marks the absence of an error.
	 */
	public static final int NO_ERROR = 0;	
	public static final int SYNTAX_ERROR = 1;
	public static final int OBJECT_NOT_FOUND = 2;
	public static final int SEMANTIC_ERROR = 3;
	public static final int INTERNAL_ERROR = 4;
	public static final int STORE_ERROR = 5;
	public static final int UNABLE_TO_CONNECT = 6;
	public static final int ERROR_GETTING_RESULTS = 7;
	public static final int DEPENDS_ON_DELETE = 8;
	public static final int NOTSUPPORTED_OPERATION = 9;
	public static final int DUPLICATE_OBJECT = 10;
	public static final int INSUFFICIENT_PRIVILEGES = 11;
	public static final int LICENSE_ERROR = 12;
	public static final int SYNCHRONIZE_ERROR = 13;
	public static final int ALREADY_SINGLE_USER = 15;
	public static final int NOT_SINGLE_USER = 16;
	public static final int IMPLEMENTATION_VIEW_IS_INTERFACE = 17;
	public static final int INCOMPATIBLE_OBJECT_NAME = 18;
	public static final int NAVIGATE_INVALID_FROM_CLAUSE = 19;
	public static final int AUTHENTICATION_DATABASE_NOT_FOUND = 20;	
	public static final int AUTHENTICATION_DATABASE_INSUFFICIENT_PRIVILEGES = 21;
	public static final int AUTHENTICATION_USER_NOT_FOUND = 22;
	public static final int AUTHENTICATION_INVALID_PASSWORD = 23;
	public static final int WIDGET_CREATION_INVALID_NAME = 24;	
	public static final int DATA_MOVEMENT_ERROR = 25;
	/**
	 * This is what the one-argument VQLException constructor and an ErrorResult built without a
	 * code report; it sits apart from the numbered range above.
	 */
	public static final int UNKNOWN = 99;
}
