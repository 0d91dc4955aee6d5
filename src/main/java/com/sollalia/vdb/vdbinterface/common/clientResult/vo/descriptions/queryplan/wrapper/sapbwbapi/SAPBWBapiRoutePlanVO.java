/*
 * Holds the settings for one route step against the SAP BW source through the BAPI path: host,
 * client, system number, message host and service, group, router, language, user, the MDX query
 * text and three SNC values. All are set and read through plain accessors with no checks, and
 * accept hands the object to the plan visitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbwbapi;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

public class SAPBWBapiRoutePlanVO extends AbstractRoutePlanVO {

	protected static final long serialVersionUID = -2143979233195030334L;

	private String hostName;
	private String userName;
	private String mdxSentence;
	private String clientID;
	private String systemNumber;
	private String systemName;
	private String msgHostName;
	private String msgHostService;
	private String sid;
	private String group;
	private String saprouter;
	private String language;
	/**
	 * The three SNC fields start as null, the same as a field left unset, so a plan built without
	 * them reports null rather than an empty value.
	 */
	private String sncPartnerName = null;
    private String sncMyName = null;
    /**
     * Kept as a boxed Integer so the absence of a value can be held as null; code that unboxes it
     * to an int must check for null first or it throws NullPointerException.
     */
    private Integer sncQop = null;

	public String getHostName() {
		return this.hostName;
	}
	public void setHostName(String string) {
		this.hostName = string;
	}
	public String getUserName() {
		return this.userName;
	}
	public void setUserName(String string) {
		this.userName = string;
	}
	public String getMdxSentence() {
		return this.mdxSentence;
	}
	public void setMdxSentence(String string) {
		this.mdxSentence = string;
	}
	public String getClientID() {
		return clientID;
	}
	public void setClientID(String clientID) {
		this.clientID = clientID;
	}
	public String getSystemNumber() {
		return systemNumber;
	}
	public void setSystemNumber(String systemNumber) {
		this.systemNumber = systemNumber;
	}
	public String getSystemName() {
		return systemName;
	}
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	public String getMsgHostService() {
		return msgHostService;
	}
	public void setMsgHostService(String msgHostService) {
		this.msgHostService = msgHostService;
	}
	public String getMsgHostName() {
		return msgHostName;
	}
	public void setMsgHostName(String msgHostName) {
		this.msgHostName = msgHostName;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getSaprouter() {
		return saprouter;
	}
	public void setSaprouter(String saprouter) {
		this.saprouter = saprouter;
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

	/**
	 * Returns the fixed code 11, distinct from the codes of the other route and wrapper plan
	 * classes here.
	 */
	@Override
	public int getType() {
		return 11;
	}
	/**
	 * Calls visite with this object typed as the concrete class, so Java picks at compile time the
	 * most specific visite overload the visitor declares for it.
	 */
	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}
}
