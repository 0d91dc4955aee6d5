/*
 * Keeps an XMLA URI, database details, a system name, a language, credentials and a map of extra
 * properties, with plain accessors and no validation. Fields start null or false. The
 * empty-password flag is named emptyPassword here, not emptyUserPassword as in OLAPDataSourceVO
 * and EssbaseDataSourceVO, so code that handles several data source kinds must call
 * isEmptyPassword for this one.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import java.util.HashMap;

public class SAPBWDataSourceVO extends DataSourceVO {

    protected static final long serialVersionUID = -2965087142307189554L;

    private String databaseName = null;
    private String databaseVersion = null;
    private String xmlaUri = null;
    /**
     * systemName and language are free Strings; no format is checked.
     */
    private String systemName = null;
    private String language = null;
    private String userName = null;
    /**
     * Independent of emptyPassword: setting one does not change the other.
     */
    private String userPassword = null;
    /** Whether the password of the user is the empty one. */
    private boolean emptyPassword = false;
    /**
     * Null until it is set; toString then prints "properties=null".
     */
    private HashMap<String, String> properties = null;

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

    public String getSystemName() {
        return this.systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public boolean isEmptyPassword() {
        return this.emptyPassword;
    }

    /**
     * Only this setter changes the flag; setUserPassword does not touch it.
     */
    public void setEmptyPassword(boolean emptyPassword) {
        this.emptyPassword = emptyPassword;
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

    @Override
    public String toString() {
        // Leaves out userPassword and emptyPassword, but includes systemName, language and the
        // properties map printed through its own toString.
        return "SAPBWDataSourceVO [name=" + getName() + ", databaseName=" + this.databaseName + ", databaseVersion="
                + this.databaseVersion + ", xmlaUri=" + this.xmlaUri + ", systemName=" + this.systemName
                + ", language=" + this.language + ", userName=" + this.userName + ", properties="
                + this.properties + "]";
    }
}
