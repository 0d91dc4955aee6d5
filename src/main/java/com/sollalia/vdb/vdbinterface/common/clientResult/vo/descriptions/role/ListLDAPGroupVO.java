package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

/**
 * A list of LDAP groups, converted to VQL as a CREATE [OR REPLACE] ROLES
 * statement.
 */
public class ListLDAPGroupVO extends VDBObject {

    private static final long serialVersionUID = 5530744123706914270L;

    private List<LDAPGroupVO> listGroups;

    /** Whether the roles replace the existing ones (CREATE OR REPLACE) */
    private boolean replaces;

    public ListLDAPGroupVO(final List<LDAPGroupVO> listGroups, final boolean replaces) {
        super();
        this.listGroups = listGroups;
        this.replaces = replaces;
    }

    public List<LDAPGroupVO> getListGroups() {
        return this.listGroups;
    }

    public boolean isReplaces() {
        return this.replaces;
    }

    @Override
    public String toString() {
        return "groups: " + this.listGroups;
    }
}
