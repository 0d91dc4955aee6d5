/*
 * Describes one web-service operation parameter with five string properties: name, mapping,
 * qualified name, Java mapping and parameter mode. Nothing is validated, and toString gives a
 * one-line dump of all five.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class WSParameterVO extends VDBObject {

	protected static final long serialVersionUID = 7636076356774062388L;
	private String name;
	private String mapping;
	private String qname;
	private String javaMapping;
	private String parameterMode;

	public String getJavaMapping() {
		return javaMapping;
	}
	public void setJavaMapping(String javaMapping) {
		this.javaMapping = javaMapping;
	}
	public String getMapping() {
		return mapping;
	}
	public void setMapping(String mapping) {
		this.mapping = mapping;
	}
	@Override
	public String getName() {
		return name;
	}
	/**
	 * Stores the name in this class's own field, so getName and setName here work on that field
	 * and not through VDBObject.
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}
	public String getParameterMode() {
		return parameterMode;
	}
	public void setParameterMode(String parameterMode) {
		this.parameterMode = parameterMode;
	}
	public String getQname() {
		return qname;
	}
	public void setQname(String qname) {
		this.qname = qname;
	}

	/**
	 * Null fields print as the text null; for example name id with the rest unset gives
	 * WSParameterVO[name=id, mapping=null, qname=null, javaMapping=null, parameterMode=null].
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("WSParameterVO[");
		sb.append("name=" + this.name);
		sb.append(", mapping=" + this.mapping);
		sb.append(", qname=" + this.qname);
		sb.append(", javaMapping=" + this.javaMapping);
		sb.append(", parameterMode=" + this.parameterMode);
		sb.append("]");

		return sb.toString();
	}
}
