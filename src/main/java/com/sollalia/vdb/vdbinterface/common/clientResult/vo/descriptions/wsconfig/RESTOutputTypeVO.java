/*
 * Output type for REST rendering that carries per-operation XML settings. Equality compares those
 * lists, while hashCode uses only the type name from the superclass, so instances whose lists
 * differ can share a hash.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import java.util.List;
import java.util.Objects;

public class RESTOutputTypeVO extends ServiceOutputTypeVO {

    protected static final long serialVersionUID = 328190061738809630L;
    
    public static final String restTypeName = "REST";

    private List<RESTXMLOperationConfigVO> restOutputConfigurations = null;
    
    public RESTOutputTypeVO() {
        super(restTypeName);
    }

    public List<RESTXMLOperationConfigVO> getRestOutputConfigurations() {
        return restOutputConfigurations;
    }

    public void setRestOutputConfigurations(List<RESTXMLOperationConfigVO> restOutputConfigurations) {
        this.restOutputConfigurations = restOutputConfigurations;
    }

    @Override
    public Object clone() {
        RESTOutputTypeVO clone = new RESTOutputTypeVO();
        // The clone receives this instance's list object itself, not a copy, so changes made to
        // the list through either are seen by both.
        clone.setRestOutputConfigurations(restOutputConfigurations);
        return clone;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getTypeName() == null) ? 0 : getTypeName().hashCode());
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
        // Objects.equals treats two null lists as equal and otherwise compares the lists element
        // by element through RESTXMLOperationConfigVO.equals.
        return Objects.equals(this.getRestOutputConfigurations(), ((RESTOutputTypeVO) obj).getRestOutputConfigurations());
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder(restTypeName);
        str.append(" output type");
        return str.toString();
    }
}
