package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;

import java.util.List;

/**
 * Abstract execution plan about a route.
 *
 */
public abstract class AbstractRoutePlanVO extends
        ExecutionPlanVO {

    /**
     * Serial Unique Identifier
     */
    protected static final long serialVersionUID = 4043024172708786951L;

    /**
     * ROUTE Type of plan.
     */
    public static final int ROUTE_PLAN = 0;

    /**
     * JDBC route Type of plan.
     */
    public static final int JDBC_ROUTE_PLAN = 1;

    /**
     * VDB route Type of plan.
     */
    public static final int VDB_ROUTE_PLAN = 2;

    /**
     * WS route Type of plan.
     */
    public static final int WS_ROUTE_PLAN = 3;

    /**
     * ARN route Type of plan.
     */
    public static final int ARN_ROUTE_PLAN = 4;
    
    /**
     * GS route Type of plan.
     */
    public static final int GS_ROUTE_PLAN = 5;

    /**
     * LDAP route Type of plan.
     */
    public static final int LDAP_ROUTE_PLAN = 6;

    /**
     * SAP route Type of plan.
     */
    public static final int SAPERP_ROUTE_PLAN = 7;

    /**
     * BW route Type of plan.
     */
    public static final int SAPBW_ROUTE_PLAN = 8;

    /**
     * OLAP route Type of plan.
     */
    public static final int OLAP_ROUTE_PLAN = 9;

    /**
     * essbase route Type of plan.
     */
    public static final int ESSBASE_ROUTE_PLAN = 10;

    /**
     * SAPBW_BAPI route Type of plan.
     */
    public static final int SAPBW_BAPI_ROUTE_PLAN = 11;

    /**
     * This attribute store the alias to the Data Source of this wrapper plan
     */
    private String datasourceName = null;

    /**
     * This attribute store the name of the originating database of the Data
     * Source of this wrapper plan
     */
    private String datasourceDatabase = null;
    
    /**
     * Return the ID of plan.
     *
     * @return ID of plan
     */
    public abstract int getType();

    /**
     * Gets the subexecution plans if any.
     *
     * @return subexecution plans.
     */
    @Override
    public List getSubExecutionPlans() {
        // Returns null rather than an empty list, so route plans are leaves. Code that walks the
        // plan tree must check for null before iterating. GS and JDBC route plans inherit this
        // behaviour.
        return null;
    }

    /**
     * Gets the name of the Data Source
     *
     * @return the name of the Data Source
     */
    public String getDatasourceName() {
        // Null until setDatasourceName is called. Every subclass shares this field.
        return this.datasourceName;
    }

    /**
     * Sets the alias to the Data Source of this wrapper plan
     * @param datasourceName the alias to the Data Source
     */
    public void setDatasourceName(String datasourceName) {
        // Stored as given, and null is accepted. Nothing ties it to datasourceDatabase.
        this.datasourceName = datasourceName;
    }

    /**
     * Gets the name of the originating database of the Data Source of this wrapper plan
     * @return the name of the originating database
     */
    public String getDatasourceDatabase() {
        // Null until setDatasourceDatabase is called. It can be set independently of the data
        // source name.
        return this.datasourceDatabase;
    }

    /**
     * Sets the name of the originating database of the Data Source of this
     * wrapper plan
     *
     * @param datasourceDatabase the name of the originating database
     */
    public void setDatasourceDatabase(String datasourceDatabase) {
        // Stored as given, and null is accepted.
        this.datasourceDatabase = datasourceDatabase;
    }

}
