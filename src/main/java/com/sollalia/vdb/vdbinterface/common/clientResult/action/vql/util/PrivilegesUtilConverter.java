/*
 * Builds VQL GRANT and REVOKE text for roles and for database, view and stored procedure
 * privileges by appending into a StringBuilder that the caller owns. The database overload walks
 * each database config, then its views and procedures. For each view or procedure it emits a plain
 * privilege grant, followed by column, row-condition and custom-policy grants through the other
 * overloads, and each grant is finished by appendOnStatement. Every grant begins with a newline,
 * so the caller's statement gets one grant per line. The class holds only static helpers, a
 * constant and a private constructor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ColumnMaskingsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ColumnPrivilegesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.CustomPrivilegesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.RowPrivilegesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.StoredProcedureConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.ViewConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.DatabaseConfigVO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

public class PrivilegesUtilConverter {

	/**
	 * Day-month-year with 24-hour time, seconds and a time zone name.
	 */
	public static final String CUSTOM_POLICY_NORMALIZED_DATE_PATTERN = "dd-MM-yyyy HH:mm:ss z";
	
	/**
	 * Private so the utility is never instantiated.
	 */
	private PrivilegesUtilConverter() {
		// hide implicit
	}
	
    /**
     * Append the VQL representation for the provided roles
     */
    public static void toVQL(StringBuilder createRole, List<String> roles, String prefix, boolean isGrant, boolean generateProperties) {
        // A null or empty role list appends nothing, not even the prefix. Example: prefix "\n",
        // isGrant true and roles [a, b] give "\nGRANT ROLE a,b", with each name passed through
        // getIdentifier.
        if (CollectionUtils.isNotEmpty(roles)) {
            createRole.append(prefix);
            if (isGrant) {
                createRole.append("GRANT");
            } else {
                createRole.append("REVOKE");
            }
            createRole.append(" ROLE ");
            for (Iterator<String> iterator = roles.iterator(); iterator.hasNext();) {
                String role = iterator.next();
                createRole.append(UtilConverter
                        .getIdentifier(role, generateProperties));
                if (iterator.hasNext()) {
                    createRole.append(",");
                }
            }
        }
    }
    
    
    /**
     * Append the VQL representation for the provided user privileges
     */
    public static void toVQL(StringBuilder createRole, Map<String, DatabaseConfigVO> databaseConfigs, boolean generateProperties) {
        // Grants follow the map's iteration order; only the config's own name is used, never the
        // map key.
        if (MapUtils.isNotEmpty(databaseConfigs)) {
            for (DatabaseConfigVO databaseConfigVO : databaseConfigs.values()) {
                StringBuilder grantPrivileges = new StringBuilder();
                grantPrivileges.append("\nGRANT");
                // Starts as a single space so the first keyword follows GRANT, then becomes ", "
                // between keywords, giving for example "GRANT CONNECT, READ".
                String comma = " ";
                
                boolean someDatabasePrivilege = false;
                // The admin privilege produces only "GRANT ADMIN ON <db>", or "ADMIN ON DATABASE"
                // for a null name, and skips every other flag, view and procedure grant of this
                // database.
                if (databaseConfigVO.isAdminPrivilege()) {
                    grantPrivileges.append(comma).append("ADMIN ON ");
                    if (databaseConfigVO.getName() != null) {
                        grantPrivileges.append(UtilConverter.getIdentifier(databaseConfigVO.getName(), generateProperties));
                    } else {
                        grantPrivileges.append("DATABASE");
                    }
                    createRole.append(grantPrivileges);
                } else {
                    if (databaseConfigVO.isConnectPrivilege()) {
                        someDatabasePrivilege = true;
                        grantPrivileges.append(comma).append("CONNECT");
                        comma = ", ";
                    }
                    if (databaseConfigVO.isCreatePrivilege()) {
                        someDatabasePrivilege = true;
                        grantPrivileges.append(comma).append("CREATE");
                        comma = ", ";
                    }
                    if (databaseConfigVO.isReadPrivilege()) {
                        someDatabasePrivilege = true;
                        grantPrivileges.append(comma).append("READ");
                        comma = ", ";
                    }
                    if (databaseConfigVO.isWritePrivilege()) {
                        someDatabasePrivilege = true;
                        grantPrivileges.append(comma).append("WRITE");
                        comma = ", ";
                    }
                    // The ON target is appended unconditionally; the check below drops the whole
                    // buffer when no flag was set, so an empty GRANT never reaches the output.
                    grantPrivileges.append(" ON ");
                    if (databaseConfigVO.getName() != null) {
                        grantPrivileges.append(UtilConverter.getIdentifier(databaseConfigVO.getName(), generateProperties));
                    } else {
                        grantPrivileges.append("DATABASE");
                    }
        
                    if (someDatabasePrivilege) {
                        createRole.append(grantPrivileges);
                    }

                    // Each view resets the flag, buffer and separator, so one view's keywords
                    // never carry into the next.
                    Map<String, ViewConfigVO> configs = databaseConfigVO.getViewConfigs();
                    if (MapUtils.isNotEmpty(configs)) {
                        for (ViewConfigVO viewConfigVO : configs.values()) {
                            someDatabasePrivilege = false;
                            grantPrivileges = new StringBuilder();
                            grantPrivileges.append("\nGRANT");
                            comma = " ";
                            if (viewConfigVO.isReadPrivilege()) {
                                someDatabasePrivilege = true;
                                grantPrivileges.append(comma).append("READ");
                                comma = ", ";
                            }
                            if (viewConfigVO.isWritePrivilege()) {
                                someDatabasePrivilege = true;
                                grantPrivileges.append(comma).append("WRITE");
                                comma = ", ";
                            }    
                            if (viewConfigVO.isInsertPrivilege()) {
                                someDatabasePrivilege = true;
                                grantPrivileges.append(comma).append("INSERT");
                                comma = ", ";
                            }
                            if (viewConfigVO.isUpdatePrivilege()) {
                                someDatabasePrivilege = true;
                                grantPrivileges.append(comma).append("UPDATE");
                                comma = ", ";
                            }
                            if (viewConfigVO.isDeletePrivilege()) {
                                someDatabasePrivilege = true;
                                grantPrivileges.append(comma).append("DELETE");
                                comma = ", ";
                            }
                            // With isProcedure false the target is <db>.<view>, or VIEW <view>
                            // when the database name is null.
                            appendOnStatement(grantPrivileges, databaseConfigVO.getName(), viewConfigVO.getName(), false, generateProperties);
                            
                            if (someDatabasePrivilege) {
                                createRole.append(grantPrivileges);
                            }
                            
                            // These column, row and custom grants are emitted even when the view
                            // has no plain privilege, each with its own ON clause.
                            toVQL(createRole, viewConfigVO.getColumnPrivileges(), databaseConfigVO.getName(), viewConfigVO.getName(), false, generateProperties);
                            toVQL(createRole, viewConfigVO.getRowPrivileges(), databaseConfigVO.getName(), viewConfigVO.getName(), false, generateProperties);
                            toVQL(createRole, viewConfigVO.getCustomPrivileges(), databaseConfigVO.getName(), viewConfigVO.getName(), false, generateProperties);
                        }
                    }

                    Map<String, StoredProcedureConfigVO> procedureConfigs = databaseConfigVO.getStoredProcedureConfigs();
                    if (MapUtils.isNotEmpty(procedureConfigs)) {
                        for (StoredProcedureConfigVO procedureConfigVO : procedureConfigs.values()) {
                            // The flags are checked before anything is written, so procedure
                            // grants go straight into the output; only READ and WRITE apply here.
                            if (procedureConfigVO.isReadPrivilege() || procedureConfigVO.isWritePrivilege()) {
                                createRole.append("\nGRANT");
                                comma = " ";
                                if (procedureConfigVO.isReadPrivilege()) {
                                    createRole.append(comma).append("READ");
                                    comma = ", ";
                                }
                                if (procedureConfigVO.isWritePrivilege()) {
                                    createRole.append(comma).append("WRITE");
                                    comma = ", ";
                                }
                                appendOnStatement(createRole, databaseConfigVO.getName(), procedureConfigVO.getName(), true, generateProperties);
                            }
            
                            // Same secondary grants as for views, with the ON clause marked
                            // PROCEDURE.
                            toVQL(createRole, procedureConfigVO.getColumnPrivileges(), databaseConfigVO.getName(), procedureConfigVO.getName(), true, generateProperties);
                            toVQL(createRole, procedureConfigVO.getRowPrivileges(), databaseConfigVO.getName(), procedureConfigVO.getName(), true, generateProperties);
                            toVQL(createRole, procedureConfigVO.getCustomPrivileges(), databaseConfigVO.getName(), procedureConfigVO.getName(), true, generateProperties);
                        }
                    }
                }
            }
        }
    }


    /**
     * Append the VQL representation for the provided column privileges
     */
    public static void toVQL(StringBuilder createRole, ColumnPrivilegesVO columnPrivileges, String database, String view, boolean isProcedure, boolean generateProperties) {
        // Null means no column restriction. Example: fields [a, b] give "\nGRANT READ (a, b)"
        // followed by the ON clause; an empty field list gives "GRANT READ ()".
        if (columnPrivileges != null) {
            createRole.append("\nGRANT READ (");
            for (Iterator<String> iteratorCol = columnPrivileges.getAffectedFields().iterator(); iteratorCol.hasNext();) {
                String column = iteratorCol.next();
                createRole.append(UtilConverter.getIdentifier(column, generateProperties));
                if (iteratorCol.hasNext()) {
                    createRole.append(", ");
                }
            }
            createRole.append(")");
            appendOnStatement(createRole, database, view, isProcedure, generateProperties);
        }
    }


    /**
     * Append the VQL representation for the provided row privileges
     */
    public static void toVQL(StringBuilder createRole, RowPrivilegesVO rowPrivileges, 
    		String database, String view, boolean isProcedure, 
    		boolean generateProperties) {
        // Four condition maps are written in order: plain, ANY, masked, masked ANY. Each is passed
        // straight to the map overload, which iterates it without a null check, so each map must
        // be non-null.
        if (rowPrivileges != null) {
            toVQL(createRole, rowPrivileges.getConditions(), false, false, database, view, isProcedure, generateProperties);
            toVQL(createRole, rowPrivileges.getAnyFieldsConditions(), false, true, database, view, isProcedure, generateProperties);
            toVQL(createRole, rowPrivileges.getConditionsWithMasking(), true, false, database, view, isProcedure, generateProperties);
            toVQL(createRole, rowPrivileges.getAnyFieldsConditionsWithMasking(), true, true, database, view, isProcedure, generateProperties);
        }
    }


    /**
     * Append the VQL representation for the provided row privilege conditions
     */
    public static void toVQL(StringBuilder createRole, Map<Set<String>, ?> conditions, 
    		boolean isMasked, boolean isAny, String database, String view, 
    		boolean isProcedure, boolean generateProperties) {
        // Each key is a set of column names, rendered once as "(a, b)" and reused for every
        // condition in that entry's value list.
        for (Entry<Set<String>, ?> entryConditions : conditions.entrySet()) {
            StringBuilder columns = new StringBuilder();
            columns.append("(");
            Iterator<String> iterator = entryConditions.getKey().iterator();
            while (iterator.hasNext()) {
                String column = iterator.next();
                columns.append(UtilConverter.getIdentifier(column, generateProperties));
                if (iterator.hasNext()) {
                    columns.append(", ");
                }
            }
            columns.append(")");

            // Values must be a List, holding Strings for plain conditions or ColumnMaskingsVO for
            // masked ones, whose getCondition supplies the text. Example: key {a, b} with isAny
            // and isMasked true yields "\nGRANT READ WHEN ANY(a, b) THEN <escaped condition>
            // MASKING ON ..." once per list element.
            for (Object condition : (List<?>)entryConditions.getValue()) {
                createRole.append("\nGRANT READ WHEN");
                if (isAny) {
                    createRole.append(" ANY");
                }
                createRole.append(columns);
                createRole.append(" THEN ");
                createRole.append(UtilConverter.surroundAndEscapeLiteral(
                        isMasked?((ColumnMaskingsVO)condition).getCondition()
                                : (String) condition));
                if (isMasked) {
                    createRole.append(" MASKING");
                }
                appendOnStatement(createRole, database, view, isProcedure, generateProperties);
            }
        }
    }


    /**
     * Append the VQL representation for the provided custom privileges.
     */
    public static void toVQL(StringBuilder createRole, CustomPrivilegesVO customPrivileges, 
    		String database, String view, boolean isProcedure, boolean generateProperties){
        // Null means no custom policy is granted.
        if (customPrivileges != null) {
            
            // One visitor instance renders every parameter value in this call.
            Function2VQLVisitor f2vqlVisitor = new Function2VQLVisitor();
            // Keys are policy function names, and each value list holds one parameter map per
            // GRANT, so a function with two maps yields two GRANT READ CUSTOM lines.
            for (Entry<String, List<Map<String, SimpleLiteralVO>>> customFunctionEntry : customPrivileges.getCustomPolicies().entrySet()) {
                for (Map<String, SimpleLiteralVO> parameterValues : customFunctionEntry.getValue()) {

                    // Grant per parameters set
                    createRole.append("\nGRANT READ CUSTOM ");
                    createRole.append(UtilConverter.getIdentifier(customFunctionEntry.getKey(), generateProperties));

                    // An empty parameter map writes the function name with no PARAMETERS clause.
                    if (!parameterValues.isEmpty()) {

                        createRole.append(" PARAMETERS(");
                        for (Iterator<Entry<String, SimpleLiteralVO>> it = parameterValues.entrySet().iterator(); it.hasNext();) {
                            Entry<String, SimpleLiteralVO> parameterEntry = it.next();
                            // Each parameter is written as its name as an escaped literal, a
                            // space, then the visitor's rendering of the value, with ", " between
                            // parameters.
                            createRole.append(UtilConverter.surroundAndEscapeLiteral(parameterEntry.getKey()));
                            createRole.append(' ');

                            createRole.append(f2vqlVisitor.toVQL(parameterEntry.getValue(), generateProperties));

                            if (it.hasNext()) {
                                createRole.append(", ");
                            }
                        }
                        createRole.append(")");
                    }
                    appendOnStatement(createRole, database, view, isProcedure, generateProperties);
                }
            }
        }
    }
    
    
    /**
     * Append the VQL representation for the ON statement
     */
    public static void appendOnStatement(StringBuilder createRole, 
    		String database, String view, boolean isProcedure, boolean generateProperties) {
        // Shared terminator for every grant. Examples: database d and view v give " ON d.v"; a
        // null database gives " ON VIEW v" for views and " ON PROCEDURE p" for procedures; a
        // procedure in database d gives " ON PROCEDURE d.p", with each name passed through
        // getIdentifier.
        createRole.append(" ON ");
        if (isProcedure) {
            createRole.append("PROCEDURE ");
        }
        if (database != null) {
            createRole.append(UtilConverter.getIdentifier(database, generateProperties));
            createRole.append('.');
        } else if (!isProcedure) {
            createRole.append("VIEW ");
        }
        createRole.append(UtilConverter.getIdentifier(view, generateProperties));
    }
    
    
}
