/*
 * Wraps one free-text message so it can travel as a result object.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class TextMessageVO extends VDBObject {
    
    protected static final long serialVersionUID = -1378397737224196265L;

    private String message = null;

    public TextMessageVO(String message) {
        this.message = message;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Returns the message exactly as stored, with no label, so a message set to null yields
        // null here.
        return message;
    }

}
