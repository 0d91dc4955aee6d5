package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import java.util.Set;

/**
 * Paths calculated for a check-out / update operation: the paths to update
 * from the repository and the paths to delete locally. A set that was not
 * calculated is null.
 */
public class VCSUpdateCalculationsVO extends AbstractVCSCalculationsVO {

    private static final long serialVersionUID = 6093224805197713286L;

    private Set<String> pathsToUpdate;

    private Set<String> pathsToDelete;

    public VCSUpdateCalculationsVO(final Set<String> pathsToUpdate, final Set<String> pathsToDelete) {
        super();
        this.pathsToUpdate = pathsToUpdate;
        this.pathsToDelete = pathsToDelete;
    }

    public Set<String> getPathsToUpdate() {
        return this.pathsToUpdate;
    }

    public Set<String> getPathsToDelete() {
        return this.pathsToDelete;
    }

    /**
     * @return the VQL clause that passes these calculations to a later
     *         check-out (e.g. {@code PATHSTOUPDATE ('a') PATHSTODELETE EMPTY});
     *         sets that were not calculated are left out.
     */
    @Override
    public String toVQLString() {
        final StringBuilder vql = new StringBuilder();
        VCSCommitCalculationsVO.appendClause(vql, "PATHSTOUPDATE", this.pathsToUpdate);
        VCSCommitCalculationsVO.appendClause(vql, "PATHSTODELETE", this.pathsToDelete);
        return vql.toString();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("Calculations:");
        builder.append(toStringBuilder(this.pathsToUpdate, "Paths to update"));
        builder.append(toStringBuilder(this.pathsToDelete, "Paths to delete"));
        return builder.toString();
    }
}
