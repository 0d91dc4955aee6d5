/*
 * Gathers what is needed to call a web service: the WSDL location and endpoint, an authentication
 * scheme with its credentials, proxy settings, HTTPS certificate checking and connection pool
 * limits. Besides direct credentials it holds parallel VarName and VarValue strings and an
 * authenticationVariable flag. Setters store values as given, without cross-checks. toString turns
 * the state into a summary in which the authentication and proxy sections each pick one case by
 * precedence and passwords are masked. UTElement lists the username-token elements with their
 * display spellings.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import java.util.Set;

/**
 * Datasource for a web service
 * 
 */
public class
	WSDataSourceVO		
  extends
	DataSourceVO	{

	protected static final long
							serialVersionUID				=	3257008752451663924L;
	
	/**
	 * Basic HTTP authentication.
	 */
	public static final int
	HTTP_BASIC_AUTHENTICATION	= 1;

	/**
	 * @deprecated Use WSDataSourceVO.HTTP_BASIC_AUTHENTICATION instead
	 * */
	@Deprecated
	public static final int
	HTTP_AUTHENTICATION	= HTTP_BASIC_AUTHENTICATION;
	
	/**
	 * Digest HTTP authentication.
	 */
	public static final int
	HTTP_DIGEST_AUTHENTICATION	= 2;
	
	/**
	 * NTLM HTTP authentication.
	 */
	public static final int
	HTTP_NTLM_AUTHENTICATION	= 3;
	
	/**
	 * Spnego HTTP authentication
	 */
	public static final int
	HTTP_SPNEGO_AUTHENTICATION	= 4;
	
	/**
	 * Basic WS-security (Username Token)
	 */
	public static final int
	WSS_BASIC_AUTHENTICATION	= 10;
	
	/**
	 * Digest WS-security (Username Token)
	 */
	public static final int
	WSS_DIGEST_AUTHENTICATION	= 11;

	/**
	 * When true, toString reports the proxy as DEFAULT, whatever the other proxy fields hold.
	 */
	private boolean
							defaultProxyConfig				=	false;

	private String
							wsdlLocation;

	/**
	 * Defaults to basic HTTP, so an object whose type was never set reports BASIC once credentials
	 * are present.
	 */
	private int
							authenticationType				=	HTTP_BASIC_AUTHENTICATION;
	
	private String
							authenticationUser				=	null;

	private String
							authenticationPassword			=	null;
	
	private String
							authenticationDomain			=	null;

	private String
							proxyHost						=	null;

	/**
	 * Boxed so that an unset port stays null; toString prints a host and port proxy only when both
	 * host and port are non-null.
	 */
	private Integer
							proxyPort						=	null;

	private String
							proxyUser						=	null;	

	private String
							proxyPassword					=	null;

	/**
	 * Checked after defaultProxyConfig and before host and port, so a PAC URI outranks an explicit
	 * proxy host in toString.
	 */
	private String
							proxyPacUri						=	null;

	private boolean
							checkHttpsCertificates			=	false;
	
	protected boolean
							authenticationVariable			=	false;
	
	protected boolean
							authenticationPassThrough		=	false;
	
	protected String
							endPoint;
	
	protected boolean
							endPointAsVariable				=	false;
	
	private String
							authenticationUserVarName		=	null;
	
	private String
							authenticationPasswordVarName	=	null;
	
	private String
							authenticationDomainVarName		=	null;
	
	private String
							authenticationUserVarValue		=	null;
	
	private String
							authenticationPasswordVarValue	=	null;
	
	private String
							authenticationDomainVarValue	=	null;

	/**
	 * These three pool settings are boxed and null by default, so an unset value can be told apart
	 * from zero.
	 */
	protected Integer
							maxTotalConnections				=	null;

	protected Integer
							connectionPoolTimeout			=	null;
	
	protected Integer
	 						connectionPoolReadTimeout		=	null;

	/**
	 * Null until set; the set passed to setAuthenticationUTElements is kept by reference.
	 */
	private Set<UTElement>
							authenticationUTElements			=	null;
	
	public String
	getWsdlLocation	(	)	{

		return				wsdlLocation;
	}

	public void
	setWsdlLocation	(	String	wsdlLocation	)	{

		this.wsdlLocation	=	wsdlLocation;
	}

	public String
	getAuthenticationUser	(	)	{

		return				authenticationUser;
	}

	public void
	setAuthenticationUser	(	String	authenticationUser	)	{

		this.authenticationUser	=	authenticationUser;
	}

	public String
	getAuthenticationPassword	(	)	{

		return							authenticationPassword;
	}

	public void
	setAuthenticationPassword	(	String	authenticationPassword	)	{

		this.authenticationPassword	=	authenticationPassword;
	}
	
	public String
	getAuthenticationDomain	(	)	{

		return						authenticationDomain;
	}

	public void
	setAuthenticationDomain	(	String	authenticationDomain	)	{

		this.authenticationDomain	=	authenticationDomain;
	}

	public String
	getProxyHost	(	)	{

		return				proxyHost;
	}

	public void
	setProxyHost	(	String	proxyHost	)	{

		this.proxyHost		=	proxyHost;
	}

	public Integer
	getProxyPort	(	)	{

		return				proxyPort;
	}

	public void
	setProxyPort	(	Integer	proxyPort	)	{

		this.proxyPort		=	proxyPort;
	}

	public String
	getProxyUser	(	)	{

		return				proxyUser;
	}

	public void
	setProxyUser	(	String	proxyUser	)	{

		this.proxyUser		=	proxyUser;
	}

	public String
	getProxyPassword	(	)	{

		return					proxyPassword;
	}

	public void
	setProxyPassword	(	String	proxyPassword	)	{

		this.proxyPassword	=	proxyPassword;
	}

	public boolean
	isDefaultProxyConfig	(	)	{

		return					defaultProxyConfig;
	}

	public void
	setDefaultProxyConfig	(	boolean	defaultProxyConfig	)	{

		this.defaultProxyConfig	=	defaultProxyConfig;
	}
	public String
	getProxyPacUri	(	)	{

		return					proxyPacUri;
	}

	public void
	setProxyPacUri	(	String	proxyPacUri	)	{

		this.proxyPacUri	=	proxyPacUri;
	}
	public int
	getAuthenticationType	(	)	{

		return						authenticationType;
	}

	public void
	setAuthenticationType	(	int	authenticationType	)	{

		this.authenticationType	=	authenticationType;
	}

	public boolean isCheckHttpsCertificates() {
		return checkHttpsCertificates;
	}

	public void setCheckHttpsCertificates(boolean checkHttpsCertificates) {
		this.checkHttpsCertificates = checkHttpsCertificates;
	}

	public boolean isAuthenticationVariable() {
		return authenticationVariable;
	}

	public void setAuthenticationVariable(boolean authenticationVariable) {
		this.authenticationVariable = authenticationVariable;
	}
	
	public
	String
	getEndPoint	(	)	{

		return					endPoint;
	}
	
	public
	void
	setEndPoint	(	String	endPoint	)	{

		this.endPoint				=	endPoint;
	}
	
	public
	boolean
	isEndPointAsVariable	(	)	{

		return					endPointAsVariable;
	}
	
	public
	void
	setEndPointAsVariable	(	boolean	endPointAsVariable	)	{

		this.endPointAsVariable				=	endPointAsVariable;
	}
	public
	String
	getAuthenticationUserVarName	(	)	{

		return					authenticationUserVarName;
	}
	
	public
	void
	setAuthenticationUserVarName	(	String	authenticationUserVarName	)	{

		this.authenticationUserVarName		=	authenticationUserVarName;
	}
	
	public
	String
	getAuthenticationPasswordVarName	(	)	{

		return					authenticationPasswordVarName;
	}
	
	public
	void
	setAuthenticationPasswordVarName	(	String	authenticationPasswordVarName	)	{

		this.authenticationPasswordVarName	=	authenticationPasswordVarName;
	}
	public
	String
	getAuthenticationDomainVarName	(	)	{

		return					authenticationDomainVarName;
	}
	
	public
	void
	setAuthenticationDomainVarName	(	String	authenticationDomainVarName	)	{

		this.authenticationDomainVarName	=	authenticationDomainVarName;
	}

	public
	String
	getAuthenticationUserVarValue	(	)	{

		return					authenticationUserVarValue;
	}
	
	public
	void
	setAuthenticationUserVarValue	(	String	authenticationUserVarValue	)	{

		this.authenticationUserVarValue		=	authenticationUserVarValue;
	}
	
	public
	String
	getAuthenticationPasswordVarValue	(	)	{

		return					authenticationPasswordVarValue;
	}
	
	public
	void
	setAuthenticationPasswordVarValue	(	String	authenticationPasswordVarValue	)	{

		this.authenticationPasswordVarValue	=	authenticationPasswordVarValue;
	}
	
	public
	void
	setAuthenticationDomainVarValue	(	String	authenticationDomainVarValue	)	{

		this.authenticationDomainVarValue	=	authenticationDomainVarValue;
	}
	public
	String
	getAuthenticationDomainVarValue	(	)	{

		return					authenticationDomainVarValue;
	}

	public void setAuthenticationUTElements(Set<UTElement> authenticationUTElements) {
		this.authenticationUTElements	=	authenticationUTElements;
	}
	public Set<UTElement> getAuthenticationUTElements() {
		return this.authenticationUTElements;
	}

	public Integer getMaxTotalConnections() {
		return maxTotalConnections;
	}

	public void setMaxTotalConnections(Integer maxTotalConnections) {
		this.maxTotalConnections = maxTotalConnections;
	}

	public Integer getConnectionPoolTimeout() {
		return connectionPoolTimeout;
	}

	public void setConnectionPoolTimeout(Integer connectionPoolTimeout) {
		this.connectionPoolTimeout = connectionPoolTimeout;
	}

	public Integer getConnectionPoolReadTimeout() {
		return connectionPoolReadTimeout;
	}

	public void setConnectionPoolReadTimeout(Integer connectionPoolReadTimeout) {
		this.connectionPoolReadTimeout = connectionPoolReadTimeout;
	}

	public boolean isAuthenticationPassThrough() {
		return authenticationPassThrough;
	}

	public void setAuthenticationPassThrough(boolean authenticationPassThrough) {
		this.authenticationPassThrough = authenticationPassThrough;
	}

	/**
	 * Fills the authentication and proxy sections separately, then joins them with the name, the
	 * WSDL location and the source configuration into one multi-line text.
	 */
	public String
	toString	(	)	{

		final StringBuilder
							authenticationStringBuilder		=	new StringBuilder	(	"Authentication: "	);
		final StringBuilder
							proxyStringBuilder				=	new StringBuilder	(	"Proxy: "	);

		// Because && binds tighter than ||, the section is shown when user and password are both
		// non-null, or when authenticationVariable is true regardless of them; in that second case
		// the user can print as null.
		if	(	this.authenticationUser	!=	null	&&
				this.authenticationPassword	!=	null ||
				this.authenticationVariable	){

			authenticationStringBuilder.append	(	"Type: "	);
			// Any code other than 1 to 4 falls to the last branch, so both WSS constants and
			// unknown values such as 7 print as WS-Security.
			if	(	this.authenticationType	==	HTTP_BASIC_AUTHENTICATION	)
				authenticationStringBuilder.append	(	"BASIC"	);
			else if	(	this.authenticationType	==	HTTP_DIGEST_AUTHENTICATION	)
				authenticationStringBuilder.append	(	"DIGEST"	);
			else if	(	this.authenticationType	==	HTTP_NTLM_AUTHENTICATION	)
				authenticationStringBuilder.append	(	"NTLM"	);
			else if	(	this.authenticationType	==	HTTP_SPNEGO_AUTHENTICATION	)
				authenticationStringBuilder.append	(	"SPNEGO"	);
			else
				authenticationStringBuilder.append	(	"WS-Security"	);

			authenticationStringBuilder.append	(	" User = "	)				.append	(	this.authenticationUser	);
			// Only the presence of the password is shown, never its text.
			authenticationStringBuilder.append	(	", Password = "	)			.append	(	this.authenticationPassword	!=	null	?	"********"	:	"null"	);
		}	else
			authenticationStringBuilder.append	(	"OFF"	);

		// Precedence is default proxy, then PAC URI, then host with port, then OFF. For example,
		// host "h" with a null port and no PAC URI prints Proxy: OFF.
		if	(	this.defaultProxyConfig	==	true	)
			proxyStringBuilder.append	(	"DEFAULT"	);
		else if	(	this.proxyPacUri	!=	null	)	{
			proxyStringBuilder.append	(	"AUTOMATIC"	);
			proxyStringBuilder.append	(	" Pac Uri = "	)					.append	(	this.proxyPacUri	);
		}	else if	(	this.proxyHost	!=	null	&&	this.proxyPort	!=	null	)	{
			proxyStringBuilder.append	(	"Host = "	)						.append	(	this.proxyHost	);
			proxyStringBuilder.append	(	", Port = "	)						.append	(	this.proxyPort	);
			proxyStringBuilder.append	(	", User= "	)						.append	(	this.proxyUser	);
			proxyStringBuilder.append	(	", Password= "	)					.append	(	this.proxyPassword	!=	null	?	"********"	:	"null"	);
		}	else
			proxyStringBuilder.append	(	"OFF"	);

		// The name comes from the parent's getName. The certificate line appears only when
		// checkHttpsCertificates is true, and the passwords reach the text only in masked form.
		return					""														+
										"DataSource name: "	+	"'" + super.getName() + "'" + "\n" +
										"WSDLURI: "			+	"'" + this.wsdlLocation	+	"'" + "\n" +
										( this.checkHttpsCertificates? "CHECKCERTIFICATES " + "'" + "\n":"" )	+ authenticationStringBuilder.toString	(	)
																								+	"'"		+	"\n"
										+ proxyStringBuilder.toString( )
																								+	"'"		+	"\n"
										+ "SourceConfiguration: "
																								+	"'"		+	getSourceConfigurationVO	() + "'" + "\n";
	}

	
	/*
	 * Username Token elements that can be used in authentication
	 */
	public enum
	UTElement	{

		NONCE,
		CREATED;
		
		
		/**
		 * Gives the mixed-case spelling of each constant: NONCE prints Nonce, and any other
		 * constant, here only CREATED, prints Created.
		 */
		@Override
		public
		String
		toString	(	)	{

			if	(	this ==	UTElement.NONCE	)
				return			"Nonce";
			else
				return			"Created";
		}
	}
}
