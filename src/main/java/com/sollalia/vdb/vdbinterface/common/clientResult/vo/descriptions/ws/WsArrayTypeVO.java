/*
 * Describes a web-service array type as a serializable value object. It holds a name, an optional
 * mapping and Java name, an optional item name, and a WsRegisterTypeVO that gives the element
 * structure. The constructors set only the name, item name, register and simple flag; mapping and
 * javaName start null and are filled in by setters. accept hands the object to a WsTypeVOVisitor,
 * and toString includes the register's own text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.visitor.WsTypeVOVisitor;

public class WsArrayTypeVO implements WsCompoundTypeVO {

	protected static final long serialVersionUID = -6272907805665765934L;
	
	private String name;
	
	private String mapping;
	
	private WsRegisterTypeVO register;

	private boolean simpleType = false;
	
	private String itemName = null;

	private String javaName = null;

	/**
	 * Delegates with a null item name, so getItemName returns null until setItemName is called.
	 */
	public WsArrayTypeVO(String name, WsRegisterTypeVO register, boolean simpleType) {
		this(name, null, register, simpleType);
	}

	public WsArrayTypeVO(String name, String itemName, WsRegisterTypeVO register, boolean simpleType) {
		super();
		this.name = name;
		this.register = register;
		this.simpleType = simpleType;
		this.itemName = itemName;
	}

	
	public String getItemName(){
		return this.itemName;
	}
	
	
	public void setItemName(String itemName){
		this.itemName = itemName;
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
	 * @return the register
	 */
	public WsRegisterTypeVO getRegister() {
		return register;
	}

	
	/**
	 * @param register the register to set
	 */
	public void setRegister(WsRegisterTypeVO register) {
		this.register = register;
	}

	/**
	 * @return the simpleType
	 */
	public boolean isSimpleType() {
		return simpleType;
	}

	
	/**
	 * @param simpleType the simpleType to set
	 */
	public void setSimpleType(boolean simpleType) {
		this.simpleType = simpleType;
	}

	/**
	 * Double dispatch: the call goes to the most specific visite overload that accepts this class,
	 * so visitors can handle each type without instanceof checks.
	 */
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

	/**
	 * The register must be set, because its toString is called directly. A null mapping drops the
	 * middle part, e.g. name "items" with no mapping gives "array name: 'items' array type: "
	 * followed by the register text.
	 */
	@Override
	public String toString() {
		return "array name: '" + getName() + "'"
				+ (mapping!=null? ": '" + mapping + "'" : "")
				+ " array type: " + register.toString();
	}
	
	
	
}
