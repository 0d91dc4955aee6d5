/*
 * Abstract base for the RSS and SOAP output types shown here. It holds only the type name fixed by
 * the subclass constructor. Every subclass must supply clone and toString.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public abstract class ServiceOutputTypeVO extends VDBObject {

	protected static final long serialVersionUID = 963263341122702930L;
	
	private String typeName = null;
	
	
	protected ServiceOutputTypeVO(String type) {
		
		this.typeName = type;
	}
	

	public String getTypeName() {
	
		return typeName;
	}


	@Override
	public abstract Object clone();

	@Override
	public abstract String toString();

	
}
