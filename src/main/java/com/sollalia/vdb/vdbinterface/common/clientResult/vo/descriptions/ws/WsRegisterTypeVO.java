/*
 * Describes a web-service record type: a name, an XML name, an optional mapping and Java name, and
 * the list of field types. Each field is itself a WsTypeVO, so records can nest arrays, simple
 * types or other records. accept passes the object to the visitor, and toString prints the fields
 * through PrintUtils.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.visitor.WsTypeVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.List;

public class WsRegisterTypeVO implements WsCompoundTypeVO {

	protected static final long serialVersionUID = -529054139566386386L;
	
	private String name;
	private String mapping;
	private String xmlName;
	private List<WsTypeVO> fieldsList;
	
	private String javaName = null;
	
	/**
	 * Leaves fieldsList null until setFieldsList is called.
	 */
	public WsRegisterTypeVO(){
		
	}
	
	public WsRegisterTypeVO(String name, List<WsTypeVO> registerList) {
		super();
		this.name = name;
		// Copies the list, so later changes to the caller's list do not reach this object; a null
		// list throws NullPointerException.
		this.fieldsList = new ArrayList<WsTypeVO>(registerList);
	}

	
	/**
	 * @return the xmlName
	 */
	public String getXmlName() {
		return xmlName;
	}
	
	/**
	 * @param xmlName the xmlName to set
	 */
	public void setXmlName(String xmlName) {
		this.xmlName = xmlName;
	}
	
	/**
	 * @return the fieldsList
	 */
	public List<WsTypeVO> getFieldsList() {
		// Returns the internal copy itself, so changes made through it alter this record's fields.
		return fieldsList;
	}

	
	/**
	 * @param fieldsList the fieldsList to set
	 */
	public void setFieldsList(List<WsTypeVO> fieldsList) {
		// Same copy rule as the constructor: the caller keeps its own list and null throws
		// NullPointerException.
		this.fieldsList = new ArrayList<WsTypeVO>(fieldsList);
	}

	/**
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * @param name the name to set
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void accept(WsTypeVOVisitor visitor) {
		visitor.visite(this);
	}

	/**
	 * @return the maping
	 */
	@Override
	public String getMapping() {
		return mapping;
	}

	
	/**
	 * @param mapping the maping to set
	 */
	@Override
	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	public String getJavaName() {
		return javaName;
	}

	public void setJavaName(String javaName) {
		this.javaName = javaName;
	}

	@Override
	public String toString() {
		
		return "register name: '" + getName() + "'" 
				+ (mapping!=null? ": '" + mapping + "'" : "")
				+ " elements: {" + PrintUtils.printList(fieldsList) + "}";
	}
	
	
}
