/*
 * Extends an XSLT configuration with an optional SOAPAction value and always reports its style as
 * soap. The operation name, the input and output transformations and their two enable flags live
 * in XSLTConfigurationVO. This class reads and writes them only through that class's getters and
 * setters. toString, clone, hashCode and equals combine those inherited values with soapAction.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

public class SOAPXSLTConfigurationVO extends XSLTConfigurationVO {

    private static final long serialVersionUID = -7623369161255341929L;

    private String soapAction = null;

    public String getSoapAction() {

        return soapAction;
    }

    public void setSoapAction(String soapAction) {

        this.soapAction = soapAction;
    }

    /**
     * Returns soap regardless of the object's contents.
     */
    @Override
    public XSLTConfigurationVO.style getStyle() {

        return XSLTConfigurationVO.style.soap;
    }

    @Override
    public String toString() {

        // Example: operation "op", action "act", no input with input disabled, output "out.xsl"
        // enabled gives "XSLT for operation op SOAPAction: act DISABLED  OUTPUT: out.xsl ENABLED
        // ".
        StringBuilder builder = new StringBuilder();

        builder.append("XSLT for operation ");
        String operationName = super.getOperationName();
        builder.append(operationName);
        if (soapAction != null) {
            builder.append(" SOAPAction: ").append(this.soapAction);
        }
        if (super.getInputTransformation() != null) {
            builder.append(" INPUT: ").append(super.getInputTransformation());
        }
        // The enable state is printed even when its transformation is null and was skipped.
        if (super.isEnableInputTransformation()) {
            builder.append(" ENABLED ");
        } else {
            builder.append(" DISABLED ");
        }
        if (super.getOutputTransformation() != null) {
            builder.append(" OUTPUT: ").append(super.getOutputTransformation());
        }
        if (super.isEnableOutputTransformation()) {
            builder.append(" ENABLED ");
        } else {
            builder.append(" DISABLED ");
        }

        return builder.toString();
    }

    @Override
    public SOAPXSLTConfigurationVO clone() {

        // Copies the five inherited values and soapAction into a new instance through setters.
        SOAPXSLTConfigurationVO clonedObject = new SOAPXSLTConfigurationVO();

        clonedObject.setOperationName(super.getOperationName());
        clonedObject.setInputTransformation(super.getInputTransformation());
        clonedObject.setOutputTransformation(super.getOutputTransformation());
        clonedObject.setEnableInputTransformation(super.isEnableInputTransformation());
        clonedObject.setEnableOutputTransformation(super.isEnableOutputTransformation());
        clonedObject.setSoapAction(this.soapAction);

        return clonedObject;
    }

    @Override
    public int hashCode() {

        // Hashes the same four values that equals compares (input transformation, operation name,
        // soapAction, output transformation), so equal objects get equal hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((super.getInputTransformation() == null) ? 0 : super.getInputTransformation().hashCode());
        result = prime * result + ((super.getOperationName() == null) ? 0 : super.getOperationName().hashCode());
        result = prime * result + ((soapAction == null) ? 0 : soapAction.hashCode());
        result = prime * result
                + ((super.getOutputTransformation() == null) ? 0 : super.getOutputTransformation().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same runtime class, so an object of any other XSLTConfigurationVO
        // class never equals this one.
        if (getClass() != obj.getClass())
            return false;

        SOAPXSLTConfigurationVO other = (SOAPXSLTConfigurationVO) obj;

        // Each field uses the null-safe pattern: both null counts as equal, exactly one null as
        // unequal.
        if (super.getInputTransformation() == null) {
            if (other.getInputTransformation() != null)
                return false;
        } else if (!getInputTransformation().equals(other.getInputTransformation()))
            return false;
        if (this.getOperationName() == null) {

            if (other.getOperationName() != null)
                return false;
        } else if (!this.getOperationName().equals(other.getOperationName()))
            return false;

        if (soapAction == null) {
            if (other.soapAction != null)
                return false;
        } else if (!soapAction.equals(other.soapAction))
            return false;

        if (super.getOutputTransformation() == null) {
            if (other.getOutputTransformation() != null)
                return false;
        } else if (!getOutputTransformation().equals(other.getOutputTransformation()))
            return false;

        return true;
    }
}
