/*
 * Carries the configuration of a JMS listener: broker credentials, a vendor code, the destination
 * and whether it is a queue, reply-to handling, the query to run and its output format, plus the
 * database and user it runs under, an active flag and folder and description metadata. Every
 * accessor only reads or stores a field, with no validation or copying. Any int can be set as the
 * vendor, and maps are shared by reference. A new instance defaults to a queue, the JNDI vendor
 * and inactive, and the other references stay null until they are set.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jmslistener;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Map;

public class JMSListenerVO extends VDBObject {

	protected static final long serialVersionUID = 964742782678605794L;
	
	public static final String JMS_EXPRESSION = "JMSEXPRESSION";
	
	/**
	 * Vendor codes kept in jmsVendor. setJmsVendor does not check that a value is one of these
	 * three, and toString prints the raw number, for example 1, rather than a name.
	 */
	public static final int JNDI_VENDOR = 0;
	public static final int ACTIVEMQ_VENDOR = 1;
	public static final int WEBSPHEREMQ_VENDOR = 2;

	
	private String listenerName; 
	
	private boolean queue = true;

	private String jmsUser = null;
	private String jmsPassword = null;
	
	private int jmsVendor = JNDI_VENDOR;
	private String jmsReplyTo = null;
	private boolean jmsIgnoreReplyTo = false;
	
	private String jmsDestination = null;
	private boolean msgContainVarValue = false;
	
	private String query = null;
	private OutputType outputType;

	/**
	 * Null until set. The setter keeps the caller's map object itself, so later edits to that map
	 * show up in this listener and in toString.
	 */
	private Map<String, String> configurationProperties = null;

	private String databaseName;
	private String vdpUser;
	
	private boolean active = false;

	private ElementPropertiesVO elementProperties;

	private String folder = null;
	private String description = null;

	public boolean isQueue() {
		return queue;
	}



	public void setQueue(boolean isQueue) {
		this.queue = isQueue;
	}



	public String getJmsUser() {
		return jmsUser;
	}



	public void setJmsUser(String jmsUser) {
		this.jmsUser = jmsUser;
	}



	public String getJmsPassword() {
		return jmsPassword;
	}



	public void setJmsPassword(String jmsPassword) {
		this.jmsPassword = jmsPassword;
	}



	public int getJmsVendor() {
		return jmsVendor;
	}



	public void setJmsVendor(int jmsVendor) {
		this.jmsVendor = jmsVendor;
	}



	public String getJmsReplyTo() {
		return jmsReplyTo;
	}



	public void setJmsReplyTo(String jmsReplyTo) {
		this.jmsReplyTo = jmsReplyTo;
	}



	public boolean isJmsIgnoreReplyTo() {
		return jmsIgnoreReplyTo;
	}



	public void setJmsIgnoreReplyTo(boolean jmsIgnoreReplyTo) {
		this.jmsIgnoreReplyTo = jmsIgnoreReplyTo;
	}



	public String getJmsDestination() {
		return jmsDestination;
	}



	public void setJmsDestination(String jmsDestination) {
		this.jmsDestination = jmsDestination;
	}



	public Map<String, String> getConfigurationProperties() {
		return configurationProperties;
	}



	public void setConfigurationProperties(Map<String, String> configurationProperties) {
		this.configurationProperties = configurationProperties;
	}

	public String getDatabaseName() {
		return databaseName;
	}



	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}



	public String getVdpUser() {
		return vdpUser;
	}



	public void setVdpUser(String vdpUser) {
		this.vdpUser = vdpUser;
	}



	public boolean isActive() {
		return active;
	}



	public void setActive(boolean active) {
		this.active = active;
	}



	public String getQuery() {
		return query;
	}

	

	public boolean getMsgContainVarValue() {
		return msgContainVarValue;
	}



	public void setMsgContainVarValue(boolean msgContainVarValue) {
		this.msgContainVarValue = msgContainVarValue;
	}



	public void setQuery(String query) {
		this.query = query;
	}

	
	public OutputType getOutputType() {
		return outputType;
	}



	public void setOutputType(OutputType outputType) {
		this.outputType = outputType;
	}



	public ElementPropertiesVO getElementProperties() {
		return elementProperties;
	}



	public void setElementProperties(ElementPropertiesVO elementProperties) {
		this.elementProperties = elementProperties;
	}



	public String getFolder() {
		return folder;
	}



	public void setFolder(String folder) {
		this.folder = folder;
	}



	public String getDescription() {
		return description;
	}



	public void setDescription(String description) {
		this.description = description;
	}



	@Override
	public String toString() {
		// Only whether a password is set is revealed: a non-null password prints as ****, a null
		// one as null. When an output type is present, its name is appended straight after the
		// destination. Folder, description and element properties are left out.
		return "JMSListenerVO [name=" + listenerName + ", isQueue=" + queue + ", jmsUser=" + jmsUser + ", " +
		"jmsPassword=" + (jmsPassword != null ? "****" : null) + ", jmsVendor=" + jmsVendor + ", jmsReplyTo=" + jmsReplyTo + ", " +
		"jmsIgnoreReplyTo=" + jmsIgnoreReplyTo + ", jmsDestination=" + jmsDestination + 
		(outputType != null ? outputType.toString() + ',' : "")+ 
		", configurationProperties=" + configurationProperties + ", databaseName=" + databaseName + ", " +
		"vdpUser=" + vdpUser + ", msgContainVarValue=" + msgContainVarValue + ", " +
		"query='" + query + "', "+ "active=" + active + "]";
	}

	/**
	 * Format of the listener's results. toString prints the constant's name, XML or JSON.
	 */
	public enum OutputType{
		XML,
		JSON
	}
}
