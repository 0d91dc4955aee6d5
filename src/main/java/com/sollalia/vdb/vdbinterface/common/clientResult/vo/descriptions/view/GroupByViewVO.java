/*
 * Describes a group-by view over one base table, held as a wrapper built from a name, a view type
 * and a third name. It stores grouping fields, projected fields, a field-to-field map and an
 * optional having condition. It also keeps lists of grouping and projected fields flagged as
 * invalid, plus a validity flag for the condition. Both sub-view accessors expose the base table
 * wrapper. toString renders the main settings, while the invalid-field lists and the validity flag
 * are stored for callers but not printed.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GroupByViewVO extends ViewVO {

	protected static final long serialVersionUID = 3977575888164369974L;

	private ViewWrapperVO baseTableWrapper = null;

	private List<FunctionParameterVO> groupByFields = null;
	private List<ProjectFunctionVO> projectFields = null;
	/**
	 * Keys and values are both FieldVO; this class only stores and prints the map and never
	 * consults it.
	 */
	private Map<FieldVO, FieldVO> groupByMap = null;
	private ConditionVO havingCondition;
	/**
	 * Starts true, so the condition counts as valid until a caller sets it otherwise; nothing in
	 * this class derives it from havingCondition.
	 */
	private boolean validCondition = true;
	private List<FunctionParameterVO> invalidGroupByFields;
	private List<ProjectFunctionVO> invalidProjectFields;

	/**
	 * @param groupByFields
	 *            the groupByFields to set
	 */
	public void setGroupByFields(List<FunctionParameterVO> groupByFields) {
		this.groupByFields = groupByFields;
	}

	/**
	 * @return the groupByFields
	 */
	public List<FunctionParameterVO> getGroupByFields() {
		return groupByFields;
	}

	/**
	 * @param invalidGroupByFields
	 *            the invalidGroupByFields to set
	 */
	public void setInvalidGroupByFields(
			List<FunctionParameterVO> invalidGroupByFields) {
		this.invalidGroupByFields = invalidGroupByFields;
	}

	/**
	 * @return the invalidProjectFields
	 */
	public List<ProjectFunctionVO> getInvalidProjectFields() {
		return invalidProjectFields;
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
	 * @param invalidProjectFields
	 *            the invalidProjectFields to set
	 */
	public void setInvalidProjectFields(
			List<ProjectFunctionVO> invalidProjectFields) {
		this.invalidProjectFields = invalidProjectFields;
	}

	/**
	 * @return the invalidGroupByFields
	 */
	public List<FunctionParameterVO> getInvalidGroupByFields() {
		return invalidGroupByFields;
	}

	/**
	 * @param groupByMap
	 *            the map
	 */
	public void setGroupByMap(Map<FieldVO, FieldVO> groupByMap) {
		this.groupByMap = groupByMap;
	}

	/**
	 * @return the groupByMap
	 */
	public Map<FieldVO, FieldVO> getGroupByMap() {
		return groupByMap;
	}

	@Override
	public List<ViewWrapperVO> getBaseTableWrappers() {
		
		// Yields an empty list when no wrapper has been set, never a list holding null.
		List<ViewWrapperVO> baseTables = new LinkedList<>();
		
		if(baseTableWrapper != null) {
			
			baseTables.add(baseTableWrapper);
		}
		
		return baseTables;
	}

	/**
	 * @param baseTableName
	 *            the baseTableName to set
	 */
	public void setBaseTableWrapper(String baseTableName, ViewWrapperVO.ViewType viewType, String databaseName) {
		// The third argument is passed straight to the wrapper constructor, and each call replaces
		// any earlier wrapper.
		this.baseTableWrapper = new ViewWrapperVO(baseTableName, viewType, databaseName);
	}

	/**
	 * @return the baseTableWrapper
	 */
	public ViewWrapperVO getBaseTableWrapper() {
	
		return baseTableWrapper;
	}

	@Override
	public String getType() {
		
        return ViewWrapperVO.ViewType.GROUPBY.name();
	}

	@Override
	public ViewWrapperVO.ViewType getViewType() {
		
		return ViewWrapperVO.ViewType.GROUPBY;
		
	}
	
	/**
	 * Unlike getBaseTableWrappers, this always yields one element, which is null when no base
	 * table wrapper has been set.
	 */
	@Override
	public List<ViewWrapperVO> getSubViewWrapperNames() {

		List<ViewWrapperVO> subViews = new ArrayList<ViewWrapperVO>();

		subViews.add(getBaseTableWrapper());

		return subViews;
	}
	
	@Deprecated
	public List<String> getSubViewNames() {
		
		List<String> subViews = new LinkedList<String>();
		// Requires the base table wrapper to be set first; with none set, this call dereferences
		// null and throws NullPointerException.
		subViews.add(this.getBaseTableWrapper().getName());
		
		return subViews;
	}

	public ConditionVO getHavingCondition() {
		return havingCondition;
	}

	public void setHavingCondition(ConditionVO havingCondition) {
		this.havingCondition = havingCondition;
	}

	public boolean isValidCondition() {
		return validCondition;
	}

	public void setValidCondition(boolean validCondition) {
		this.validCondition = validCondition;
	}

	@Override
	public String toString(){
		
		// The heading is a literal matching getType(). A null having condition prints "none", and
		// a null base table wrapper prints as "null". The lists and the map go through PrintUtils
		// with a space separator.
		StringBuilder builder = new StringBuilder()
				.append("GROUPBY view \n")
				.append(super.toString()).append("\n")
				.append("base table: '").append(baseTableWrapper).append("'\n")
				.append("group by fields: ").append(PrintUtils.printList(groupByFields, PrintUtils.SPACE)).append("\n")
				.append("project fields: ").append(PrintUtils.printList(projectFields, PrintUtils.SPACE)).append("\n")
				.append("having condition: ").append(havingCondition == null ? "none" : havingCondition.toString()).append("\n")
				.append("map: ").append(PrintUtils.printMap(groupByMap, PrintUtils.SPACE)).append("\n");
		
		return builder.toString();
	}
}
