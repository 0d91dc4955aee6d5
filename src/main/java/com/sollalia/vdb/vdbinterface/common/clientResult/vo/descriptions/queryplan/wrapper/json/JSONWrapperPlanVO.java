/*
 * Routed wrapper plan with no fields of its own; it only gives its type code and routes visitors.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.json;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

public class JSONWrapperPlanVO extends RoutedWrapperPlanVO {

    protected static final long serialVersionUID = 6008672426882832616L;

    @Override
    public int getType() {

        return 11;
    }

    /**
     * Passing this picks the visitor's overload for this class.
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {

        visitor.visite(this);
    }
}
