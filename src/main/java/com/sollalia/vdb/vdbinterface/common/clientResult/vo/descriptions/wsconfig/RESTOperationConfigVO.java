/*
 * Per-operation REST settings: an operation name and an optional custom URL pattern. The base
 * returns null for getCustomNamespace and false for isPrettyOutput, and the XML subclass overrides
 * both, so callers can ask any instance for them. Emptiness means no custom URL pattern, whatever
 * the name.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class RESTOperationConfigVO extends VDBObject {

    private static final long serialVersionUID = -1697790986429207321L;
    private String operationName = null;
    private String customURLPattern  = null;
    
    public RESTOperationConfigVO() {
    }
    
    public String getCustomURLPattern() {
        return customURLPattern;
    }
    public void setCustomURLPattern(String s) {
        customURLPattern = s;
    }
    
    public String getOperationName() {
        return operationName;
    }
    
    public void setOperationName(String s) {
        operationName = s;
    }
    
    /**
     * Fixed null here; RESTXMLOperationConfigVO overrides it with a stored value.
     */
    public String getCustomNamespace() {
        return null;
    }
    
    public boolean isPrettyOutput() {
        return false;
    }
        
    /**
     * True when no URL pattern is set; operationName is not considered, so a named operation with
     * no pattern still counts as empty.
     */
    public boolean isEmpty() {
        return this.customURLPattern == null;
    }
    
    /**
     * Reads the pattern through the getter, not the overridable isEmpty, so for a
     * RESTXMLOperationConfigVO it ignores namespace and pretty output; c must be non-null.
     */
    public static boolean isEmpty(RESTOperationConfigVO c) {
        return c.getCustomURLPattern() == null;
    }
    
    @Override
    public String toString() {
        // Gives e.g. XML Configuration for operation op1 CUSTOMURL: /p when a pattern is set, and
        // the name is printed as null when unset.
        StringBuilder sb = new StringBuilder("XML Configuration for operation ");
        sb.append(operationName);
        if(customURLPattern != null) {
            sb.append(" CUSTOMURL: ").append(customURLPattern);
        }
        return sb.toString();
    }    
    
    @Override
    public Object clone() {
        RESTOperationConfigVO v = new RESTOperationConfigVO();
        v.setOperationName(this.operationName);
        v.setCustomURLPattern(this.customURLPattern);
        return v;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((operationName == null) ? 0 : operationName.hashCode());
        result = prime * result
                + ((customURLPattern == null) ? 0 : customURLPattern.hashCode());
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
        RESTOperationConfigVO other = (RESTOperationConfigVO) obj;
        // Null-safe comparison of both fields; equal objects also agree in hashCode, which hashes
        // the same two fields.
        if (other.getOperationName() == null) {
            if (operationName != null)
                return false;
        } else if (!other.getOperationName().equals(this.operationName))
            return false;
        if (other.getCustomURLPattern() == null) {
            if (customURLPattern != null) {
                return false;
            }
        } else if (!other.getCustomURLPattern().equals(this.customURLPattern)) {
            return false;
        }
        return true;
    }
}
