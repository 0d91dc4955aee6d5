/*
 * Execution plan node for a routed wrapper that reports type code 2 and hands itself to plan
 * visitors.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.xml;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

public final class XMLWrapperPlanVO extends RoutedWrapperPlanVO {
    
	protected static final long serialVersionUID = 4314069937826536857L;

	@Override
    public int getType() {
        return 2;
    }

    /**
     * Passing this, statically typed as XMLWrapperPlanVO, lets overload resolution pick the
     * visitor method for this class.
     */
    public void accept(final ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }

}
