package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOInterpolationVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.exception.MyWrapperVOInterpolatorException;

/**
 * String parameter value that records whether the stored text is encrypted. The value itself is
 * kept exactly as given.
 */
public class MyWrapperParameterStringValueVO extends AbstractMyWrapperParameterValueVO<String> {

    /** Serial version UID */
    protected static final long serialVersionUID = 1805433865258394243L;

    /** Indicates whether the value is encrypted */
    protected boolean encrypted;

    /**
     * Constructor.
     *
     * @param name name
     * @param value value
     * @param encrypted encrypted
     */
    public MyWrapperParameterStringValueVO(String name, String value, boolean encrypted) {
        super(name, value);
        // This flag only changes toString here. Visitors must read it through isEncrypted.
        this.encrypted = encrypted;
    }

    //
    // GETTERS
    //

    /**
     * Check whether the value is encrypted
     *
     * @return Returns <code>true</code> if the value is encrypted,
     *         <code>false</code> otherwise.
     */
    public boolean isEncrypted() {
        return this.encrypted;
    }

    //
    // IMPLEMENTATION OF ABSTRACT METHODS
    //

    @Override
    public void accept(MyWrapperParameterValueVOVisitor visitor) {
        visitor.visite(this);
    }

    @Override
    public void accept(MyWrapperParameterValueVOInterpolationVisitor visitor) throws MyWrapperVOInterpolatorException {
        visitor.visite(this);
    }

    //
    // TO STRING
    //

    @Override
    public String toString() {
        // When encrypted, the output is the stored value plus a suffix, for example "abc" gives
        // "abc ENCRYPTED". The base class format is not used in that case.
        if (this.encrypted) {
            return this.getValue() + " ENCRYPTED";
        } else {
            return super.toString();
        }
    }
}
