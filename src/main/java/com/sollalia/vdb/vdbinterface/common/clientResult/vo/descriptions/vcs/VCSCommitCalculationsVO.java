package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import java.util.Set;

/**
 * Paths calculated for a check-in operation: the paths to add to the
 * repository, the paths to check in and the paths to delete from it.
 * A set that was not calculated is null.
 */
public class VCSCommitCalculationsVO extends AbstractVCSCalculationsVO {

    private static final long serialVersionUID = -2417395810482763142L;

    private Set<String> pathsToAdd;

    private Set<String> pathsToCommit;

    private Set<String> pathsToDelete;

    public VCSCommitCalculationsVO(final Set<String> pathsToAdd, final Set<String> pathsToCommit,
            final Set<String> pathsToDelete) {
        super();
        this.pathsToAdd = pathsToAdd;
        this.pathsToCommit = pathsToCommit;
        this.pathsToDelete = pathsToDelete;
    }

    public Set<String> getPathsToAdd() {
        return this.pathsToAdd;
    }

    public Set<String> getPathsToCommit() {
        return this.pathsToCommit;
    }

    public Set<String> getPathsToDelete() {
        return this.pathsToDelete;
    }

    /**
     * @return the VQL clause that passes these calculations to a later check-in
     *         (e.g. {@code PATHSTOADD ('a','b') PATHSTOCOMMIT EMPTY}); sets
     *         that were not calculated are left out.
     */
    @Override
    public String toVQLString() {
        final StringBuilder vql = new StringBuilder();
        appendClause(vql, "PATHSTOADD", this.pathsToAdd);
        appendClause(vql, "PATHSTOCOMMIT", this.pathsToCommit);
        appendClause(vql, "PATHSTODELETE", this.pathsToDelete);
        return vql.toString();
    }

    static void appendClause(final StringBuilder vql, final String keyword, final Set<String> paths) {
        if (paths == null) {
            return;
        }
        if (vql.length() > 0) {
            vql.append(" ");
        }
        vql.append(keyword).append(" ");
        if (paths.isEmpty()) {
            vql.append(getPathsList(paths));
        } else {
            vql.append("(").append(getPathsList(paths)).append(")");
        }
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("Calculations:");
        builder.append(toStringBuilder(this.pathsToAdd, "Paths to add"));
        builder.append(toStringBuilder(this.pathsToCommit, "Paths to check in"));
        builder.append(toStringBuilder(this.pathsToDelete, "Paths to delete"));
        return builder.toString();
    }
}
