/*
 * Declares one visite overload each for plain, array and register VDB types; Java picks the
 * overload from the argument's compile-time type, and any of them may fail with
 * TypeVOVisitorException.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;

/**
 * Visitor of the VDB types ({@link TypeVO}, {@link ArrayVO} and {@link RegisterVO}).
 */
public interface TypeVOVisitor {

    public void visite(TypeVO vo) throws TypeVOVisitorException;

    public void visite(ArrayVO vo) throws TypeVOVisitorException;

    public void visite(RegisterVO vo) throws TypeVOVisitorException;
}
