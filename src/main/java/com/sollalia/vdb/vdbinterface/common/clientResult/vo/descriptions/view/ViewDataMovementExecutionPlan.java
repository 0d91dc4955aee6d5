package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * ViewDataMovementExecutionPlan represents the filter, join, union... data movement steps in the execution plan of a view.
 * 
 */
public class ViewDataMovementExecutionPlan extends VDBObject {
    /**
     * Plain holder for where a data movement runs and whether it is applied. There is no clone or
     * toString override here.
     */
    protected static final long serialVersionUID = -8660079764216563809L;

    protected String datasourceType = null;
    protected ElementReferenceVO datasourceName = null;
    /**
     * Defaults to true, so a plan created with a data source counts as applied.
     */
    protected boolean active = true;
    
    /**
     * Create a new ViewDataMovementExecutionPlan
     * @param datasourceType
     *            The type of data source where the data movement steps are performed
     * @param datasourceName
     *            The name of the data source where the data movement steps are performed
     * 
     */
    public ViewDataMovementExecutionPlan(String datasourceType, ElementReferenceVO datasourceName) {
        // active keeps its default of true.
        this.datasourceType = datasourceType;
        this.datasourceName = datasourceName;
    }
    
    /**
     * Create a new ViewDataMovementExecutionPlan
     * @param active 
     *            Whether the data movement is applied
     */
    public ViewDataMovementExecutionPlan(boolean active) {
        // Data source type and name stay null; set them afterwards if needed.
        this.active = active;
    }

    /**
     * 
     * @return the type of data source where the data movement steps are performed
     */
    public String getDatasourceType() {
        return this.datasourceType;
    }

    /**
     * Sets the type of data source where the data movement steps are performed
     * @param datasourceType 
     *             The type of data source where the data movement steps are performed
     */
    public void setDatasourceType(String datasourceType) {
        this.datasourceType = datasourceType;
    }
    
    /**
     * 
     * @return the name of data source where the data movement steps are performed
     */
    public ElementReferenceVO getDatasourceName() {
        return this.datasourceName;
    }

    /**
     * Sets the name of data source where the data movement steps are performed
     * @param datasourceName 
     *             The name of data source where the data movement steps are performed
     */
    public void setDatasourceName(ElementReferenceVO datasourceName) {
        this.datasourceName = datasourceName;
    }

    /**
     * Retrieves whather the data movement is applied
     * @return true if the data movement is applied, false otherwise
     */
    public boolean isActive() {
        return this.active;
    }
    /**
     * Sets whether the data movement is applied
     * @param active 
     *             True or false
     */
    public void setActive(boolean active) {
        this.active = active;
    }
    
}
