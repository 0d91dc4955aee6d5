/*
 * Visitor over the three web-service type descriptions, with one visite overload per kind;
 * implementations such as the string visitor keep their output in their own state.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.WsArrayTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.WsRegisterTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.WsSimpleTypeVO;

public interface WsTypeVOVisitor {
    public void visite(WsSimpleTypeVO vo);

    public void visite(WsArrayTypeVO vo);

    public void visite(WsRegisterTypeVO vo);
}
