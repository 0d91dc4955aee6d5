/*
 * Holds a named Double parameter value through AbstractMyWrapperParameterValueVO<Double>. Visitors
 * reach the concrete class through accept, which calls the matching visite overload with this
 * object.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOInterpolationVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.exception.MyWrapperVOInterpolatorException;

public class MyWrapperParameterDoubleValueVO extends AbstractMyWrapperParameterValueVO<Double> {

    /** Serial version UID */
    protected static final long serialVersionUID = -5559628192009773748L;

    /**
     * Constructor.
     *
     * @param name name
     * @param value value
     */
    public MyWrapperParameterDoubleValueVO(String name, Double value) {
        // Storage of name and value is left entirely to the generic parent.
        super(name, value);
    }

    //
    // IMPLEMENTATION OF ABSTRACT METHODS
    //

    @Override
    public void accept(MyWrapperParameterValueVOVisitor visitor) {
        // Because this has the static type of the Double value class, the compiler binds the
        // visite overload written for that class, so the visitor needs no cast.
        visitor.visite(this);
    }

    @Override
    public void accept(MyWrapperParameterValueVOInterpolationVisitor visitor) throws MyWrapperVOInterpolatorException {
        // This mirrors the plain accept, but the interpolation visitor's checked exception
        // propagates to the caller.
        visitor.visite(this);
    }
}
