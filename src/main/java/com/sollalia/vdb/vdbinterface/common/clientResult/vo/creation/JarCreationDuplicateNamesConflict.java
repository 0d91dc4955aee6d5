package com.sollalia.vdb.vdbinterface.common.clientResult.vo.creation;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Map;

/**
 * Object that represents the set of errors that can occur when creating a jar
 * with duplicate names among functions/policies in the server.
 */
public class JarCreationDuplicateNamesConflict extends VDBObject {

	protected static final long serialVersionUID = 8737473212195564888L;

	 
	/**
	 * Functions names that were repeated in the server, for that  they can not be overwrite.
	 * Key: name of the function
	 * Value: database to which it belongs
	 */
	private Map<String,String> conflictingFunctions = null;
	
	/**
	 * Policies names that were repeated in the server, for that  they can not be overwrite.
	 * Key: name of the policy
	 * Value: database to which it belongs
	 */
	private Map<String,String> conflictingPolicies = null;

	/**
	 * constructor
	 * @param conflictingFunctions functions names that were repeated in the server,
	 * for that  they can not be overwrite
	 * @param conflictingPolicies policies names that were repeated in the server, 
	 * for that  they can not be overwrite
	 */
	public JarCreationDuplicateNamesConflict(final Map<String,String> conflictingFunctions,
	                                         final Map<String,String> conflictingPolicies) {
	    super();
		this.conflictingFunctions = conflictingFunctions;
		this.conflictingPolicies = conflictingPolicies;
	}

	/**
	 * Functions names that were repeated in the server, for that  they can not be overwrite
	 * Key: name of the function
	 * Value: database to which it belongs
	 * @return the conflictingFunctions
	 */
	public Map<String,String> getConflictingFunctions() {
		return this.conflictingFunctions;
	}

	/**
	 * @param conflictingFunctions the conflictingFunctions to set
	 */
	public void setConflictingFunctions(final Map<String,String> conflictingFunctions) {
		this.conflictingFunctions = conflictingFunctions;
	}

    /**
     * Policies names that were repeated in the server, for that  they can not be overwrite
     * Key: name of the policy
     * Value: database to which it belongs
     * @return the conflictingPolicies
     */
    public Map<String,String> getConflictingPolicies() {
        return this.conflictingPolicies;
    }

    /**
     * @param conflictingPolicies the conflictingPolicies to set
     */
    public void setConflictingPolicies(final Map<String,String> conflictingPolicies) {
        this.conflictingPolicies = conflictingPolicies;
    }

}
