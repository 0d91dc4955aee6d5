package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.visitor.WsTypeVOVisitor;

import javax.xml.namespace.QName;

/**
 * A leaf type that names a Java class and an XML schema type and holds no nested types.
 */
public class WsSimpleTypeVO implements WsTypeVO {
	
	protected static final long serialVersionUID = -3412283976433723120L;
	
	private String name;
	private String mapping;
	/**
	 * A raw Class. It stays null when the no-arg constructor is used.
	 */
	private Class clazz;
	private QName xmlType;
	
	
	public WsSimpleTypeVO() {
	}
	
	
	public WsSimpleTypeVO(String name, Class clazz, QName xmlType) {
		this.name = name;
		this.clazz = clazz;
		this.xmlType = xmlType;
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
	
	/**
	 * @return the clazz
	 */
	public Class getClazz() {
		return clazz;
	}
	
	/**
	 * @param clazz the clazz to set
	 */
	public void setClazz(Class clazz) {
		this.clazz = clazz;
	}
	
	/**
	 * @return the xmlType
	 */
	public QName getXmlType() {
		return xmlType;
	}
	
	/**
	 * @param xmlType the xmlType to set
	 */
	public void setXmlType(QName xmlType) {
		this.xmlType = xmlType;
	}
	
	
	@Override
	public void accept(WsTypeVOVisitor visitor) {
		visitor.visite(this);
	}

	/**
	 * @return the mapping
	 */
	@Override
	public String getMapping() {
		return mapping;
	}

	
	/**
	 * @param mapping the mapping to set
	 */
	@Override
	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	/**
	 * The mapping is printed only when set. A null XML type or class prints as "null".
	 */
	@Override
	public String toString() {
		return "simple type: '" + getName() + "'" 
				+ (mapping!=null? ": '" + mapping + "'" : "")
				+ " xml type: " +  getXmlType() + " class: " + getClazz();
	}
	
	
}
