/*
 * Pairs an optional message text with an optional MessageVO; StandardPrinter stores these as table
 * messages and warnings.
 */
package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;

public class StandardMessageVO {
    private String message = null;
    private MessageVO object = null;

    public StandardMessageVO(String message, MessageVO object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public MessageVO getObject() {
        return object;
    }

    @Override
    public String toString() {
        // With both values null the result is an empty string; with both set, the message comes
        // first, then a colon and a newline, then the object's text.
        if (this.message != null && this.object != null) {
            return this.message + ":\n" + this.object;
        } else if (this.object != null) {
            return this.object.toString();
        } else if (this.message != null) {
            return this.message.toString();
        }
        return "";
    }
}
