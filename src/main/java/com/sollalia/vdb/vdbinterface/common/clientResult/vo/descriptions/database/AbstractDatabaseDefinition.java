/*
 * Base for the settings of a database as reported to the client. These cover the description,
 * version-control configuration, identifier charset, i18n, optimization statuses, ODBC
 * authentication type and an optional block of LDAP authentication settings. The LDAP values are
 * stored by plain setters, but turning LDAP authentication off clears most of them. So the flag
 * must be set to true, or left alone, for values set earlier to survive. toString builds a
 * multi-line report that shows the LDAP block only when the flag is on and the version-control
 * block only when a configuration is present.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.List;

public abstract class  AbstractDatabaseDefinition extends VDBObject {
    /**
     * Chooses how ODBC clients authenticate. The field that holds it starts as null until a type
     * is set.
     */
    public static enum ODBC_AUTHENTICATION_TYPE_VO {
        NORMAL,
        KERBEROS;
    }

    private static final long serialVersionUID = -5289954182399225682L;

    /**
     * Gates two things: the LDAP block in toString, and whether setLDAPAuthentication keeps the
     * LDAP fields.
     */
    private boolean ldapAuthentication;
    private boolean searchRolesWithDataSourceCredentials;

    /**
     * The database and data source names are printed together as "db.datasource". Unlike the other
     * LDAP fields, ldapDatasourceDb keeps its value when LDAP authentication is turned off.
     */
    private String ldapDatasourceDb;
    private String ldapDatasource;
    /**
     * The user and role base lists are printed by PrintUtils.printList with PrintUtils.COMMA as
     * separator and a single quote before and after.
     */
    private List<String> userBaseList;
    private String userName;
    private String userSearch;
    private List<String> roleBaseList;
    private String roleName;
    private String roleSearch;
    private String description;
    private DatabaseVcsConfigVO vcsConfig;
    private String identifiersCharset;
    private String i18n;
    private String costBasedOptimizationStatus;
    private String simplificationStatus;
    private ODBC_AUTHENTICATION_TYPE_VO odbcAuthenticationType = null;

    public boolean useLDAPAuthentication() {
        return this.ldapAuthentication;
    }
    public void setLDAPAuthentication(boolean ldapAuthentication) {

        this.ldapAuthentication = ldapAuthentication;
        // Turning LDAP off nulls the data source name, both base lists, both attribute names and
        // both search filters, so switching back on later starts with them empty. ldapDatasourceDb
        // and searchRolesWithDataSourceCredentials keep their values. Passing true changes no
        // other field.
        if (!ldapAuthentication) {
            ldapDatasource = null;
            userBaseList = null;
            userName = null;
            userSearch = null;
            roleBaseList = null;
            roleName = null;
            roleSearch = null;

        }
    }

    public boolean searchRolesWithDataSourceCredentials() {
        return searchRolesWithDataSourceCredentials;
    }

    public void setSearchRolesWithDataSourceCredentials(
            boolean searchRolesWithDataSourceCredentials) {
        this.searchRolesWithDataSourceCredentials = searchRolesWithDataSourceCredentials;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public DatabaseVcsConfigVO getVcsConfig() {
        return vcsConfig;
    }

    public void setVcsConfig(final DatabaseVcsConfigVO vcsConfig) {
        this.vcsConfig = vcsConfig;
    }

    public String getLDAPDatasourceDB() {
        return this.ldapDatasourceDb;
    }
    public void setLDAPDatasourceDB(String ldapDatasourceDb) {
        this.ldapDatasourceDb = ldapDatasourceDb;
    }
    public String getLDAPDatasource() {
        return this.ldapDatasource;
    }
    public void setLDAPDatasource(String ldapDatasource) {
        this.ldapDatasource = ldapDatasource;
    }
    public List<String> getUserBaseList() {
        return this.userBaseList;
    }
    public void setUserBaseList(List<String> userBaseList) {
        this.userBaseList = userBaseList;
    }
    public String getUserName() {
        return this.userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserSearch() {
        return this.userSearch;
    }
    public void setUserSearch(String userSearch) {
        this.userSearch = userSearch;
    }

    /**
     * Obtains the role base list to be used for searching user roles
     *
     * @return the role base list to be used for searching user roles
     */
    public List<String> getRoleBaseList() {
        return this.roleBaseList;
    }
    public void setRoleBaseList(List<String> roleBaseList) {
        this.roleBaseList = roleBaseList;
    }
    public String getRoleName() {
        return this.roleName;
    }
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    public String getRoleSearch() {
        return this.roleSearch;
    }
    public void setRoleSearch(String roleSearch) {
        this.roleSearch = roleSearch;
    }
    public String getI18n() {
        return i18n;
    }
    public void setI18n(String i18n) {
        this.i18n = i18n;
    }


    public String getIdentifiersCharset() {
        return identifiersCharset;
    }
    public void setIdentifiersCharset(String identifiersCharset) {
        this.identifiersCharset = identifiersCharset;
    }
    public String getCostBasedOptimizationStatus() {
        return costBasedOptimizationStatus;
    }
    public void setCostBasedOptimizationStatus(String costBasedOptimizationStatus) {
        this.costBasedOptimizationStatus = costBasedOptimizationStatus;
    }

    public void setSimplificationStatus(String simplificationStatus) {
        this.simplificationStatus = simplificationStatus;
    }
    public String getSimplificationStatus() {
        return simplificationStatus;
    }


    public ODBC_AUTHENTICATION_TYPE_VO getOdbcAuthenticationType() {
        return odbcAuthenticationType;
    }
    public void setOdbcAuthenticationType(ODBC_AUTHENTICATION_TYPE_VO odbcAuthenticationType) {
        this.odbcAuthenticationType = odbcAuthenticationType;
    }

    @Override
    public String toString(){
        // Each line of the report ends in "\n", and a null description prints as empty quotes,
        // "description: ''".
        String text = "";
        text += "name: '" + this.getName() + "'\n";
        text += "description: '";
        if (this.description != null) {
            text += description;
        }
        text += "'\n";
        // The LDAP block prints only while the flag is on. userSearch is the only value guarded
        // against null; the other values print "null" when unset. For example, database "admin"
        // and data source "ldap1" give the line "datasource admin.ldap1".
        if (this.ldapAuthentication) {
            text += "ldap authentication: ";
            text += "\n";

            text += "datasource ";
            text += this.ldapDatasourceDb + "." + this.ldapDatasource;
            text += "\n";
            text += "user base list: " + PrintUtils.printList(this.userBaseList, PrintUtils.COMMA, "'", "'");
            text += "\n";
            text += "user attribute name: " + this.userName;
            text += "\n";
            text += "user search: " + (this.userSearch != null ? this.userSearch: "");
            text += "\n";
            text += "role base list: " + PrintUtils.printList(this.roleBaseList, PrintUtils.COMMA, "'", "'");
            text += "\n";
            text += "role attribute name: " + this.roleName;
            text += "\n";
            text += "role search: " + this.roleSearch;
            text += "\n";
            text += "Use data source credentials to obtain user roles: " + Boolean.toString(this.searchRolesWithDataSourceCredentials);
            text += "\n";

        }

        // Without a version-control configuration the report ends after the description or LDAP
        // lines.
        if (vcsConfig != null){
            text += "vcs configuration:\n";

            // A database that follows the general configuration prints only the values it
            // redefines. The heading adds "but redefines several parameters" when the environment
            // or the remote database name is redefined. For example, redefining only environment
            // "dev" adds "environment: dev" after that heading.
            if (vcsConfig.isUseDefaultConfiguration()){
                text += "this database uses the general vcs configuration";
                if (vcsConfig.isRedefineEnvironment() || vcsConfig.isRedefineRemoteDbName()){
                    text += " but redefines several parameters";
                }
                text += "\n";
                if (vcsConfig.isRedefineEnvironment()){
                    text += "environment: " + vcsConfig.getEnvironment() + "\n";
                }
                if (vcsConfig.isRedefineRemoteDbName()){
                    text += "remote database: " + vcsConfig.getRemoteDb() + "\n";
                }
            }else{
                // With its own configuration, all four values print, and any unset one shows as
                // "null".
                text += "system: " + vcsConfig.getSystem() + "\n";
                text += "url: " + vcsConfig.getUrl() + "\n";
                text += "remote database: " + vcsConfig.getRemoteDb() + "\n";
                text += "environment: " + vcsConfig.getEnvironment() + "\n";
            }
        }
        return text;
    }
}
