package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value;

/**
 * Base of the values of the parameters of a custom (My) wrapper.
 *
 * @param <T> type of the value
 */
public abstract class AbstractMyWrapperParameterValueVO<T> implements MyWrapperParameterValueVO {

    /** Serial version UID */
    protected static final long serialVersionUID = -2084531697740625863L;

    /** Parameter name */
    protected String name;

    /** Parameter value */
    protected T value;

    /**
     * Constructor.
     *
     * @param name name
     * @param value value
     */
    public AbstractMyWrapperParameterValueVO(String name, T value) {
        this.name = name;
        this.value = value;
    }

    //
    // GETTERS
    //

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public T getValue() {
        return this.value;
    }

    //
    // TO STRING
    //

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
