package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws.visitor.WsTypeVOVisitor;

import java.io.Serializable;

/**
 * Root interface for the types of the parameters and return values of a web
 * service operation.
 */
public interface WsTypeVO extends Serializable {

    String getName();

    void setName(String name);

    String getMapping();

    void setMapping(String mapping);

    void accept(WsTypeVOVisitor visitor);

}
