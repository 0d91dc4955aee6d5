/*
 * Bundles the settings for opening a JDBC connection: driver classpath entries, driver class name,
 * database URI, user name, a password with a flag telling whether it is stored encrypted, and
 * optional extra driver properties. It does no work of its own; callers fill it through one of the
 * two constructors or the setters and read it back through the getters. Every list and map is kept
 * as the passed reference.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.HashMap;
import java.util.List;

public class JDBCConnectionInfoVO extends VDBObject {

    protected static final long serialVersionUID = 8381394391623802288L;

    /**
     * Classpath entries for loading the driver; the list is stored as given.
     */
    private List<String> classpathList;

    private String driverClassName;

    private String dbUri;

    private String userName;

    private String password;

    /**
     * The no-arg constructor leaves this FALSE, but the full constructor stores whatever it is
     * given, so the getter can return null when null was passed.
     */
    private Boolean passwordEncrypted = Boolean.FALSE;
    /**
     * Not set by either constructor; it stays null until setDriverProperties is called.
     */
    private HashMap<String, String> driverProperties = null;

    public JDBCConnectionInfoVO() {
        super();
    }

    /**
     * Sets every field except driverProperties.
     */
    public JDBCConnectionInfoVO(List<String> classpathList, String driverClassName, String dbUri,
                                String userName, String password, Boolean passwordEncrypted) {
        super();
        this.classpathList = classpathList;
        this.driverClassName = driverClassName;
        this.dbUri = dbUri;
        this.userName = userName;
        this.password = password;
        this.passwordEncrypted = passwordEncrypted;
    }

    /**
     * @return the classpathList
     */
    public List<String> getClasspathList() {
        return this.classpathList;
    }

    /**
     * @param classpathList the classpathList to set
     */
    public void setClasspathList(List<String> classpathList) {
        this.classpathList = classpathList;
    }

    /**
     * @return the driverClassName
     */
    public String getDriverClassName() {
        return this.driverClassName;
    }

    /**
     * @param driverClassName the driverClassName to set
     */
    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }

    /**
     * @return the dbUri
     */
    public String getDbUri() {
        return this.dbUri;
    }

    /**
     * @param dbUri the dbUri to set
     */
    public void setDbUri(String dbUri) {
        this.dbUri = dbUri;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the pass
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * @param pass the pass to set
     */
    public void setPassword(String pass) {
        this.password = pass;
    }

    /**
     * @return the encrypted
     */
    public Boolean getPasswordEncrypted() {
        return this.passwordEncrypted;
    }

    /**
     * @param passwordEncrypted the encrypted flag to set
     */
    public void setPasswordEncrypted(Boolean passwordEncrypted) {
        this.passwordEncrypted = passwordEncrypted;
    }

    public HashMap<String, String> getDriverProperties() {
        return driverProperties;
    }

    public void setDriverProperties(
            HashMap<String, String> driverProperties) {
        this.driverProperties = driverProperties;
    }

}
