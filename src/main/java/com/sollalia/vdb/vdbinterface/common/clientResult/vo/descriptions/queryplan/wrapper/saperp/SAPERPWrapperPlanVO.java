/*
 * Marks a routed wrapper node of the plan as the SAP ERP kind, with no fields beyond
 * RoutedWrapperPlanVO; it only supplies type code 13 and its own visitor dispatch.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.saperp;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

public class SAPERPWrapperPlanVO extends RoutedWrapperPlanVO {

	protected static final long serialVersionUID = -6123273192597481569L;

	@Override
	public int getType() {
		return 13;
	}
	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}
}
