package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * QueryPlan Value Object
 *
 */
public class QueryAccessPlanVO extends ExecutionPlanVO {

    protected static final long serialVersionUID = 7474097509993704758L;

    /**
     * Null until a sub-plan is set or added; every accessor below either tolerates or fills that
     * state.
     */
    private List<ExecutionPlanVO> subExecutionPlans;

    /**
    * Indicates if the query has cost information
    */
    private boolean costInformation = false;

    /**
    * Indicates if the query is cost-optimized
    */
    private boolean costOptimized = false;

    /**
    * When the plan is not cost-optimized this set contains the error messages associated
    * to the failed cost-optimization.
    * If the plan has been cost-optimized it is equals to null
    */
    private Set<String> costOptimizationErrorMsgs = null;

    /**
    * Time to obtain the cost information and determine
    * the join methods and it execution orders
    */
    private long costOptimizationMillis = -1;

    /**
     * Both dates stay null until set; nothing checks that the start precedes the end.
     */
    private Date costOptimizationStart = null;
    private Date costOptimizationEnd = null;

    /**
    * The cost of the plan -if the plan has cost information-
    */
    private double planCost = 0;

    /**
    * Indicates if the plan was transformed using the simplification approach
    */
    private boolean simplified = false;
    /**
     * simplified and simplificationActive are separate flags with separate setters, and nothing
     * here keeps them consistent.
     */
    private Date simplificationStart = null;
    private Date simplificationEnd = null;
    private boolean simplificationActive = false;

    /**
     * Name of the transformations applied to simplify the query plan
     */
    private Set<String> transformationsApplied = null;

    /**
     * Time the query waited for the virtual thread pool
     */
    private long waitingTime;

    /**
    * Number of datamovement fragments (query plan fragments that access a data movement
    * or base table created via CTAS statement)
     */
    private int numActiveDatamovements = 0;

    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#getSubExecutionPlans()
     */
    @Override
    public List<ExecutionPlanVO> getSubExecutionPlans() {
        // Returns the field itself: null if nothing was set or added, and the live list otherwise,
        // so changes by the caller write through.
        return subExecutionPlans;
    }

    /**
     * Keeps the given list by reference. A later addSubExecutionPlan appends into the caller's
     * list, and an unmodifiable list would throw UnsupportedOperationException there.
     */
    public void setSubExecutionPlans(List<ExecutionPlanVO> subExecutionPlans) {
        this.subExecutionPlans = subExecutionPlans;
    }

    public void addSubExecutionPlan (ExecutionPlanVO subView) {
        // The list is created on first use, so adding works right after construction or after a
        // null was set.
        if (this.subExecutionPlans == null) {
            this.subExecutionPlans = new ArrayList<ExecutionPlanVO>();
        }
        // A null argument is appended as an element; nothing rejects it.
        this.subExecutionPlans.add(subView);
    }

    /**
     * Discards any previous list, including one passed to setSubExecutionPlans. With 3 sub-plans
     * before the call, exactly 1 remains afterwards.
     */
    public void setSubExecutionPlan (ExecutionPlanVO subView) {
        this.subExecutionPlans = new ArrayList<ExecutionPlanVO>();
        this.subExecutionPlans.add(subView);
    }

    /**
     * @return the number of milliseconds to optimize a query plan.
     */
    public long getCostOptimizationMillis() {
        // Stays -1 until set, which separates "never recorded" from a measured 0.
        return this.costOptimizationMillis;
    }

    /**
     * @param costOptimizationMillis the number of milliseconds to optimize the query
     */
    public void setCostOptimizationMillis(long costOptimizationMillis) {
        this.costOptimizationMillis = costOptimizationMillis;
    }

    /**
     * @return the cost of the plan
     */
    public double getPlanCost() {
        // Stays 0 until set; use hasCostInformation rather than the cost value to tell whether
        // cost data exists.
        return this.planCost;
    }

    /**
     * @param planCost the cost of the plan
     */
    public void setPlanCost(double planCost) {
        this.planCost = planCost;
    }

    /**
     * @return true if the query is cost-optimized
     */
    public boolean isCostOptimized() {
        return this.costOptimized;
    }

    /**
     * @param costOptimized whether the query is cost-optimized
     */
    public void setCostOptimized(boolean costOptimized) {
        this.costOptimized = costOptimized;
    }

    /**
     * @return returns a set containing the error messages associated
     * to the failed cost-optimization.
     * If the plan has been optimized it returns null
     */
    public Set<String> getCostOptimizationErrorMsgs () {
        // Null both when optimization succeeded and before any set, so callers must null-check
        // before iterating.
        return this.costOptimizationErrorMsgs;
    }

