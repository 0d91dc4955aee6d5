/*
 * Checked exception with an optional message and no cause; it adds nothing beyond Exception
 * itself.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.type;

public class TypeVOVisitorException extends Exception {

    protected static final long serialVersionUID = 8181054920156610220L;

    public TypeVOVisitorException() {

        super();
    }

    public TypeVOVisitorException(String string) {

        super(string);
    }

}
