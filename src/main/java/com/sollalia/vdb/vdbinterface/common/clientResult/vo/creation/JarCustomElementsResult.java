package com.sollalia.vdb.vdbinterface.common.clientResult.vo.creation;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.RemovedElementsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.RevokedPrivilegesVO;

import java.util.Set;

/**
 * Object that represents the result of creating a Jar with custom elements.
 */
public class JarCustomElementsResult extends VDBObject {

	protected static final long serialVersionUID = 6049730925872287017L;


	/** Succeed Condition Functions names */
	private Set<String> conditionFunctions = null;

	/** Succeed Aggregate Functions names */
	private Set<String> aggregateFunctions = null;

	/** Succeed ITP Functions names */
	private Set<String> itpFunctions = null;

	/** Succeed Wrappers names */
	private Set<String> customWrappers = null;

	/** Succeed Stored Procedure names */
	private Set<String> storedProcedures = null;

	/** Succeed Policy names */
	private Set<String> policies = null;

	/** Succeed Filter names */
	private Set<String> customFilters = null;

	/** removed elements */
	private RemovedElementsVO removedElementsVO = null;

	/** revoked privileges */
	private RevokedPrivilegesVO revokedPrivilegesVO = null;

	/**
	 * @return the conditionFunctions
	 */
	public Set<String> getConditionFunctions() {
		return this.conditionFunctions;
	}

	/**
	 * @param conditionFunctions
	 *            the conditionFunctions to set
	 */
	public void setConditionFunctions(final Set<String> conditionFunctions) {
		this.conditionFunctions = conditionFunctions;
	}

	/**
	 * @return the aggregateFunctions
	 */
	public Set<String> getAggregateFunctions() {
		return this.aggregateFunctions;
	}

	/**
	 * @param aggregateFunctions
	 *            the aggregateFunctions to set
	 */
	public void setAggregateFunctions(final Set<String> aggregateFunctions) {
		this.aggregateFunctions = aggregateFunctions;
	}

	/**
	 * @return the itpFunctions
	 */
	public Set<String> getItpFunctions() {
		return this.itpFunctions;
	}

	/**
	 * @param itpFunctions
	 *            the itpFunctions to set
	 */
	public void setItpFunctions(final Set<String> itpFunctions) {
		this.itpFunctions = itpFunctions;
	}

	/**
	 * @return the customWrappers
	 */
	public Set<String> getCustomWrappers() {
		return this.customWrappers;
	}

	/**
	 * @param customWrappers
	 *            the customWrappers to set
	 */
	public void setCustomWrappers(final Set<String> customWrappers) {
		this.customWrappers = customWrappers;
	}

	/**
	 * @return the storedProcedures
	 */
	public Set<String> getStoredProcedures() {
		return this.storedProcedures;
	}

	/**
	 * @param storedProcedures
	 *            the storedProcedures to set
	 */
	public void setStoredProcedures(final Set<String> storedProcedures) {
		this.storedProcedures = storedProcedures;
	}

	/**
	 * @return the customFilters
	 */
	public Set<String> getCustomFilters() {
		return this.customFilters;
	}

	/**
	 * @param customFilters the customFilters to set
	 */
	public void setCustomFilters(final Set<String> customFilters) {
		this.customFilters = customFilters;
	}

    /**
     * @return the policies
     */
    public Set<String> getPolicies() {
        return this.policies;
    }

    /**
     * @param policies
     *            the policies to set
     */
    public void setPolicies(final Set<String> policies) {
        this.policies = policies;
    }

    /**
	 * @return the removedElementsVO
	 */
	public RemovedElementsVO getRemovedElementsVO() {
		return this.removedElementsVO;
	}

	/**
	 * @param removedElementsVO
	 *            the removedElementsVO to set
	 */
	public void setRemovedElementsVO(final RemovedElementsVO removedElementsVO) {
		this.removedElementsVO = removedElementsVO;
	}

	/**
	 * @return the revokedPrivilegesVO
	 */
	public RevokedPrivilegesVO getRevokedPrivilegesVO() {
		return this.revokedPrivilegesVO;
	}

	/**
	 * @param revokedPrivilegesVO
	 *            the revokedPrivilegesVO to set
	 */
	public void setRevokedPrivilegesVO(final RevokedPrivilegesVO revokedPrivilegesVO) {
		this.revokedPrivilegesVO = revokedPrivilegesVO;
	}

	/**
	 * Unset name sets print as "null". The removed-elements and revoked-privileges parts are left
	 * out entirely when null.
	 */
	@Override
	public String toString() {
		final String removedElementsVOStr = this.removedElementsVO != null ? ", removedElementsVO=" + this.removedElementsVO : "";
		final String removedPrivilegesVOStr = this.revokedPrivilegesVO != null ? ", revokedPrivilegesVO=" + this.revokedPrivilegesVO : "";
		// The policies field is printed under the label customPolicies.
		return "JarCustomElementsResult [conditionFunctions=" + this.conditionFunctions + ", aggregateFunctions=" + this.aggregateFunctions
               + ", itpFunctions=" + this.itpFunctions + ", customWrappers=" + this.customWrappers + ", storedProcedures="
               + this.storedProcedures + ", customPolicies=" + this.policies + ", customFilters=" + this.customFilters
               + removedElementsVOStr + removedPrivilegesVOStr + "]";
	}

}
