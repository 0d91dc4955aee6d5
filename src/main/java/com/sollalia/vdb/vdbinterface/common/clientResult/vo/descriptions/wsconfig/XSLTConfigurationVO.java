/*
 * Holds the XSLT settings for one operation: the operation name, an input and an output
 * transformation text, and a flag for each saying whether it is switched on. Values come in
 * through plain setters and go out through getters, clone copies all five fields, and toString
 * renders the name and whichever transformations are set. Equality and hashing look only at the
 * operation name and the two transformation strings, so the enable flags never affect them.
 * getStyle reads no state at all.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class XSLTConfigurationVO extends VDBObject {

    /**
     * Two styles are declared, but getStyle in this class only ever returns rest.
     */
    public static enum style {
        soap, rest
    };

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1947654892843574115L;

    private String operationName = null;
    private String inputTransformation = null;
    private String outputTransformation = null;
    /**
     * Both flags start as false, so a new instance has neither transformation switched on even
     * after its text has been set.
     */
    private boolean enableInputTransformation = false;
    private boolean enableOutputTransformation = false;

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(final String operationName) {
        this.operationName = operationName;
    }

    public String getInputTransformation() {
        return inputTransformation;
    }

    public void setInputTransformation(final String inputTransformation) {
        this.inputTransformation = inputTransformation;
    }

    public String getOutputTransformation() {
        return outputTransformation;
    }

    public void setOutputTransformation(final String outputTransformation) {
        this.outputTransformation = outputTransformation;
    }

    public boolean isEnableOutputTransformation() {
        return enableOutputTransformation;
    }

    public boolean isEnableInputTransformation() {
        return enableInputTransformation;
    }

    public void setEnableInputTransformation(final boolean enableInputTransformation) {
        this.enableInputTransformation = enableInputTransformation;
    }

    public void setEnableOutputTransformation(final boolean enableOutputTransformation) {
        this.enableOutputTransformation = enableOutputTransformation;
    }

    public style getStyle() {
        // Always REST style
        return style.rest;
    }

    @Override
    public String toString() {

        // The operation name is appended even when null, which gives "XSLT for operation null".
        // Each transformation part appears only when its text is non-null; for example, name
        // "getOrders" with only an output of "x.xsl" gives "XSLT for operation getOrders OUTPUT:
        // x.xsl".
        final StringBuilder builder = new StringBuilder("XSLT for operation ");
        builder.append(this.operationName);

        if (this.inputTransformation != null) {
            builder.append(" INPUT: ").append(this.inputTransformation);
        }

        if (this.outputTransformation != null) {
            builder.append(" OUTPUT: ").append(this.outputTransformation);
        }

        return builder.toString();
    }

    @Override
    public XSLTConfigurationVO clone() {
        // Builds a new instance instead of calling super.clone and copies all five fields through
        // the setters, so both enable flags carry over as well.
        final XSLTConfigurationVO vo = new XSLTConfigurationVO();
        vo.setOperationName(this.operationName);
        vo.setInputTransformation(this.inputTransformation);
        vo.setOutputTransformation(this.outputTransformation);

        vo.setEnableInputTransformation(this.enableInputTransformation);
        vo.setEnableOutputTransformation(this.enableOutputTransformation);

        return vo;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, in the order input, operation name,
        // output, and counts null as 0. If a field is added to equals it must be added here too,
        // or equal objects could hash differently.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.inputTransformation == null) ? 0 : this.inputTransformation.hashCode());
        result = prime * result + ((this.operationName == null) ? 0 : this.operationName.hashCode());
        result = prime * result + ((this.outputTransformation == null) ? 0 : this.outputTransformation.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a plain XSLTConfigurationVO.
        if (getClass() != obj.getClass())
            return false;
        // The three strings are compared null-safely and the flags are skipped, so two
        // configurations that differ only in which transformations are enabled count as equal.
        final XSLTConfigurationVO other = (XSLTConfigurationVO) obj;
        if (this.inputTransformation == null) {
            if (other.inputTransformation != null)
                return false;
        } else if (!this.inputTransformation.equals(other.inputTransformation))
            return false;
        if (this.operationName == null) {
            if (other.operationName != null)
                return false;
        } else if (!this.operationName.equals(other.operationName))
            return false;
        if (this.outputTransformation == null) {
            if (other.outputTransformation != null)
                return false;
        } else if (!this.outputTransformation.equals(other.outputTransformation))
            return false;
        return true;
    }

}
