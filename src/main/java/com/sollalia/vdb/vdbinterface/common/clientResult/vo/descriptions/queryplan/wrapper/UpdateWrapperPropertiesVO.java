/*
 * Combines a delete-style condition with insert-style names and values for an update operation.
 * All three are stored by reference and are null until set, and the class passes itself to a
 * WrapperPropertiesVisitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.WrapperPropertiesVisitor;

import java.util.List;

public class UpdateWrapperPropertiesVO extends WrapperPropertiesVO {

	protected static final long serialVersionUID = 2103344560898034438L;

	
	private ConditionVO condition;

	
	/**
	 * Names and values are separate raw lists, so setNames and setValues can be called in any
	 * order.
	 */
	private List names;
	
	private List values;


	public ConditionVO getCondition() {
		return condition;
	}

	public void setCondition(ConditionVO condition) {
		this.condition = condition;
	}

	public List getNames() {
		return names;
	}

	public void setNames(List names) {
		this.names = names;
	}

	public List getValues() {
		return values;
	}

	public void setValues(List values) {
		this.values = values;
	}

	public void accept(WrapperPropertiesVisitor visitor) {
		visitor.visite(this);		
	}	
	

	
	
}
