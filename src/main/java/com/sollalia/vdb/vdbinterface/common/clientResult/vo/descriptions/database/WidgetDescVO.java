/*
 * Describes a widget for clients by its folder id and its two version-control statuses, both of
 * which have starting values. toString reports only the name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

public class WidgetDescVO extends FoldableDescVO {
    
    protected static final long serialVersionUID = 4546538827539934910L;
    private Integer folderId;
    private VcsStatusVO vcsStatus = VcsStatusVO.UNVERSIONED;
    /**
     * Starts as OK here, the same value ViewDescVO assigns in its constructor.
     */
    private VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus = VcsLocalRepoSyncStatusVO.OK;
    
    public WidgetDescVO() {
        super();
    }
    
    /**
     * Returns this class's own folderId field, so the value given to setFolderId is the one
     * callers of the parent's accessor see.
     */
    @Override
    public Integer getFolderId() {
        return this.folderId;
    }
    
    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }
    
    public VcsStatusVO getVcsStatus() {
        return this.vcsStatus;
    }
    
    public void setVcsStatus(VcsStatusVO vcsStatus) {
        this.vcsStatus = vcsStatus;
    }
    
    public VcsLocalRepoSyncStatusVO getVcsLocalRepoSyncStatus() {
        return this.vcsLocalRepoSyncStatus;
    }
    
    public void setVcsLocalRepoSyncStatus(VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus) {
        this.vcsLocalRepoSyncStatus = vcsLocalRepoSyncStatus;
    }
    
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Produces "name: " followed by the name, e.g. "name: w1".
        buffer.append("name").append(": ").append(getName());
        return buffer.toString();
    }

}
