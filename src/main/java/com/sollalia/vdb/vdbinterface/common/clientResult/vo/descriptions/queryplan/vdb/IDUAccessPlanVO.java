/*
 * Base class for insert, delete and update plans. It keeps a view-kind code and a list of child
 * plans, and getSubExecutionPlans exposes that list to plan traversals. The type stays VIEW_PLAN
 * until setType is called.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;

import java.util.LinkedList;
import java.util.List;

/**
 * Execution plan of an insert, delete or update (IDU) operation.
 */
public abstract class IDUAccessPlanVO extends ExecutionPlanVO {

    protected static final long serialVersionUID = 3171820557296447914L;

    public static final int VIEW_PLAN = -1;
    public static final int BASE_PLAN = 0;
    public static final int PROJECTION_PLAN = 1;
    public static final int SELECTION_PLAN = 2;

    /** Kind of view the operation runs on: BASE_PLAN, PROJECTION_PLAN, SELECTION_PLAN or VIEW_PLAN */
    private int type = VIEW_PLAN;

    /**
     * Starting with an empty LinkedList means getSubExecutionPlans returns an empty list, not
     * null, before setExecutionPlans runs. That setter stores the caller's list itself, so passing
     * null makes the getter return null.
     */
    private List<ExecutionPlanVO> executionPlans = new LinkedList<ExecutionPlanVO>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExecutionPlans(List<ExecutionPlanVO> executionPlans) {
        this.executionPlans = executionPlans;
    }

    @Override
    public List<ExecutionPlanVO> getSubExecutionPlans() {
        return executionPlans;
    }

}
