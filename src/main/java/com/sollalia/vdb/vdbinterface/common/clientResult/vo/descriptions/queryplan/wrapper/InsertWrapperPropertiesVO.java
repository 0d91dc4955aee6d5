/*
 * Carries the field names and values of an insert operation as two raw lists, and sends a
 * WrapperPropertiesVisitor to its overload for insert properties.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.WrapperPropertiesVisitor;

import java.util.List;

public class InsertWrapperPropertiesVO extends WrapperPropertiesVO {

	protected static final long serialVersionUID = -8444302388737192592L;

	
	/**
	 * Raw list, so element types aren't checked; the getter returns the stored list itself, not a
	 * copy.
	 */
	private List names;
	
	private List values;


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
