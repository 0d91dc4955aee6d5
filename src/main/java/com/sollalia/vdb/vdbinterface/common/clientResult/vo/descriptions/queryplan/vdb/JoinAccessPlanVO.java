package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.List;

/**
 * Join Access Plan Value Object
 *
 */
public final class JoinAccessPlanVO extends VDBAccessPlanVO {

    /**
     * serial version ID
     */
    protected static final long serialVersionUID = -1859819850702516855L;

    /** 
     *  First join field list.
     */
    private List fstJoinFields;

    /** 
     *  Second join field list.
     */
    private List sndJoinFields;

    /** 
     *  Join operators list.
     */
    private List joinOperators;

    /**
     * Strategy used to process this join
     * Do NOT change the value of this field directly.
     * Use {@link #setStrategy(int)} instead.
     */
    private int strategy = 0;
    
    /** 
     *  First order by field list.
     */
    private List fstOrderByFields;

    /** 
     *  Second order by field list.
     */
    private List sndOrderByFields;

    /** 
     *  Join conditions.
     */
    private ConditionVO joinCondition;

    /** 
     *  Join method.
     */
    private int joinMethod;

    /** 
     *  Join type.
     */
    private int joinType;
    
    /** 
     *  Number of parallel threads to send data to nested join side.
     */
    private int nestedParallelNumber;
    
    /** 
     *  Number of subplans of Union branches that are correct.
     */
    private int numCorrectSubPlans;
    
    /** 
     *  Number of subplans of Union branches that have not been executed due to an error in other plan of the union.
     */
    private int numErrorSubPlans;
    
    
    // ABSTRACT METHODS IMPLEMENTATION
    
    /**
     * @return the access plan type
     */
    @Override
    public int getType () {
        // Type code 3 marks a join node.
        return 3;
    }
    
    /**
     * @return Returns the fstJoinFields.
     */
    public List getFstJoinFields() {
        return this.fstJoinFields;
    }
    
    /**
     * @param fstJoinFields The First join field List to set.
     */
    public void setFstJoinFields(List fstJoinFields) {
        // The join field lists and joinOperators are set independently; no setter checks their
        // lengths against each other.
        this.fstJoinFields = fstJoinFields;
    }
    
    /**
     * @return Returns the fstOrderByFields.
     */
    public List getFstOrderByFields() {
        return this.fstOrderByFields;
    }
    
    /**
     * @param fstOrderByFields The First order by field List to set.
     */
    public void setFstOrderByFields(List fstOrderByFields) {
        this.fstOrderByFields = fstOrderByFields;
    }
    
    
    /**
     * @return Returns the joinCondition.
     */
    public ConditionVO getJoinCondition() {
        return this.joinCondition;
    }
    
    /**
     * @param joinCondition The joinCondition to set.
     */
    public void setJoinCondition(ConditionVO joinCondition) {
        this.joinCondition = joinCondition;
    }
    
    /**
     * @return Returns the joinMethod.
     */
    public int getJoinMethod() {
        return this.joinMethod;
    }
    
    /** 
     *  join method.
     */
    public void setJoinMethod(int joinMethod) {
        // Stored as given; the default is 0 until set.
        this.joinMethod = joinMethod;
    }

    /**
     * @return the join type
     */
    public int getJoinType() {
        return this.joinType;
    }
    
    /** 
     *  join type.
     */
    public void setJoinType(int joinType) {
        // Stored as given; the default is 0 until set.
        this.joinType = joinType;
    }
    
    /**
     * @return the join operators
     */
    public List getJoinOperators() {
        return this.joinOperators;
    }
    
    /** 
     *  join operators.
     */
    public void setJoinOperators(List joinOperators) {
        this.joinOperators = joinOperators;
    }
    
    /**
     * @return Returns the sndJoinFields.
     */
    public List getSndJoinFields() {
        return this.sndJoinFields;
    }
    
    /**
     * @param sndJoinFields The Second join field List to set.
     */
    public void setSndJoinFields(List sndJoinFields) {
        this.sndJoinFields = sndJoinFields;
    }
    
    /**
     * @return Returns the sndOrderByFields.
     */
    public List getSndOrderByFields() {
        return this.sndOrderByFields;
    }
    
    /**
     * @param sndOrderByFields The Second order by field List to set.
     */
    public void setSndOrderByFields(List sndOrderByFields) {
        this.sndOrderByFields = sndOrderByFields;
    }

    /**
     * @return the nestedParallelNumber
     */
    public int getNestedParallelNumber() {
        return nestedParallelNumber;
    }

    /**
     * @param nestedParallelNumber the nestedParallelNumber to set
     */
    public void setNestedParallelNumber(int nestedParallelNumber) {
        // Defaults to 0 until set and is not range-checked.
        this.nestedParallelNumber = nestedParallelNumber;
    }
    
    /**
     * @return the numCorrectSubPlans
     */
    public int getNumCorrectSubPlans() {
        return numCorrectSubPlans;
    }

    /**
     * @param numCorrectSubPlans the numCorrectSubPlans to set
     */
    public void setNumCorrectSubPlans(int numCorrectSubPlans) {
        // Informational count only; it does not affect isCompleted.
        this.numCorrectSubPlans = numCorrectSubPlans;
    }

    /**
     * @return the numErrorSubPlans
     */
    public int getNumErrorSubPlans() {
        return numErrorSubPlans;
    }

    /**
     * @param numErrorSubPlans the numErrorSubPlans to set
     */
    public void setNumErrorSubPlans(int numErrorSubPlans) {
        // Any nonzero value makes isCompleted return false, whatever setCompleted was given.
        this.numErrorSubPlans = numErrorSubPlans;
    }

    /**
     * @return the strategy
     */
    public final int getStrategy() {
        return this.strategy;
    }

    /**
     * @param strategy the strategy to set
     */
    public final void setStrategy(int strategy) {
        // The field comment requires changes to go through here. The method is final so it cannot
        // be overridden, and it stores the value without checks.
        this.strategy = strategy;
    }

    /* (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#isCompleted()
     */
    @Override
    public boolean isCompleted() {
        // Both conditions must hold. For example, with completed set true and numErrorSubPlans 2
        // this returns false, while the inherited completed field stays true.
        return super.isCompleted() && this.getNumErrorSubPlans() == 0;
    }
    
    // METHODS FOR VISITOR

    /** 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // Dispatches to the JoinAccessPlanVO overload of the visitor.
        visitor.visite(this);
    }
}
