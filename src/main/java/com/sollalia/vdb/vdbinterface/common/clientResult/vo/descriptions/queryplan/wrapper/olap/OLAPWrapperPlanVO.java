package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.olap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

/**
 *
 * Keeps the execution plan information from a query sentence understandable
 * binding the value objects with this information, related to OLAP Wrapper.
 *
 */
public class OLAPWrapperPlanVO extends RoutedWrapperPlanVO {

    /**
     * Serial Unique Identifier
     */
    protected static final long serialVersionUID = -6980192002309235480L;

    /**
     * Retrieve the type.
     *
     * @return type.
     */
    @Override
    public int getType() {

        // Literal 15, not OLAP_ROUTE_PLAN, which is 9 in AbstractRoutePlanVO. The route constants
        // do not apply to wrapper plans.
        return 15;
    }

    @Override
    public void accept(ExecutionPlanVisitor visitor) {

        // Compiled against this class's static type, so the visitor gets the OLAPWrapperPlanVO
        // overload.
        visitor.visite(this);
    }

}
