/*
 * Keeps a URI, a database version and credentials for this data source. A separate flag says
 * whether the password is the empty one. toString leaves out both the password and that flag.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

public class EssbaseDataSourceVO extends DataSourceVO {

    protected static final long serialVersionUID = -7723051984632085129L;

    private String uri = null;
    private String databaseVersion = null;
    private String userName = null;
    private String userPassword = null;
    /** Whether the password of the user is the empty one. */
    private boolean emptyUserPassword = false;

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDatabaseVersion() {
        return this.databaseVersion;
    }

    public void setDatabaseVersion(String databaseVersion) {
        this.databaseVersion = databaseVersion;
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

    /**
     * Does not update emptyUserPassword; the flag changes only through its own setter.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public boolean isEmptyUserPassword() {
        return this.emptyUserPassword;
    }

    /**
     * Independent of userPassword, so the two can disagree unless the caller sets both.
     */
    public void setEmptyUserPassword(boolean emptyUserPassword) {
        this.emptyUserPassword = emptyUserPassword;
    }

    @Override
    public String toString() {
        // userPassword and emptyUserPassword are deliberately left out of this text.
        return "EssbaseDataSourceVO [name=" + getName() + ", uri=" + this.uri + ", databaseVersion="
                + this.databaseVersion + ", userName=" + this.userName + "]";
    }
}
