/*
 * Records the set of field names a column privilege covers, kept in insertion order by a
 * LinkedHashSet. clone copies the name and builds a fresh set of the same field names, so adding
 * to the copy's set leaves the original set unchanged.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * <p>Represents the column privileges granted in a view over a database, user or role.</p>
 */
public class ColumnPrivilegesVO extends VDBObject implements Cloneable {

    private static final long serialVersionUID = -3422748418600148525L;

    protected Set <String> affectedFields;

    public ColumnPrivilegesVO() {
        this.affectedFields = new LinkedHashSet<>();
    }

    public Set <String> getAffectedFields() {
        return affectedFields;
    }
    public void setAffectedFields(Set <String> affectedFields) {
        this.affectedFields = affectedFields;
    }

    @Override
    public String toString(){
        // Prints the set in its iteration order, for example "Column privileges: [id, name]".
        return "Column privileges: " + affectedFields;
    }

    @Override
    public Object clone (){
        final ColumnPrivilegesVO result = new ColumnPrivilegesVO();
        result.setName(this.getName());
        // The set must not be null here: after setAffectedFields(null), clone throws
        // NullPointerException from the LinkedHashSet constructor.
        result.setAffectedFields(new LinkedHashSet<>(getAffectedFields()));
        return result;
    }
}
