/*
 * Describes a subquery (semijoin) step of a view plan: the subquery type and condition, conditions
 * and probe dependencies kept alongside it, and how its result is joined (join fields, operators,
 * order-by fields, join condition, method). It is a plain property holder filled through setters.
 * getType always returns SUBQUERY_PLAN, and accept dispatches to the matching ExecutionPlanVisitor
 * overload. Every list setter stores the caller's list without copying it.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.LinkedList;
import java.util.List;

/**
 * Models the execution of a subquery (semijoin) of a view.
 */
public class SubQueryAccessPlanVO extends VDBAccessPlanVO {

    protected static final long serialVersionUID = 5519482603315916372L;

    /**
     * A free-form string, separate from the int code that getType returns; it is null until
     * setSubQueryType runs.
     */
    private String subQueryType;
    /**
     * Defaults to false until setMax1Row is called.
     */
    private boolean max1Row;
    private ConditionVO subQueryCondition;
    /**
     * noSubQueryConditions, noSubQueryORConditions, probeORDependencies and orDependencies all
     * start as empty LinkedLists, so their getters return an empty list rather than null until a
     * setter replaces it. The lists are raw, so nothing checks their element types.
     */
    private List noSubQueryConditions = new LinkedList();
    private List noSubQueryORConditions = new LinkedList();
    /**
     * The probe and dependency strings start null and are read back exactly as set.
     */
    private String probe;
    private String internalProbe;
    private String probeDependency;
    private List probeORDependencies = new LinkedList();
    private String andDependecy;
    private List orDependencies = new LinkedList();

    // join information
    private List fstJoinFields = new LinkedList();
    /**
     * sndJoinFields and joinOperators start empty, like fstJoinFields above. Nothing here keeps
     * the three lists the same length, so any pairing of their entries by position is left to the
     * code that fills them.
     */
    private List sndJoinFields = new LinkedList();
    private List joinOperators = new LinkedList();
    /**
     * Unlike the lists above, the two order-by lists start null, so getFstOrderByFields and
     * getSndOrderByFields return null when no setter has run.
     */
    private List fstOrderByFields;
    private List sndOrderByFields;
    private ConditionVO joinCondition;
    /**
     * The int fields default to 0. joinMethod is a bare code with no constants declared in this
     * class, so its values take their meaning from the code that sets them.
     */
    private int joinMethod;
    private int nestedParallelNumber;
    /**
     * The correct and error sub-plan counts are independent values, and nothing here ties them to
     * each other or to any list of plans.
     */
    private int numCorrectSubPlans;
    private int numErrorSubPlans;

    @Override
    public int getType() {
        // This fixed code tells plan consumers to treat the node as a subquery step, whatever
        // subQueryType holds.
        return SUBQUERY_PLAN;
    }

    public String getSubQueryType() {
        return subQueryType;
    }

    public void setSubQueryType(String subQueryType) {
        this.subQueryType = subQueryType;
    }

    public boolean isMax1Row() {
        return max1Row;
    }

    public void setMax1Row(boolean max1Row) {
        this.max1Row = max1Row;
    }

    public ConditionVO getSubQueryCondition() {
        return subQueryCondition;
    }

    public void setSubQueryCondition(ConditionVO subQueryCondition) {
        this.subQueryCondition = subQueryCondition;
    }

    public List getNoSubQueryConditions() {
        return noSubQueryConditions;
    }

    public void setNoSubQueryConditions(List noSubQueryConditions) {
        // The given reference replaces the empty default, so passing null makes
        // getNoSubQueryConditions return null.
        this.noSubQueryConditions = noSubQueryConditions;
    }

    public List getNoSubQueryORConditions() {
        return noSubQueryORConditions;
    }

    public void setNoSubQueryORConditions(List noSubQueryORConditions) {
        this.noSubQueryORConditions = noSubQueryORConditions;
    }

    public String getProbe() {
        return probe;
    }

    public void setProbe(String probe) {
        this.probe = probe;
    }

    public String getInternalProbe() {
        return internalProbe;
    }

    public void setInternalProbe(String internalProbe) {
        this.internalProbe = internalProbe;
    }

    public String getProbeDependency() {
        return probeDependency;
    }

    public void setProbeDependency(String probeDependency) {
        this.probeDependency = probeDependency;
    }

    public List getProbeORDependencies() {
        return probeORDependencies;
    }

    public void setProbeORDependencies(List probeORDependencies) {
        this.probeORDependencies = probeORDependencies;
    }

    public String getAndDependecy() {
        return andDependecy;
    }

    public void setAndDependecy(String andDependecy) {
        this.andDependecy = andDependecy;
    }

    public List getOrDependencies() {
        return orDependencies;
    }

    public void setOrDependencies(List orDependencies) {
        this.orDependencies = orDependencies;
    }

    public List getFstJoinFields() {
        return fstJoinFields;
    }

    public void setFstJoinFields(List fstJoinFields) {
        this.fstJoinFields = fstJoinFields;
    }

    public List getSndJoinFields() {
        return sndJoinFields;
    }

    public void setSndJoinFields(List sndJoinFields) {
        this.sndJoinFields = sndJoinFields;
    }

    public List getJoinOperators() {
        return joinOperators;
    }

    public void setJoinOperators(List joinOperators) {
        this.joinOperators = joinOperators;
    }

    public List getFstOrderByFields() {
        return fstOrderByFields;
    }

    public void setFstOrderByFields(List fstOrderByFields) {
        this.fstOrderByFields = fstOrderByFields;
    }

    public List getSndOrderByFields() {
        return sndOrderByFields;
    }

    public void setSndOrderByFields(List sndOrderByFields) {
        this.sndOrderByFields = sndOrderByFields;
    }

    public ConditionVO getJoinCondition() {
        return joinCondition;
    }

    public void setJoinCondition(ConditionVO joinCondition) {
        this.joinCondition = joinCondition;
    }

    public int getJoinMethod() {
        return joinMethod;
    }

    public void setJoinMethod(int joinMethod) {
        this.joinMethod = joinMethod;
    }

    public int getNestedParallelNumber() {
        return nestedParallelNumber;
    }

    public void setNestedParallelNumber(int nestedParallelNumber) {
        this.nestedParallelNumber = nestedParallelNumber;
    }

    public int getNumCorrectSubPlans() {
        return numCorrectSubPlans;
    }

    public void setNumCorrectSubPlans(int numCorrectSubPlans) {
        this.numCorrectSubPlans = numCorrectSubPlans;
    }

    public int getNumErrorSubPlans() {
        return numErrorSubPlans;
    }

    public void setNumErrorSubPlans(int numErrorSubPlans) {
        this.numErrorSubPlans = numErrorSubPlans;
    }

    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // Overload resolution on this selects the SubQueryAccessPlanVO method of the visitor.
        visitor.visite(this);
    }

}
