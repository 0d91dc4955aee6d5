package com.sollalia.vdb.vdbinterface.common.connection;

import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorCodes;

/**
 * Exception thrown when a VDB connection can not be opened, used or closed.
 */
public class VDBConnectionException extends GenericConnectionException {

    protected static final long serialVersionUID = 6712483920214651735L;

    private int type = ErrorCodes.UNKNOWN;

    public VDBConnectionException(final String description) {
        super(description);
    }

    /**
     * @param description error message
     * @param type        error code (see {@link ErrorCodes})
     */
    public VDBConnectionException(final String description, final int type) {
        super(description);
        this.type = type;
    }

    /**
     * @return the error code of this exception
     */
    public int getType() {
        return this.type;
    }
}
