package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

public class LDAPWrapperPlanVO extends RoutedWrapperPlanVO {

    /**
     * Serial Unique Identifier
     */
    protected static final long serialVersionUID = -6912720596704188763L;

    /**
     * Retrieve the type.
     *
     * @return type.
     */
    @Override
    public int getType() {

        // The literal 12 is not LDAP_ROUTE_PLAN, which is 6 in AbstractRoutePlanVO. The route
        // constants and these wrapper codes differ, so one cannot stand in for the other.
        return 12;
    }

    /**
     * The accept method of the visitor design pattern.
     * <p>
     * Calls the visitor with this execution plan element.
     * </p>
     *
     * @param visitor
     *            The visitor.
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {

        visitor.visite(this);
    }
}
