/*
 * Checked exception for connection failures; the wrapping constructor keeps the given exception as
 * its cause and uses its toString as the message.
 */
package com.sollalia.vdb.vdbinterface.common.connection;

public class GenericConnectionException extends Exception {

    protected static final long serialVersionUID = 4049922675084308536L;

    public GenericConnectionException(final String description) {
        super(description);
    }

    public GenericConnectionException(final Exception e) {
        super(e);
    }
}
