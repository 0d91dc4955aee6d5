/*
 * Per-operation settings for XML REST output, adding to the base name and URL pattern a custom
 * namespace, a pretty-print flag and an XSLT configuration. It overrides the base getters so code
 * holding a RESTOperationConfigVO sees the stored namespace and flag. The XSLT configuration takes
 * no part in emptiness, equality, hashing or toString.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

public class RESTXMLOperationConfigVO extends RESTOperationConfigVO {

    private String customNamespace = null;
    private boolean prettyOutput = false;
    private XSLTConfigurationVO restXsltConfiguration  = null;
    
    public RESTXMLOperationConfigVO() {
    }
    
    @Override
    public String getCustomNamespace() {
        return customNamespace;
    }

    public void setCustomNamespace(String customNamespace) {
        this.customNamespace = customNamespace;
    }

    @Override
    public boolean isPrettyOutput() {
        return prettyOutput;
    }

    public void setPrettyOutput(boolean prettyOutput) {
        this.prettyOutput = prettyOutput;
    }

    public XSLTConfigurationVO getRestXsltConfiguration() {
        return restXsltConfiguration;
    }

    public void setRestXsltConfiguration(XSLTConfigurationVO restXsltConfiguration) {
        this.restXsltConfiguration = restXsltConfiguration;
    }
    
    @Override
    public boolean isEmpty() {
        // Empty only when there is no URL pattern, no namespace and pretty output is off; e.g. a
        // config with just prettyOutput true is not empty.
        return super.isEmpty() && this.customNamespace == null && !isPrettyOutput();
    }
    
    public static boolean isEmpty(RESTXMLOperationConfigVO c) {
        // c.isEmpty() already dispatches to the override above, so the result matches c.isEmpty();
        // c must be non-null.
        return c.isEmpty() && c.getCustomNamespace() == null && !c.isPrettyOutput();
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        
        if (customNamespace != null) {
            sb.append(" CUSTOMNAMESPACE: ").append(customNamespace);
        }

        if (prettyOutput) {
            // A set flag appends the label PRETTY OUTPUT: with no value after it.
            sb.append(" PRETTY OUTPUT: ");
        }
        return sb.toString();
    }
    
    @Override
    public Object clone() {
        RESTXMLOperationConfigVO v = new RESTXMLOperationConfigVO();
        v.setOperationName(super.getOperationName());
        v.setCustomNamespace(this.customNamespace);
        v.setCustomURLPattern(super.getCustomURLPattern());
        v.setPrettyOutput(this.prettyOutput);
        // The XSLT configuration is passed by reference, so the clone and this instance share one
        // XSLTConfigurationVO; the other fields are strings or a boolean.
        v.setRestXsltConfiguration(this.restXsltConfiguration);
        return v;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // prettyOutput is left out of the hash; equal objects still hash alike because all three
        // hashed fields are compared by equals.
        result = prime * result + ((customNamespace == null) ? 0 : customNamespace.hashCode());
        result = prime * result + ((super.getOperationName() == null) ? 0 : super.getOperationName().hashCode());
        result = prime * result + ((super.getCustomURLPattern() == null) ? 0 : super.getCustomURLPattern().hashCode());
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
        RESTXMLOperationConfigVO other = (RESTXMLOperationConfigVO) obj;
        // Operation names are compared by calling equals on the other object's name, so that name
        // must be non-null here.
        if (!other.getOperationName().equals(super.getOperationName()))
            return false;
        if (other.getCustomNamespace() == null) {
            if (customNamespace != null) {
                return false;
            }
        } else if (!other.getCustomNamespace().equals(this.customNamespace)) {
            return false;
        }
        if (other.getCustomURLPattern() == null) {
            if (super.getCustomURLPattern() != null) {
                return false;
            }
        } else if (!other.getCustomURLPattern().equals(super.getCustomURLPattern())) {
            return false;
        }
        if (other.isPrettyOutput() != this.prettyOutput) {
            return false;
        }
        return true;
    }

}
