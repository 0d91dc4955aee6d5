/*
 * Describes one function signature in a source configuration: an id key and an optional nested
 * object holding the constant-or-field parameter settings. toString prints the id and, when the
 * nested object is set, embeds that object's own text inside braces.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class SignaturePropertySourceConfigurationVO extends VDBObject {

    protected static final long serialVersionUID = 2845767158545662519L;

    //Properties fields
    //name means signature id in this context
    private String idKey;

    private SupportsConstantOrFieldParameterPropertySourceConfigurationVO supportsConstantOrFieldParameter;

    /**
     * Leaves idKey null, which toString then prints as "null".
     */
    public SignaturePropertySourceConfigurationVO() {
        super();
    }

    public SignaturePropertySourceConfigurationVO(String entry) {
        this.idKey = entry;
    }

    /**
     * @return the idKey
     */
    public String getIdKey() {
        return idKey;
    }

    /**
     * @param idKey the idKey to set
     */
    public void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    /**
     * @return the supportsConstantOrFieldParameter
     */
    public SupportsConstantOrFieldParameterPropertySourceConfigurationVO getSupportsConstantOrFieldParameter() {
        return this.supportsConstantOrFieldParameter;
    }

    /**
     * @param supportsConstantOrFieldParameter the supportsConstantOrFieldParameter to set
     */
    public void setSupportsConstantOrFieldParameter(
            SupportsConstantOrFieldParameterPropertySourceConfigurationVO supportsConstantOrFieldParameter) {
        this.supportsConstantOrFieldParameter = supportsConstantOrFieldParameter;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer nameSB = new StringBuffer();
        nameSB.append("[ signature id : ").append(this.idKey);
        // The nested part follows a ",\n\t" separator and is dropped entirely when the nested
        // object is null, so an id of s1 with no nested value prints "[ signature id : s1 ]".
        nameSB.append(formatSupportsParameter("Supports Constant O rField Parameter",
                this.supportsConstantOrFieldParameter, ",\n\t"));
        nameSB.append(" ]");

        return nameSB.toString();
    }

    // Formats the value as "<separator><key> : { ... }", or empty when it is unset
    private String formatSupportsParameter(String string,
                                           SupportsConstantOrFieldParameterPropertySourceConfigurationVO object,
                                           String string2) {
        // Here string is the label, object the value and string2 the separator placed before the
        // label; the value's own toString output is inserted unchanged between " : { " and " }".
        if (object != null) {
            return string2 + string + " : { " + object.toString() + " }";
        }
        return "";
    }
}
