/*
 * Holds what an operation returns: a WsTypeVO and an optional output name, plus a void flag that
 * starts true and turns false once setType is called.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

import java.io.Serializable;

public class WsMethodReturnVO implements Serializable {

	protected static final long serialVersionUID = 3258133574237697848L;
	public static final boolean VOID = true;
	
	private WsTypeVO type;
	private boolean isVoid = VOID;
	private String outputName = null;
	
	public String getOutputName() {
		return outputName;
	}
	
	public void setOutputName(String outputName) {
		this.outputName = outputName;
	}
	
	/**
	 * @return the void
	 */
	public boolean isIsvoid() {
		return isVoid;
	}

	/**
	 * @param isVoid
	 *            the void to set
	 */
	public void setIsvoid(boolean isVoid) {
		this.isVoid = isVoid;
	}

	/**
	 * @return the type
	 */
	public WsTypeVO getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(WsTypeVO type) {
		// Any call marks the return as non-void, even with a null type; calling setIsvoid(true)
		// afterwards restores the flag.
		this.isVoid = !VOID;
		this.type = type;
	}

	@Override
	public String toString(){
		return "Return type " + type;
	}
	
}
