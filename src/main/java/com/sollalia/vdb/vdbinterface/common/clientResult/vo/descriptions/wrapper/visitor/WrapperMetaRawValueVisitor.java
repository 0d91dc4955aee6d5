/*
 * Declares one visite overload for each raw field kind: array, register and simple.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

/**
 * Visitor of the wrapper raw values ({@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO}).
 */
public interface WrapperMetaRawValueVisitor {

    /**
     * Java picks among these overloads by the argument's static type at compile time, so a caller
     * that holds only a WrapperMetaRawValueVO reference cannot call any of them directly.
     */
    public void visite(WrapperMetaArrayRawVO arrayRaw);

    public void visite(WrapperMetaRegisterRawVO registerRaw);

    public void visite(WrapperMetaSimpleRawVO simpleRaw);
}
