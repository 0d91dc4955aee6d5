package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.WrapperPlanVO;

import java.util.LinkedList;
import java.util.List;

/**
 * Base Access Plan Value Object
 *
 */
public final class BaseAccessPlanVO extends VDBAccessPlanVO {

    
    /**
     * serial version ID
     */
    protected static final long serialVersionUID = 6715269373369633669L;

    /** 
     *  Wrapper execution plans.
     */
    private List<WrapperPlanVO> wrapperPlans = new LinkedList<WrapperPlanVO> ();
        
    
    // ABSTRACT METHODS IMPLEMENTATION
    
    /**
     * @return the access plan type
     */
    @Override
    public int getType () {
        // Type code 6 distinguishes this node from the other VDBAccessPlanVO kinds, for example 3
        // for join and 8 for cache.
        return 6;
    }
    
    
    // GETTERS AND SETTERS
    
    /**
     * @return Returns the wrapperPlans.
     */
    public List<WrapperPlanVO> getWrapperPlans() {
        return this.wrapperPlans;
    }
    
    /**
     * Adds a wrapper execution plan.
     */
    public void addWrapperPlan(WrapperPlanVO wrapperPlanVO){
        // Throws NullPointerException if setWrapperPlans was given null; getSubExecutionPlans
        // tolerates that case.
        this.wrapperPlans.add(wrapperPlanVO);
    }
    
    /**
     * @param wrapperPlans The wrapperPlans to set.
     */
    public void setWrapperPlans(List<WrapperPlanVO> wrapperPlans) {
        // Keeps the given list by reference, and null is accepted; later addWrapperPlan calls
        // append into the caller's list.
        this.wrapperPlans = wrapperPlans;
    }
    
    
    // METHODS FOR VISITOR

    
    /* 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.VDBAccessPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }

    
    /* 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.VDBAccessPlanVO#getSubExecutionPlans()
     */
    @Override
    public List getSubExecutionPlans() {
        // A new list is built on every call: inherited sub-plans first, then wrapper plans.
        // Editing the result changes neither source, and with 2 inherited plans and 1 wrapper plan
        // it has 3 elements.
        List l = new LinkedList();
        // addAll throws NullPointerException on a null argument, so each source is checked first.
        if ( super.getSubExecutionPlans() != null) {
            l.addAll(super.getSubExecutionPlans());
        }
        if ( this.wrapperPlans != null) {
            l.addAll(this.wrapperPlans);
        }
        return l;
    }
}
