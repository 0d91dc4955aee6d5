/*
 * Declares one visite overload per kind of function parameter, so an implementation handles each
 * kind in its own method without instanceof checks. Each parameter class's accept calls
 * visitor.visite(this), and Java picks the overload from the static type of this, which is that
 * class. A new parameter class therefore needs a new overload here, and every implementing class
 * must then implement it.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.ArrayLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.ContainsLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.NumberVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.RegisterLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubFieldIndexVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubFieldNameVO;

/**
 * Visitor of the function parameters ({@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO}).
 */
public interface FunctionVisitor {

    public void visite(FunctionVO function);

    public void visite(FunctionParameterValueVO functionParameterValue);

    public void visite(BooleanVO booleanVO);

    public void visite(SimpleLiteralVO literal);

    public void visite(ContainsLiteralVO literal);

    public void visite(RegisterLiteralVO literal);

    public void visite(ArrayLiteralVO literal);

    public void visite(NumberVO number);

    public void visite(FieldVO field);

    /**
     * Reached from SubFieldIndexVO.accept; the argument carries only its int index.
     */
    public void visite(SubFieldIndexVO subField);

    /**
     * Reached from SubFieldNameVO.accept; the name may be null, since that constructor passes any
     * name straight to setName.
     */
    public void visite(SubFieldNameVO subField);
}
