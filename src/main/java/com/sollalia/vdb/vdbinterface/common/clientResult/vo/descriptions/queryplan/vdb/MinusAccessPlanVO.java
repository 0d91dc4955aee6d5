/*
 * Plan node for the minus operation, with no fields of its own beyond those it inherits.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

/**
 * Models the minus operation
 *
 */
public class MinusAccessPlanVO extends VDBAccessPlanVO {

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VDBAccessPlanVO#getType()
     */
    @Override
    public int getType() {
        // Type code 12 identifies this node; IntersectionAccessPlanVO uses 11.
        return 12;
    }

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VDBAccessPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // Dispatches to the visitor's MinusAccessPlanVO overload.
        visitor.visite(this);
    }

}
