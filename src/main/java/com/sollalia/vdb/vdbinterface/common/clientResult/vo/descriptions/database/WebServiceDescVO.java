/*
 * Describes a web service of a database using only the state inherited from VDBObject; it adds no
 * fields.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Short description of a web service of a database.
 */
public class WebServiceDescVO extends VDBObject {

    protected static final long serialVersionUID = 241898404931723839L;

    public WebServiceDescVO() {
        super();
    }

    @Override
    public String toString() {
        // The text form holds just the name.
        return "name: " + getName();
    }

}
