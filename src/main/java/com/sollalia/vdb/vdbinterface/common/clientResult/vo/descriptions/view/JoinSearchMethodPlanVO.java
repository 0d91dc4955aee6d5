/*
 * Pairs a ViewExecutionPlanVO with a flag saying whether that plan is preferred, and supports
 * copying and printing the pair.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class JoinSearchMethodPlanVO extends VDBObject {
    
    protected static final long serialVersionUID = 3888046415056622476L;

    protected boolean preferred;
    
    protected ViewExecutionPlanVO viewExecutionPlan;
    
    public ViewExecutionPlanVO getViewExecutionPlan() {
        return viewExecutionPlan;
    }

    public void setViewExecutionPlan(ViewExecutionPlanVO viewExecutionPlan) {
        this.viewExecutionPlan = viewExecutionPlan;
    }

    public boolean isPreferred() {
        return preferred;
    }
    
    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }
    
    @Override
    public Object clone() {
        JoinSearchMethodPlanVO obj = new JoinSearchMethodPlanVO();
        // The plan is copied through its own clone, so a null plan throws a NullPointerException;
        // only these two fields are set on the copy.
        obj.setViewExecutionPlan((ViewExecutionPlanVO) viewExecutionPlan.clone());
        obj.setPreferred(preferred);
        
        return obj;
    }

    @Override
    public String toString() {
        StringBuffer joinSearchView = new StringBuffer();

        // The newline and tab prefix puts each plan on its own indented line when several are
        // printed one after another.
        joinSearchView.append("\n\t");
        joinSearchView.append(this.viewExecutionPlan);
        
        joinSearchView.append(" (preferred: ").append(this.preferred).append(")");

        return joinSearchView.toString();
    }
}
