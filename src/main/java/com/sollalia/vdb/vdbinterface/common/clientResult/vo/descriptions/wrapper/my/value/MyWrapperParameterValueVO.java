package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOInterpolationVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.exception.MyWrapperVOInterpolatorException;

import java.io.Serializable;

/**
 * Common contract for parameter values. Being Serializable, each implementation declares its own
 * serialVersionUID, and each must implement both accept overloads so that both visitor kinds reach
 * the type-specific visite.
 */
public interface MyWrapperParameterValueVO extends Serializable {

    //
    // ABSTRACT METHODS
    //

    /**
     * Get parameter name.
     *
     * @return name
     */
    public String getName();

    /**
     * Get parameter value.
     *
     * @return value If value is <code>null</code> '<code>null</code>' is
     *         returned.
     */
    public Object getValue();

    /**
     * Accept visitor.
     *
     * @param visitor Visitor.
     */
    public void accept(MyWrapperParameterValueVOVisitor visitor);

    /**
     * Accept visitor.
     *
     * @param visitor Visitor.
     *
     * @throws MyWrapperVOInterpolatorException Thrown when exception occurs in
     *                                          interpolation.
     */
    public void accept(MyWrapperParameterValueVOInterpolationVisitor visitor)
            throws MyWrapperVOInterpolatorException;
}
