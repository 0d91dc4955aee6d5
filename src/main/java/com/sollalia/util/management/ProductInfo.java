/*
 * Immutable, serializable value made of a product name and a four-part version number. Two values
 * are equal when the names match ignoring case and all four numbers are the same.
 */
package com.sollalia.util.management;

import java.io.Serializable;

/**
 * Name and version of a product run by a server.
 */
public class ProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String productName;
    private final int majorVersion;
    private final int minorVersion;
    private final int revision;
    private final int build;

    public ProductInfo(String productName, int majorVersion, int minorVersion, int revision, int build) {
        this.productName = productName;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.revision = revision;
        this.build = build;
    }

    public String getProductName() {
        return productName;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public int getRevision() {
        return revision;
    }

    public int getBuild() {
        return build;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProductInfo)) {
            return false;
        }
        ProductInfo other = (ProductInfo) obj;
        // Names that differ only in case, such as "Abc" and "ABC", compare equal when all four
        // numbers match.
        return productName != null && productName.equalsIgnoreCase(other.productName)
                && majorVersion == other.majorVersion && minorVersion == other.minorVersion
                && revision == other.revision && build == other.build;
    }

    @Override
    public int hashCode() {
        // The hash uses only the lower-cased name and the major version, so equal objects, whose
        // names differ at most in case, hash alike, and objects that differ only in minor,
        // revision or build share a hash.
        return (productName == null ? 0 : productName.toLowerCase().hashCode()) * 31 + majorVersion;
    }

    @Override
    public String toString() {
        return productName + " " + majorVersion + "." + minorVersion + "." + revision + "." + build;
    }
}
