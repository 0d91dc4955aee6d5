package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Query plan (QUERYPLAN context clause) of a view: the execution plans chosen
 * for each of the views it uses, in order.
 */
public class QueryExecutionPlanVO extends VDBObject {

    protected static final long serialVersionUID = 2936158406376582027L;

    private LinkedHashMap<ElementReferenceVO, List<ViewExecutionPlanVO>> viewPlans =
        new LinkedHashMap<ElementReferenceVO, List<ViewExecutionPlanVO>>();

    /**
     * Adds a plan for the given view; a view can have one plan per use.
     */
    public void addViewPlan(ElementReferenceVO view, ViewExecutionPlanVO plan) {
        List<ViewExecutionPlanVO> plans = this.viewPlans.get(view);
        if (plans == null) {
            plans = new LinkedList<ViewExecutionPlanVO>();
            this.viewPlans.put(view, plans);
        }
        plans.add(plan);
    }

    /**
     * @return the views that have a plan, in insertion order
     */
    public Set<ElementReferenceVO> getViewNames() {
        return this.viewPlans.keySet();
    }

    /**
     * @return the plans of the given view (empty if it has none)
     */
    public List<ViewExecutionPlanVO> getViewPlans(ElementReferenceVO view) {
        List<ViewExecutionPlanVO> plans = this.viewPlans.get(view);
        return (plans == null) ? new LinkedList<ViewExecutionPlanVO>() : plans;
    }

    @Override
    public String toString() {
        return "query plan: " + this.viewPlans;
    }
}
