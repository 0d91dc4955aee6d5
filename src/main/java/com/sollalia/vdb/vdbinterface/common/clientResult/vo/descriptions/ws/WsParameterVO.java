package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

import java.io.Serializable;

/**
 * Describes one operation parameter: its name, its WS type, its mode and its Java mapping.
 */
public class WsParameterVO implements Serializable {

	protected static final long serialVersionUID = 3257281414088243256L;
	
	/**
	 * Values for parameterMode. The field is a plain int, so nothing here limits it to these
	 * three.
	 */
	public static final int IN = 0;
	public static final int OUT = 1;
	public static final int INOUT = 2;
	
	private String name;
	private WsTypeVO type;
	private int parameterMode;
	
	private String javaMapping;
	
	/**
	 * Leaves every reference null and the mode at 0, which equals IN.
	 */
	public WsParameterVO(){
		
	}
	
	
	public WsParameterVO(String name, WsTypeVO type, int parameterMode, String javaMapping) {
		this.name = name;
		this.type = type;
		this.parameterMode = parameterMode;
		this.javaMapping = javaMapping;
	}

	/**
	 * @return the javaMapping
	 */
	public String getJavaMapping() {
		return javaMapping;
	}

	
	/**
	 * @param javaMapping the javaMapping to set
	 */
	public void setJavaMapping(String javaMapping) {
		this.javaMapping = javaMapping;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the parameterMode
	 */
	public int getParameterMode() {
		return parameterMode;
	}
	
	/**
	 * @param parameterMode the parameterMode to set
	 */
	public void setParameterMode(int parameterMode) {
		this.parameterMode = parameterMode;
	}
	/**
	 * @return the type
	 */
	public WsTypeVO getType() {
		return type;
	}
	
	/**
	 * @param type the type to set
	 */
	public void setType(WsTypeVO type) {
		this.type = type;
	}
	
	@Override
	public String toString(){
		return "Parameter " + name + ": " + type ;
	}
	
}
