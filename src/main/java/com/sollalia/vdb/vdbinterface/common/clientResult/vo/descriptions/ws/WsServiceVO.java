/*
 * Groups a service's qualified name, its Java-mapped name and the WsOperationVO entries for its
 * operations.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class WsServiceVO implements Serializable {

	protected static final long serialVersionUID = 4354800790259935869L;
	
	private QName name;
	
	private String javaName;
	
	private List<WsOperationVO> operations;

	/**
	 * @return the name
	 */
	public QName getName() {
		return name;
	}

	
	/**
	 * @param name the name to set
	 */
	public void setName(QName name) {
		this.name = name;
	}

	/**
	 * @return the operations
	 */
	public List<WsOperationVO> getOperations() {
		return operations;
	}

	
	/**
	 * @param operations the operations to set
	 */
	public void setOperations(List<WsOperationVO> operations) {
		// Copies into a new ArrayList; passing null throws NullPointerException.
		this.operations = new ArrayList<WsOperationVO>(operations);
	}

	
	public String getJavaName() {
		return javaName;
	}

	
	public void setJavaName(String javaName) {
		this.javaName = javaName;
	}

	@Override
	public String toString(){
		String result = "WSServiceVO [";
		result += "Name = " + name + "; ";
		result += "Operations=";
		
		// Operations must be set before toString is called, because the loop dereferences the
		// list. Each operation goes on its own line after "Operations=".
		for (Object currentStr : operations) {
			result += "\n";
			result += currentStr.toString();
		}
		result += " ]";
		return result;
	}
}
