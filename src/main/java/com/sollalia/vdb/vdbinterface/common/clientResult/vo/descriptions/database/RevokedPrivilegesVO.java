package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Privileges revoked from users and roles as the result of an operation
 * (for example, when the elements they were granted on are removed).
 */
public class RevokedPrivilegesVO extends VDBObject {

    protected static final long serialVersionUID = 2203963217750914572L;

    /** Revoked privileges by user or role name. */
    private Map<String, List<String>> revokedPrivileges = new LinkedHashMap<String, List<String>>();

    public void addRevokedPrivilege(final String grantee, final String privilege) {
        List<String> privileges = this.revokedPrivileges.get(grantee);
        if (privileges == null) {
            privileges = new LinkedList<String>();
            this.revokedPrivileges.put(grantee, privileges);
        }
        privileges.add(privilege);
    }

    public Map<String, List<String>> getRevokedPrivileges() {
        return this.revokedPrivileges;
    }

    public boolean isEmpty() {
        return this.revokedPrivileges.isEmpty();
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder("Revoked privileges: \n");
        for (final Map.Entry<String, List<String>> entry : this.revokedPrivileges.entrySet()) {
            str.append("\t").append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        return str.toString();
    }
}
