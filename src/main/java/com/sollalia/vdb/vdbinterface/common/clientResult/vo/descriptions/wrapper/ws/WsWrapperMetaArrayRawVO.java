/*
 * WS-specific array field whose only behaviour is to produce new instances of its own class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;

/**
 * Array field of the schema of a WS wrapper.
 */
public class WsWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO
{
	protected static final long serialVersionUID = -3197025623540981245L;

	public WsWrapperMetaArrayRawVO() {
		super();
	}

	/**
	 * Returns a new WS array field, so code that calls the base newInstance still gets the WS
	 * subclass.
	 */
	@Override
	public WrapperMetaArrayRawVO newInstance() {
		return new WsWrapperMetaArrayRawVO();
	}
}
