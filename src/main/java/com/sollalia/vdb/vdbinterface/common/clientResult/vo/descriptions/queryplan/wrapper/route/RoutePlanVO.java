package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;

import java.util.List;

/**
 * Suppresses deprecation warnings for the whole class, not just for one member.
 */
@SuppressWarnings("deprecation")
public class RoutePlanVO extends AbstractRoutePlanVO {

    /**
     * Serial Unique Identifier
     */
    protected static final long serialVersionUID = -8830402700871879038L;

    /**
     * Stores the VDB Route View value object.
     */
    private RouteVO route;

    /**
     * Stores the number of route.
     */
    private int numOfRoute;
    
    /**
     * Stores the number of invalid tuples.
     */
    private int numOfInvalidTuples;
    
    /**
     * Gets the VDB Route View value object.
     * 
     * @return The VDB Route View value object.
     */
    public RouteVO getRoute() {
        // Null until setRoute is called. The stored reference is returned, not a copy.
        return this.route;
    }

    /**
     * Sets the VDB Route View value object.
     * 
     * @param route
     *            The VDB Route View value object.
     */
    public void setRoute(RouteVO route) {
        // Keeps the caller's object by reference, so later changes to it show up in this plan.
        this.route = route;
    }

    /**
     * Gets the number of route.
     * 
     * @return The number of route.
     */
    public int getNumOfRoute() {
        // Zero until set. No range is checked, so any int is returned as stored.
        return this.numOfRoute;
    }

    /**
     * Sets the number of route.
     * 
     * @param numOfRoute
     *            The number of route.
     */
    public void setNumOfRoute(int numOfRoute) {
        this.numOfRoute = numOfRoute;
    }

    /**
     * Gets the IDType.
     * 
     * @return IDType
     */
    @Override
    public int getType() {

        // ROUTE_PLAN is 0, the first of the route plan constants in AbstractRoutePlanVO.
        return ROUTE_PLAN;
    }

    /**
     * The accept method of the visitor design pattern.
     * <p>
     * Calls the visitor with this execution plan element.
     * </p>
     * 
     * @param visitor
     *            The visitor.
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {

        // Compiled against this class's static type, so the visitor gets the RoutePlanVO overload.
        visitor.visite(this);
    }

    /**
     * Gets the number of invalid tuples.
     * 
     * @return The number of invalid tuples.
     */
    public int getNumOfInvalidTuples() {
        // Zero until set. Negative values are stored without a check.
        return this.numOfInvalidTuples;
    }

    /**
     * Sets the number of invalid tuples.
     * 
     * @param numOfInvalidTuples
     *            The number of invalid tuples.
     */
    public void setNumOfInvalidTuples(int numOfInvalidTuples) {
        this.numOfInvalidTuples = numOfInvalidTuples;
    }

    /**
     * Gets the subexecution plans if any.
     *
     * @return subexecution plans.
     */
    @Override
    public List getSubExecutionPlans() {
        // Returns the same null as AbstractRoutePlanVO. A route plan reports no sub-plans, so
        // callers get null and not an empty list.
        return null;
    }
}
