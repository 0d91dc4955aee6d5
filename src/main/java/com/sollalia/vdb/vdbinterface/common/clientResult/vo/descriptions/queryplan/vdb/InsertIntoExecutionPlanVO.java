/*
 * Plan node holding a single child plan that builds a table. getSubExecutionPlans wraps that child
 * in a fresh list, so tree walkers see zero or one child. accept passes the node to the visitor's
 * overload for this class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.LinkedList;
import java.util.List;

/**
 * The InsertIntoExecutionPlanVO describes the generation of a table
 * 
 */
public class InsertIntoExecutionPlanVO extends ExecutionPlanVO{
    
    /**
     * The serial version id
     */
    protected static final long serialVersionUID = -8525384721208296578L;
    
    /**
     * The execution plan for building the table
     */
    private ExecutionPlanVO subExecutionPlan;
    
    /* (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept( ExecutionPlanVisitor visitor ) {
        visitor.visite(this);
    }
    
    /* (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#getSubExecutionPlans()
     */
    @Override
    public List<ExecutionPlanVO> getSubExecutionPlans() {
        // A new list is built on every call, so changes to the returned list do not affect this
        // node.
        List<ExecutionPlanVO> subViewPlans = new LinkedList<ExecutionPlanVO>();
        
        // With no child set the result is an empty list, not null, unlike StoredProcedurePlanVO,
        // which returns null.
        if (this.subExecutionPlan != null) {
            subViewPlans.add(this.subExecutionPlan);
        }
        
        return subViewPlans;
    }

    /**
     * Sets the subExecutionPlan
     * @param subExecutionPlan
     */
    public void setSubExecutionPlan(ExecutionPlanVO subExecutionPlan) {
        // Replaces any earlier child; passing null makes getSubExecutionPlans return an empty
        // list.
        this.subExecutionPlan = subExecutionPlan;
    }
    
    
}
