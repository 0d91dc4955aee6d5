/*
 * Abstract base for each node of an execution plan tree, holding the status, timing, row count and
 * error text the nodes share. Each subclass implements accept by calling the visitor's visite
 * overload for its own type. It also implements getSubExecutionPlans to expose its child plans, so
 * a visitor can walk down the tree. toString builds its text by running an
 * ExecutionPlanPrinterVisitor over this node. The removeDynamicInformation flag chooses how that
 * printer is constructed.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanPrinterVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.Date;
import java.util.List;

public abstract class ExecutionPlanVO extends VDBObject {

    protected static final long serialVersionUID = -3430462495557112312L;

    /**
     * Status codes for the state field, running from 0 to 19; setState accepts any int and nothing
     * here checks that the value is one of these.
     */
    public static final int OK = 0;
    public static final int ERROR = 1;
    public static final int THREAD_TIMEOUT = 2;
    public static final int INIT = 3;
    public static final int WITHOUT_RESULT = 4;
    public static final int NO_CREATED_ACCESS = 5;
    public static final int TOO_MANY_WORKS_TIMEOUT = 6;
    public static final int PROCESSING = 7;
    public static final int PARSE_ERROR = 8;
    public static final int INVALID_ROUTE = 9;
    public static final int INTERRUPTED_CONNECTION = 10;
    public static final int CONNECTION_ERROR = 11;
    public static final int STOPPED = 12;
    public static final int QUERY_TIMEOUT = 13;
    public static final int LICENSE_QUERY_TIMEOUT = 14;
    public static final int ROW_LIMIT_REACHED = 15;
    public static final int INTERFACE_NOT_IMPLEMENTED = 16;
    public static final int ENOUGH_ROWS_RETRIEVED = 17;
    public static final int INCOMPATIBLE_QUERY_VIEW = 18;
    public static final int CACHE_LOAD_ERROR = 19;

    /**
     * Backs the overriding getName and setName below.
     */
    private String name;
    private String database = null;
    private Date startTime;
    private Date endTime;
    private Date stoppedTime;
    private Date responseTime;
    /**
     * Count of tuples for this node; it stays 0 until setNumOfTuples is called.
     */
    private long numOfTuples = 0;
    private boolean completed = false;
    /**
     * Starts at the int default 0, which equals OK, so a node reads as OK until setState is
     * called.
     */
    private int state;
    private String errorMessage;
    private String detailErrorMessage;
    /**
     * toString reads this: true selects the ExecutionPlanPrinterVisitor built with (true, true)
     * instead of the default one.
     */
    private boolean removeDynamicInformation = false;

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getStoppedTime() {
        return stoppedTime;
    }

    public void setStoppedTime(Date stoppedTime) {
        this.stoppedTime = stoppedTime;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDetailErrorMessage() {
        return detailErrorMessage;
    }

    public void setDetailErrorMessage(String detailErrorMessage) {
        this.detailErrorMessage = detailErrorMessage;
    }

    public ExecutionPlanVO () {
        super();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public long getNumOfTuples() {
        return numOfTuples;
    }

    public void setNumOfTuples(long numOfTuples) {
        this.numOfTuples = numOfTuples;
    }

    public Date getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Date responseTime) {
        this.responseTime = responseTime;
    }
    
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns only the stored flag; JoinAccessPlanVO overrides this to also require that its
     * numErrorSubPlans is 0.
     */
    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    // ABSTRACT METHODS

    /**
     * Accepts VDBInterface Visitors:
     * {@link ExecutionPlanVisitor}
     */
    public abstract void accept(ExecutionPlanVisitor visitor);

    /**
     * Returns the SubExecutionPlans (if the ExecutionPlanVO has more than one)
     */
    public abstract List<? extends ExecutionPlanVO> getSubExecutionPlans();

    public void setRemoveDynamicInformation(boolean removeDynamicInformation) {
        this.removeDynamicInformation = removeDynamicInformation;
    }

    public boolean isRemoveDynamicInformation() {
        return removeDynamicInformation;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    // OVERRIDDEN METHODS

    /*
     * (non-Javadoc)
     * @see
     * com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject
     * #toString()
     */
    @Override
    public String toString() {

        Object[] exceptionAttributeValues = null;

        ExecutionPlanPrinterVisitor visitor;

        // Choose the printer: with removeDynamicInformation set, the two-argument constructor gets
        // true for both arguments; otherwise the no-argument constructor is used.
        if (removeDynamicInformation) {
            visitor = new ExecutionPlanPrinterVisitor(true, true);
        } else {
            visitor = new ExecutionPlanPrinterVisitor();

        }
        // Double dispatch: the subclass's accept calls the visite overload for its concrete type,
        // so the printer fills its result before getResult is read below. toString on any instance
        // therefore depends on that subclass implementing accept.
        this.accept(visitor);

        return visitor.getResult();
    }

}
