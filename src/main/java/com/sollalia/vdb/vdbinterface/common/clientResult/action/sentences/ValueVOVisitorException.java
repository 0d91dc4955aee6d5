/*
 * Checked exception through which any ValueVOVisitor overload reports that it could not handle a
 * value.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences;

public class ValueVOVisitorException extends Exception {

    protected static final long serialVersionUID = 3257572823257134390L;

    public ValueVOVisitorException() {
        super();
    }

    public ValueVOVisitorException(String message) {
        super(message);
    }
}
