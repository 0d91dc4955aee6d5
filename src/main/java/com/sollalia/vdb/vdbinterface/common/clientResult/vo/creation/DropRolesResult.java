/*
 * Summarises the outcome of dropping roles: it keeps the inherited set of dropped role names and
 * the sorted map of failed names to reasons, and only swaps in delete wording for the summary
 * text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.creation;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * Class with the result of dropping a set of roles.
 */
public class DropRolesResult extends CreateRolesResult {

    protected static final long serialVersionUID = -8197573815121584255L;

    @Override
    public String toString() {
        // An empty failure map yields the all-deleted message even when no role was added as a
        // success.
        if (MapUtils.isNotEmpty(this.failedRoles)) {
            final StringBuilder sb = new StringBuilder(
                    "There were errors deleting some roles:\n");
            for (final Map.Entry<String, String> anEntry : this.failedRoles
                    .entrySet()) {
                sb.append("Error deleting role '")
                    .append(anEntry.getKey())
                    .append("'. ")
                    .append(anEntry.getValue())
                    .append(".\n");
            }
            return sb.toString();
        } else {
            return "All roles deleted successfully.";
        }
    }

}
