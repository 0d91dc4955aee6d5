/*
 * Turns a privilege owner's state into readable text: a description, a list of role names and a
 * map of per-database privilege settings. Subclasses supply isAdminLocal and clone, and can
 * combine the three protected formatters. getPrivilegesAsString walks each database and hands one
 * StringBuilder down through the view and stored-procedure helpers. Those in turn call the column,
 * row and custom helpers, so all output lands in a single string in call order.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.privileges;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ColumnPrivilegesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.CustomPrivilegesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.RowPrivilegesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.StoredProcedureConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ViewConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.DatabaseConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Common methods for VO objects that contain privileges.
 * 
 */
public abstract class PrivilegesOwnerVO  extends VDBObject implements Cloneable
{
	protected static final long serialVersionUID = -4622069513762145045L;

	// -----------------------------------------------------------------------------------
	// Members
	// -----------------------------------------------------------------------------------
	
	protected String _description;
	/**
	 * Starts as an empty map, but setDatabases may replace it with null. getPrivilegesAsString
	 * treats null and empty alike.
	 */
	protected Map<String, DatabaseConfigVO> _databases = new HashMap<>();
	/**
	 * Starts empty. setRoles may set null, which getRolesAsString prints the same as an empty
	 * list.
	 */
	protected List<String> _roles = new ArrayList<>();

	// -----------------------------------------------------------------------------------
	// Getters and setters
	// -----------------------------------------------------------------------------------
	
	public Map<String, DatabaseConfigVO> getDatabases()
	{
		// Returns the live map, not a copy, so edits by the caller change this object.
		return _databases;
	}

	public void setDatabases(Map<String, DatabaseConfigVO> databases)
	{
		_databases = databases;
	}

	public String getDescription()
	{
		return _description;
	}

	public void setDescription(String description)
	{
		_description = description;
	}
	
	public List<String> getRoles()
	{
		return _roles;
	}
	
	public void setRoles(List<String> roles)
	{
		_roles = roles;
	}
	
	// -----------------------------------------------------------------------------------
	// Public API
	// -----------------------------------------------------------------------------------
	
	public abstract boolean isAdminLocal(String databaseName);

	/**
	 * Redeclared abstract and public, so every concrete subclass must write its own clone instead
	 * of inheriting Object's protected one.
	 */
	@Override
	public abstract Object clone();
	
	// -----------------------------------------------------------------------------------	
	// Implementation
	// -----------------------------------------------------------------------------------
	
	protected String getDescriptionAsString()
	{
		// A null description prints as description: 'null'.
		return "description: '" + _description + "'";		
	}
	
	protected String getRolesAsString()
	{
		StringBuilder sb = new StringBuilder("roles: ");
		
		// Roles [a, b] give roles: a, b; a null or empty list gives roles: (none).
		if (CollectionUtils.isEmpty(_roles))
			sb.append("(none)");
		else
			sb.append(StringUtils.join(_roles, ", "));
		
		return sb.toString();
	}

	protected String getPrivilegesAsString()
	{
		StringBuilder sb = new StringBuilder("privileges: ");
		
		// The leading space makes this read privileges:  (none) with two spaces.
		if (MapUtils.isEmpty(_databases))
		{
			sb.append(" (none)");			
			return sb.toString();
		}
			
		// Iterates values only, so the printed name comes from each DatabaseConfigVO and not from
		// the map key. The order follows the map's iteration order, which is unspecified for the
		// default HashMap.
		for (DatabaseConfigVO database : _databases.values())
		{
			sb.append("\n - database: ").append(database.getName()).append('\n');
			
			// An admin database prints only admin: true. The continue skips its global, view and
			// stored procedure details.
			if (database.isAdminPrivilege())
			{
				sb.append("   admin: true");
				continue;
			}
			
			// All four flags go on one line, for example global privileges: CONNECT: true CREATE:
			// false READ: true WRITE: false.
			sb.append("   global privileges:");
			sb.append(" CONNECT: ").append(database.isConnectPrivilege());
			sb.append(" CREATE: ").append(database.isCreatePrivilege());
			sb.append(" READ: ").append(database.isReadPrivilege());
			sb.append(" WRITE: ").append(database.isWritePrivilege());											

			sb.append("\n   view privileges: ");
			appendViewPrivileges(sb, database.getViewConfigs());
			
			sb.append("\n   stored procedure privileges: ");
			appendStoredProcedurePrivileges(sb, database.getStoredProcedureConfigs());
		}
		
		return sb.toString();
	}
	
	// -----------------------------------------------------------------------------------	
	// Columns / Rows / Custom privileges to string.
	// -----------------------------------------------------------------------------------
	
