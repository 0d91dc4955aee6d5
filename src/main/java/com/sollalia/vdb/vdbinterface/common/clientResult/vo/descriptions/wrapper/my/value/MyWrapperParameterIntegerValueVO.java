/*
 * Holds a named Integer parameter value through AbstractMyWrapperParameterValueVO<Integer>. Each
 * accept call hands this object to the visitor, letting overload resolution pick the
 * Integer-specific visite method.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOInterpolationVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.exception.MyWrapperVOInterpolatorException;

public class MyWrapperParameterIntegerValueVO extends AbstractMyWrapperParameterValueVO<Integer> {

    /** Serial version UID */
    protected static final long serialVersionUID = -6444810978087239269L;

    /**
     * Constructor.
     *
     * @param name name
     * @param value value
     */
    public MyWrapperParameterIntegerValueVO(String name, Integer value) {
        // This subclass only forwards name and value to the parent, which stores them.
        super(name, value);
    }

    //
    // IMPLEMENTATION OF ABSTRACT METHODS
    //

    @Override
    public void accept(MyWrapperParameterValueVOVisitor visitor) {
        // The overload is bound at compile time from the type of this, so the visitor gets the
        // Integer value class directly.
        visitor.visite(this);
    }

    @Override
    public void accept(MyWrapperParameterValueVOInterpolationVisitor visitor) throws MyWrapperVOInterpolatorException {
        // The interpolation variant declares the checked MyWrapperVOInterpolatorException, which
        // this method passes on without catching it.
        visitor.visite(this);
    }
}
