/*
 * Holds the product name and version of a database as two plain strings, set and read separately.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class JDBCDatabaseInfoVO extends VDBObject {

    protected static final long serialVersionUID = -6561180796490459846L;

    // Fields
    private String productName;

    private String productVersion;

    /**
     * @return the productName
     */
    public String getProductName() {
        return this.productName;
    }

    /**
     * @param productName the productName to set
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return the productVersion
     */
    public String getProductVersion() {
        return this.productVersion;
    }

    /**
     * @param productVersion the productVersion to set
     */
    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    @Override
    public String toString() {
        // Joins both fields with a " | " separator, for example "productName : X | productVersion
        // : 1"; an unset field prints as "null" through string concatenation.
        return "productName : " + this.productName + " | productVersion : "
                + this.productVersion;
    }

}
