package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.List;

/**
 * Cache Access Plan Value Object
 *
 */
public final class CacheAccessPlanVO extends VDBAccessPlanVO {

    /**
     * serial version ID
     */
    protected static final long serialVersionUID = -8405169699900216839L;

    /** 
     *  DB
     */
    private String dbUri;
    
    /** 
     *  SQL sentence.
     */
    private String sqlSentence;

    /** 
     *  List of parameters
     */
    private List parameters;

    /** 
     * Name of the datasource
     */
    private String datasourceName;
    
    // ABSTRACT METHODS IMPLEMENTATION
    
    /**
     * @return the access plan type
     */
    @Override
    public int getType () {
        // Type code 8 marks a cache access node. Sub-plans come from the inherited VDBAccessPlanVO
        // implementation; this class adds none.
        return 8;
    }
    
    /**
     * @return the DB Uri
     */
    public String getDBURI() {
        return this.dbUri;
    }
    
    /**
     * @param dbUri
     */
    public void setDBUri(String dbUri) {
        // Stored as given, with no validation; null is allowed and getDBURI returns it unchanged.
        this.dbUri = dbUri;
    }
    
    /**
     * @return the SQL Sentence
     */
    public String getSQLSentence() {
        return this.sqlSentence;
    }
    
    /**
     * @param sqlSentence
     */
    public void setSQLSentence(String sqlSentence) {
        // Kept verbatim, with no parsing or trimming here.
        this.sqlSentence = sqlSentence;
    }
    
    /**
     * @return Returns the parameters.
     */
    public List getParameters() {
        return this.parameters;
    }
    
    /**
     * @param parameters The Field external name List to set.
     */
    public void setParameters(List parameters) {
        // Kept by reference, so later changes to the caller's list are visible through
        // getParameters.
        this.parameters = parameters;
    }

    /**
     * @return Returns the datasourceName.
     */
    
    public  String getDatasourceName()
    {
        return datasourceName;
    }
    
    /**
     * @param datasourceName The datasourceName to set.
     */
    
    public void setDatasourceName(String datasourceName)
    {
        this.datasourceName = datasourceName;
    }
    
    // METHODS FOR VISITOR
    
    /* 
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // This class is final, so this override is the only dispatch point for cache nodes.
        visitor.visite(this);
    }
}
