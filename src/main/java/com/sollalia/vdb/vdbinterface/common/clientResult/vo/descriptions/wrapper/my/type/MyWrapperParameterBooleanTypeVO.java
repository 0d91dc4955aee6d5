/*
 * Describes a boolean parameter type with its default value; the type tag is fixed to BOOLEAN and
 * toString appends the default to the parent's text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.type;

public class MyWrapperParameterBooleanTypeVO extends MyWrapperParameterTypeVO {

    /** Serial version UID */
    protected static final long serialVersionUID = -7904423154865796432L;

    /** Default value */
    protected boolean defaultValue;

    /**
     * Constructor.
     *
     * @param defaultValue default value
     */
    MyWrapperParameterBooleanTypeVO(boolean defaultValue) {
        // The constructor is package-private, so only code in this package can create this type,
        // and the tag is always BOOLEAN.
        super(MyWrapperParameterTypeVO.Type.BOOLEAN);
        this.defaultValue = defaultValue;
    }

    //
    // GETTERS
    //

    public boolean getDefaultValue() {
        return defaultValue;
    }

    //
    // TO STRING
    //

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" (");
        // For example, if the parent prints T and defaultValue is false, the result is "T
        // (default=false)".
        sb.append("default=").append(this.defaultValue);
        sb.append(")");
        return sb.toString();
    }
}
