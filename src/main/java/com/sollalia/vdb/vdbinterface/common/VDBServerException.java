/*
 * Checked exception for server failures, carrying an int type and a finer ExceptionSubType
 * alongside the message.
 */
package com.sollalia.vdb.vdbinterface.common;

public class VDBServerException extends Exception {

    protected static final long serialVersionUID = 4048790160961713713L;

    /**
     * Values accepted for type; the constructors do not check that a given type is one of them.
     */
    public final static int AUTHENTICATION = 0;
    public final static int LICENSE = 1;
    public final static int CONNECTION = 2;
    public final static int UNKNOWN = 3;
    public final static int SYNCHRONIZE = 4;

    public enum ExceptionSubType {
        UNKNOWN_ERROR,
        AUTHENTICATION_DATABASE_NOT_FOUND,
        AUTHENTICATION_INSUFFICIENT_PRIVILEGES,
        AUTHENTICATION_USER_NOT_FOUND,
        AUTHENTICATION_INVALID_PASSWORD,
        AUTHENTICATION_LOGIN_WITH_DOMAIN_NOT_SUPPORTED,
        
    }

    private int type;
    private ExceptionSubType subType;


    /**
     * Callers that have no finer cause get UNKNOWN_ERROR as the subtype.
     */
    public VDBServerException(int type, String message) {
        this(type, ExceptionSubType.UNKNOWN_ERROR, message);
    }

    public VDBServerException(int type, ExceptionSubType subType,
            String message) {
        super(message);
        this.type = type;
        this.subType = subType;
    }

    public int getType() {
        return this.type;
    }

    public ExceptionSubType getSubType() {
        return this.subType;
    }

}
