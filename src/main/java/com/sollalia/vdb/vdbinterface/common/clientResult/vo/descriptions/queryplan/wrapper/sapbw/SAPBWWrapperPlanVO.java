/*
 * Marks a wrapper node of the plan as the SAP BW kind: it adds no state to RoutedWrapperPlanVO,
 * only the type code 14 and its own visitor dispatch.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbw;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

public class SAPBWWrapperPlanVO extends RoutedWrapperPlanVO {

	@Override
	public int getType() {
		return 14;
	}

	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}
}
