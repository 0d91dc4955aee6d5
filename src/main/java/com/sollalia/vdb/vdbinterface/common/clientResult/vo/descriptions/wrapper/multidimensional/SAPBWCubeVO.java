/*
 * Extends a cube description with a sorted set of variables, a nullable query flag and a sorted
 * set of nested query cubes that is created on first add.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional;

import java.util.TreeSet;

public class SAPBWCubeVO extends CubeVO {

	/**
	 * Auto-generated UID
	 */
	protected static final long serialVersionUID = -3102073242715511486L;

	private TreeSet<VariableVO> variables = null;
	/**
	 * Null until setIsQuery is called; unboxing getIsQuery's result while it is null throws
	 * NullPointerException.
	 */
	private Boolean isQuery = null;
	private TreeSet<SAPBWCubeVO> queries = null;

    public TreeSet<VariableVO> getVariables() {
        return this.variables;
    }
    
    public void setVariables(TreeSet<VariableVO> variables) {
        this.variables = variables;
    }
    
    public Boolean getIsQuery() {
        return isQuery;
    }

    public void setIsQuery(Boolean isQuery) {
        this.isQuery = isQuery;
    }

    public TreeSet<SAPBWCubeVO> getQueries() {
        return queries;
    }

    public void setQueries(TreeSet<SAPBWCubeVO> queries) {
        this.queries = queries;
    }
    
    /**
     * Creates the TreeSet on first use. The set orders queries by their natural ordering and drops
     * one that compares equal to an existing entry.
     */
    public void addQuery(SAPBWCubeVO query) {
    	if (this.queries == null) {
    		this.queries = new TreeSet<SAPBWCubeVO>();
    	}
    	this.queries.add(query);
    }

	/* (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional.CubeVO#toString()
	 */
	@Override
	public String toString() {
		// Prints the variables, then appends the superclass's text; isQuery and queries are not
		// printed.
		return "SAPBWCubeVO [variables=" + variables + "]" + super.toString();
	}

}
