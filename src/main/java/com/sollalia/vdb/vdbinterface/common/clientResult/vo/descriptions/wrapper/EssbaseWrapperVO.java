/*
 * Describes an Essbase multidimensional wrapper. It adds a server name, an application name and
 * three flags to the cube and MDX data held by the parent. It reports its kind as
 * MDB_WRAPPER_TYPE.ESSBASE. Each field starts as null or false and is set through a plain setter.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class EssbaseWrapperVO extends AbstractMultidimensionalWrapperVO {

	protected static final long	serialVersionUID	= -3127694158730291645L;

	private String serverName = null;

	/** Whether the server name is not the name of an APS server. */
	private boolean nonApsServerName = false;

	private String applicationName = null;

	private boolean includeAliasFields = false;

	private boolean includeCommentsFields = false;

	public EssbaseWrapperVO() {
		super();
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public boolean isNonApsServerName() {
		return nonApsServerName;
	}

	public void setNonApsServerName(boolean nonApsServerName) {
		this.nonApsServerName = nonApsServerName;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	/**
	 * The two include flags use get-prefixed boolean getters, unlike isNonApsServerName, so
	 * property lookups see them as getIncludeAliasFields and getIncludeCommentsFields.
	 */
	public boolean getIncludeAliasFields() {
		return includeAliasFields;
	}

	public void setIncludeAliasFields(boolean includeAliasFields) {
		this.includeAliasFields = includeAliasFields;
	}

	public boolean getIncludeCommentsFields() {
		return includeCommentsFields;
	}

	public void setIncludeCommentsFields(boolean includeCommentsFields) {
		this.includeCommentsFields = includeCommentsFields;
	}

	@Override
	public MDB_WRAPPER_TYPE getMDBWrapperType() {
		// Fixed type tag, returned whatever the field values are.
		return MDB_WRAPPER_TYPE.ESSBASE;
	}

	@Override
	public String toString() {
		// Prints only the server, application, cube and MDX sentence, leaving out the three flags,
		// so two descriptions that differ only in their flags print the same.
		return "EssbaseWrapperVO [serverName=" + serverName + ", applicationName=" + applicationName
				+ ", cubeName=" + super.cubeName + ", mdxSentence=" + super.mdxSentence + "]";
	}
}
