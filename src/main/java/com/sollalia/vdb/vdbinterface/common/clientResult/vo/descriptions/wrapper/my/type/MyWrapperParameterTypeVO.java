package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.type;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Type of a parameter of a custom (My) wrapper.
 * The types without attributes are shared instances, got from
 * {@link MyWrapperParameterTypeVOFactory}, so they can be compared with <code>==</code>.
 */
public class MyWrapperParameterTypeVO implements Serializable {

    /** Serial version UID */
    protected static final long serialVersionUID = 6357218841209468237L;

    /** Kinds of parameter */
    public enum Type {
        STRING,
        INTEGER,
        LONG,
        FLOAT,
        DOUBLE,
        DECIMAL,
        BOOLEAN,
        ROUTE,
        LOGIN,
        PASSWORD,
        PASS_THROUGH_CREDENTIALS_CHECK
    }

    /** Type */
    protected Type type;

    /**
     * Constructor.
     *
     * @param type type
     */
    MyWrapperParameterTypeVO(Type type) {
        this.type = type;
    }

    //
    // GETTERS
    //

    public Type getType() {
        return this.type;
    }

    /**
     * Keeps the shared instances shared after deserialization.
     *
     * @return the shared instance of the type, if any; this otherwise.
     * @throws ObjectStreamException never
     */
    protected Object readResolve() throws ObjectStreamException {
        if (getClass() != MyWrapperParameterTypeVO.class) {
            return this;
        }
        switch (this.type) {
            case LOGIN:
                return MyWrapperParameterTypeVOFactory.loginType();
            case PASSWORD:
                return MyWrapperParameterTypeVOFactory.passwordType();
            case PASS_THROUGH_CREDENTIALS_CHECK:
                return MyWrapperParameterTypeVOFactory.passThroughCredentialsCheckType();
            default:
                return this;
        }
    }

    //
    // TO STRING
    //

    @Override
    public String toString() {
        return String.valueOf(this.type);
    }
}
