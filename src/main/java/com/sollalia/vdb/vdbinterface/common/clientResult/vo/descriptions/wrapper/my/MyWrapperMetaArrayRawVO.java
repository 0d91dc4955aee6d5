package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;

/**
 * Value Object with the information of a wrapper's META ARRAY type.
 */
public class MyWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO implements MyWrapperMetaRawValueVO {

	/**
	 * Auto-generated UID
	 */
	protected static final long serialVersionUID = 3257006536114189108L;
	

    
    /**
     * Constructor required for cloning.
     */
    private MyWrapperMetaArrayRawVO() {
    	// Used only by newInstance.
    	super();
    }

	public MyWrapperMetaArrayRawVO(String name, String programmaticName, boolean nullable, int resultSetIndex, boolean escape) {
		super(name, programmaticName, nullable, resultSetIndex, escape);
	}

	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO#newInstance()
	 */
	public WrapperMetaArrayRawVO newInstance() {
		return new MyWrapperMetaArrayRawVO();
	}

}