    /**
     * @param costOptimizationErrorMsgs
     */
    public void setCostOptimizationErrorMsgs(Set<String> costOptimizationErrorMsgs) {
        this.costOptimizationErrorMsgs = costOptimizationErrorMsgs;
    }

    /**
     * @return true if the query has cost information
     */
    public boolean hasCostInformation() {
        return this.costInformation;
    }

    /**
     * @param costInformation whether the query has cost information
     */
    public void setCostInformation(boolean costInformation) {
        this.costInformation = costInformation;
    }

    /**
     * @return the costOptimizationStart
     */
    public final Date getCostOptimizationStart() {
        return this.costOptimizationStart;
    }

    /**
     * @param costOptimizationStart the costOptimizationStart to set
     */
    public final void setCostOptimizationStart(Date costOptimizationStart) {
        this.costOptimizationStart = costOptimizationStart;
    }

    /**
     * @return the costOptimizationEnd
     */
    public final Date getCostOptimizationEnd() {
        return this.costOptimizationEnd;
    }

    /**
     * @param costOptimizationEnd the costOptimizationEnd to set
     */
    public final void setCostOptimizationEnd(Date costOptimizationEnd) {
        this.costOptimizationEnd = costOptimizationEnd;
    }

    /**
     * @return True if the plan was transformed using Simplification Approach
     */
    public boolean wasSimplified() {
        return this.simplified;
    }

    /**
     * Sets if the plan was simplified
     * @param simplified
     */
    public void setWasSimplified(boolean simplified) {
        this.simplified = simplified;
    }

    /**
     * @return the simplificationStart
     */
    public Date getSimplificationStart() {
        return this.simplificationStart;
    }

    /**
     * @param simplificationStart the simplificationStart to set
     */
    public void setSimplificationStart(Date simplificationStart) {
        this.simplificationStart = simplificationStart;
    }

    /**
     * @return the simplificationEnd
     */
    public Date getSimplificationEnd() {
        return this.simplificationEnd;
    }

    /**
     * @param simplificationEnd the simplificationEnd to set
     */
    public void setSimplificationEnd(Date simplificationEnd) {
        this.simplificationEnd = simplificationEnd;
    }

    /**
     * Returns the first and unique subexecution plan of the Query Node
     * @return the first element of subExecutionPlans
     */
    public ExecutionPlanVO getSubExecutionPlan() {
        // isNotEmpty covers both null and empty lists. Only the first element is returned even
        // when more exist, so with [a, b] the result is a.
        if (CollectionUtils.isNotEmpty(this.subExecutionPlans)) {
            return this.subExecutionPlans.get(0);
        }

        return null;
    }

    /**
     * @return True if the plan uses simplification Approach
     */
    public boolean isSimplificationActive() {
        return this.simplificationActive;
    }

    /**
     * Sets the simplification status
     * @param simplificationActive true if the plan was simplified
     */
    public void setSimplificationActive(boolean simplificationActive) {
        this.simplificationActive = simplificationActive;
    }

    /**
     * @return the transformationsApplied
     */
    public Set<String> getTransformationsApplied() {
        return this.transformationsApplied;
    }

    /**
     * @param transformationsApplied the transformationsApplied to set
     */
    public void setTransformationsApplied(Set<String> transformationsApplied) {
        // Kept by reference; a later addTransformationsApplied adds into the caller's set.
        this.transformationsApplied = transformationsApplied;
    }

    /**
     * Adds a transformation to the list of applied transformations
     * @param transformation Name of the transformation
     */
    public void addTransformationsApplied(String transformation) {
        // The set is created on first use. As a HashSet, it collapses duplicate names, and its
        // iteration order is unspecified.
        if (this.transformationsApplied == null){
            this.transformationsApplied = new HashSet<String>();
        }
        this.transformationsApplied.add(transformation);
    }

    /**
     *  Getter of the waitingTime field
     * @return the waitingTime
     */
    public long getWaitingTime() {
        // Defaults to 0 until set.
        return this.waitingTime;
    }

    /**
     * Setter of the waiting time field
     * @param waitingTime the waitingTime to set
     */
    public void setWaitingTime(long waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * Getter of the numActiveDatamovements field
     * @return the number of active datamovement fragments involved in this query
     */
    public int getNumActiveDatamovements() {
        return this.numActiveDatamovements;
    }

    /**
     * Setter of the numActiveDatamovements field
     * @param numActiveDatamovements The number of active datamovement fragments involved in this query
     */
    public void setNumActiveDatamovements(int numActiveDatamovements) {
        // Stored as given, with no range check.
        this.numActiveDatamovements = numActiveDatamovements;
    }


}
