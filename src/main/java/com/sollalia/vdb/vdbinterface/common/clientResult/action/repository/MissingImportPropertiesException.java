package com.sollalia.vdb.vdbinterface.common.clientResult.action.repository;

/**
 * Exception thrown when there is no properties file within a VQL
 * when it should have.
 */
public class MissingImportPropertiesException extends Exception {
    
    /** SerialVersionUID. */
    protected static final long serialVersionUID = 6006161091392088472L;

    
    
    
    /**
     * Constructor
     * @param vqlFileName name of the VQL file
     */
    public MissingImportPropertiesException(final String vqlFileName) {

        // The VQL file name is the whole message, so getMessage returns just that name.
        super(vqlFileName);
    }

}
