/*
 * Selection node of the plan tree: it reports SELECTION_PLAN as its type code, carries the
 * condition rows are selected by, and passes itself to the visitor's overload for this type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

public final class SelectionAccessPlanVO extends VDBAccessPlanVO{

    protected static final long serialVersionUID = 6947351610172848548L;
    
    /**
     * Stays null until setSelectCondition is called, because no default condition is supplied.
     */
    private ConditionVO selectCondition;
    
    public int getType(){
        return SELECTION_PLAN;
    }

    public ConditionVO getSelectCondition() {
        return selectCondition;
    }

    public void setSelectCondition(ConditionVO selectCondition) {
        this.selectCondition = selectCondition;
    }

    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }

}
