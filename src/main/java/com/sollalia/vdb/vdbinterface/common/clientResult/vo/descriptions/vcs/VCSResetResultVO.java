/*
 * Holds the set of error messages from a reset, stored as given.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Set;

/**
 * Result of a VCS reset operation: the errors found, if any.
 */
public class VCSResetResultVO extends VDBObject {

    private static final long serialVersionUID = -1163870442745293365L;

    private Set<String> errors;

    public VCSResetResultVO(final Set<String> errors) {
        this.errors = errors;
    }

    public Set<String> getErrors() {
        return this.errors;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("Errors:");
        // Null and empty sets both print "Errors: none". Otherwise each error goes on its own
        // indented line, so {"x"} gives "Errors:\n    x", in the iteration order of the set passed
        // in.
        if (this.errors != null && !this.errors.isEmpty()) {
            for (final String error : this.errors) {
                builder.append("\n    ").append(error);
            }
        } else {
            builder.append(" none");
        }
        return builder.toString();
    }
}
