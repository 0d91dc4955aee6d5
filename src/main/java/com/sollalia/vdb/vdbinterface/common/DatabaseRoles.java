/*
 * Serializable wrapper around a list of RoleDefinition entries; the list reference is stored and
 * returned as passed, so changes made by the caller show through.
 */
package com.sollalia.vdb.vdbinterface.common;

import java.io.Serializable;
import java.util.List;

public class DatabaseRoles implements Serializable {

	private static final long serialVersionUID = -8141161829385992843L;

	private List<RoleDefinition> databaseRoles;

	public DatabaseRoles(List<RoleDefinition> databaseRoles) {
		super();
		this.databaseRoles = databaseRoles;
	}

	public List<RoleDefinition> getDatabaseRoles() {
		return databaseRoles;
	}

	public void setDatabaseRoles(List<RoleDefinition> databaseRoles) {
		this.databaseRoles = databaseRoles;
	}


}
