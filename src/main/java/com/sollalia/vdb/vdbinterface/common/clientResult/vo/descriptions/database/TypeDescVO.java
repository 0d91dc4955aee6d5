/*
 * Describes a database type using only the state inherited from VDBObject, adding no fields.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Short description of a type of a database.
 */
public class TypeDescVO extends VDBObject {

    protected static final long serialVersionUID = 1133979200582614781L;

    public TypeDescVO() {
        super();
    }

    @Override
    public String toString() {
        // Only the name is printed; other inherited state is left out.
        return "name: " + getName();
    }

}
