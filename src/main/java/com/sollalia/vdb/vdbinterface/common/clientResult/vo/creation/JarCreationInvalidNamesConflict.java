package com.sollalia.vdb.vdbinterface.common.clientResult.vo.creation;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

/**
 * Object that represents the set of errors that can occur when creating a jar
 * with invalid names among functions in the server.
 */
public class JarCreationInvalidNamesConflict extends VDBObject {

	protected static final long serialVersionUID = 7186707992220661637L;

	 
	/**
	 * Names of the functions, that are involved in an exception, for that  they can not be created.
	 */
	private List<String> conflictingFunctionNames = null;

	/**
	 * constructor
	 * @param conflictingFunctionNames names of the functions, that are involved in an exception, for that  they can not be created 
	 */
	public JarCreationInvalidNamesConflict(final List<String> conflictingFunctionNames) {
	    super();
		this.conflictingFunctionNames = conflictingFunctionNames;
	}

	/**
	 * @return the conflictingFunctionNames
	 */
	public List<String> getConflictingFunctionNames() {
		return this.conflictingFunctionNames;
	}

}
