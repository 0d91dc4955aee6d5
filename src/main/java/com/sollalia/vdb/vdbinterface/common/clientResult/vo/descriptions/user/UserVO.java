/*
 * Describes a user account: authentication and password algorithm codes, LDAP lookup settings,
 * admin flags and the list of databases the user administers, on top of the roles and per-database
 * privileges inherited from PrivilegesOwnerVO. isAdminGlobal and isAdminLocal answer admin checks
 * from these fields. toString prints roles and privileges only for non-admin users, and clone
 * produces a copy whose lists and database configurations are independent of the original.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.privileges.PrivilegesOwnerVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class UserVO extends PrivilegesOwnerVO {

	protected static final long serialVersionUID = 3257008773859325239L;
	
	/**
	 * Values for authType; setAuthType does not check its argument against them, and toString
	 * tests only for LDAP_AUTH.
	 */
	public final static int LOCAL_AUTH = 0;
	public final static int LDAP_AUTH = 1;
	
	public static String LDAP_AUTHENTICATED_USER_DESCRIPTION = "LDAP authenticated user";
	
	/**
	 * Values for encryptionAlgorithm, which defaults to CRYPT_ALGORITHM; the setter accepts any
	 * int.
	 */
	public final static int CRYPT_ALGORITHM = 0;
	public final static int SHA512_ALGORITHM = 1;
	public final static int TRANSFER_ALGORITHM = 2;
	
	private int authType = LOCAL_AUTH;
	private int encryptionAlgorithm = CRYPT_ALGORITHM;

	private String password = null;

	private String ldapDatasourceName = null;
	private String ldapDatasourceDatabase = null;
	private String ldapLogin = null;
	
	private boolean admin = false;
	private boolean serverAdminRole = false;
	private boolean jmxAdminRole = false;
	private boolean userFromLDAP = false;
	
	/**
	 * Starts as an empty list. getAdministratedDatabases returns this list itself and
	 * setAdminstratedDatabases stores the caller's list, so changes made through either reference
	 * affect isAdminLocal.
	 */
	private List<String> administratedDatabases = new ArrayList<String>();
	
	public UserVO() {
		super();
	}

	/**
	 * Getter for property 'administratedDatabases'.
	 *
	 * @return Value for property 'administratedDatabases'.
	 */
	public List<String> getAdministratedDatabases() {
		return administratedDatabases;
	}

	/**
	 * Setter for property 'administratedDatabases'.
	 *
	 * @param administratedDatabases Value to set for property 'administratedDatabases'.
	 */
	public void setAdminstratedDatabases(List<String> administratedDatabases) {
		this.administratedDatabases = administratedDatabases;
	}

	/**
	 * This pair reads and writes the same admin field as isAdmin and setAdmin.
	 */
	@Deprecated
	public boolean getAdminRole() {
		return admin;
	}

	@Deprecated
	public void setAdminRole(boolean isAdmin) {
		// Not any longer a role. But the admin property of the user definition
		this.admin = isAdmin;
	}
	
	public boolean isAdmin () {
		return this.admin;
	}
	
	public void setAdmin (boolean isAdmin) {
		this.admin = isAdmin;
	}

	public boolean hasServerAdminRole () {
		return this.serverAdminRole;
	}
	
	public void setServerAdminRole (boolean serverAdminRole) {
		this.serverAdminRole = serverAdminRole;
	}
	
	public boolean hasJMXAdminRole() {
        return this.jmxAdminRole;
    }

	
	 public void setJMXAdminRole(boolean jmxAdminRole) {
        this.jmxAdminRole = jmxAdminRole;
    }
	 
	/**
	 * True when either the admin flag or the server admin role is set. The JMX admin role does not
	 * count, so a user with only jmxAdminRole gets false.
	 */
	public boolean isAdminGlobal () {
		return (admin || serverAdminRole);
	}

	public int getAuthType() {
		return authType;
	}
	public void setAuthType(int authType) {
		this.authType = authType;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getEncryptionAlgorithm() {
		return encryptionAlgorithm;
	}
	public void setEncryptionAlgorithm(int encryptionAlgorithm) {
		this.encryptionAlgorithm = encryptionAlgorithm;
	}

	/**
	 * Joins database and name with a dot: database sales and name ldap1 give sales.ldap1, and a
	 * null part shows as the text null. The deprecated setter below sets only the name part.
	 */
	@Deprecated
	public String getLDAPDsName() {
		return this.ldapDatasourceDatabase + "." + this.ldapDatasourceName; 
	}
	@Deprecated
	public void setLDAPDsName(String dsName) {
		this.ldapDatasourceName = dsName;
	}
	public String getLDAPDatasourceName() {
		return this.ldapDatasourceName;
	}
	public void setLDAPDatasourceName(String datasourceName) {
		this.ldapDatasourceName = datasourceName;
	}
	public String getLDAPDatasourceDatabase() {
		return this.ldapDatasourceDatabase;
	}
	public void setLDAPDatasourceDatabase(String datasourceDatabase) {
		this.ldapDatasourceDatabase = datasourceDatabase;
	}
	public String getLDAPLogin() {
		return this.ldapLogin;
	}
	public void setLDAPLogin(String login) {
		this.ldapLogin = login;
	}

	@Override
	public boolean isAdminLocal(String dbName) {
		// Exact, case-sensitive match against the administered database list through
		// String.equals.
		return (administratedDatabases.contains(dbName));
	}
	
	public boolean isUserFromLDAP() {
		return userFromLDAP;
	}

	public void setUserFromLDAP(boolean userFromLDAP) {
		this.userFromLDAP = userFromLDAP;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("user name: '").append(getName()).append("'\n");
		builder.append(getDescriptionAsString()).append('\n');
		builder.append("admin: ").append(admin).append('\n');
		
		if (this.authType == LDAP_AUTH) {
			builder.append("LDAP Configuration:\n");
			builder.append("  DataSource: ").append(this.ldapDatasourceName).append('\n');
			builder.append("  Login: ").append(this.ldapLogin).append('\n');
		}
		// Admins skip the roles and privileges lines, so their output ends after the admin line or
		// the LDAP block.
		if (!admin) {
			builder.append(getRolesAsString()).append('\n');
			builder.append(getPrivilegesAsString());
		}
		
		return builder.toString();
	}

	/**
	 * Returns a plain UserVO built field by field, so cloning a subclass instance yields a UserVO.
	 * Strings are shared, while roles and administered databases go into new ArrayLists. Each
	 * DatabaseConfigVO is deep-copied through its own clone into a TreeMap, so the copy can be
	 * edited without touching the original.
	 */
	public Object clone() {
		UserVO result = new UserVO();
		
		result.setName(getName());
		result.setAuthType(getAuthType());
		result.setEncryptionAlgorithm(getEncryptionAlgorithm());
		result.setPassword(getPassword());
		result.setLDAPDatasourceName(getLDAPDatasourceName());
		result.setLDAPDatasourceDatabase(getLDAPDatasourceDatabase());
		result.setLDAPLogin(getLDAPLogin());
		result.setAdminRole(isAdmin());
		result.setAdmin(isAdmin());
		result.setServerAdminRole(hasServerAdminRole());
		result.setJMXAdminRole(hasJMXAdminRole());
		result.setUserFromLDAP(isUserFromLDAP());
		result.setDescription(getDescription());

		List<String> rolesCopy = new ArrayList<String>();
		rolesCopy.addAll(getRoles());
		result.setRoles(rolesCopy);
		
		List<String> administratedDatabasesCopy = new ArrayList<String>();
		administratedDatabasesCopy.addAll(getAdministratedDatabases());
		result.setAdminstratedDatabases(administratedDatabasesCopy);
		
		Map<String, DatabaseConfigVO> databaseConfigsCopy = new TreeMap<String, DatabaseConfigVO>();
		for (Entry<String, DatabaseConfigVO> entry : getDatabases().entrySet()) {
			databaseConfigsCopy.put(entry.getKey(), (DatabaseConfigVO)entry.getValue().clone());
		}
		result.setDatabases(databaseConfigsCopy);
		
		return result;
	}
	
}
