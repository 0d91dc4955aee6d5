/*
 * Adds a BAPI name and a commit flag, each null until set, to the WrapperVO data.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class SAPERPWrapperVO extends WrapperVO {

	protected static final long	serialVersionUID	= 5264035948085266419L;
	
	private String	bapiName				= null;

	private Boolean	withCommit			= null;

	public SAPERPWrapperVO() {
		super();
	}

	public String getBapiName() {
		return bapiName;
	}

	public void setBapiName(String bapiName) {
		this.bapiName = bapiName;
	}

	/**
	 * Returns the boxed flag, so callers that unbox it get a NullPointerException when it was
	 * never set.
	 */
	public Boolean isWithCommit() {
		return withCommit;
	}

	public void setWithCommit(Boolean withCommit) {
		this.withCommit = withCommit;
	}

	@Override
	public String toString() {
		return "SAPERPWrapperVO [bapiName=" + bapiName + "]";
	}


}
