/*
 * Describes an operator by its inherited name, a type string and a list of children. It only
 * stores what the setters receive. toString prints name and type on one line, followed by the
 * children rendered through PrintUtils.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.operator;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.List;

public class OperatorVO extends VDBObject {

	protected static final long serialVersionUID = 3906370432800929847L;
	
	/**
	 * Raw list with no element type, kept by reference as passed to setChildren, and null until
	 * then.
	 */
	private List children = null;
	private String type = null;
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}
	
	public void setChildren(List children) {
		this.children = children;
	}
	
	public List getChildren() {
		return children;
	}
	
	public String toString() {
		return new StringBuilder()
			.append("name: '").append(this.getName()).append("' type: '").append(this.getType()).append("'\n")
			.append("children: ").append(PrintUtils.printList(this.children))
			.toString();
	}
}
