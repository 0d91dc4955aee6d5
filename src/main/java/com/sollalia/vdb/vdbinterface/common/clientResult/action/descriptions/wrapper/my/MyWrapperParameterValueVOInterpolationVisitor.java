/*
 * Declares one visite overload for each of the eight custom wrapper parameter value kinds: string,
 * route, boolean, integer, long, float, double and decimal. Every overload may throw
 * MyWrapperVOInterpolatorException, so an implementation can stop the walk when a value cannot be
 * interpolated. MyWrapperParameterValueVOVisitor in the same package lists the same eight
 * overloads but declares no checked exception. Java chooses the overload from the compile-time
 * type of the argument, so a caller holding only a common supertype of these value objects cannot
 * call these methods directly.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.exception.MyWrapperVOInterpolatorException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterBooleanValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterDecimalValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterDoubleValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterFloatValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterIntegerValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterLongValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterRouteValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterStringValueVO;

/**
 * Visitor of the custom wrapper parameter values that interpolates them.
 */
public interface MyWrapperParameterValueVOInterpolationVisitor {

    /**
     * Both this interface and MyWrapperParameterValueVOVisitor list the same eight value types, so
     * every implementation of either must supply all eight overloads.
     */
    public void visite(MyWrapperParameterStringValueVO parameterValueVO) throws MyWrapperVOInterpolatorException;

    public void visite(MyWrapperParameterRouteValueVO parameterValueVO) throws MyWrapperVOInterpolatorException;

    public void visite(MyWrapperParameterBooleanValueVO parameterValueVO) throws MyWrapperVOInterpolatorException;

    public void visite(MyWrapperParameterIntegerValueVO parameterValueVO) throws MyWrapperVOInterpolatorException;

    public void visite(MyWrapperParameterLongValueVO parameterValueVO) throws MyWrapperVOInterpolatorException;

    public void visite(MyWrapperParameterFloatValueVO parameterValueVO) throws MyWrapperVOInterpolatorException;

    public void visite(MyWrapperParameterDoubleValueVO parameterValueVO) throws MyWrapperVOInterpolatorException;

    public void visite(MyWrapperParameterDecimalValueVO parameterValueVO) throws MyWrapperVOInterpolatorException;
}
