package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

/**
 * Root interface for WS compound type.
 */
public interface WsCompoundTypeVO extends WsTypeVO {

}
