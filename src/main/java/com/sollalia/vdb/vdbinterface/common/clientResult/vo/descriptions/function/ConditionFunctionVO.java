/*
 * Function node that carries a ConditionVO alongside the usual function name and parameters.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;

public class ConditionFunctionVO extends FunctionVO implements Cloneable
{
	protected static final long serialVersionUID = -7936364036959273831L;
	private ConditionVO condition = null;
    
	public ConditionFunctionVO(ConditionVO condition) {
		super();
		this.condition = condition;
	}
	
    public ConditionVO getCondition() {
        return condition;
    }



    public FunctionParameterVO clone()
    {
        // The condition is cloned rather than shared, and cloneValues then copies the inherited
        // function data into the new instance.
        ConditionFunctionVO f = new ConditionFunctionVO((ConditionVO)this.condition.clone());
        cloneValues(f);
        return f;
    }
}
