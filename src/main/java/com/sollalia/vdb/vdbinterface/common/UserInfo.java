package com.sollalia.vdb.vdbinterface.common;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable user record returned by IVDBManager.getUserInfo. The constructor sets nothing, so
 * names and role lists stay null and both flags false until set.
 */
public class UserInfo implements Serializable {

	/**
	 * Changing this value makes instances written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	protected static final long serialVersionUID = 2740837142440059617L;
	
	// The user name
	protected String _user_name;
	
	// The user full name
	protected String _description;
	
	// Flag indicating if the user is an administrator
	protected boolean _admin_user;
	
	// Flag indicating if the user login comes from LDAP or not
	protected boolean _ldap_user;
	
	// The roles the user was explicitly granted
	protected List<RoleDefinition> _roles;
	
	// The roles the user uses, which  is a composition of _roles and other roles 
	// granted transitively 
	protected List<RoleDefinition> _effective_roles; 

	public UserInfo() {
		super();
	}

	/**
	 * Obtains the user name.
	 * @return
	 *  A String representing the user name.
	 */
	public String getUserName() {
		return _user_name;
	}

	/**
	 * Sets the user name.
	 * @param user_name
	 *  A String representing the new user name.
	 */
	public void setUserName(String user_name) {
		_user_name = user_name;
	}

	/**
	 * Obtains the user full name.
	 * @return
	 *  A String with the user full name.
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Sets the user full name.
	 * @param description
	 *  A String with the new full name for the user.
	 */
	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * Check if the user has the administrator rights.
	 * @return
	 *   A boolean value, true if the user is administrator, false otherwise.
	 */
	public boolean isAdminUser() {
		return _admin_user;
	}

	/**
	 * Sets the admin status of the user.
	 * @param admin_user
	 *  A boolean value, true if the user is admin, false otherwise.
	 */
	public void setAdminUser(boolean admin_user) {
		_admin_user = admin_user;
	}

	/**
	 * Check if the user has been authenticated through LDAP or not.
	 * @return
	 *  A boolean value, true if the user was authenticated using LDAP, false otherwise.
	 */
	public boolean isLDAPUser() {
		return _ldap_user;
	}

	/**
	 * Sets the flag indicating if the user has been authenticated through LDAP.
	 * @param ldap_user
	 *  A boolean value, true if the user was authenticated using LDAP, false otherwise.
	 */
	public void setLDAPUser(boolean ldap_user) {
		_ldap_user = ldap_user;
	}

	/**
	 * Obtains the roles the user has explicitly assigned.
	 * @return
	 *  A List of RoleDefinition objects with the user roles.
	 */
	public List<RoleDefinition> getRoles() {
		return _roles;
	}

	/**
	 * Sets the new roles explicitly asigned to the user.
	 * @param roles
	 *  A List of RoleDefinition objects with the new user roles.
	 */
	public void setRoles(List<RoleDefinition> roles) {
		_roles = roles;
	}

	/**
	 * Obtains the roles used by the user that are a composition of
	 * those explicitly assigned and other roles transitively assigned.
	 * @return
	 *   A List of RoleDefinition objects with the roles used by the
	 *   user, which are a composition of those explicitly assigned and
	 *   other roles transitively assigned.
	 */
	public List<RoleDefinition> getEffectiveRoles() {
		return _effective_roles;
	}

	/**
	 * Sets the new roles used by the user that are a composition of
	 * those explicitly assigned and other roles transitively assigned.
	 * @param effective_roles
	 *  A List of RoleDefinition objects with the new roles used by the
	 *   user, which are a composition of those explicitly assigned and
	 *   other roles transitively assigned.
	 */
	public void setEffectiveRoles(List<RoleDefinition> effective_roles) {
		_effective_roles = effective_roles;
	}

}
