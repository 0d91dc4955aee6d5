package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.Collections;
import java.util.List;

/**
 * Corresponds to a void execution plan, which has no sub execution plans.
 */
public class VoidExecutionPlanVO extends VDBAccessPlanVO {

    private static final long serialVersionUID = 6641868581109100493L;

    /**
     * Default constructor. Sets the initial state of the plan.
     */
    public VoidExecutionPlanVO() {
        // Every instance starts in this same state.
        setState(18);
    }
    
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }

    /**
     * Always an empty list, whatever was passed to setExecutionPlans.
     */
    @Override
    public List<? extends ExecutionPlanVO> getSubExecutionPlans() {
        return Collections.emptyList();
    }

    @Override
    public int getType() {
        return VDBAccessPlanVO.VOID_PLAN;
    }

    /**
     * Reports completed from construction on, whatever state is set later.
     */
    @Override
    public boolean isCompleted() {
        return true;
    }
    
}
