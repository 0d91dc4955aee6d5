package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Erroneous Plan Node Value Object
 *
 */
public class ErroneousPlanNodeVO extends VDBObject {

    protected static final long serialVersionUID = -7656512793836947632L;

    /** 
     *  Error code
     */
    private int code = 99;
    
    /** 
     *  For JDBC-standard error
     */
    private String sqlState = null;

    
    /** 
     *  Error message
     */
    private String message = null;
    
    /** 
     *  Root cause
     */
    private ErroneousPlanNodeVO cause = null;
    
    
    /** 
     *  Constructor
     */
    public ErroneousPlanNodeVO (int code, String message, String sqlState, ErroneousPlanNodeVO cause){
        // Both constructors assign code, so the field default of 99 never survives construction.
        super();
        this.code = code;
        this.message = message;
        this.cause = cause;
        this.sqlState = sqlState;
    }

    /** 
     *  Constructor
     */
    public ErroneousPlanNodeVO (int code, String message){
        // This form leaves sqlState and cause null, so getSQLState and getCause return null for
        // nodes built with it.
        super();
        this.code = code;
        this.message = message;
    }
    
    
    // GETTERS
    
    /**
     * @return  Returns the code
     */
    public int getCode() {
        return this.code;
    }
    
    /**
     * @return  Returns the message
     */
    public String getMessage() {
        return this.message;
    }
    
    /**
     * @return  Returns the cause
     */
    public ErroneousPlanNodeVO getCause() {
        return this.cause;
    }
    
    /**
     * @return  Returns the SQLState
     */
    public String getSQLState() {
        return this.sqlState;
    }
    
    // OVERRIDDEN METHODS
    
    /* 
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString (){
        // Only code and message appear in the text; sqlState and cause are left out, and a null
        // message prints as "null".
        return this.code + " - " + this.message;
    }
}
