/*
 * Value object that ties a product name and a min/max VersionVO range to a list of HandlerVO
 * entries. The list is kept in the onSuccess field but read and written through getHandlers and
 * setHandlers. The no-arg constructor and addHandler keep the list non-null for adding. The full
 * constructor and setHandlers store whatever list they are given, including null, and toString
 * tolerates a null list.
 */
package com.sollalia.util.denodoplatform.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds information about the version constraints to fulfill before running the installation handlers defined.
 * 
 */
public class ConstraintVO implements Serializable {

    private String product;

    private VersionVO minVersion;

    private VersionVO maxVersion;

    /**
     * Raw list; addHandler only ever adds HandlerVO instances, but setHandlers and the full
     * constructor accept any list as is.
     */
    private List onSuccess;

    
    public ConstraintVO(){
    	onSuccess = new ArrayList();
    }
    
    public ConstraintVO(String product, VersionVO minVersion, VersionVO maxVersion, List onSuccess) {
        super();
        this.product = product;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.onSuccess = onSuccess;
    }

    public VersionVO getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(VersionVO maxVersion) {
        this.maxVersion = maxVersion;
    }

    public VersionVO getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(VersionVO minVersion) {
        this.minVersion = minVersion;
    }

    public List getHandlers() {
        return onSuccess;
    }

    public void setHandlers(List onSuccess) {
        this.onSuccess = onSuccess;
    }
    
    /**
     * Creates the list on first use when it is null, so adding still works after setHandlers(null)
     * or after the full constructor was given null.
     */
    public void addHandler(HandlerVO handler) {
        if(onSuccess == null)
            onSuccess = new ArrayList();
        this.onSuccess.add(handler);
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String toString() {
        String out = "Constraint on product:" + this.product;
        out += " minVersion:" + this.minVersion + " maxVersion:" + this.maxVersion;
        out += " Handlers:\n";
        if(onSuccess != null) {
            for(int i = 0; i < onSuccess.size(); i++)
                out += "\t" + onSuccess.get(i) + "\n";
        }
        return out;
    }

}
