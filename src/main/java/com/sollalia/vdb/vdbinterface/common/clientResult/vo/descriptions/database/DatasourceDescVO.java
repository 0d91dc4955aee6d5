/*
 * Carries only the inherited name of a data source, and toString prints it as "name: " followed by
 * that name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Short description of a data source of a database.
 */
public class DatasourceDescVO extends VDBObject {

    protected static final long serialVersionUID = 441442675312773147L;

    public DatasourceDescVO() {
        super();
    }

    @Override
    public String toString() {
        return "name: " + getName();
    }

}
