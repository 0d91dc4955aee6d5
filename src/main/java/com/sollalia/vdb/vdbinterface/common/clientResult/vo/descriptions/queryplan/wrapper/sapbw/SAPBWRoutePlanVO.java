/*
 * Carries the connection and query details of one route step in a query execution plan for the SAP
 * BW source, as plain string properties with getters and setters, and plugs into the plan's
 * visitor through accept. Nothing is checked on set, so any field may stay null.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbw;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

public class SAPBWRoutePlanVO extends AbstractRoutePlanVO {

	private static final long serialVersionUID = -6251061438165075311L;
	private String systemName;
	private String xmlaUri;
	private String language;
	private String userName;
	private String mdxSentence;

	public String getSystemName() {
		return this.systemName;
	}
	public void setSystemName(String string) {
		this.systemName = string;
	}
	public String getXmlaUri() {
		return xmlaUri;
	}
	public void setXmlaUri(String xmlaUri) {
		this.xmlaUri = xmlaUri;
	}

	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMdxSentence() {
		return mdxSentence;
	}
	public void setMdxSentence(String mdxSentence) {
		this.mdxSentence = mdxSentence;
	}

	/**
	 * Returns the fixed code 8, which sets this class apart from the other plan classes here, each
	 * of which returns its own code.
	 */
	@Override
	public int getType() {
		return 8;
	}

	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}
}
