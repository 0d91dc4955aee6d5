package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Description of an element of a database that can be placed in a folder.
 */
public abstract class FoldableDescVO extends VDBObject {

    protected static final long serialVersionUID = -2472914630188741237L;

    /**
     * @return the identifier of the folder that contains the element, or null
     *         if it is in the root of the database
     */
    public abstract Integer getFolderId();

}
