/*
 * A VDB access plan whose getType always returns INTERFACE_PLAN, so code that switches on the type
 * can tell it apart. Its accept hands the plan to the ExecutionPlanVisitor overload for this
 * class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

/**
 * Models the access to an interface view (through its implementation).
 */
public class InterfaceAccessPlanVO extends VDBAccessPlanVO {

    protected static final long serialVersionUID = -6044410961367880322L;

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VDBAccessPlanVO#getType()
     */
    @Override
    public int getType() {
        return INTERFACE_PLAN;
    }

    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        visitor.visite(this);
    }

}
