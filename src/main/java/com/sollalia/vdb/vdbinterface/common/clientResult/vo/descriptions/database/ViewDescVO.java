/*
 * Carries the client-facing description of a view: its validity status, version-control state,
 * folder, data source name and type, a statistics flag, and lists of references to other views,
 * web services, widgets and associations. The name comes from the parent class. Every field is a
 * plain value filled through setters, except associationRefs, which is created on first read.
 * toString builds a one-line summary. It leaves out the status when it is OK and leaves out each
 * reference group that is null or empty, except view references, which are always printed.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class ViewDescVO extends FoldableDescVO {
    
    /**
     * Each class in this hierarchy declares its own serialVersionUID, so the serialized form of
     * each class is versioned separately.
     */
    protected static final long serialVersionUID = 3257570602775885109L;
    private LinkedList<ElementReferenceVO> viewRefs;
    /**
     * Maps each referenced web service to a list of strings. LinkedHashMap keeps insertion order,
     * so toString prints the entries in the order they were added.
     */
    private LinkedHashMap<ElementReferenceVO, List<String>> webServiceRefs;
    private LinkedList<ElementReferenceVO> widgetRefs;
    /**
     * Unlike the other reference lists this field is protected, so a subclass can read or assign
     * it directly and bypass the lazy creation in getAssociationRefs.
     */
    protected LinkedList<ElementReferenceVO> associationRefs;
    /**
     * Starts as OK, so a new description prints no status in toString until some other status is
     * set.
     */
    private ViewStatusVO viewStatus = ViewStatusVO.OK;
    private Integer folderId;
    /**
     * Starts as UNVERSIONED, while the sync status below gets its starting value from the
     * constructor instead.
     */
    private VcsStatusVO vcsStatus = VcsStatusVO.UNVERSIONED;
    private VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus;
    
    private String datasourceName;
    private String datasourceType;
    private boolean viewStats;
    private String viewType;
    
    
    
    public enum ViewStatusVO {
        OK, INTERFACE_NOT_IMPLEMENTED, INVALID, INCOMPLETE;
    }

    public ViewDescVO() {
        super();
        // The sync status is set through the setter, so a subclass that overrides
        // setVcsLocalRepoSyncStatus has that override run during construction, before its own
        // fields are initialized.
        setVcsLocalRepoSyncStatus(VcsLocalRepoSyncStatusVO.OK);
    }

    public ViewStatusVO getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(ViewStatusVO viewStatus) {
        this.viewStatus = viewStatus;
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

    public LinkedList<ElementReferenceVO> getViewRefs() {
        return viewRefs;
    }

    public void setViewRefs(LinkedList<ElementReferenceVO> viewRefs) {
        this.viewRefs = viewRefs;
    }

    public LinkedHashMap<ElementReferenceVO, List<String>> getWebServiceRefs() {
        return webServiceRefs;
    }

    public void setWebServiceRefs(LinkedHashMap<ElementReferenceVO, List<String>> webServiceRefs) {
        this.webServiceRefs = webServiceRefs;
    }

    public LinkedList<ElementReferenceVO> getWidgetRefs() {
        return widgetRefs;
    }

    public void setWidgetRefs(LinkedList<ElementReferenceVO> widgetRefs) {
        this.widgetRefs = widgetRefs;
    }

    @Override
    public Integer getFolderId() {
        return folderId;
    }
    
    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
    
    /**
     * Never returns null. A null list, whether never set or cleared with setAssociationRefs(null),
     * is replaced by a new empty list that is stored in the field, so later reads and adds all
     * share that one list.
     */
    public LinkedList<ElementReferenceVO> getAssociationRefs() {
        if (associationRefs == null) {
            associationRefs = new LinkedList<ElementReferenceVO>();
        }
        return associationRefs;
    }

    public void setAssociationRefs(LinkedList<ElementReferenceVO> associationRefs) {
        this.associationRefs = associationRefs;
    }

    public String getDatasourceName() {
        return datasourceName;
    }

    public void setDatasourceName(String datasourceName) {
        this.datasourceName = datasourceName;
    }

    public String getDatasourceType() {
        return datasourceType;
    }

    public void setDatasourceType(String datasourceType) {
        this.datasourceType = datasourceType;
    }

    /**
     * The pair is named setHasViewStats/hasViewStats rather than get/is form, so JavaBeans
     * introspection does not see it as a property.
     */
    public void setHasViewStats(boolean viewStats) {
        this.viewStats = viewStats;
    }

    public boolean hasViewStats() {
        return viewStats;
    }
    
    /**
     * Example: name "v1", status INVALID, viewRefs null and every other group empty gives "name:
     * v1 status: INVALID viewRefs: null".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("name: ").append(getName());
        if (!ViewStatusVO.OK.equals(this.viewStatus)) {
            buffer.append(" status: " + this.viewStatus.toString());
        }
        // View references are appended unconditionally, so a null list prints "viewRefs: null" and
        // an empty one prints "viewRefs: []".
        buffer.append(" viewRefs: ").append(this.getViewRefs());
        if (this.getWebServiceRefs() != null && !this.getWebServiceRefs().isEmpty()) {
            buffer.append(" webServiceRefs: ").append(this.getWebServiceRefs());
        }
        if (this.getWidgetRefs() != null && !this.getWidgetRefs().isEmpty()) {
            buffer.append(" widgetRefs: ").append(this.getWidgetRefs());
        }
        // getAssociationRefs creates the list when it is missing, so calling toString can leave an
        // empty list stored in associationRefs and this null test never holds.
        if (this.getAssociationRefs() != null && !this.getAssociationRefs().isEmpty()) {
            buffer.append(" associationRefs: ").append(this.getAssociationRefs());
        }
        return buffer.toString();
    }

}
