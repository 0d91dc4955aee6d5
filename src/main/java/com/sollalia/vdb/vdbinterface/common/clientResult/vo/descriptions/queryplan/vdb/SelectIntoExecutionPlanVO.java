/*
 * Wraps a single, optional child plan so that a select-into step can sit in an execution plan
 * tree. The child is set through setSubExecutionPlan. Visitors reach this node through accept, and
 * tree walkers read the child back through getSubExecutionPlans.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.LinkedList;
import java.util.List;

public class SelectIntoExecutionPlanVO extends ExecutionPlanVO {

    protected static final long serialVersionUID = -8525384721208296578L;
    
    private ExecutionPlanVO subExecutionPlan;

    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }

    
    
    @Override
    public List<ExecutionPlanVO> getSubExecutionPlans() {
        // A new list is built on each call, so callers can change it without touching this plan.
        // With no child set, the list is empty rather than null.
        List<ExecutionPlanVO> result = new LinkedList<ExecutionPlanVO>();
        
        if (this.subExecutionPlan != null) {
            result.add(this.subExecutionPlan);
        }
        
        return result;
    }



    public void setSubExecutionPlan(ExecutionPlanVO subExecutionPlan) {
        this.subExecutionPlan = subExecutionPlan;
    }
    
}
