/*
 * Output type for JSON rendering with an optional list of per-operation REST settings. Every
 * JSONOutputTypeVO equals every other one regardless of that list, and hashCode depends only on
 * the type name kept by the superclass, so the two stay consistent.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import java.util.List;

public class JSONOutputTypeVO extends ServiceOutputTypeVO {

    protected static final long serialVersionUID = -4007172291053321137L;
    public static final String jsonTypeName = "JSON";
    
    private List<RESTOperationConfigVO> restOutputConfigurations = null;
    
    public JSONOutputTypeVO() {
        super(jsonTypeName);
    }

    public List<RESTOperationConfigVO> getRestOutputConfigurations() {
        return restOutputConfigurations;
    }

    public void setRestOutputConfigurations(List<RESTOperationConfigVO> restOutputConfigurations) {
        this.restOutputConfigurations = restOutputConfigurations;
    }

    @Override
    public Object clone() {
        // A fresh instance is returned, so the copy has restOutputConfigurations null whatever
        // this one holds.
        return new JSONOutputTypeVO();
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
        // Reaching here means same class, which alone makes the two equal.
        if (getClass() != obj.getClass())
            return false;
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder(jsonTypeName);
        str.append(" output type");
        return str.toString();
    }
}
