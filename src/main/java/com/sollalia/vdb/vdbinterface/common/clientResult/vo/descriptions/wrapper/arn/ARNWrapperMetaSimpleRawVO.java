/*
 * Describes one simple, typed field of an ARN wrapper's metadata for client-server transfer, built
 * on WrapperMetaSimpleRawVO. The public constructor fills a private full constructor and then sets
 * the default value. clone builds on the superclass copy and carries the extern flag over, and
 * toString gives a one-line SIMPLE(...) summary.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;

/**
 * Conforms the value object of the wrapper meta simple data type for ARN wrappers.
 */
public class ARNWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO implements ARNWrapperMetaRawValueVO {
    protected static final long serialVersionUID = 8329666949487476985L;

    /**
     * Blank instance, used only by getCloneInstance.
     */
    private ARNWrapperMetaSimpleRawVO() {}

    public ARNWrapperMetaSimpleRawVO(final String fieldName, final String fieldMapping, final Class type, final boolean externField,
        final boolean nullable, final String fieldDefaultValue, final boolean unique) {
        // Fixed values are nullable true, parameter index 0, no escaping, no indexes names and
        // extern false. externField, nullable and unique fill the sortable, unique and autoInc
        // slots in that order.
        this(fieldName, fieldMapping, true,
            0, false, type,
            externField, nullable, null, unique,
            false);

        setDefaultValue(fieldDefaultValue);
    }

    private ARNWrapperMetaSimpleRawVO(final String fieldName, final String fieldMapping, final boolean fieldNullable,
        final int parameterIndex, final boolean fieldEscape, final Class type, final boolean sortable, final boolean unique,
        final HashMap<String, String> indexesNames, final boolean autoInc, final boolean extern) {

        super(fieldName, fieldMapping, fieldNullable, parameterIndex, fieldEscape, type, sortable, unique, indexesNames, autoInc, extern);
    }

    protected WrapperMetaSimpleRawVO getCloneInstance() {
        return new ARNWrapperMetaSimpleRawVO();
    }

    public Object clone() {
        final ARNWrapperMetaSimpleRawVO newMetaSimpleVO = (ARNWrapperMetaSimpleRawVO) super.clone();

        // The extern flag is set explicitly on the object that super.clone returned.
        newMetaSimpleVO.setExtern(this.isExtern());

        return newMetaSimpleVO;
    }

    public String toString(final String headLevel) {
        // Example: name "id", mapping "ID", type String, not extern and no default give SIMPLE(id
        // = "ID" : java.lang.String). Extern adds " [INPUT]", and a default of 0 adds " [0]"
        // before the closing bracket.
        final StringBuffer result = new StringBuffer(headLevel).append("SIMPLE(").append(getName()).append(
            (getMapping() != null) ? " = \"" + getMapping() + "\"" : new String()).append(" : ").append(this.type.getName()).append(
            (this.isExtern()) ? " [INPUT]" : new String()).append(
            (getDefaultValue() != null) ? " [" + getDefaultValue() + "]" : new String()).append(")");

        return result.toString();
    }

    public String toString() {
        return toString(new String());
    }
}
