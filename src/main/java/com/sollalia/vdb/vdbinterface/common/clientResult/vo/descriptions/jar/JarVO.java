/*
 * Carries a jar's raw bytes and an internal name next to the inherited name; toString shows only
 * the two names, never the content.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class JarVO extends VDBObject {

	protected static final long serialVersionUID = 1562893403972397923L;

	public byte[] content;

	private String internalName = null;

	public byte[] getContent() {
		return this.content;
	}

	/**
	 * Keeps the caller's array reference, so later writes to that array change this object's
	 * content.
	 */
	public void setContent(byte[] content) {
		this.content = content;
	}

	public String getInternalName() {
		return this.internalName;
	}

	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("jar name:").append(this.getName()).append(" (").append(this.internalName).append(")");
		return sb.toString();
	}
}
