/*
 * Publishes vendor name, license status and a product table as a management bean, which is the
 * data ProductInfoChecker reads from a server. The constructor copies the given products into an
 * open-type table once; the getters return the stored values, and setLicenseErrorMessage is the
 * only member that changes license status.
 */
package com.sollalia.util.management;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import org.apache.log4j.Logger;

/**
 * This class exposes vendor, product and license information of the running server. <p>
 *
 */
public class ServerManagementInfo implements ServerManagementInfoMBean {

    private static final Logger log = Logger.getLogger(ServerManagementInfo.class);

    private static final String STATUS_VALID = "Valid";
    private static final String STATUS_INVALID = "Invalid";

    /**
     * These names serve as both item names and item descriptions in each table row, and
     * ProductInfoChecker reads rows by the same keys.
     */
    public static final String PRODUCT_NAME = "ProductName";
    public static final String MAJOR_VERSION = "MajorVersion";
    public static final String MINOR_VERSION = "MinorVersion";
    public static final String REVISION = "Revision";
    public static final String BUILD = "Build";

    /**
     * Stays null if building the row or table type fails in the constructor.
     */
    private TabularData productInfo = null;
    private String vendorName = "Example Software Inc.";
    private String licenseStatus = STATUS_VALID;

    public ServerManagementInfo(Collection<ProductInfo> products) {
        try {
            final CompositeType rowType = new CompositeType("ProductInfo", "Product Information", new String[] {PRODUCT_NAME,
                    MAJOR_VERSION, MINOR_VERSION, REVISION, BUILD}, new String[] {PRODUCT_NAME, MAJOR_VERSION, MINOR_VERSION, REVISION, BUILD},
                    new OpenType[] {SimpleType.STRING, SimpleType.INTEGER, SimpleType.INTEGER, SimpleType.INTEGER, SimpleType.INTEGER});
            // Rows are indexed by ProductName alone, so product names must be unique: a second row
            // with the same name makes put throw KeyAlreadyExistsException, which is not caught
            // here.
            final TabularType tabularType = new TabularType("TabularType", "TabularTypeDescription", rowType, new String[] {"ProductName"});
            this.productInfo = new TabularDataSupport(tabularType);
            for (final ProductInfo productInfo : products) {
                final Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put(PRODUCT_NAME, productInfo.getProductName());
                item.put(MAJOR_VERSION, productInfo.getMajorVersion());
                item.put(MINOR_VERSION, productInfo.getMinorVersion());
                item.put(REVISION, productInfo.getRevision());
                item.put(BUILD, productInfo.getBuild());
                // Values must match the declared open types, one String and four Integers, or
                // CompositeDataSupport throws OpenDataException.
                final CompositeData compositeData = new CompositeDataSupport(rowType, item);
                this.productInfo.put(compositeData);
            }
        } catch (final OpenDataException e) {
            // An OpenDataException is only logged, leaving the table null or holding just the rows
            // added before the failure.
            log.error(e);
        }

    }

    @Override
    public String getVendorName() {
        return this.vendorName;
    }

    @Override
    public TabularData getProductInfo() {
        return this.productInfo;
    }

    @Override
    public String getLicenseStatus() {
        return this.licenseStatus;
    }

    public void setLicenseErrorMessage(String errorMessage) {
        // The status becomes Invalid followed by a colon, a space and the message; nothing shown
        // sets it back to Valid.
        this.licenseStatus = STATUS_INVALID + ": " + errorMessage;
    }

}
