/*
 * Cached counterpart of the virtual view node, with the same shape, but getType reports
 * VIRTUAL_CACHE_PLAN. It keeps a view type and an optional wrapper plan. When listing children, it
 * puts the wrapper plan after the inherited ones unless the caller asks to leave it out.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.WrapperPlanVO;

import java.util.LinkedList;
import java.util.List;

public final class VirtualCacheAccessPlanVO extends VDBAccessPlanVO{

    protected static final long serialVersionUID = 3801868568739701111L;
    private WrapperPlanVO wrapperPlan;
    private String viewType;
    

    public int getType(){
        return VIRTUAL_CACHE_PLAN;
    }
    
    public WrapperPlanVO getWrapperPlan(){
        return this.wrapperPlan;
    }
    
    public void setWrapperPlanVO(WrapperPlanVO wrapperPlan){
        this.wrapperPlan = wrapperPlan;
    }
    
    public String getViewType(){
        return this.viewType;
    }
    
    public void setViewType(String viewType){
        this.viewType = viewType;
    }
    
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }
    
    public List getSubExecutionPlans(){
        // The no-argument form includes the wrapper plan when one is set, so a generic tree walk
        // reaches it.
        return getSubExecutionPlans(true);
    }
    
    /**
     * Returns a new list that is never null. For example, one inherited child plus a wrapper plan
     * gives two entries with the wrapper plan second, and passing false drops it, leaving one.
     */
    public List getSubExecutionPlans(boolean includeWrapperPlan){
        List result = new LinkedList();
        // Guards against the inherited list being null before setExecutionPlans has run.
        if (super.getSubExecutionPlans() != null){            
            result.addAll(super.getSubExecutionPlans());
        }
        if (includeWrapperPlan && this.wrapperPlan != null){
            result.add(this.wrapperPlan);
        }
        return result;
    }

}
