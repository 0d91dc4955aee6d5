/*
 * WS-specific register field whose only behaviour is to produce new instances of its own class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

/**
 * Register field of the schema of a WS wrapper.
 */
public class WsWrapperMetaRegisterRawVO extends WrapperMetaRegisterRawVO
{
	protected static final long serialVersionUID = 6620541850342563208L;

	public WsWrapperMetaRegisterRawVO() {
		super();
	}

	/**
	 * Returns a new WS register field, so code that calls the base newInstance still gets the WS
	 * subclass.
	 */
	@Override
	public WrapperMetaRegisterRawVO newInstance() {
		return new WsWrapperMetaRegisterRawVO();
	}
}
