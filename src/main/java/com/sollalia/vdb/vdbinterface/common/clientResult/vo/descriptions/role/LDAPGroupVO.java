/*
 * Pairs a group name, kept in the inherited name property through setName, with a description.
 * Both are stored as given, and toString prints "null" for either one that is absent.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * A group of an LDAP server, to be created as a role.
 */
public class LDAPGroupVO extends VDBObject {

    private static final long serialVersionUID = -4378283940245113516L;

    private String groupDescription;

    public LDAPGroupVO(final String name, final String groupDescription) {
        super();
        setName(name);
        this.groupDescription = groupDescription;
    }

    public String getGroupDescription() {
        return this.groupDescription;
    }

    @Override
    public String toString() {
        return "name: " + getName() + " description: " + this.groupDescription;
    }
}
