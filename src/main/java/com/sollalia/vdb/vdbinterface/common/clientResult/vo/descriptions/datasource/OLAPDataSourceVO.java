/*
 * Keeps an XMLA URI, database details, credentials, a map of extra properties and two pool sizes.
 * There are plain accessors and nothing is validated. Fields start null or false. toString covers
 * the connection details but leaves out the password, the empty-password flag and the pool
 * settings.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import java.util.HashMap;

public class OLAPDataSourceVO extends DataSourceVO {

    protected static final long serialVersionUID = 5138208671390454871L;

    private String databaseName = null;
    private String databaseVersion = null;
    private String xmlaUri = null;
    private String userName = null;
    /**
     * Independent of emptyUserPassword: setting one leaves the other unchanged.
     */
    private String userPassword = null;
    /** Whether the password of the user is the empty one. */
    private boolean emptyUserPassword = false;
    /**
     * Null until it is set; toString then prints "properties=null".
     */
    private HashMap<String, String> properties = null;
    // connection pool
    private Integer initialSize = null;
    private Integer maxActive = null;

    public String getDatabaseName() {
        return this.databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDatabaseVersion() {
        return this.databaseVersion;
    }

    public void setDatabaseVersion(String databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

    public String getXmlaUri() {
        return this.xmlaUri;
    }

    public void setXmlaUri(String xmlaUri) {
        this.xmlaUri = xmlaUri;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return this.userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public boolean isEmptyUserPassword() {
        return this.emptyUserPassword;
    }

    /**
     * Only this setter changes the flag; setUserPassword does not touch it.
     */
    public void setEmptyUserPassword(boolean emptyUserPassword) {
        this.emptyUserPassword = emptyUserPassword;
    }

    public HashMap<String, String> getProperties() {
        return this.properties;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes the caller makes to it show
     * through this object.
     */
    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }

    public Integer getInitialSize() {
        return this.initialSize;
    }

    public void setInitialSize(Integer initialSize) {
        this.initialSize = initialSize;
    }

    public Integer getMaxActive() {
        return this.maxActive;
    }

    /**
     * No range check; null clears the value.
     */
    public void setMaxActive(Integer maxActive) {
        this.maxActive = maxActive;
    }

    @Override
    public String toString() {
        // Leaves out userPassword, emptyUserPassword, initialSize and maxActive. The properties
        // map prints through its own toString.
        return "OLAPDataSourceVO [name=" + getName() + ", databaseName=" + this.databaseName + ", databaseVersion="
                + this.databaseVersion + ", xmlaUri=" + this.xmlaUri + ", userName=" + this.userName
                + ", properties=" + this.properties + "]";
    }
}
