/*
 * Collects the settings for a Kerberos JAAS login from a Properties object and hands them out as
 * the two maps a login module is initialised with. The constructor reads each listed name,
 * optionally prefixed, into typed fields. getOptions turns the flags and paths into string
 * options, and getSharedState supplies the user name and password. KerberosUtil.authenticate uses
 * both maps together with the config-file path and the debug flag.
 */
package com.sollalia.vdb.vdbinterface.common.kerberos;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class KerberosOptions {
	/**
	 * Order matters: each standard javax.security.auth.login name comes before its short alias, so
	 * when both are set the standard one wins. initiator is not read from properties and can only
	 * be changed through its setter.
	 */
	public static final String[] kerberosParams = { 
			"javax.security.auth.login.password",
			"password",
			"javax.security.auth.login.name",
			"user",
			"debug",
			"doNotPrompt",
			"keyTab",
			"principal",
			"renewTGT",
			"storeKey",
			"ticketCache",
			"useFirstPass",
			"useKeyTab",
			"useTicketCache",
			"serverPrincipal",
			"kerberosConfigFile",
			"refreshKrb5Config"
	};
	
	/**
	 * These defaults stay whenever a property is absent or empty: prompting is off, the shared
	 * password is tried first, the krb5 configuration is refreshed and the context side is
	 * initiator.
	 */
	private boolean debug					= false;
	private boolean doNotPrompt				= true;
	private boolean initiator				= true;
	private String keyTab					= null;
	private String principal				= null;
	private boolean renewTGT				= false;
	private boolean storeKey				= false;
	private String ticketCache				= null;
	private boolean useFirstPass			= true;
	private boolean useKeyTab				= false;
	private String userName					= null;
	private String userPassword				= null;
	private boolean useTicketCache			= false;
	private String serverPrincipal			= null;
	private String kerberosConfigFile		= null;
	private boolean refreshKrb5Config 		= true;
	
	public KerberosOptions (Properties properties, String prefix) {
		if (properties == null) return;
		for (String Param : kerberosParams) {
			// With prefix "kerberos." the key looked up is "kerberos.keyTab", while a null or
			// empty prefix uses the bare name. Empty values are skipped, so the field keeps its
			// default.
			String value = (String) properties.getProperty(!StringUtils.isEmpty(prefix) ? (prefix + Param) : Param);
			if (StringUtils.isEmpty(value)) continue;
			
			if ("javax.security.auth.login.password".equals(Param) ) {
				this.userPassword = value;
			} else if ("password".equals(Param) && this.userPassword == null) {
				this.userPassword = value;
			} else if ("javax.security.auth.login.name".equals(Param) ) {
				this.userName = value;
			} else if ("user".equals(Param) && this.userName == null) {
				this.userName = value;
			} else if ("debug".equals(Param) ) {
				// Boolean.parseBoolean yields true only for "true" in any letter case, so "yes" or
				// "1" become false.
				this.debug = Boolean.parseBoolean(value);
			} else if ("doNotPrompt".equals(Param) ) {
				this.doNotPrompt = Boolean.parseBoolean(value);
			} else if ("keyTab".equals(Param) ) {
				this.keyTab = value;
			} else if ("principal".equals(Param) ) {
				this.principal = value;
			} else if ("renewTGT".equals(Param) ) {
				this.renewTGT = Boolean.parseBoolean(value);
			} else if ("storeKey".equals(Param)) {
				this.storeKey = Boolean.parseBoolean(value);
			} else if ("ticketCache".equals(Param) ) {
				this.ticketCache = value;
			} else if ("useFirstPass".equals(Param) ) {
				this.useFirstPass = Boolean.parseBoolean(value);
			} else if ("useKeyTab".equals(Param) ) {
				this.useKeyTab = Boolean.parseBoolean(value);
			} else if ("useTicketCache".equals(Param) ) {
				this.useTicketCache = Boolean.parseBoolean(value);
			} else if ("serverPrincipal".equals(Param) ) {
				this.serverPrincipal = value;
			} else if ("kerberosConfigFile".equals(Param) ) {
				this.kerberosConfigFile = value;
			} else if ("refreshKrb5Config".equals(Param)) {
				this.refreshKrb5Config = Boolean.parseBoolean(value);
			}
		}

		// Avoid prompting for the password in case we have set useKeyTab or useTicketCache
		if (this.useKeyTab || this.useTicketCache) {
			this.useFirstPass = false;
		}		
	}
	
	/**
	 * Every field keeps its default; callers configure the options through the setters.
	 */
	public KerberosOptions () {
		
	}

	/**
	 * The boolean entries are always present, while keyTab, principal and ticketCache are added
	 * only when set. serverPrincipal, kerberosConfigFile and the user credentials are not put in
	 * this map.
	 */
	public Map<String, String> getOptions() {
		HashMap<String, String> options = new HashMap<>();
		options.put("debug", String.valueOf(debug));
		options.put("doNotPrompt", String.valueOf(doNotPrompt));
		options.put("renewTGT", String.valueOf(renewTGT));
		options.put("storeKey", String.valueOf(storeKey));
		options.put("useFirstPass", String.valueOf(useFirstPass));
		options.put("useKeyTab", String.valueOf(useKeyTab));
		options.put("useTicketCache", String.valueOf(useTicketCache));
		options.put("refreshKrb5Config", String.valueOf(refreshKrb5Config));
		options.put("isInitiator", String.valueOf(initiator));

		if (keyTab!=null)
			options.put("keyTab", keyTab);

		if (principal!=null)
			options.put("principal", principal);

		if (ticketCache!=null)
			options.put("ticketCache", ticketCache);

		return options;
	}
	
	/**
	 * Uses the standard JAAS shared-state keys, with the password as a char array as that
	 * convention expects. A credential that is not set leaves its key out, so the map is empty
	 * when neither is set.
	 */
	public Map<String, Object> getSharedState() {
		Map<String, Object> sharedState = new HashMap<>();
		if (this.userName!=null)
			sharedState.put("javax.security.auth.login.name", this.userName);
		if (this.userPassword!=null)
			sharedState.put("javax.security.auth.login.password", this.userPassword.toCharArray());
		return sharedState;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public boolean isDoNotPrompt() {
		return doNotPrompt;
	}

	public void setDoNotPrompt(boolean doNotPrompt) {
		this.doNotPrompt = doNotPrompt;
	}

	public String getKeyTab() {
		return keyTab;
	}

	public void setKeyTab(String keyTab) {
		this.keyTab = keyTab;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public boolean isRenewTGT() {
		return renewTGT;
	}

	public void setRenewTGT(boolean renewTGT) {
		this.renewTGT = renewTGT;
	}

	public boolean isStoreKey() {
		return storeKey;
	}

	public void setStoreKey(boolean storeKey) {
		this.storeKey = storeKey;
	}

	/**
	 * Reads the ticketCache field, which getOptions publishes under the key ticketCache.
	 */
	public String getTicketCacheName() {
		return ticketCache;
	}

	public void setTicketCacheName(String ticketCacheName) {
		this.ticketCache = ticketCacheName;
	}

	public boolean isUseFirstPass() {
		return useFirstPass;
	}

	public void setUseFirstPass(boolean useFirstPass) {
		this.useFirstPass = useFirstPass;
	}

	public boolean isUseKeyTab() {
		return useKeyTab;
	}

	public void setUseKeyTab(boolean useKeyTab) {
		this.useKeyTab = useKeyTab;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isUseTicketCache() {
		return useTicketCache;
	}

	public void setUseTicketCache(boolean useTicketCacheName) {
		this.useTicketCache = useTicketCacheName;
	}

	/**
	 * Kept for callers; getOptions does not pass it to the login module.
	 */
	public void setServerPrincipal (String serverPrincipal) {
		this.serverPrincipal = serverPrincipal;
	}

	public String getServerPrincipal () {
		return this.serverPrincipal;
	}

	/**
	 * KerberosUtil.authenticate reads this path and, when it is non-empty, sets it as the JVM-wide
	 * java.security.krb5.conf property.
	 */
	public void setkerberosConfigFile (String kerberosConfigFile) {
		this.kerberosConfigFile = kerberosConfigFile;
	}

	public String getkerberosConfigFile () {
		return this.kerberosConfigFile;
	}

	public boolean isInitiator() {
		return this.initiator;
	}

	public void setInitiator(boolean esInitiator) {
		this.initiator = esInitiator;
	}

    public boolean isRefreshKrb5Config() {
        return this.refreshKrb5Config;
    }

    public void setRefreshKrb5Config(boolean refreshKrb5Config) {
        this.refreshKrb5Config = refreshKrb5Config;
    }

}
