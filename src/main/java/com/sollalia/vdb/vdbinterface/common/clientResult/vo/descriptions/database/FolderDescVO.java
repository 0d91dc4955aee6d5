/*
 * Describes one folder by name, path, parent id, description and version-control status. Folders
 * are ordered by their path text, and getFolderId returns the parent id, placing a folder inside
 * its parent.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

/**
 *          Describes a folder used for grouping elements.
 *          getFolderId returns the identifier of the parent folder.
 */
public class FolderDescVO extends FoldableDescVO implements Comparable {

    private static final long serialVersionUID = 6517925561459314534L;
    
    private String  name     = null;
    /**
     * The same value is returned by both getParentID and getFolderId.
     */
    private Integer parentID = null;
    private String  elementDescription;
    private String  path     = null;
    private VcsStatusVO vcsStatus = VcsStatusVO.UNVERSIONED;
    private VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus = VcsLocalRepoSyncStatusVO.OK;
    
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public Integer getParentID() {
        return this.parentID;
    }

    public void setParentID(Integer parentID) {
        this.parentID = parentID;
    }

    public String getElementDescription() {
        return elementDescription;
    }

    public void setElementDescription(String elementDescription) {
        this.elementDescription = elementDescription;
    }
    
    public String getPath() {
        return path;
    }

    /**
     * Rebuilds the path so that its last segment carries the exact case of name. The path must
     * contain the name when case is ignored, because lastIndexOf then returns its position.
     * Anything after the last match is dropped. For example, path "/a/rep/x" with name "Rep" finds
     * index 3 and returns "/a/Rep".
     */
    public String getPathWithProperCase() {
        if ((this.path != null) && (this.name != null)) {
            int indexOfName = this.path.toLowerCase().lastIndexOf(this.name.toLowerCase());
            String pathWOName = this.path.substring(0, indexOfName);
            return pathWOName + this.name;
        } else {
            return null;
        }
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public VcsStatusVO getVcsStatus() {
        return vcsStatus;
    }
    
    public void setVcsStatus(VcsStatusVO vcsStatus) {
        this.vcsStatus = vcsStatus;
    }

    public VcsLocalRepoSyncStatusVO getVcsLocalRepoSyncStatus() {
        return vcsLocalRepoSyncStatus;
    }

    public void setVcsLocalRepoSyncStatus(VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus) {
        this.vcsLocalRepoSyncStatus = vcsLocalRepoSyncStatus;
    }

    /**
     * Null paths sort before non-null ones, and other paths use plain String ordering. Any
     * argument that is not a FolderDescVO compares as equal (0).
     */
    @Override
    public int compareTo(Object folder) {
        if (folder instanceof FolderDescVO) {
            String currentPath = this.path;
            String currentPath2 = ((FolderDescVO)folder).getPath();
            if (currentPath == null) {
                return (currentPath2 == null) ? 0 : -1;
            }
            if (currentPath2 == null) {
                return 1;
            }
            if (currentPath.equals(currentPath2)) {
                return 0;
            }
            return currentPath.compareTo(currentPath2);
        }
        return 0;
    }

    @Override
    public Integer getFolderId() {
        return this.parentID;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("name: ").append(this.getName()).append(" (").append(this.getPath()).append(")");
        return sb.toString();
    }
}
