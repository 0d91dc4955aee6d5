/*
 * WS-specific simple field; its only override supplies the instance that getCloneInstance returns.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

/**
 * Simple field of the schema of a WS wrapper.
 */
public class WsWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO
{
	protected static final long serialVersionUID = -1408226709317465350L;

	public WsWrapperMetaSimpleRawVO() {
		super();
	}

	/**
	 * Returns a new WS simple field rather than a base one, so whatever the base class builds from
	 * it keeps the WS subclass.
	 */
	@Override
	protected WrapperMetaSimpleRawVO getCloneInstance() {
		return new WsWrapperMetaSimpleRawVO();
	}
}
