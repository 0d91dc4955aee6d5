/*
 * Declares one visite overload per GS type kind: simple, register and array. Each type's accept
 * calls visite(this), which selects the matching overload. GSRegisterTypeVO.accept visits only the
 * register itself, so a visitor that needs the field types must call accept on each entry of
 * getFieldsList.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.GSArrayTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.GSRegisterTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.GSSimpleTypeVO;

/**
 * Visitor of the GS types ({@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.GSTypeVO}).
 */
public interface GSTypeVOVisitor {

    public void visite(GSSimpleTypeVO typeVO);

    public void visite(GSRegisterTypeVO gsRegisterVO);

    public void visite(GSArrayTypeVO gsArrayVO);
}
