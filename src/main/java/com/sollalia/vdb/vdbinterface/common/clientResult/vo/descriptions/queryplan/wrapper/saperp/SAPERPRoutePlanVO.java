/*
 * Holds the settings of one route step against the SAP ERP source: system name, host, client,
 * system number, user, message host and service, group, router, language and three SNC values.
 * Like the BW BAPI route class it keeps them as unchecked properties, but it has no MDX query
 * field; getType and accept tie it into the plan's type codes and visitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.saperp;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

public class SAPERPRoutePlanVO extends AbstractRoutePlanVO {

	protected static final long serialVersionUID = -6804059827899599768L;

	private String systemName;
	private String hostName;
	private String clientID;
	private String systemNumber;
	private String userName;
	private String msgHostName;
	private String msgHostService;
	private String sid;
	private String group;
	private String saprouter;
	private String language;
	/**
	 * Explicit null starts match the default for object fields; sncQop is a boxed Integer, so it
	 * can hold null, and any unboxing must test for that first.
	 */
	private String sncPartnerName = null;
	private String sncMyName = null;
	private Integer sncQop = null;

	/**
	 * Returns the fixed code 7, separate from the codes the other plan classes here return.
	 */
	@Override
	public int getType() {
		return 7;
	}
	/**
	 * Dispatches to the visite overload chosen for this concrete class, so a visitor handles ERP
	 * routes apart from other route kinds.
	 */
	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}

	public String getSystemName() {
		return this.systemName;
	}
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	public String getHostName() {
		return this.hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getClientID() {
		return this.clientID;
	}
	public void setClientID(String clientID) {
		this.clientID = clientID;
	}
	public String getSystemNumber() {
		return this.systemNumber;
	}
	public void setSystemNumber(String systemNumber) {
		this.systemNumber = systemNumber;
	}
	public String getUserName() {
		return this.userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getMsgHostName() {
		return this.msgHostName;
	}
	public void setMsgHostName(String msgHostName) {
		this.msgHostName = msgHostName;
	}
	public String getMsgHostService() {
		return this.msgHostService;
	}
	public void setMsgHostService(String msgHostService) {
		this.msgHostService = msgHostService;
	}
	public String getSid() {
		return this.sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getGroup() {
		return this.group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getSaprouter() {
		return this.saprouter;
	}
	public void setSaprouter(String saprouter) {
		this.saprouter = saprouter;
	}
	public String getLanguage() {
		return this.language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getSncPartnerName() {
		return this.sncPartnerName;
	}
	public void setSncPartnerName(String sncPartnerName) {
		this.sncPartnerName = sncPartnerName;
	}
	public String getSncMyName() {
		return this.sncMyName;
	}
	public void setSncMyName(String sncMyName) {
		this.sncMyName = sncMyName;
	}
	public Integer getSncQop() {
		return this.sncQop;
	}
	public void setSncQop(Integer sncQop) {
		this.sncQop = sncQop;
	}
}
