/*
 * Declares one visite overload for each of the eight custom wrapper parameter value kinds. None of
 * them declares a checked exception, so an implementation that can fail has to use unchecked
 * exceptions or record the problem itself; the interpolation visitor in this package is the
 * variant whose overloads may throw. The overload is picked from the argument's compile-time type.
 * Each returns nothing, so any result has to be kept as state in the implementation.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterBooleanValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterDecimalValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterDoubleValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterFloatValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterIntegerValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterLongValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterRouteValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterStringValueVO;

/**
 * Visitor of the custom wrapper parameter values.
 */
public interface MyWrapperParameterValueVOVisitor {

    public void visite(MyWrapperParameterStringValueVO parameterValueVO);

    public void visite(MyWrapperParameterRouteValueVO parameterValueVO);

    public void visite(MyWrapperParameterBooleanValueVO parameterValueVO);

    public void visite(MyWrapperParameterIntegerValueVO parameterValueVO);

    public void visite(MyWrapperParameterLongValueVO parameterValueVO);

    public void visite(MyWrapperParameterFloatValueVO parameterValueVO);

    public void visite(MyWrapperParameterDoubleValueVO parameterValueVO);

    public void visite(MyWrapperParameterDecimalValueVO parameterValueVO);
}
