package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.List;

/**
 * StoredProcedure Plan Value Object
 *
 */
public class StoredProcedurePlanVO extends ExecutionPlanVO {

    
    /**
     * serial version ID
     */
    protected static final long serialVersionUID = 4419512686480764994L;
    
    /** 
     * input values
     */
    private List inputValues;
    
    
    // SETTERS AND GETTERS    
    
    /**
     * @return The input values of the stored procedure.
     */
    public List getInputValues (){
        // Returns the stored list itself, so changes made through it show up in this node.
        return this.inputValues;
    }    
    
    /**
     * Sets the input values.
     */
    public void setInputValues (List inputValues){
        this.inputValues = inputValues;
    }    
    
    
    //  METHODS FOR VISITOR

    /* 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // The overload is chosen by the static type of this, so every concrete node must override
        // accept for the visitor to see its own type.
        visitor.visite(this);
    }
    
    
    // METHODS FOR ABSTRACT CLASS
    

    /* 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#getSubExecutionPlans()
     */
    @Override
    public List getSubExecutionPlans() {
        // Returns null rather than an empty list. Callers walking sub-plans must null-check before
        // iterating.
        return null;
    }

}
