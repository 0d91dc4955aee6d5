/*
 * Carries the row count from a data-changing query together with a code for the kind of query, and
 * renders both as one labelled line.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class AffectedRowsVO extends VDBObject {

    protected static final long serialVersionUID = -7657212793836947632L;

    /**
     * Query kind codes read by toString; any other int falls back to the generic label.
     */
    public static final int INSERT_QUERY = 0;
    public static final int UPDATE_QUERY = 1;
    public static final int DELETE_QUERY = 2;
    
    private int queryType = INSERT_QUERY;
    private long affectedRows = 0;
    
    public AffectedRowsVO(int queryType, long affectedRows) {
        this.queryType = queryType;
        this.affectedRows = affectedRows;
    }

    public long getAffectedRows() {
        return affectedRows;
    }

    @Override
    public String toString() {
        String str = "";
        // Example: new AffectedRowsVO(UPDATE_QUERY, 5) prints "Updated rows: 5", and a code of 7
        // prints "Affected rows: 7".
        switch (queryType) {
            case INSERT_QUERY:
                str = "Inserted rows: " + affectedRows;
                break;
            case UPDATE_QUERY:
                str = "Updated rows: " + affectedRows;
                break;
            case DELETE_QUERY:
                str = "Deleted rows: " + affectedRows;
                break;
            default:
                str = "Affected rows: " + affectedRows;
        }
        return str;
    }
}
