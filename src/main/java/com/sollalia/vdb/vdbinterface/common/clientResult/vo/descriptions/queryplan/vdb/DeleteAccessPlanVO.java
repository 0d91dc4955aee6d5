package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

/**
 * Delete node carrying the filter condition of the operation. The condition stays null until
 * setCondition is called, and printers must handle that state.
 */
public class DeleteAccessPlanVO extends IDUAccessPlanVO {
    
    /**
     * serial Version ID
     */
    protected static final long serialVersionUID = -542592827419860809L;

    /**
     * Stores the filtering condition associated to this delete operation
     */
    private ConditionVO condition;
    
    /**
     * @return Returns the condition.
     */
    public ConditionVO getCondition() {
        return this.condition;
    }
    
    /**
     * @param condition The condition to set.
     */
    public void setCondition(ConditionVO condition) {
        this.condition = condition;
    }
    
    /* (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.IDUAccessPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // This class is not final, so any subclass must override accept to reach its own visitor
        // overload.
        visitor.visite(this);
    }
}
