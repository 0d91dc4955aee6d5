/*
 * Holds the route step of a web-service plan, carrying only the WSDL location on top of
 * AbstractRoutePlanVO, with type code 3 and dispatch to its own visitor overload.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

public class WSRoutePlanVO extends AbstractRoutePlanVO {

	protected static final long serialVersionUID = -5748090391757993522L;

	@Override
	public int getType() {
		return 3;
	}
	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}

	/**
	 * Set and read as is, with no parsing or check, so it may be null.
	 */
	private String wsdlURI;

	public String getWsdlURI() {
		return this.wsdlURI;
	}

	public void setWsdlURI(String wsdlURI) {
		this.wsdlURI = wsdlURI;
	}
}
