/*
 * Holds a named BigDecimal parameter value through AbstractMyWrapperParameterValueVO<BigDecimal>.
 * It offers its concrete type to either visitor kind by calling the visitor back with itself, so
 * callers never test the value's class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOInterpolationVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.exception.MyWrapperVOInterpolatorException;

import java.math.BigDecimal;

public class MyWrapperParameterDecimalValueVO extends AbstractMyWrapperParameterValueVO<BigDecimal> {

    /** Serial version UID */
    protected static final long serialVersionUID = -3470367701395558479L;

    /**
     * Constructor.
     *
     * @param name name
     * @param value value
     */
    public MyWrapperParameterDecimalValueVO(String name, BigDecimal value) {
        // The parent keeps the name and the decimal value; this subclass adds no fields.
        super(name, value);
    }

    //
    // IMPLEMENTATION OF ABSTRACT METHODS
    //

    @Override
    public void accept(MyWrapperParameterValueVOVisitor visitor) {
        // Overload resolution happens at compile time, so this call always reaches the visite
        // variant that takes the decimal value class.
        visitor.visite(this);
    }

    @Override
    public void accept(MyWrapperParameterValueVOInterpolationVisitor visitor) throws MyWrapperVOInterpolatorException {
        // The interpolation visitor may throw MyWrapperVOInterpolatorException, which this method
        // passes on without catching it.
        visitor.visite(this);
    }
}
