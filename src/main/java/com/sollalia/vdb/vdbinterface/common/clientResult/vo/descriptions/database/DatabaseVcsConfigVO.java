/*
 * Holds the version-control repository settings of one database and defines when two such settings
 * are equal. The settings are a default-configuration switch, a URL, a system, a remote database
 * name, an environment, and optional user credentials with a flag for whether the password is
 * encrypted. equals first compares the name from VDBObject, then the boolean switches, the
 * environment and the remote database name. It compares credentials, system and URL only when both
 * sides have turned the default configuration off. So two objects that both use the default
 * configuration are equal even if those fields differ.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import org.apache.commons.lang.StringUtils;

/**
 *          Describes the access information to the vcs repository configured for the database.
 */
public class DatabaseVcsConfigVO extends VDBObject {

    private static final long serialVersionUID = -761798223593385605L;

    /**
     * New settings use the default configuration, so equals ignores credentials, system and URL
     * until this is set to false on both sides.
     */
    protected boolean useDefaultConfiguration = true;

    protected boolean redefineRemoteDbName = false;
    /**
     * The environment text takes part in equals only when both objects have this flag set.
     */
    protected boolean redefineEnvironment = false;

    protected String  url      = null;
    protected String  system   = null;
    protected String  remoteDb = null;
    
    protected boolean useUserAndPassword = false;
    protected String  user     = null;
    protected String  password = null;
    protected String  environment = null;

    /**
     * Defaults to true, so a password counts as encrypted unless setEncryptedPassword(false) is
     * called.
     */
    protected boolean isEncryptedPassword = true;

    public boolean isEncryptedPassword() {
		return isEncryptedPassword;
	}

	public void setEncryptedPassword(boolean isEncryptedPassword) {
		this.isEncryptedPassword = isEncryptedPassword;
	}

	public boolean isUseDefaultConfiguration() {
        return useDefaultConfiguration;
    }

    public void setUseDefaultConfiguration(boolean useDefaultConfiguration) {
        this.useDefaultConfiguration = useDefaultConfiguration;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSystem() {
        return this.system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getRemoteDb() {
        return this.remoteDb;
    }

    public void setRemoteDb(String remoteDb) {
        this.remoteDb = remoteDb;
    }
    
    public boolean isUseUserAndPassword() {
        return useUserAndPassword;
    }

    public void setUseUserAndPassword(boolean useUserAndPassword) {
        this.useUserAndPassword = useUserAndPassword;
    }

    public String getUser() {
        return this.user;
    }
    public void setUser(String user) {
        this.user = user;
    }
    
    public String getPassword() {
        return this.password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    
    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }
    
    public boolean isRedefineEnvironment() {
        return redefineEnvironment;
    }
    
    public void setRedefineEnvironment(boolean redefineEnvironment) {
        this.redefineEnvironment = redefineEnvironment;
    }

    public boolean isRedefineRemoteDbName() {
        return redefineRemoteDbName;
    }
    
    public void setRedefineRemoteDbName(boolean redefineRemoteDbName) {
        this.redefineRemoteDbName = redefineRemoteDbName;
    }
    
    /**
     * Returns false for null and for objects that are not DatabaseVcsConfigVO. It also returns
     * false at the first setting that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o==null) {
            return false;
        }
        if (o instanceof DatabaseVcsConfigVO) {
            DatabaseVcsConfigVO remoteAttributes = (DatabaseVcsConfigVO)o;

            // The name of the database must be the same
            if (!remoteAttributes.getName().equals(this.getName())) {
                return false;
            }
            // Each paired condition is true exactly when the two flags differ, so it acts as an
            // exclusive or.
            if ((remoteAttributes.isUseDefaultConfiguration() && !this.isUseDefaultConfiguration()) ||
                (!remoteAttributes.isUseDefaultConfiguration() && this.isUseDefaultConfiguration())) {
                return false;
            }
            if ((remoteAttributes.isRedefineEnvironment() && !this.isRedefineEnvironment()) ||
                (!remoteAttributes.isRedefineEnvironment() && this.isRedefineEnvironment())) {
                return false;
            } else if (remoteAttributes.isRedefineEnvironment() && this.isRedefineEnvironment()) {
                if (!StringUtils.equals(remoteAttributes.getEnvironment(), this.getEnvironment())) {
                    return false;
                }
            }
            if ((remoteAttributes.isRedefineRemoteDbName() && !this.isRedefineRemoteDbName()) ||
                (!remoteAttributes.isRedefineRemoteDbName() && this.isRedefineRemoteDbName())) {
                return false;
            }
            // The remote database name is compared whatever the redefineRemoteDbName flags say,
            // once those flags match.
            if (!StringUtils.equals(remoteAttributes.getRemoteDb(), this.getRemoteDb())) {
                return false;
            }

            // Only compare the other properties if the vcs default config is not being used
            if (!remoteAttributes.isUseDefaultConfiguration() && !this.isUseDefaultConfiguration()) {
                if ((remoteAttributes.isUseUserAndPassword() && !this.isUseUserAndPassword()) ||
                    (!remoteAttributes.isUseUserAndPassword() && this.isUseUserAndPassword())) {
                    return false;
                }
                if (!StringUtils.equals(remoteAttributes.getUser(), this.getUser())) {
                    return false;
                }
                if (!StringUtils.equals(remoteAttributes.getPassword(), this.getPassword())) {
                    return false;
                }
                // The negation applies only to the remote flag, so the test is true exactly when
                // the two flags differ. For example, remote true and this false gives !true ==
                // false, which is true, so equals returns false.
                if (!remoteAttributes.isEncryptedPassword() ==
                    this.isEncryptedPassword()) {
                    return false;
                }
                if (!StringUtils.equals(remoteAttributes.getSystem(), this.getSystem())) {
                    return false;
                }
                if (!StringUtils.equals(remoteAttributes.getUrl(), this.getUrl())) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
