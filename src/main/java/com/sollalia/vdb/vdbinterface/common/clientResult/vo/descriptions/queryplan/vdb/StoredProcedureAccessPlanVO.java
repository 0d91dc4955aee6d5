/*
 * Plan node for a stored procedure access. It reports STORED_PROCEDURE_PLAN, stores one stored
 * procedure sub-plan, and adds that sub-plan after the inherited children when the tree is walked.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.StoredProcedurePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.LinkedList;
import java.util.List;

public final class StoredProcedureAccessPlanVO extends VDBAccessPlanVO {

    protected static final long serialVersionUID = -6446219153820018525L;
    private StoredProcedurePlanVO storedProcedurePlan;
    
    
    public int getType(){
        return STORED_PROCEDURE_PLAN;
    }

    public StoredProcedurePlanVO getStoredProcedurePlan() {
        return storedProcedurePlan;
    }
    
    public void setStoredProcedure(StoredProcedurePlanVO storedProcedure) {
        this.storedProcedurePlan = storedProcedure;
    }
    

    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }
    
    /**
     * Builds a new list each call, with the inherited children first and the stored procedure plan
     * last. For example, with two inherited children and a procedure plan set, the result holds
     * three entries and the procedure plan is at index 2.
     */
    public List getSubExecutionPlans(){
        List result = new LinkedList();
        // The inherited list is null until setExecutionPlans is called, and addAll would throw on
        // null.
        if (super.getSubExecutionPlans() != null){            
            result.addAll(super.getSubExecutionPlans());
        }
        if (this.storedProcedurePlan != null){
            result.add(this.storedProcedurePlan);
        }
        return result;
    }

}
