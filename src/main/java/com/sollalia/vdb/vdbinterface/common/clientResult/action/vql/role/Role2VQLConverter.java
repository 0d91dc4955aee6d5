/*
 * Turns role objects into VQL, choosing the path by runtime type. A RoleVO goes to roleToVQL and a
 * ListLDAPGroupVO goes to createRolesVQL; anything else returns null. createRolesVQL builds one
 * CREATE ROLES statement from LDAP groups and skips five built-in role names. roleToVQL also
 * returns nothing for those names. It emits ALTER ROLE for PrivilegesRoleVO, and DROP/CREATE for
 * other roles, then appends privilege clauses built by PrivilegesUtilConverter.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.role;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.PrivilegesUtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.LDAPGroupVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.ListLDAPGroupVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.PrivilegesRoleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.RoleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.RoleWithoutPrivilegesVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Generates the VQL to create or alter roles.
 */

public class Role2VQLConverter implements VDBObject2VQLConverter {

	@SuppressWarnings("unchecked")
	@Override
	public List<String> toVQL(VDBObject objectToConvert, boolean dropFirst, boolean orReplace, boolean isServerAdministrator, HashMap<String, String> additionalProperties) throws InvalidVDBObjectException {
		// Delegates with null vqlProperties and type; roleToVQL receives both but does not read
		// them.
		return toVQL( objectToConvert,  dropFirst,  orReplace,  isServerAdministrator,  additionalProperties, null,null);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<String> toVQL(VDBObject objectToConvert, boolean dropFirst, boolean orReplace, boolean isServerAdministrator, HashMap<String, String> additionalProperties, VQLPropertiesVO vqlProperties, String type) throws InvalidVDBObjectException
	{
		if (objectToConvert instanceof RoleVO) {
			return roleToVQL((RoleVO)objectToConvert,dropFirst, orReplace, isServerAdministrator, additionalProperties, vqlProperties,type);
		}
		if (objectToConvert instanceof ListLDAPGroupVO) {
			return createRolesVQL((ListLDAPGroupVO)objectToConvert);
		}
		// Any other object type gives null rather than an empty list, so callers must check for
		// it.
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<String> createRolesVQL(ListLDAPGroupVO roleListVDB) {
		List list = new LinkedList();
		StringBuilder vql = new StringBuilder("CREATE ");
		// OR REPLACE here comes from the group list's own flag; the orReplace argument does not
		// reach this method.
		if (roleListVDB.isReplaces()) {
			vql.append("OR REPLACE ");
		}
		vql.append("ROLES (");
		// Skipped groups never clear this flag, so a comma appears only between roles that are
		// emitted. For example, groups [allusers, sales, hr] give "ROLES ( ROLE sales,  ROLE hr)",
		// with identifier quoting decided by the helper.
		boolean first = true;
		for (LDAPGroupVO group: roleListVDB.getListGroups()) {
			if ("allusers".equals(group.getName()) || "scheduler_admin".equals(group.getName()) || "selfserviceadmin".equals(group.getName())
					|| "serveradmin".equals(group.getName()) || "jmxadmin".equals(group.getName())) {
				continue;
			}
			if (!first) {
				vql.append(", ");

			}
			// Uses the overload of getIdentifier that takes no flag, unlike roleToVQL.
			vql.append(" ROLE ").append(UtilConverter.getIdentifier(group.getName()));
			// Only null is skipped; an empty description is still written as a literal.
			if (group.getGroupDescription()!=null) {
				vql.append(" "+ UtilConverter.surroundAndEscapeLiteral(group.getGroupDescription()));
			}
			first = false;

		}
		// When the list is empty or holds only built-in names, the statement still closes as
		// "CREATE ROLES ()" and is returned.
		vql.append(")");
		list.add(vql.toString());
		return list;
	}

	@SuppressWarnings("unchecked")
	private static List<String> roleToVQL(RoleVO roleVDB, boolean dropFirst, boolean orReplace, boolean isServerAdministrator, HashMap<String, String> additionalProperties, VQLPropertiesVO vqlProperties, String type) throws InvalidVDBObjectException
	{	
		final boolean inStatement = VDBObject2VQLConverterUtil.isGenerateProperties(additionalProperties);
		final List list = new LinkedList();

		// Dont create special roles
		if ("allusers".equals(roleVDB.getName()) || "scheduler_admin".equals(roleVDB.getName()) || "selfserviceadmin".equals(roleVDB.getName())
				|| "serveradmin".equals(roleVDB.getName()) || "jmxadmin".equals(roleVDB.getName())) {
			// For built-in role names the list is empty, so no drop, create or privilege statement
			// is produced.
			return list;
		}

		final StringBuilder sb = new StringBuilder();

		// ALTER for roles with privileges only, otherwise DROP IF EXISTS and CREATE
		if (roleVDB instanceof PrivilegesRoleVO || "allusers".equals(roleVDB.getName()) || "scheduler_admin".equals(roleVDB.getName()) || "serveradmin".equals(roleVDB.getName()) || "jmxadmin".equals(roleVDB.getName())) {
			// The ALTER path ignores dropFirst, orReplace and the description; only privileges are
			// added to it.
			sb.append("ALTER ROLE ");
			sb.append(UtilConverter.getIdentifier(roleVDB.getName(), inStatement));
		} else {
			if (dropFirst) {
				// The drop is added before the create so it runs first.
				list.add("DROP ROLE IF EXISTS " + UtilConverter.getIdentifier(roleVDB.getName(), inStatement));
			}
			sb.append("CREATE ");
			if (orReplace) {
				sb.append("OR REPLACE ");
			}

			sb.append("ROLE ");
			sb.append(UtilConverter.getIdentifier(roleVDB.getName(),inStatement));

			if (roleVDB.getDescription() != null) {
				sb.append(" "+ UtilConverter.surroundAndEscapeLiteral(roleVDB.getDescription(),inStatement));
			}
		}

		StringBuilder privileges = new StringBuilder();
		// RoleWithoutPrivilegesVO gets no privilege clauses, so its statement is only the bare
		// CREATE.
		if (!(roleVDB instanceof RoleWithoutPrivilegesVO)) {
			// Granted roles are appended before database privileges, and both are written into the
			// same buffer in that order.
			PrivilegesUtilConverter.toVQL(privileges, roleVDB.getRoles(), "\n", true, inStatement);
			PrivilegesUtilConverter.toVQL(privileges, roleVDB.getDatabases(), inStatement);
		}

		// The ALTER path is found by searching the built text. An ALTER with no privileges adds no
		// statement at all, while a CREATE is always added even with no privileges.
		if (sb.indexOf("ALTER ROLE") >= 0) {
			if (privileges.length()>0) {
				sb.append(privileges);
				list.add(sb.toString());
			}
		} else {
			sb.append(privileges);
			list.add(sb.toString());
		}
		return list;

	}

}
