/*
 * Tags a routed wrapper node of the plan as the SAP BW BAPI kind, adding no fields to
 * RoutedWrapperPlanVO, only type code 17 and dispatch to its own visitor overload.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbwbapi;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

public class SAPBWBapiWrapperPlanVO extends RoutedWrapperPlanVO {

	protected static final long serialVersionUID = 7372648713351472939L;

	@Override
	public int getType() {
		return 17;
	}

	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}
}
