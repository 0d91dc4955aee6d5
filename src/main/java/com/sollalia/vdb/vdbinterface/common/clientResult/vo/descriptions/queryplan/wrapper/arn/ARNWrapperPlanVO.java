/*
 * Marks a routed wrapper plan as ARN_WRAPPER_PLAN and adds a handler name; its route plans are
 * gathered through the inherited addRoutePlan or setRoutePlans.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.arn;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

public class ARNWrapperPlanVO extends RoutedWrapperPlanVO {
	
	protected static final long serialVersionUID = 2436035093768233462L;

	private String handlerName;

	public int getType() {
		return ARN_WRAPPER_PLAN;
	}

	/**
	 * Overriding here means the visitor receives this class's static type and therefore its ARN
	 * wrapper overload.
	 */
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
		
	}
	
	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public String getHandlerName() {
		return handlerName;
	}

}
