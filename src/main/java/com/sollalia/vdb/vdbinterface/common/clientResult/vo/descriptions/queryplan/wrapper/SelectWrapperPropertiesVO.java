/*
 * Groups the order-by fields, projected fields and search conditions of a select operation. Each
 * is a raw list that stays null until its setter runs, and the class dispatches a
 * WrapperPropertiesVisitor to its select overload.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.WrapperPropertiesVisitor;

import java.util.List;

public class SelectWrapperPropertiesVO extends WrapperPropertiesVO {

	protected static final long serialVersionUID = 3314879565537775200L;
	
	
	private List orderByFields;
	
	private List projectedFields;
	
	private List searchConditions;

	
	public List getOrderByFields() {
		return orderByFields;
	}

	public void setOrderByFields(List orderByFields) {
		this.orderByFields = orderByFields;
	}

	public List getProjectedFields() {
		return projectedFields;
	}

	public void setProjectedFields(List projectedFields) {
		this.projectedFields = projectedFields;
	}

	public List getSearchConditions() {
		return searchConditions;
	}

	public void setSearchConditions(List searchConditions) {
		this.searchConditions = searchConditions;
	}

	/**
	 * This method must stay declared here because visite(this) is resolved at compile time on this
	 * class, which is how the visitor gets its select-specific overload.
	 */
	public void accept(WrapperPropertiesVisitor visitor) {
		visitor.visite(this);		
	}
	

	

	
	
}
