package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

/**
 * Value Object with the information of a wrapper's META REGISTER type.
 */
public class MyWrapperMetaRegisterRawVO extends WrapperMetaRegisterRawVO implements MyWrapperMetaRawValueVO {

	/**
	 * Auto-generated UID
	 */
	protected static final long serialVersionUID = 3257283651698767928L;

	/**
     * Constructor required for cloning.
     */
    private MyWrapperMetaRegisterRawVO() {
    	// Used only by newInstance.
    	super();
    }

	public MyWrapperMetaRegisterRawVO(String name, String programmaticName, boolean nullable, int parameterIndex, boolean escape) {
		super(name, programmaticName, nullable, parameterIndex, escape);
	}

	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO#newInstance()
	 */
	public WrapperMetaRegisterRawVO newInstance() {
		return new MyWrapperMetaRegisterRawVO();
	}

}
