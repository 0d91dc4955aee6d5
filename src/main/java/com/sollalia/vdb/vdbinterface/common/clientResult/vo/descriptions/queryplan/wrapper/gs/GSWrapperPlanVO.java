/*
 * A routed wrapper plan that getType marks as GS_WRAPPER_PLAN. It adds no fields, so its routes
 * and other data live in RoutedWrapperPlanVO, and accept passes it to the ExecutionPlanVisitor
 * overload for this class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.gs;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

/**
 * Execution plan of a GS wrapper; its routes are {@link GSRoutePlanVO}s.
 */
public class GSWrapperPlanVO extends RoutedWrapperPlanVO {

    protected static final long serialVersionUID = -3386741285095203358L;

    @Override
    public int getType() {
        return GS_WRAPPER_PLAN;
    }

    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }
}