	private static void appendViewPrivileges(StringBuilder sb, Map<String, ViewConfigVO> _viewConfigs)
	{
		// A null or empty map leaves the header line ending in (none).
		if (MapUtils.isEmpty(_viewConfigs))
		{
			sb.append(" (none)");
			return;
		}
		
		// Each view gets its own line with five flags, followed by any column, row and custom
		// lines indented beneath it.
		for (ViewConfigVO view : _viewConfigs.values())
		{
			sb.append("\n   - ").append(view.getName()).append(':');
			sb.append(" READ: ").append(view.isReadPrivilege());
			sb.append(" WRITE: ").append(view.isWritePrivilege());
			sb.append(" INSERT: ").append(view.isInsertPrivilege());
			sb.append(" UPDATE: ").append(view.isUpdatePrivilege());
			sb.append(" DELETE: ").append(view.isDeletePrivilege());
			
			appendColumnPrivileges(sb, view.getColumnPrivileges());
			appendRowPrivileges(sb, view.getRowPrivileges());
			appendCustomPrivileges(sb, view.getCustomPrivileges());
		}		
	}

	/**
	 * Same layout as appendViewPrivileges, but each procedure shows only READ and WRITE.
	 */
	private static void appendStoredProcedurePrivileges(StringBuilder sb, Map<String, StoredProcedureConfigVO> _storedProcedureConfigs)
	{
		if (MapUtils.isEmpty(_storedProcedureConfigs))
		{
			sb.append(" (none)");
			return;
		}
		
		for (StoredProcedureConfigVO storedProcedure : _storedProcedureConfigs.values())
		{
			sb.append("\n   - ").append(storedProcedure.getName()).append(':');
			sb.append(" READ: ").append(storedProcedure.isReadPrivilege());
			sb.append(" WRITE: ").append(storedProcedure.isWritePrivilege());			
			
			appendColumnPrivileges(sb, storedProcedure.getColumnPrivileges());
			appendRowPrivileges(sb, storedProcedure.getRowPrivileges());
			appendCustomPrivileges(sb, storedProcedure.getCustomPrivileges());
		}		
	}

	/**
	 * Absent column privileges add nothing. Otherwise the affected fields are joined, for example
	 * + Column Privileges: a, b.
	 */
	private static void appendColumnPrivileges(StringBuilder sb, ColumnPrivilegesVO columnPrivileges)
	{
		if (columnPrivileges != null)
		{
			sb.append("\n      + Column Privileges: ");
			sb.append(StringUtils.join(columnPrivileges.getAffectedFields(), ", "));
		}
	}

	/**
	 * Emits up to four sections in a fixed order, each only when its map is non-empty.
	 */
	private static void appendRowPrivileges(StringBuilder sb, RowPrivilegesVO rowPrivileges)
	{
		if (rowPrivileges != null)
		{
			appendConditions(sb, rowPrivileges.getConditions(), "Row Privileges");
			appendConditions(sb, rowPrivileges.getAnyFieldsConditions(), "Row Privileges for any fields");
			appendConditions(sb, rowPrivileges.getConditionsWithMasking(), "Column Masking Privileges");
			appendConditions(sb, rowPrivileges.getAnyFieldsConditionsWithMasking(), "Column Masking Privileges for any fields");
		}
	}

	/**
	 * Shared by the four row-privilege kinds. A key is a set of field names printed in Set form
	 * and a value uses its own toString, so one entry reads + Row Privileges: [a, b] --> cond. The
	 * firstOne flag puts ", " only between entries.
	 */
	private static void appendConditions(StringBuilder sb, Map<Set<String>, ?> conditions, String kind)
	{
		if (MapUtils.isNotEmpty(conditions))
		{
			sb.append("\n      + ").append(kind).append(": ");
			boolean firstOne = true;
			for (Map.Entry<Set<String>, ?> entry : conditions.entrySet()) 
			{
				if (firstOne)
					firstOne = false;
				else
					sb.append(", ");
								
				sb.append(entry.getKey()).append(" --> ").append(entry.getValue());
			}
		}
	}

	/**
	 * Expects getCustomPolicies() and each policy's element list to be non-null, since both are
	 * dereferenced without a check. Each element map is printed as the policy name with its
	 * entries in brackets, so policy P with elements {x=1} and {y=2} gives P (x=1), P (y=2).
	 */
	private static void appendCustomPrivileges(StringBuilder sb, CustomPrivilegesVO customPrivileges)
	{
		if (customPrivileges != null)
		{
			sb.append("\n      + Custom Privileges: ");
			for (Iterator<Map.Entry<String, List<Map<String, SimpleLiteralVO>>>> i = customPrivileges.getCustomPolicies().entrySet().iterator(); i.hasNext(); )
			{
				final Map.Entry<String, List<Map<String, SimpleLiteralVO>>> customPolicy = i.next();
				final String policyName = customPolicy.getKey(); 
				final List<Map<String, SimpleLiteralVO>> policyElements = customPolicy.getValue();
				for (Iterator<Map<String, SimpleLiteralVO>> j = policyElements.iterator(); j.hasNext(); )
				{
					sb.append(policyName + " (");
					
					final Map<String, SimpleLiteralVO> element = j.next();
					sb.append(StringUtils.join(element.entrySet(), ", "));
					sb.append(")");
					
					// A separator goes only between elements of the same policy.
					if (j.hasNext())
						sb.append(", ");
				}
				
				// A separator goes only between policies, not after the last one.
				if (i.hasNext())
					sb.append(", ");		
			}
		}
	}

}
