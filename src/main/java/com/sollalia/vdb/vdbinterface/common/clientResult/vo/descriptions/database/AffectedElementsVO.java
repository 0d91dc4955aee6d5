/*
 * Groups a removed-elements report and a revoked-privileges report into one VDBObject and prints
 * them together. Either part may be null: the constructor accepts nulls and toString skips any
 * null part.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class AffectedElementsVO extends VDBObject{

    protected static final long serialVersionUID = -3375616017362620938L;

    private RemovedElementsVO removedElements;
    private RevokedPrivilegesVO revokedPrivileges;

    public AffectedElementsVO(RemovedElementsVO removedElements, RevokedPrivilegesVO revokedPrivileges) {
        this.removedElements = removedElements;
        this.revokedPrivileges = revokedPrivileges;
    }

    public RemovedElementsVO getRemovedElementsVO() {
        return removedElements;
    }

    public RevokedPrivilegesVO getRevokedPrivilegesVO() {
        return revokedPrivileges;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        // The newline after the removed elements is added even when no privileges follow, so that
        // output ends in "\n". With both parts null the result is "".
        if (removedElements != null){
            sb.append(removedElements.toString());
            sb.append('\n');
        }
        if (revokedPrivileges != null){
            sb.append(revokedPrivileges.toString());
        }
        return sb.toString();
    }
}
