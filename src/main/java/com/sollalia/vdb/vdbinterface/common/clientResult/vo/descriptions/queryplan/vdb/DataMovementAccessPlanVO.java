/*
 * Plan node for a data movement access, carrying the source type, source name and temporary table
 * name, each null until set. getType identifies the node as 16, and accept hands the node to the
 * visitor's overload for this class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

/**
 * Data Movement Access Plan Value Object
 *
 */
public final class DataMovementAccessPlanVO extends VDBAccessPlanVO {

    /**
     * serial version ID
     */
    protected static final long serialVersionUID = -8405169699900216839L;

    /**
     * Type of the data source
     */
    
    private String datasourceType = null;
    
    private String dataSourceName = null;
    
    private String tempTableName = null;
    
    // ABSTRACT METHODS IMPLEMENTATION
    
    /**
     * @return the access plan type
     */
    @Override
    public int getType () {
        // Fixed type code for this node; other nodes in this package return their own fixed codes,
        // such as 12 for MinusAccessPlanVO and 6 for BaseAccessPlanVO.
        return 16;
    }

    /**
     * The accessor spells type in lower case, getDatasourcetype, so callers must use that exact
     * name.
     */
    public String getDatasourcetype() {
    
        return datasourceType;
    }

    public void setDatasourcetype(String datasourceType) {
    
        this.datasourceType = datasourceType;
    }

    public String getDataSourceName() {
    
        return dataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
    
        this.dataSourceName = dataSourceName;
    }

    public String getTempTableName() {
    
        return tempTableName;
    }

    public void setTempTableName(String tempTableName) {
    
        this.tempTableName = tempTableName;
    }

    
    // METHODS FOR VISITOR

    /* 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // Lets a visitor handle this node through its DataMovementAccessPlanVO overload without
        // casting.
        visitor.visite(this);
    }
}
