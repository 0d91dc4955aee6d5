package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.gs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

/**
 *
 * Keeps the execution plan information from a query sentence understandable
 * binding the value objects with this information, related to GS Wrapper.
 *
 */
public class GSRoutePlanVO extends AbstractRoutePlanVO {

    /**
     * Serial Unique Identifier
     */
    protected static final long serialVersionUID = -7468377032692306506L;

    /**
     * Stores the query.
     */
    private String query;

    /**
     * This attribute store the GS URI of this wrapper plan
     */
    private String gsUri;

    /**
     * Gets the query.
     *
     * @return The query.
     */
    public String getQuery() {
        return this.query;
    }

    /**
     * Sets the query.
     *
     * @param query
     *            The query.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Return the ID of plan.
     *
     * @return ID of plan
     */

    @Override
    public int getType() {

        // Returns GS_ROUTE_PLAN, which is 5 among the route plan constants of AbstractRoutePlanVO.
        // It is not one of the literal codes used by the wrapper plan classes.
        return GS_ROUTE_PLAN;
    }

    /**
     * The accept method of the visitor design pattern.
     *
     * Calls the visitor with this execution plan element.
     *
     * @param visitor
     *            The visitor.
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {

        // Java picks the visite overload from the static type of this, so the visitor receives the
        // overload for GSRoutePlanVO. Each subclass repeats the call for this reason.
        visitor.visite(this);
    }

    /**
     * Gets the GS URI.
     *
     * @return The GS URI
     */
    public String getGSURI() {
        return gsUri;
    }

    /**
     * Sets the GS URI.
     *
     * @param gsUri
     *            The GS URI.
     */
    public void setGSURI(String gsUri) {
        // Stored exactly as given, and null is accepted.
        this.gsUri = gsUri;
    }
}
