/*
 * Describes a trigger that links a view name to a procedure name. The trigger type and the
 * affected operation are held as nullable Integer codes, and toString lists all four fields.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.trigger;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * This class stores the data necessary to represent the DB objects trigger
 */
public class TriggerVO extends VDBObject{

	protected static final long serialVersionUID = -2946685027626913308L;

	/**
	 * This class defines only one operation code and one type code; the setters accept any
	 * Integer.
	 */
	public static final Integer OPERATION_SELECT = 1;

	public static final Integer TYPE_INSTEAD_OF_GLOBAL = 1;
	

	private String viewName = null;
	
	private String procedureName = null;
	
	/**
	 * Null until set. These are boxed values, so comparisons against the code constants should use
	 * equals, since == compares references.
	 */
	private Integer triggerType = null;
	
	private Integer affectedOperation = null;


	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	public Integer getTriggerType() {
		return triggerType;
	}

	public void setTriggerType(Integer triggerType) {
		this.triggerType = triggerType;
	}

	public Integer getAffectedOperation() {
		return affectedOperation;
	}

	public void setAffectedOperation(Integer affectedOperation) {
		this.affectedOperation = affectedOperation;
	}
	
	@Override
	public String toString() {
		// Unset fields print as null, for example "TriggerVO [viewName=v, procedureName=null,
		// triggerType=1, affectedOperation=null]".
		return "TriggerVO [viewName=" + viewName + ", procedureName="
				+ procedureName + ", triggerType=" + triggerType
				+ ", affectedOperation=" + affectedOperation + "]";
	}
	

}
