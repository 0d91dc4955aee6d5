/*
 * Describes the SOAP output type of a service under the fixed type name "SOAP". It holds a binding
 * style code, an optional JMS configuration and an optional list of per-operation XSLT
 * configurations. The style is given at construction and can be changed later; the other two parts
 * start null. Hash and equality cover the style and both optional parts.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.List;

public class SOAPOutputTypeVO extends ServiceOutputTypeVO {

	protected static final long serialVersionUID = -4795019596906451858L;

	public final static String soapTypeName = "SOAP";

	/**
	 * Style codes. Any int is accepted, and toString prints every value other than RPC_STYLE as
	 * "DOCUMENT".
	 */
	public final static int RPC_STYLE = 0;
	public final static int DOCUMENT_STYLE = 1;

	/**
	 * The constructor overwrites this default.
	 */
	private int style = DOCUMENT_STYLE;

	private SOAPJMSConfigurationVO soapJmsConfiguration = null;
	private List<SOAPXSLTConfigurationVO> soapXSLTConfigurations = null;

	public SOAPOutputTypeVO(int style) {

		super(soapTypeName);

		this.style = style;
	}

	public int getStyle() {

		return style;
	}

	public void setStyle(int style) {

		this.style = style;
	}

	public SOAPJMSConfigurationVO getSoapJmsConfiguration() {

		return soapJmsConfiguration;
	}

	public void setSoapJmsConfiguration(
			SOAPJMSConfigurationVO soapJmsConfiguration) {

		this.soapJmsConfiguration = soapJmsConfiguration;
	}

	public List<SOAPXSLTConfigurationVO> getSoapXSLTConfigurations() {

		return soapXSLTConfigurations;
	}

	public void setSoapXSLTConfigurations(
			List<SOAPXSLTConfigurationVO> soapXSLTConfigurations) {

		this.soapXSLTConfigurations = soapXSLTConfigurations;
	}

	@Override
	public Object clone() {

		// The copy shares the same JMS configuration object and XSLT list as this one. Changing
		// either one through the copy also changes it in the original.
		SOAPOutputTypeVO clonedObject = new SOAPOutputTypeVO(this.getStyle());

		clonedObject.setSoapJmsConfiguration(soapJmsConfiguration);
		clonedObject.setSoapXSLTConfigurations(soapXSLTConfigurations);

		return clonedObject;

	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		result = prime * result + style;
		// Null parts are skipped rather than folded in as 0. So with both parts null and
		// DOCUMENT_STYLE the hash is 31 * 1 + 1 = 32.
		if (soapJmsConfiguration != null) {
			result = prime * result + this.soapJmsConfiguration.hashCode();
		}
		if (soapXSLTConfigurations != null) {
			result = prime * result + this.soapXSLTConfigurations.hashCode();
		}
		return result;
	}

	@Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        SOAPOutputTypeVO other = (SOAPOutputTypeVO) obj;

        if (style != other.style)
            return false;

        if (soapJmsConfiguration == null) {
            if (other.soapJmsConfiguration != null)
                return false;
        } else if (!soapJmsConfiguration.equals(other.soapJmsConfiguration))
            return false;

        if (soapXSLTConfigurations == null) {
            if (other.soapXSLTConfigurations != null)
                return false;
        } else if (!soapXSLTConfigurations.equals(other.soapXSLTConfigurations))
            return false;

        return true;
    }

	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();

		builder.append(soapTypeName).append(" output type");
		// The XSLT configurations are not printed; the JMS part is added on a new line only when
		// present.
		builder.append(PrintUtils.LINE);
		builder.append("Style: ")
				.append((style == RPC_STYLE ? "RPC" : "DOCUMENT"));
		if (soapJmsConfiguration != null) {
			
		    builder.append(PrintUtils.LINE).append(this.soapJmsConfiguration.toString());

		}

		return builder.toString();
	}

}
