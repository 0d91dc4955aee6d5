package com.sollalia.vdb.vdbinterface.common;

import java.io.Serializable;

/**
 * Serializable, so serialVersionUID must stay fixed for both sides of remote calls to read it. The
 * fields are protected, so subclasses can change them without the setters.
 */
public class RoleDefinition implements Serializable {

	protected static final long serialVersionUID = -3601208094328972422L;

	// The role name
	protected String _role_name;

	// The role description
	protected String _description;

	public RoleDefinition(String role_name, String description) {
		this._role_name = role_name;
		this._description = description;
	}

	/**
	 * gets the role name
	 */
	public String getRoleName() {
		return _role_name;
	}

	/**
	 * sets the role name
	 * 
	 * @param role_name
	 */
	public void setRoleName(String role_name) {
		this._role_name = role_name;
	}

	/**
	 * gets the description of a role
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * sets the description of a role
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this._description = description;
	}

}
