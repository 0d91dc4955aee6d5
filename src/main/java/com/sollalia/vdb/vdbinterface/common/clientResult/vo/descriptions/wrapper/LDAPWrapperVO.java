/*
 * Holds the description of an LDAP wrapper: the object classes, the LDAP expression with its
 * variable pairs, and two optional search flags, on top of the WrapperVO data. The members are
 * plain getters and setters that store and return the given references, and toString builds a
 * multi-line summary from them and from the inherited name, data source, metadata, owner and
 * source configuration.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import java.util.HashMap;
import java.util.List;

public class LDAPWrapperVO extends WrapperVO {

	protected static final long	serialVersionUID	= -1873111418176530814L;
	
	private List<String> objectClasses;
	private String ldapExpression = null;
	private HashMap<String, String> ldapExpressionVarPairs = null;
	/**
	 * Boxed so that null can stand for a flag that was never set; the getters return that null
	 * unchanged.
	 */
	private Boolean recursiveSearch = null;
	private Boolean singleValues = null;

	public List<String> getObjectClasses() {
		return objectClasses;
	}

	public void setObjectClasses(List<String> objectClasses) {
		this.objectClasses = objectClasses;
	}

	/**
	 * Getter for the "ldapExpression" attribute.
	 * 
	 */
	public String getLdapExpression() {
		return this.ldapExpression;
	}

	/**
	 * Setter for the "ldapExpression" attribute.
	 * 
	 */
	public void setLdapExpression(String ldapExpression) {
		this.ldapExpression = ldapExpression;
	}

	/**
	 * Accessor pair for ldapExpressionVarPairs under a name with an underscore, so callers must
	 * use these names.
	 */
	public HashMap<String, String> getLdapexpression_varpairs() {
		return ldapExpressionVarPairs;
	}

	public void setLdapexpression_varpairs(HashMap<String, String> ldapexpressionVarPairs) {
		this.ldapExpressionVarPairs = ldapexpressionVarPairs;
	}

	/**
	 * Getter for the "recursiveSearch" attribute.
	 * 
	 */
	public Boolean getRecursiveSearch() {
		return this.recursiveSearch;
	}

	/**
	 * Setter for the "recursiveSearch" attribute.
	 * 
	 */
	public void setRecursiveSearch(Boolean recursiveSearch) {
		this.recursiveSearch = recursiveSearch;
	}

	/**
	 * Getter for the "singleValues" attribute.
	 * 
	 */
	public Boolean getSingleValues() {
		return this.singleValues;
	}

	/**
	 * Setter for the "singleValues" attribute.
	 * 
	 */
	public void setSingleValues(Boolean singleValues) {
		this.singleValues = singleValues;
	}

	/**
	 * Leaves out singleValues and the expression variable pairs; a null expression or object class
	 * list prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder buffTemp = new StringBuilder();

		buffTemp.append("ldap wrapper: '").append(super.getName()).append("'\n");
		buffTemp.append("DataSource name: '").append(super.getDataSourceName()).append("'\n");
		buffTemp.append("Ldap Expression: '").append(getLdapExpression()).append("'\n");
		buffTemp.append("Object classes: '").append(objectClasses).append("'\n");
		buffTemp.append("OutputSchema: ").append(super.getMetadata()).append("\n");
		buffTemp.append("Owner: ").append(super.getOwner()).append("\n");
		buffTemp.append("Recursive search: ").append(getRecursiveSearch()).append("\n");
		buffTemp.append("SourceConfiguration: ").append(super.getSourceConfigurationVO());

		return buffTemp.toString();
	}

}
