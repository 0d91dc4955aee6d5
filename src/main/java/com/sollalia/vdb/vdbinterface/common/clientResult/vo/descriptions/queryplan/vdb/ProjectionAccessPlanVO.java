package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.List;

/**
 * Projection Access Plan Value Object
 *
 */
public final class ProjectionAccessPlanVO extends VDBAccessPlanVO {

    /**
     * serial version ID
     */
    protected static final long serialVersionUID = -2874746101526115201L;

    /** 
     *  Projected field list.
     */
    private List projectedFields;

    
    // ABSTRACT METHODS IMPLEMENTATION
    
    /**
     * @return the access plan type
     */
    @Override
    public int getType () {
        // Type code 0 marks a projection node. It equals the int default, so a code of 0 alone
        // does not show the type was set deliberately.
        return 0;
    }
    
    
    // GETTERS AND SETTERS
    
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

    
    // METHODS FOR VISITOR
    
    /* 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // Dispatches to the ProjectionAccessPlanVO overload of the visitor.
        visitor.visite(this);
    }
    
}
