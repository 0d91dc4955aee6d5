/*
 * Union node with no state of its own: it reports UNION_PLAN and dispatches to the visitor's
 * overload for this type, while its inputs come from the inherited child list.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

public final class UnionAccessPlanVO extends VDBAccessPlanVO{
    
    protected static final long serialVersionUID = 1406509474018650557L;

    public int getType(){
        return UNION_PLAN;
    }

    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }
    
}
