/*
 * Describes a flatten view built over a single sub table, with projected fields and an alias. The
 * sub table is held as a wrapper of name, view type and partition name. Both sub-view accessors
 * expose that one wrapper, and toString renders the type, the inherited description, the sub table
 * and the project fields.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FlattenViewVO extends ViewVO {
	
	protected static final long serialVersionUID = 3906647492568101943L;

	/**
	 * The project fields.
	 */
	private List<ProjectFunctionVO> projectFields = null;
	
	private ViewWrapperVO subTableWrapper = null;
	
	/**
	 * The view alias.
	 */
	protected String viewAlias;

	@Override
	public String getType() {

        return ViewWrapperVO.ViewType.FLATTEN.name();
	}

	@Override
	public ViewWrapperVO.ViewType getViewType() {
		
		return ViewWrapperVO.ViewType.FLATTEN;
	}

	/**
	 * Always returns a one-element list. If setSubTableWrapper was never called, that element is
	 * null, whereas getBaseTableWrappers returns an empty list in the same case.
	 */
	@Override
	public List<ViewWrapperVO> getSubViewWrapperNames() {

		List<ViewWrapperVO> tableNames = new ArrayList<ViewWrapperVO>();

		tableNames.add(getSubTableWrapper());

		return tableNames;
	}

	/**
	 * @return the projectFields
	 */
	public List<ProjectFunctionVO> getProjectFields() {
		return projectFields;
	}

	/**
	 * @param projectFields
	 *            the projectFields to set
	 */
	public void setProjectFields(List<ProjectFunctionVO> projectFields) {
		this.projectFields = projectFields;
	}

	/**
	 * @return the subTable
	 */
	public ViewWrapperVO getSubTableWrapper() {
		return subTableWrapper;
	}

	/**
	 * Sets the sub table wrapper built from the given name, view type and partition name.
	 */
	public void setSubTableWrapper(String subTableName, ViewWrapperVO.ViewType subTableViewType, String subTablePartitionName) {
		// Each call builds a fresh wrapper from the three values and replaces the previous one.
		this.subTableWrapper = new ViewWrapperVO(subTableName, subTableViewType, subTablePartitionName);
	}

	/**
	 * @deprecated
	 * 
	 * @return the subTable
	 */
	@Deprecated
	public String getSubTable() {

		// Delegates to the static helper on ViewWrapperVO, which receives the wrapper even when it
		// is null.
		return ViewWrapperVO.getViewName(this.subTableWrapper);
	}
	
	@Override
	public List<ViewWrapperVO> getBaseTableWrappers() {
		
		List<ViewWrapperVO> baseTables = new LinkedList<>();
		
		if(subTableWrapper != null) {
			
			baseTables.add(this.subTableWrapper);
		}
		
		return baseTables;
	}
	
	/**
	 * @return the viewAlias
	 */
	public String getViewAlias() {
		
		return viewAlias;
	}

	/**
	 * @param viewAlias
	 *            the viewAlias to set
	 */
	public void setViewAlias(String viewAlias) {

		this.viewAlias = viewAlias;
	}
	
	@Override
	public String toString(){
		
		// The sub table line uses the wrapper's own toString, and a null wrapper prints as "null"
		// between the quotes.
		StringBuilder builder = new StringBuilder()
				.append(getType()).append(" view \n")
				.append(super.toString()).append("\n")
				.append("sub table: '").append(this.subTableWrapper).append("'\n")
				.append("project fields: ").append(PrintUtils.printList(projectFields, PrintUtils.SPACE)).append("\n");

		return builder.toString();
	}
}
