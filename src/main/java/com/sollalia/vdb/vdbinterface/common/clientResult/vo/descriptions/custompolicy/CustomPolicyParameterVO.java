/*
 * Describes one parameter of a custom policy: its name, its type and whether it must be given. The
 * constructor sets all three values, there are no setters, and toString renders them as name,
 * colon, "mandatory" or "optional", then the type name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.custompolicy;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;

import java.io.Serializable;

/**
 * Represents a defined parameter in a custom policy.
 */
public class CustomPolicyParameterVO implements Serializable {

    private static final long serialVersionUID = -2329125811221632317L;

    private String paramName;

    private TypeVO type;

    private boolean mandatory;

    public CustomPolicyParameterVO(String paramName, TypeVO type, boolean mandatory) {

        this.paramName = paramName;
        this.type = type;
        this.mandatory = mandatory;

    }

    public String getName() {
        return paramName;
    }

    public TypeVO getType() {
        return type;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    public String toString() {
        // For example, a mandatory parameter "limit" whose type is named "int" prints
        // "limit:mandatory int". A null type makes this throw NullPointerException.
        return paramName + ":" + (mandatory ? "mandatory " : "optional ") + type.getName();
    }
}
