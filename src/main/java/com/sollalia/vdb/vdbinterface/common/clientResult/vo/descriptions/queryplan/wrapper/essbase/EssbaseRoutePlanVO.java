/*
 * Records one route of an Essbase wrapper plan: the database version, URI, user name and MDX
 * sentence sent to it. Each is a string that is null until set. The class reports a fixed type
 * code and passes itself to an ExecutionPlanVisitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.essbase;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

public class EssbaseRoutePlanVO extends AbstractRoutePlanVO {
	
	
	protected static final long serialVersionUID = -1214145584862342321L;

	private String databaseVersion;
	private String uri;
	private String userName;
	private String mdxSentence;
	
			
	/**
	 * The literal 10 differs from WrapperPlanVO.ESSBASE_WRAPPER_PLAN (16), so this route and
	 * EssbaseWrapperPlanVO report different codes.
	 */
	public int getType() {
		return 10;
	}

	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}
	
	public String getDatabaseVersion() {
		return databaseVersion;
	}
	public void setDatabaseVersion(String databaseVersion) {
		this.databaseVersion = databaseVersion;
	}

	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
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

}
