/*
 * Describes a wrapper of a database using only state inherited from VDBObject, with no fields
 * added.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Short description of a wrapper of a database.
 */
public class WrapperDescVO extends VDBObject {

    protected static final long serialVersionUID = 818318958541096194L;

    public WrapperDescVO() {
        super();
    }

    @Override
    public String toString() {
        // Shows only the inherited name.
        return "name: " + getName();
    }

}
