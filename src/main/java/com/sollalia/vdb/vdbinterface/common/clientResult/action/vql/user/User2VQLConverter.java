/*
 * Turns a user description into VQL statement text: an optional DROP USER IF EXISTS, then either a
 * CREATE USER with its authentication clause, description and grants, or, for an object that only
 * carries privileges, an ALTER USER with grants. The authentication clause is a password clause or
 * an LDAP block, chosen by the auth type. When property generation is on, the password and its
 * encryption keywords are registered into the supplied properties object instead of being written
 * directly. Role and database grants come from PrivilegesUtilConverter and are appended to the
 * same statement.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.user;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.PrivilegesUtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.PrivilegesUserVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.UserVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.UserWithoutPrivilegesVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class User2VQLConverter implements VDBObject2VQLConverter{
	@Override
	public List<String> toVQL(VDBObject vdbObject,
                              boolean generateDropIfExistsStatement, boolean generateOrReplace,
                              boolean forceOldUserStructure, HashMap<String, String> options)
            throws InvalidVDBObjectException {
		// Short form with no properties collector and no type prefix; with property generation on,
		// the password helpers receive this null properties object.
		return this.toVQL(vdbObject,
				generateDropIfExistsStatement,
				generateOrReplace,
				forceOldUserStructure,
				options,
				null,
				null);
	}

	@Override
	public List<String> toVQL(VDBObject vdbObject,
                              boolean generateDropIfExistsStatement, boolean generateOrReplace,
                              boolean forceOldUserStructure, HashMap<String, String> options,
                              VQLPropertiesVO properties, String dTypesPrefix)
            throws InvalidVDBObjectException {
		// Read once from the options and passed to every identifier, literal and property helper
		// below, so the whole output uses one rendering mode.
		boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(options);
		
		// The caller must pass a UserVO; any other VDBObject fails this cast with
		// ClassCastException.
		UserVO userVO = (UserVO) vdbObject;
		List<String> statements = new LinkedList<String>();
		
		//users that only carry privileges have no CREATE statement, they use ALTER instead
		boolean userAlter = vdbObject instanceof PrivilegesUserVO;				
		
		// Holds the single CREATE or ALTER statement; the returned list gets at most two entries,
		// the DROP first and this statement after it.
		StringBuilder createUser = new StringBuilder();			
		if (!userAlter) {
			// the admin user is never dropped, only replaced
			if (generateDropIfExistsStatement && !userVO.isAdmin()) {
	            String drop = "DROP USER IF EXISTS "
	                    + UtilConverter.getIdentifier(userVO.getName(),
	                            generateProperties);
	            statements.add(drop);
	        }

			createUser.append("CREATE ");
			
			//Generate OR REPLACE when it is a modification operation for the admin user or it is explicitly required
			if (generateOrReplace
                    || (generateDropIfExistsStatement && userVO.isAdmin())) {
                createUser.append("OR REPLACE ");
            }
			
			createUser.append("USER ");
            // Example: an admin user with both flags off yields "CREATE USER ADMIN " followed by
            // the identifier.
            if (userVO.isAdmin()) {            	
                createUser.append("ADMIN ");
            }
		
            createUser.append(UtilConverter.getIdentifier(userVO.getName(), generateProperties));
    						           
            // Auth type 0 writes a password clause, 1 writes an LDAP block, and any other value
            // adds no authentication clause at all.
            if (userVO.getAuthType() == 0) {
                    String passwd = "";
                    String encryptedString = "ENCRYPTED";
                    String encryptionString = "";
                                        
                    // Only algorithm codes 1 and 2 map to a keyword; any other code leaves
                    // encryptionString empty.
                    switch (userVO.getEncryptionAlgorithm()) {
                        case 1:
                            encryptionString = "SHA512";
                            break;
                        case 2:
                            encryptionString = "TRANSFER";
                            break;
                    }
                    
                    // The three lookups use the keys PASSWORD, PASSWORD.ENCRYPTED and
                    // PASSWORD.ALGORITHM, each given the value computed above as its default.
                    if (generateProperties) {
                        // Making properties for user password, as it is secret data, which should not be transferred in plane
                        passwd = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForUser(
                                userVO, "PASSWORD", userVO.getPassword(), properties);
                        encryptedString = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForUser(
                                userVO, "PASSWORD.ENCRYPTED", encryptedString, properties);
                        encryptionString = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForUser(
                                userVO, "PASSWORD.ALGORITHM", encryptionString, properties);
                    } else {
                        passwd = userVO.getPassword();
                    }
                    createUser.append(" ").append(
                            UtilConverter.surroundAndEscapeVariableLiteral(passwd,
                                    generateProperties)).append(" ");
                                        
					// for a UserWithoutPrivilegesVO, or when the password is delegated,
					// an "ENCRYPTED" string is appended together with the
					// encryption algorithm defined above
                    if (userVO instanceof UserWithoutPrivilegesVO
                            || (userVO.getEncryptionAlgorithm() == 2)) {
                            // Example: algorithm code 2 with property generation off appends "
                            // ENCRYPTED TRANSFER " after the password literal and its trailing
                            // space.
                            createUser.append(" ").append(encryptedString).append(" ");
                            createUser.append(encryptionString).append(" ");
                    }
            } else if (userVO.getAuthType() == 1) {
                // The LDAP block spans several lines: the datasource as database.name identifiers,
                // the login as an escaped literal, then ") NOCHECK".
                createUser.append("\nLDAP (\n");
                createUser.append("    DATASOURCE "
                        + UtilConverter.getIdentifier(
                                userVO.getLDAPDatasourceDatabase(),
                                generateProperties) + "." + UtilConverter
                        .getIdentifier(userVO.getLDAPDatasourceName(),
                                generateProperties) + "\n");
                createUser.append("    USERNAME "
                        + (UtilConverter.surroundAndEscapeLiteral(
                                userVO.getLDAPLogin(), generateProperties))
                        + "\n");
                createUser.append(") NOCHECK\n");
            }

            // A null description adds nothing; otherwise the escaped literal follows the
            // authentication clause, or the user name when no clause was written.
            if (userVO.getDescription() != null) {
                String description = userVO.getDescription();
                createUser.append(" "
                        + UtilConverter.surroundAndEscapeLiteral(description,
                                generateProperties));
            }
    	} else {
			// Privileges-only users are named without authentication or description, because this
			// ALTER only carries grants.
			createUser.append("ALTER USER ");			
			createUser.append(UtilConverter.getIdentifier(userVO.getName(), generateProperties));	  
		}

        // Collected separately so the ALTER branch can test whether anything was generated before
        // it emits a statement.
        StringBuilder privileges = new StringBuilder();
        if (!(userVO instanceof UserWithoutPrivilegesVO)) {
            // Roles come first, on a new line, followed by the per-database, view and procedure
            // grants; a UserWithoutPrivilegesVO skips both and keeps an empty buffer.
            PrivilegesUtilConverter.toVQL(privileges, userVO.getRoles(), "\n", true, generateProperties);

            PrivilegesUtilConverter.toVQL(privileges, userVO.getDatabases(), generateProperties);
        }
        //an ALTER USER statement is only emitted when there are privileges to assign
        if (userAlter) {            
            if (privileges.length() > 0) {
                createUser.append(privileges);  
                statements.add(createUser.toString());
            } 
        } else {        	 
        	// CREATE statements are emitted even when no grants were generated.
        	createUser.append(privileges);
        	statements.add(createUser.toString()); 
        }
       
        // Example: DROP enabled for a non-admin password user returns two statements; a
        // PrivilegesUserVO with no roles or databases returns an empty list.
        return statements;
	}
}
