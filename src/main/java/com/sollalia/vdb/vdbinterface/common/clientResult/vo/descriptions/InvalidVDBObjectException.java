package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions;

/**
 * Exception that indicates that a VDB object is not valid.
 */
public class InvalidVDBObjectException extends Exception {

    protected static final long serialVersionUID = 4049077154954557749L;

    /**
     * private constructor
     * 
     * @param message
     */
    private InvalidVDBObjectException(final String message) {
        super(message);
    }

    public InvalidVDBObjectException(final VDBObject object) {
        // The message embeds the object's toString. A null object appears as 'null'.
        this("Invalid VDB object '" + object + "'");
    }

    public InvalidVDBObjectException(final VDBObject object, final String cause) {
        this("Invalid VDB object '" + object + "': " + cause);
    }

}
