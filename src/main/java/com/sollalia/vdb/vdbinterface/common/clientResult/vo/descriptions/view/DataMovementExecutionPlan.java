package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Data movement plan (DATAMOVEMENTPLAN context clause) of a view: the data
 * movement steps chosen for each of the views it uses, in order.
 */
public class DataMovementExecutionPlan extends VDBObject {

    protected static final long serialVersionUID = -4046839160726305530L;

    private LinkedHashMap<ElementReferenceVO, LinkedList<ViewDataMovementExecutionPlan>> dataMovementsByView =
        new LinkedHashMap<ElementReferenceVO, LinkedList<ViewDataMovementExecutionPlan>>();

    /**
     * Adds a data movement plan for the given view; a view can have one plan
     * per use ({@code null} for a use without plan).
     */
    public void addDataMovement(ElementReferenceVO view, ViewDataMovementExecutionPlan plan) {
        LinkedList<ViewDataMovementExecutionPlan> plans = this.dataMovementsByView.get(view);
        if (plans == null) {
            plans = new LinkedList<ViewDataMovementExecutionPlan>();
            this.dataMovementsByView.put(view, plans);
        }
        plans.add(plan);
    }

    public LinkedHashMap<ElementReferenceVO, LinkedList<ViewDataMovementExecutionPlan>> getDataMovementsByView() {
        return this.dataMovementsByView;
    }

    @Override
    public String toString() {
        return "data movement plan: " + this.dataMovementsByView;
    }
}
