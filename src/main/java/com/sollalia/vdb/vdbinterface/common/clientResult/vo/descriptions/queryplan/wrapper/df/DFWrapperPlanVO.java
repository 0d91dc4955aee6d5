/*
 * Final routed wrapper plan that adds no fields. It only reports DF_WRAPPER_PLAN as its type and
 * dispatches an ExecutionPlanVisitor to its own overload.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.df;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

public final class DFWrapperPlanVO extends RoutedWrapperPlanVO{

	protected static final long serialVersionUID = -3622230293932957797L;

	public int getType() {
		return DF_WRAPPER_PLAN;
	}

	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
		
	}

}
