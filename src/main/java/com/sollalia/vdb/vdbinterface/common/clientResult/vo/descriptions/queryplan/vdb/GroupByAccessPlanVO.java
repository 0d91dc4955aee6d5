package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.List;

/**
 * Group By Access Plan Value Object
 *
 */
public final class GroupByAccessPlanVO extends VDBAccessPlanVO {

    /**
     * serial version ID
     */
    protected static final long serialVersionUID = -9070181695049208568L;

    /** 
     *  Group by field list.
     */
    private List groupByFields;

    /** 
     *  Projected field list.
     */
    private List projectedFields;
    
    /** 
     *  Having conditions.
     */
    private ConditionVO havingCondition;

    /**
     * Stores whether the group by is sorted-based or hash-based.
     */
    private int strategy = 0;
    
    // ABSTRACT METHODS IMPLEMENTATION
    
    /**
     * @return the access plan type
     */
    @Override
    public int getType () {
        // Type code 4 marks a group by node.
        return 4;
    }
    
    /**
     * @return Returns the groupByFields.
     */
    public List getGroupByFields() {
        return this.groupByFields;
    }
    
    /**
     * @param groupByFields The groupByFields to set.
     */
    public void setGroupByFields(List groupByFields) {
        // Grouping fields and projected fields are separate lists, and nothing here checks one
        // against the other.
        this.groupByFields = groupByFields;
    }
 
    /**
     * @return Returns the havingCondition.
     */
    public ConditionVO getHavingCondition() {
        return this.havingCondition;
    }

    /**
     * @param havingCondition The havingCondition to set.
     */
    public void setHavingConditions(ConditionVO havingCondition) {
        // Named in the plural, so it does not pair with getHavingCondition as one JavaBeans
        // property; reflection-based code must call it by this name.
        this.havingCondition = havingCondition;
    }
    
    /**
     * @return Returns the projectedFields.
     */
    public List getProjectedFields() {
        return this.projectedFields;
    }
    
    /**
     * @param projectedFields The projected fields List to set.
     */
    public void setProjectedFields(List projectedFields) {
        // Kept by reference; null is allowed and returned as is.
        this.projectedFields = projectedFields;
    }

    /**
     * @return the strategy
     */
    public final int getStrategy() {
        // Defaults to 0 until set. The field comment says it tells sort-based from hash-based
        // grouping, but the meaning of each value is not fixed in this class.
        return this.strategy;
    }

    /**
     * @param strategy the strategy to set
     */
    public final void setStrategy(int strategy) {
        // Stored without range checks; any int is accepted.
        this.strategy = strategy;
    }

    // METHODS FOR VISITOR

    /* 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }
}
