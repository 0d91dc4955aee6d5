/*
 * Holds a named Long parameter value through AbstractMyWrapperParameterValueVO<Long>. The accept
 * methods call the visitor back with this object, so the Long-specific visite overload handles it.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOInterpolationVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.exception.MyWrapperVOInterpolatorException;

public class MyWrapperParameterLongValueVO extends AbstractMyWrapperParameterValueVO<Long> {

    /** Serial version UID */
    protected static final long serialVersionUID = 2295296429466945366L;

    /**
     * Constructor.
     *
     * @param name name
     * @param value value
     */
    public MyWrapperParameterLongValueVO(String name, Long value) {
        // Name and value are stored by the parent class, and nothing else is kept here.
        super(name, value);
    }

    //
    // IMPLEMENTATION OF ABSTRACT METHODS
    //

    @Override
    public void accept(MyWrapperParameterValueVOVisitor visitor) {
        // Since this has the Long value class as its static type, the compiler selects the visite
        // overload for that class.
        visitor.visite(this);
    }

    @Override
    public void accept(MyWrapperParameterValueVOInterpolationVisitor visitor) throws MyWrapperVOInterpolatorException {
        // Errors from the interpolation visitor surface as MyWrapperVOInterpolatorException, which
        // is passed on unchanged.
        visitor.visite(this);
    }
}
