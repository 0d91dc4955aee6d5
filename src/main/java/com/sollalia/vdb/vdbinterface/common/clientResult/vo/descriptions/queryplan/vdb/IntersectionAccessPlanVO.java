package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

/**
 * Intersection Access Plan Value Object 
 * Model the semantics of this operation like this: 
 *  [select vdp_col1 from vdp1] intersect [select vdp_col2 from vdp2]
 * 
 * which, basically, is: "select distinct vdp1.vdp_col1 from vdp1 
 * where convert(vdp1.vdp_col1 as string) in (
 * select convert(vdp_col2 as string) from vdp2 )
 * 
 * 
 */
public class IntersectionAccessPlanVO extends VDBAccessPlanVO {

    /**
     * Declares the type of this node
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VDBAccessPlanVO#getType()
     */
    @Override
    public int getType() {
        // Type code 11 marks an intersection node. The class holds no state beyond what
        // VDBAccessPlanVO keeps.
        return 11;
    }

    
    
    /**
     * Calls the visitor to visit this
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VDBAccessPlanVO#accept(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor)
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // This class is not final, so a subclass must override accept to reach its own visitor
        // overload.
        visitor.visite(this);
    }
    
}
