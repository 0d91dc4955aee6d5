/*
 * Describes a foldable element with references to the views, web services and widgets tied to it,
 * error and predefined flags, a folder id and version-control state. The reference fields start
 * null and are set whole, by reference; the VCS fields start as UNVERSIONED and OK. toString
 * builds a one-line summary from the name and the references.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class StoredProcedureDescVO extends FoldableDescVO {

	protected static final long serialVersionUID = -5575872179865964488L;

	private LinkedList<ElementReferenceVO> viewRefs;

	/**
	 * Each referenced web service maps to a list of strings; LinkedHashMap keeps the references in
	 * insertion order.
	 */
	private LinkedHashMap<ElementReferenceVO, List<String>> webServiceRefs;

	private LinkedList<ElementReferenceVO> widgetRefs;

	private boolean erroneous;

	private boolean predefined;

	private Integer folderId;

	private VcsStatusVO vcsStatus = VcsStatusVO.UNVERSIONED;

	private VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus = VcsLocalRepoSyncStatusVO.OK;

	public StoredProcedureDescVO() {
		super();
	}

	public boolean isErroneous() {

		return this.erroneous;
	}

	public void setErroneous(final boolean erroneous) {

		this.erroneous = erroneous;
	}

	public boolean isPredefined() {

		return this.predefined;
	}

	public void setPredefined(final boolean predefined) {

		this.predefined = predefined;
	}

	public LinkedList<ElementReferenceVO> getViewRefs() {
		return viewRefs;
	}

	public void setViewRefs(final LinkedList<ElementReferenceVO> viewRefs) {
		this.viewRefs = viewRefs;
	}

	public LinkedHashMap<ElementReferenceVO, List<String>> getWebServiceRefs() {
		return webServiceRefs;
	}

	public void setWebServiceRefs(
			final LinkedHashMap<ElementReferenceVO, List<String>> webServiceRefs) {
		this.webServiceRefs = webServiceRefs;
	}

	public LinkedList<ElementReferenceVO> getWidgetRefs() {
		return widgetRefs;
	}

	public void setWidgetRefs(final LinkedList<ElementReferenceVO> widgetRefs) {
		this.widgetRefs = widgetRefs;
	}

	/**
	 * Overrides the parent's getter to return this class's own field, which stays null until
	 * setFolderId is called.
	 */
	@Override
	public Integer getFolderId() {
		return folderId;
	}

	public void setFolderId(final Integer folderId) {
		this.folderId = folderId;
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

	public void setVcsLocalRepoSyncStatus(
			final VcsLocalRepoSyncStatusVO vcsLocalRepoSyncStatus) {
		this.vcsLocalRepoSyncStatus = vcsLocalRepoSyncStatus;
	}

	/**
	 * viewRefs is always printed, as null when unset, while webServiceRefs and widgetRefs appear
	 * only when non-null and non-empty. Example: a predefined element named p with no references
	 * gives name: p (predefined) viewRefs: null.
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("name: ").append(getName());
		if (isPredefined()) {
			buffer.append(" (predefined)");
		}
		buffer.append(" viewRefs: ").append(getViewRefs());
		if ((getWebServiceRefs() != null) && !getWebServiceRefs().isEmpty()) {
			buffer.append(" webServiceRefs: ").append(getWebServiceRefs());
		}
		if ((getWidgetRefs() != null) && !getWidgetRefs().isEmpty()) {
			buffer.append(" widgetRefs: ").append(getWidgetRefs());
		}
		return buffer.toString();
	}

}
