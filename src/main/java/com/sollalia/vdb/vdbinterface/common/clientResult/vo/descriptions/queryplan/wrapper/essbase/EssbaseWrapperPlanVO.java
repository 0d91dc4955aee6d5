/*
 * Routed wrapper plan tagged ESSBASE_WRAPPER_PLAN (16). Its routes live in the inherited route
 * list, which takes AbstractRoutePlanVO objects such as EssbaseRoutePlanVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.essbase;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

/**
 * Execution plan of an Essbase wrapper.
 *
 */
public class EssbaseWrapperPlanVO extends RoutedWrapperPlanVO {

	protected static final long serialVersionUID = -1431447807281331778L;
	
	
	@Override
	public int getType() {
		return ESSBASE_WRAPPER_PLAN;
	}

	/**
	 * Declaring this method here makes visite(this) bind to the Essbase wrapper overload.
	 */
	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
		
	}

	
}
