/*
 * Reports whether a connection test succeeded as a single flag.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class TestConnectionResultVO extends VDBObject {

    protected static final long serialVersionUID = 8511555494746320543L;

    // Fields
    private boolean success = false;

    public TestConnectionResultVO(boolean success) {
        this.success = success;
    }

    /**
     * @return the success
     */
    public boolean isSuccess() {
        return this.success;
    }

    /**
     * @param success the success to set
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Prints "OK" for a true flag and "FAIL" for false, with no other detail.
        return (this.success ? "OK" : "FAIL");
    }

}
