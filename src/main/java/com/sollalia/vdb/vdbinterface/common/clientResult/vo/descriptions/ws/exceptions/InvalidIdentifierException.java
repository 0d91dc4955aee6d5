/*
 * Checked exception carrying a rejected identifier; the message is fixed at construction, e.g.
 * "x-y" gives invalid identifier name 'x-y', and setIdentifier later changes only the field, not
 * the message.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.exceptions;

public class InvalidIdentifierException extends Exception {
    
    protected static final long serialVersionUID = 3904682686730876720L;
    
    String identifier;
    
    public InvalidIdentifierException(String identifier) {
        super("invalid identifier name '" + identifier + "'");
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

}
