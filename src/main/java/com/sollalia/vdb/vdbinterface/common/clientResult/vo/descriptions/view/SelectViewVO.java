package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * SELECT view over one base table, with an optional condition, an alias and views referenced from
 * subqueries.
 */
public class SelectViewVO extends ViewVO {
    protected static final long serialVersionUID = 3256443586194257719L;

    /**
     * The base table of the view
     */
    private ViewWrapperVO baseTableWrapper = null;
    
    /**
     * List of view wrappers referenced from subqueries
     */
    private List<ViewWrapperVO> viewsFromSubQueries;
    
    /**
     * The condition 
     */
    private ConditionVO condition = null;
    
    /**
     * A boolean flag to know if the condition is storable or not
     */
    private boolean validCondition = true;

    /**
     * The view alias
     */
    private String viewAlias = null;

    /**
     * Sets the base table of the view
     * @param baseTableName 
     *            The base table name
     * @param baseTableType 
     *            The base table type
     * @param baseDatabaseName 
     *            The base table database name
     */
    public void setBaseTable(String baseTableName, ViewWrapperVO.ViewType baseTableType, String baseDatabaseName) {
		// Replaces any earlier base table. Subquery views are kept.
		this.baseTableWrapper = new ViewWrapperVO(baseTableName, baseTableType, baseDatabaseName);
    }

    public ViewWrapperVO getBaseTableWrapper() {
		return baseTableWrapper;
	}

	public List<ViewWrapperVO> getViewsFromSubQueries() {
        // Never returns null. When no subquery view has been added, it returns an immutable empty
        // list.
        return viewsFromSubQueries != null ? viewsFromSubQueries : Collections.<ViewWrapperVO>emptyList();
    }
    
	/*
	 * (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getBaseTableWrappers()
	 */
	@Override
	public List<ViewWrapperVO> getBaseTableWrappers() {
		// The base table comes first, then the subquery views in insertion order, with duplicates
		// dropped by equals. Without a base table the result is empty, even when subquery views
		// exist.
		List<ViewWrapperVO> result = new LinkedList<>();
		if (this.baseTableWrapper != null) {
			result.add(this.baseTableWrapper);
			for (ViewWrapperVO viewWrapper : getViewsFromSubQueries()) {
				if (!result.contains(viewWrapper)) {
					result.add(viewWrapper);
				}
			}
		}
		return result;
	}

	/**
     * Sets the view condition 
     * @param condition
     *            The Top N view condition         
     */
    public void setCondition(ConditionVO condition) {
        this.condition = condition;
    }

    /**
     * Set the view alias
     * @param viewAlias
     *            The view alias
     */
    public void setViewAlias(String viewAlias) {
        this.viewAlias = viewAlias;
    }

    /**
     * Get the view alias
     * @return The view alias
     */
    public String getViewAlias() {
        return this.viewAlias;
    }

    /**
     * Get the view condition 
     * @return The Top N view condition
     */
    public ConditionVO getCondition() {
        return this.condition;
    }

    
    /**
     * Get the view condition flag
     * @return The Top N view condition flag
     */
    public boolean isValidCondition() {
        return this.validCondition;
    }

    /**
     * Set the view condition flag
     * @param conditionValid 
     *            Set the Top N view condition flag
     */
    public void setValidCondition(boolean conditionValid) {
        this.validCondition = conditionValid;
    }

    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getType()
     */
    @Override
    public String getType() {
        // Both type getters derive from the same enum constant, so the string and the enum always
        // agree.
        return ViewWrapperVO.ViewType.SELECT.name();
    }
    
    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getViewType()
     */
    @Override
    public ViewWrapperVO.ViewType getViewType() {
        return ViewWrapperVO.ViewType.SELECT;
    }
    

    /*
	 * (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getSubViewWrapperNames()
	 */
	@Override
	public List<ViewWrapperVO> getSubViewWrapperNames() {
		// Only the base table is listed, not the subquery views. The list holds null when no base
		// table was set.
		List<ViewWrapperVO> subviewNameWrapper = new ArrayList<>();
		subviewNameWrapper.add(getBaseTableWrapper());
		return subviewNameWrapper;
	}
	

    /**
     * Converts object to string representation
     *
     * @return object string representation
     */
    public String toString() {
        // The subqueries section is appended only after at least one subquery view was added.
        return new StringBuilder().
        		append("SELECT view \n").
        		append(super.toString()).
        		append("base table: '").append(this.baseTableWrapper).append("'\n").
        		append("condition: ").append(this.condition).append("\n").
        		append(this.viewsFromSubQueries != null ? "subqueries: " + StringUtils.join(this.viewsFromSubQueries, ", ") : "")
                .toString();
    }
    
    /**
     * Adds a view referenced from a subquery
     * 
     * @param viewFromSubQueryNameWrapper The view name
     * @param viewFromSubQueryTypeWrapper The view type
     * @param databaseName The view database name
     */
    public void addViewFromSubQuery(String viewFromSubQueryNameWrapper, ViewWrapperVO.ViewType viewFromSubQueryTypeWrapper, String databaseName) {
        // The list is created on the first add. Until then getViewsFromSubQueries returns an empty
        // list.
        if (viewsFromSubQueries == null) {
        	viewsFromSubQueries = new ArrayList<>();
        }
        viewsFromSubQueries.add(new ViewWrapperVO(viewFromSubQueryNameWrapper, viewFromSubQueryTypeWrapper, databaseName));
    }

}
