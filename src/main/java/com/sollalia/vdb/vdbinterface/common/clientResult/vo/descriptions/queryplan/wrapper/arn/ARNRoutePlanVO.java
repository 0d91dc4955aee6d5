/*
 * Describes one route of an ARN wrapper plan by its URI and query string, reports a fixed type
 * code, and lets an ExecutionPlanVisitor handle it through its own overload.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.arn;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

public class ARNRoutePlanVO extends AbstractRoutePlanVO {
	
	protected static final long serialVersionUID = 8305178818579403439L;

	private String arnURI;
	private String query;
  	
	public String getQuery() {
		return query;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	/**
	 * Returns the literal 4, not a named constant, so code that compares route types must match
	 * this number.
	 */
	public int getType() {
		return 4;
	}


	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}
	
	public String getArnURI() {
		return arnURI;
	}
	public void setArnURI(String arnURI) {
		this.arnURI = arnURI;
	}
}
