package com.sollalia.vdb.vdbinterface.common.clientResult.vo.creation;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.collections4.MapUtils;

/**
 * Outcome of creating several roles. Each role is filed either as a success or as a failure with
 * its reason.
 */
public class CreateRolesResult extends VDBObject {

    protected static final long serialVersionUID = 4847910488729805183L;

    /**
     * The success roles.
     */
    protected TreeSet<String> successRoles;

    /**
     * The failed roles and their failure reason.
     */
    protected TreeMap<String, String> failedRoles;


    public CreateRolesResult() {
        super();
        // Tree collections keep roles sorted by name, so toString lists failures in role order. A
        // null role name makes add or put throw NullPointerException.
        this.successRoles = new TreeSet<String>();
        this.failedRoles = new TreeMap<String, String>();
    }

    /**
     * Gets the success roles.
     * @return
     */
    public TreeSet<String> getSuccessRoles() {
        return this.successRoles;
    }

    /**
     * Gets the failed roles and their failure reason.
     * @return
     */
    public TreeMap<String, String> getFailedRoles() {
        return this.failedRoles;
    }

    /**
     * Add a success <code>role</code> to the result.
     * @param role
     */
    public void addSuccessRole(String role) {
        this.successRoles.add(role);
    }

    /**
     * Add a failed <code>role</code> to the result.
     * @param role
     * @param failureReason
     */
    public void addFailedRole(String role, String failureReason) {
        this.failedRoles.put(role, failureReason);
    }

    @Override
    public String toString() {
        if (MapUtils.isNotEmpty(this.failedRoles)) {
            final StringBuilder sb = new StringBuilder("There were errors creating some roles:\n");
            for (final Map.Entry<String, String> anEntry : this.failedRoles
                    .entrySet()) {
                sb.append("Error creating role '")
                    .append(anEntry.getKey())
                    .append("'. ")
                    .append(anEntry.getValue())
                    .append(".\n");
            }
            return sb.toString();
        } else {
            return "All roles created successfully.";
        }
    }

}
