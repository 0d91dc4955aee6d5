/*
 * Holds the condition of a delete operation in a wrapper plan's properties and passes itself to a
 * WrapperPropertiesVisitor, so the visitor can read the condition without casting.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.WrapperPropertiesVisitor;

public class DeleteWrapperPropertiesVO extends WrapperPropertiesVO {

	protected static final long serialVersionUID = -5210910447325017700L;

	
	/**
	 * Null until setCondition runs; the setter stores the given reference as is.
	 */
	private ConditionVO condition;


	public ConditionVO getCondition() {
		return condition;
	}

	public void setCondition(ConditionVO condition) {
		this.condition = condition;
	}

	/**
	 * Passing this with its static type lets the compiler pick the visitor's overload for delete
	 * properties.
	 */
	public void accept(WrapperPropertiesVisitor visitor) {
		visitor.visite(this);		
	}	
	

	
	
}
