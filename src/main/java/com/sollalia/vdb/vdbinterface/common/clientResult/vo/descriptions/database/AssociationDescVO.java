/*
 * Carries only the inherited name of an association, and toString prints it as "name: " followed
 * by that name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Short description of a association of a database.
 */
public class AssociationDescVO extends VDBObject {

    protected static final long serialVersionUID = 167280143681234533L;

    public AssociationDescVO() {
        super();
    }

    @Override
    public String toString() {
        return "name: " + getName();
    }

}
