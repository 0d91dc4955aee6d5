/*
 * Describes a named element by its version-control state alone, starting as UNVERSIONED with a
 * local repository sync status of OK until the setters change them; toString reports only the
 * name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class SimpleMapDescVO extends VDBObject {

    protected static final long serialVersionUID = -6239448440887045304L;

    /**
     * The setters accept null, which replaces these defaults.
     */
    private VcsStatusVO vcsStatus = VcsStatusVO.UNVERSIONED;

    private VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus = VcsLocalRepoSyncStatusVO.OK;

    public SimpleMapDescVO() {
    	super();
    }

    public VcsStatusVO getVcsStatus() {
        return vcsStatus;
    }

    public void setVcsStatus(final VcsStatusVO vcsStatus) {
        this.vcsStatus = vcsStatus;
    }

    public VcsLocalRepoSyncStatusVO getVcsLocalRepoSyncStatus() {
        return vcsLocalRepoSyncStatus;
    }

    public void setVcsLocalRepoSyncStatus(final VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus) {
    	this.vcsLocalRepoSyncStatus = vcsLocalRepoSyncStatus;
    }

    @Override
    public String toString() {
        return "name: " + getName();
    }

}
