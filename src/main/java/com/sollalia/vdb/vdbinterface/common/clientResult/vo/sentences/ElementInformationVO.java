/*
 * Names an element and holds its optional description; the name is stored in the inherited
 * VDBObject field.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import org.apache.commons.lang.StringUtils;

public class ElementInformationVO extends VDBObject {

	protected static final long serialVersionUID = -3279164014610092529L;
	
	private String elementDescription;

	public ElementInformationVO(String name, String description){
		super.setName(name);
		this.elementDescription = description;
	}

	public String getElementDescription() {
		return elementDescription;
	}

	public String toString() {
		// Gives text such as "View name: v1, description: d"; the description part is dropped when
		// it is null or empty.
		return "View name: " + this.getName() + (StringUtils.isNotEmpty(elementDescription) ? ", description: " + this.elementDescription : "" ); 
	}
	
}
