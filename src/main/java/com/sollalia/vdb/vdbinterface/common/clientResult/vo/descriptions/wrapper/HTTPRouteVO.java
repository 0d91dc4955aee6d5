package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Route description for an HTTP source: URL, method, optional body, credentials, proxy settings,
 * headers and optional OAuth 1.0a or 2.0 settings. The constructor sets the route type to "HTTP".
 */
public class HTTPRouteVO extends RouteVO {

	protected static final long serialVersionUID = 3546365011229423665L;

    // PROXY TYPES
    public final static int PROXY_ON = 1;
    public final static int PROXY_OFF = 10;
    public final static int PROXY_DEFAULT = 20;
    public final static int PROXY_AUTOMATIC = 30;

    private String url = null;
    private String method = null;

	private boolean withUserCredentials = false;
	private String httpUser = null;
	private String httpPassword = null;
	private String httpDomain = null;
	/**
	 * The digest, NTLM and SPNEGO flags are independent booleans. isBasicAuthentication is true
	 * only when all three are false. toString names the first flag set, checking digest, then
	 * NTLM, then SPNEGO.
	 */
	private boolean digestAuthentication = false;
	private boolean ntlmAuthentication = false;
	// Kerberos authentication
	private boolean spnegoAuthentication = false;

	/**
	 * New routes start at PROXY_OFF. setProxyState stores any int without checking it against the
	 * PROXY_* constants.
	 */
	private int proxyState = PROXY_OFF;
	private String proxyHost = null;
	private Integer proxyPort = null;
	private String proxyUser = null;
	private String proxyPassword = null;
	private String proxyPacUri = null;
	private boolean checkHttpsCertificates = false;

	private String postBody = null;
	private String postBodyMime = null;

	private Map<String, String> headers = null;

	private OAuth10AuthenticationVO oauth10Authentication = null;
	private OAuth20AuthenticationVO oauth20Authentication = null;

	public HTTPRouteVO() {
		super();
		this.setType("HTTP");
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return this.url;
	}

	public void setMethod(String method){
		this.method = method;
	}

	public String getMethod(){
		return this.method;
	}

	/**
	 * If <code>true</code>, the credentials of the user executing this procedure are used.
	 * @return A boolean value indicating whether the credentials of the user executing this procedure are used.
	 */
    public boolean isWithUserCredentials() {
        return withUserCredentials;
    }
    
    /**
	 * Sets whether to use the credentials of the user executing this procedure.
	 *
	 * @param withUserCredentials
	 * A boolean value indicating whether the credentials of the user executing this procedure are used.
	 */
    public void setWithUserCredentials(boolean withUserCredentials) {
        this.withUserCredentials = withUserCredentials;
    }

	public String getHttpUser() {
		return httpUser;
	}

	public void setHttpUser(String httpUser) {
		this.httpUser = httpUser;
	}

	public String getHttpPassword() {
		return httpPassword;
	}

	public void setHttpPassword(String httpPassword) {
		this.httpPassword = httpPassword;
	}

	public String getHttpDomain() {
		return httpDomain;
	}

	public void setHttpDomain(String httpDomain) {
		this.httpDomain = httpDomain;
	}

	public int getProxyState() {
		return proxyState;
	}

	public void setProxyState(int proxyState) {
		this.proxyState = proxyState;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public Integer getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(Integer proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getProxyUser() {
		return proxyUser;
	}

	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

	public String getProxyPacUri() {
		return proxyPacUri;
	}

	public void setProxyPacUri(String proxyPacUri) {
		this.proxyPacUri = proxyPacUri;
	}

	@Override
	public String getDescription() {
	    // Requires url to be set; a null url throws NullPointerException. Longer URLs are cut to
	    // DESCRIPTION_LENGTH - 1 characters plus " ...". For example, with a limit of 10, a
	    // 15-character URL yields its first 9 characters followed by " ...".
	    if (this.url.length() <= DESCRIPTION_LENGTH){
	        return this.url;
	    } else {
	        return this.url.substring(0, DESCRIPTION_LENGTH - 1) + " ...";
	    }
	}

	public boolean isCheckHttpsCertificates() {
		return checkHttpsCertificates;
	}

	public void setCheckHttpsCertificates(boolean checkHttpsCertificates) {
		this.checkHttpsCertificates = checkHttpsCertificates;
	}

	public boolean isDigestAuthentication() {
		return digestAuthentication;
	}

	public void setDigestAuthentication(boolean digestAuthentication) {
		this.digestAuthentication = digestAuthentication;
	}

	public boolean isNtlmAuthentication() {
		return ntlmAuthentication;
	}

	public void setNtlmAuthentication(boolean ntlmAuthentication) {
		this.ntlmAuthentication = ntlmAuthentication;
	}

	/**
	 * Returns whether authentication is done using Spnego Negotiate
	 * @return true if spnego is used
	 */
	public boolean isSPNEGOAuthentication(){
	    return spnegoAuthentication;
	}

	/**
	 * Sets whether authentication should be done using Spnego Negotiate
	 * @param spnego true if spnego is to be used
	 */
	public void setSPNEGOAuthentication(boolean spnego){
	    this.spnegoAuthentication = spnego;
	}

	/**
	 * Derived, not stored. It does not look at whether a user or password is configured.
	 */
	public boolean isBasicAuthentication() {
		return !ntlmAuthentication && !digestAuthentication && ! spnegoAuthentication;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	@Override
	public String toString() {

        // Summary text for logs. The HTTP password and OAuth secrets are never appended, and the
        // proxy password appears only as "****".
        StringBuilder builder = new StringBuilder();

        builder.append("HTTP route "
                + " URL: '" + this.url + "'"
                + " Method: '" + this.method + "' ");

        if (this.postBody != null) {
        	builder.append("POSTBODY '").append(this.postBody).append('\'');
        	// Appended whenever a body is set, so a missing MIME type prints as 'null'.
        	builder.append("MIME '").append(this.postBodyMime).append('\'');
        }


        if (this.httpUser != null) {
        	builder.append("HTTP user: '").append(httpUser).append("' ");
        }

        if (this.httpDomain != null) {
        	builder.append("HTTP domain: '").append(httpDomain).append("' ");
        }

        // Credentials win over OAuth, and OAuth 1.0a wins over OAuth 2.0, so at most one of these
        // blocks is printed. A password without a user still selects this branch.
        if (this.httpUser != null || this.httpPassword != null) {
            builder.append(this.digestAuthentication ? "DIGEST"
                    : (this.ntlmAuthentication ? "NTLM"
                            : (this.spnegoAuthentication ? "SPNEGO" : "BASIC"))).
                    append(" authentication ");
        }
        else if( this.oauth10Authentication != null )
        {
            builder.append("OAuth 1.0a: ").append("Client identifier: ");
            // Reads the nested class's private field directly, which Java permits inside the same
            // top-level class.
            builder.append(this.oauth10Authentication.clientIdentifier).append(' ');
        }
        else if( this.oauth20Authentication != null )
        {
            builder.append("OAuth 2.0: ").append("Client identifier: ");
            builder.append(this.oauth20Authentication.clientIdentifier).append(' ');
        }

        if (this.checkHttpsCertificates) {
        	builder.append("Check HTTPs certificates ");
        }

        // With PROXY_DEFAULT the explicit proxy fields are not shown even if set. Every other
        // state, including PROXY_OFF, lists whichever fields are non-null.
        if (this.proxyState == PROXY_DEFAULT) {
        	builder.append("Proxy: default");
        } else {
	        if (this.proxyHost != null) {
	        	builder.append("Proxy host: '")
	        	.append(this.proxyHost).append("' ");
	        }
	        if (this.proxyPort != null) {
	        	builder.append("Proxy port: '")
	        	.append(this.proxyPort).append("' ");
	        }
	        if (this.proxyUser != null) {
	        	builder.append("Proxy user: '")
	        	.append(this.proxyUser).append("' ");
	        }
	        if (this.proxyPassword != null) {
	        	builder.append("Proxy password: '")
	        	.append("****").append("' ");
	        }
	        if (this.proxyPacUri != null) {
	        	builder.append("Proxy PAC URI: '")
	        	.append(this.proxyPacUri).append("' ");
	        }
        }

        builder.append(super.toString());

        return builder.toString();
    }

	public String getPostBody() {
		return postBody;
	}

	public void setPostBody(String postBody) {
		this.postBody = postBody;
	}

	public String getPostBodyMime() {
		return postBodyMime;
	}

	public void setPostBodyMime(String postBodyMime) {
		this.postBodyMime = postBodyMime;
	}

	/**
	 * @return The OAuth 1.0a authentication properties.
	 */
	public OAuth10AuthenticationVO getOAuth10Authentication()
	{
	    return oauth10Authentication;
	}

	/**
	 * @param oauth10Authentication The OAuth 1.0a authentication properties.
	 */
	public void setOAuth10Authentication( OAuth10AuthenticationVO oauth10Authentication )
	{
	    this.oauth10Authentication = oauth10Authentication;
	}

	/**
	 * @return The OAuth 2.0 authentication properties.
	 */
	public OAuth20AuthenticationVO getOAuth20Authentication()
	{
	    return oauth20Authentication;
	}

	/**
	 * @param oauth20Authentication The OAuth 2.0 authentication properties.
	 */
	public void setOAuth20Authentication( OAuth20AuthenticationVO oauth20Authentication )
	{
	    this.oauth20Authentication = oauth20Authentication;
	}



	/**
	 * OAuth 1.0a callback: an explicit URL, the out-of-band marker, or the provider default. The
	 * boolean constructor passes !oob to the parent. OAUTH_1_0A_CALLBACK_URL_OOB therefore has
	 * getOob() true and getDefaultURL() false, OAUTH_1_0A_CALLBACK_URL_DEFAULT has getOob() false
	 * and getDefaultURL() true, and both leave getUrl() null.
	 */
	public static class OAuth10RedirectURL extends OAuth20RedirectURL
	{
		protected static final long serialVersionUID = -727772446157018017L;

        public static final OAuth10RedirectURL OAUTH_1_0A_CALLBACK_URL_OOB = new OAuth10RedirectURL( true );
        public static final OAuth10RedirectURL OAUTH_1_0A_CALLBACK_URL_DEFAULT = new OAuth10RedirectURL( false );

	    private final boolean oob;

	    /**
	     * @param url The URL to be redirected to after the user authorization.
	     */
	    public OAuth10RedirectURL( final String url )
	    {
	        super( url );
	        this.oob = false;
	    }

	    /**
	     * @param oob Whether the callback URL of the OAuth provider is out-of-band ('oob').
	     */
	    public OAuth10RedirectURL( final boolean oob )
	    {
	        super( ! oob );
	        this.oob = oob;
	    }

	    /**
	     * @return <code>true</code> if the URL of the OAuth provider is out-of-band ('oob');
	     *          <code>false</code> otherwise.
	     */
	    public boolean getOob()
	    {
            return this.oob;
	    }

	    @Override
        public OAuth10RedirectURL clone()
	    {
	        // Object.clone keeps the runtime class, so the cast holds. A shallow copy is enough
	        // because the fields are a String and booleans with no setters.
	        return (OAuth10RedirectURL) super.clone();
	    }
	}




	/**
	 * Either an explicit redirect URL or a flag selecting the provider default. The String
	 * constructor always sets defaultUrl to false. Instances have no setters, so shared constants
	 * cannot be altered through them.
	 */
	public static class OAuth20RedirectURL implements Serializable, Cloneable
	{
		protected static final long serialVersionUID = -2539599244697590075L;

	    public static final OAuth20RedirectURL OAUTH_2_0_CALLBACK_URL_DEFAULT = new OAuth20RedirectURL( true );

	    private final boolean defaultUrl;
	    private String url;

	    /**
	     * @param url The URL to be redirected to after the user authorization.
	     */
	    public OAuth20RedirectURL( final String url )
	    {
	        this.url = url;
	        this.defaultUrl = false;
	    }

	    /**
	     * @param defaultUrl Whether to use the default redirection URL of the OAuth provider.
	     */
	    public OAuth20RedirectURL( final boolean defaultUrl )
	    {
	        // url stays null when this constructor is used.
	        this.defaultUrl = defaultUrl;
	    }

	    /**
	     * @return <code>true</code> if the default URL of the OAuth provider is to be used;
	     *          <code>false</code> if {@link #getUrl()} is to be used.
	     */
	    public boolean getDefaultURL()
	    {
            return this.defaultUrl;
	    }

	    /**
	     * The URL to be redirected to after the user authorization.
	     * @return The redirect URL.
	     */
	    public String getUrl()
	    {
            return this.url;
	    }

	    @Override
        public OAuth20RedirectURL clone()
	    {
	        OAuth20RedirectURL redirectURL = null;
	        try
	        {
	            redirectURL = (OAuth20RedirectURL) super.clone();
	        }
	        catch( final CloneNotSupportedException e )
	        {
	        }
	        return redirectURL;
	    }
	}




    /** Contains all the OAuth parameters */
    public static class OAuth20AuthenticationVO implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 1L;

        private String clientIdentifier = null;
        private String clientSecret = null;
        private String authorizationServerUrl = null;
        private OAuth20RedirectURL redirectUrl = null;
        private List<String> scopes = null;
        /**
         * Defaults to true.
         */
        private boolean setStateParameter = true;
        private String accessToken = null;
        /**
         * A relative lifetime, stored independently. It is never converted into the absolute
         * expiry fields below.
         */
        private Long accessTokenExpiresInSeconds = null;
        /**
         * accessTokenExpiryMillis is the serialized form of the expiry date. The Calendar next to
         * it is transient, so it is null after deserialization until the getter rebuilds it.
         */
        private Long accessTokenExpiryMillis = null;
        private transient Calendar accessTokenExpiryDate = null;
        private RequestSigningMethodVOEnum requestSigningMethod = null;
        private String queryParameter = null;
        private String refreshToken = null;
        private String tokenEndpointUrl = null;
        private AuthenticationMethodOfAuthorizationServersVO authenticationMethodOfAuthorizationServers;



        /**
         * @return The OAuth 2.0 Client Identifier.
         */
        public String getClientIdentifier()
        {
            return clientIdentifier;
        }

        public void setClientIdentifier(String clientIdentifier)
        {
            this.clientIdentifier = clientIdentifier;
        }

        /**
         * @return The OAuth 2.0 Client Secret.
         */
        public String getClientSecret()
        {
            return clientSecret;
        }

        public void setClientSecret(String clientSecret)
        {
            this.clientSecret = clientSecret;
        }

        /**
         * @return The OAuth 2.0 Authorization Server URL.
         */
        public String getAuthorizationServerURL()
        {
            return authorizationServerUrl;
        }

        public void setAuthorizationServerURL(String authorizationServerUrl)
        {
            this.authorizationServerUrl = authorizationServerUrl;
        }

        /**
         * @return The OAuth 2.0 Redirect URL.
         */
        public OAuth20RedirectURL getRedirectURL()
        {
            return redirectUrl;
        }

        public void setRedirectURL(OAuth20RedirectURL redirectUrl)
        {
            this.redirectUrl = redirectUrl;
        }

        /**
         * @return The scopes to be requested to the resource owner.
         */
        public List<String> getScopes()
        {
            return scopes;
        }

        public void setScopes(List<String> scopes)
        {
            this.scopes = scopes;
        }

        /**
         * @return Whether the state parameter should be set.
         */
        public boolean getSetStateParameter()
        {
            return setStateParameter;
        }

        public void setSetStateParameter(boolean setStateParameter)
        {
            this.setStateParameter = setStateParameter;
        }

        /**
         * @return The 'OAuth access token'.
         */
        public String getAccessToken()
        {
            return accessToken;
        }

        public void setAccessToken(String accessToken)
        {
            this.accessToken = accessToken;
        }

        /**
         * The 'access token' expiration value as the number of seconds
         * from the time the value was generated.
         * @return The 'OAuth access token' expiration value as the number of seconds
         *          from the time the value was generated.
         */
        public Long getAccessTokenExpiresInSeconds()
        {
            return accessTokenExpiresInSeconds;
        }

        public void setAccessTokenExpiresInSeconds(Long accessTokenExpiresInSeconds)
        {
            this.accessTokenExpiresInSeconds = accessTokenExpiresInSeconds;
        }

        /**
         * The 'access token' expiration value as a <code>Calendar</code>.
         * @return The 'OAuth access token' expiration value as a <code>Calendar</code>;
         *         <code>null</code> if not set.
         */
        public Calendar getAccessTokenExpiryDate()
        {
            // Rebuilds the Calendar lazily from the millis, using the default time zone and
            // locale. The cached instance is returned, and changes to it are not written back to
            // the millis; pass it to setAccessTokenExpiryDate to keep them.
            if( ( this.accessTokenExpiryDate == null ) &&
                ( this.accessTokenExpiryMillis != null ) )
            {
                final Calendar select = Calendar.getInstance();
                select.setTimeInMillis( this.accessTokenExpiryMillis.longValue() );
                this.accessTokenExpiryDate = select;
            }
            return accessTokenExpiryDate;
        }

        public void setAccessTokenExpiryDate(Calendar accessTokenExpiryDate)
        {
            // Keeps both representations in step. Passing null clears both.
            this.accessTokenExpiryMillis =
                ( accessTokenExpiryDate == null )
              ? null
              : Long.valueOf( accessTokenExpiryDate.getTimeInMillis() );
            this.accessTokenExpiryDate = accessTokenExpiryDate;
        }

        /**
         * @return How the third-party request must be signed.
         */
        public RequestSigningMethodVOEnum getRequestSigningMethod()
        {
            return requestSigningMethod;
        }

        public void setRequestSigningMethod(RequestSigningMethodVOEnum requestSigningMethod)
        {
            this.requestSigningMethod = requestSigningMethod;
        }

        /**
         * Query parameter that must include the signature of the request.
         * @return The query parameter that must include the signature of the request.
         */
        public String getQueryParameter()
        {
            return queryParameter;
        }

        public void setQueryParameter(String queryParameter)
        {
            this.queryParameter = queryParameter;
        }

        /**
         * @return The 'OAuth 2.0 refresh token'.
         */
        public String getRefreshToken()
        {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken)
        {
            this.refreshToken = refreshToken;
        }

        /**
         * URL of the token endpoint.
         * @return The token endpoint URL.
         */
        public String getTokenEndpointURL()
        {
            return tokenEndpointUrl;
        }

        public void setTokenEndpointURL(String tokenEndpointUrl)
        {
            this.tokenEndpointUrl = tokenEndpointUrl;
        }

        public AuthenticationMethodOfAuthorizationServersVO getAuthenticationMethodOfAuthorizationServers()
        {
            return authenticationMethodOfAuthorizationServers;
        }

        public void setAuthenticationMethodOfAuthorizationServers(AuthenticationMethodOfAuthorizationServersVO authenticationMethodOfAuthorizationServers)
        {
            this.authenticationMethodOfAuthorizationServers = authenticationMethodOfAuthorizationServers;
        }



        /**
         * Determines which mechanism will be used to authenticate to the authorization
         * server.
         */
        public static enum AuthenticationMethodOfAuthorizationServersVO
        {
            /** HTTP Basic authentication scheme */
            HTTP_BASIC,

            /** Credentials are transmitted in the body of the request */
            REQUEST_BODY;

            /**
             * Returns the constant's own name. null only for a constant added without a case here.
             */
            public String toVQL()
            {
                switch( this )
                {
                	case HTTP_BASIC: return "HTTP_BASIC";
                    case REQUEST_BODY: return "REQUEST_BODY";
                    default: return null;
                }
            }
        }


        /**
         * Location of the authentication signature.
         */
        public static enum RequestSigningMethodVOEnum
        {
            /** Authorization header. */
            AuthorizationHeader,

            /** Body form encoded. */
            FormEncodedBody,

            /** Query parameter. */
            QueryParameter;

            /**
             * toString and toVQL produce the same text, which differs from name():
             * AuthorizationHeader gives "HEADER", FormEncodedBody "FORM_ENCODED", QueryParameter
             * "URL". valueOf cannot parse these strings back.
             */
            @Override
			public String toString()
            {
                switch( this )
                {
                    case AuthorizationHeader: return "HEADER";
                    case FormEncodedBody: return "FORM_ENCODED";
                    case QueryParameter: return "URL";
                    default: return null;
                }
            }

            public String toVQL()
            {
                switch( this )
                {
                    case AuthorizationHeader: return "HEADER";
                    case FormEncodedBody: return "FORM_ENCODED";
                    case QueryParameter: return "URL";
                    default: return null;
                }
            }
        }

        @Override
        public OAuth20AuthenticationVO clone()
        {
            // Copies the redirect URL and the scope list, but the scope strings are shared. All
            // other fields, including a cached expiry Calendar, are shared with the copy.
            // super.clone cannot fail for a Cloneable class, so the catch reports an
            // InternalError.
            OAuth20AuthenticationVO authentication = null;
            try
            {
                authentication = (OAuth20AuthenticationVO) super.clone();
                if( this.redirectUrl != null )
                {
                    authentication.redirectUrl = this.redirectUrl.clone();
                }
                if( this.scopes != null )
                {
                    authentication.scopes = new ArrayList<String>( this.scopes );
                }
            }
            catch( final CloneNotSupportedException e )
            {
                throw new InternalError();
            }
            return authentication;
        }
    }

    /** Contains all the OAuth properties */
    public static class OAuth10AuthenticationVO implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 1L;

        private String clientIdentifier = null;
        private String clientSharedSecret = null;
        private String accessToken = null;
        private String accessTokenSecret = null;
        private String temporaryCredentialRequestUrl = null;
        private OAuth10RequestVerb temporaryCredentialRequestVerb = null;
        private String resourceOwnerAuthorizationUrl = null;
        private String tokenRequestUrl = null;
        private OAuth10RequestVerb tokenRequestVerb = null;
        private OAuth10RedirectURL redirectUrl = null;
        private SignatureMethodVOEnum signatureMethod = null;


        /**
         * @return The OAuth 1.0a client identifier.
         */
        public String getClientIdentifier(){
        	return clientIdentifier;
        }

        public void setClientIdentifier(String clientIdentifier){
        	this.clientIdentifier = clientIdentifier;
        }

        /**
         * @return the OAuth 1.0a client shared secret.
         */
        public String getClientSharedSecret(){
        	return clientSharedSecret;
        }

        public void setClientSharedSecret(String clientSharedSecret){
        	this.clientSharedSecret = clientSharedSecret;
        }

        /**
         * @return The 'OAuth access token'.
         */
        public String getAccessToken(){
        	return accessToken;
        }

        public void setAccessToken(String accessToken){
        	this.accessToken = accessToken;
        }

        /**
         * @return The 'OAuth access token secret'.
         */
        public String getAccessTokenSecret(){
        	return accessTokenSecret;
        }

        public void setAccessTokenSecret(String accessTokenSecret){
        	this.accessTokenSecret=accessTokenSecret;
        }

        /**
         * @return The temporary credentials URL.
         */
        public String getTemporaryCredentialRequestURL(){
        	return temporaryCredentialRequestUrl;
        }

        public void setTemporaryCredentialRequestURL( final String temporaryCredentialRequestUrl ){
        	this.temporaryCredentialRequestUrl = temporaryCredentialRequestUrl;
        }

        /**
         * @return The method to obtain the temporary credentials URL.
         */
        public OAuth10RequestVerb getTemporaryCredentialRequestVerb(){
        	return temporaryCredentialRequestVerb;
        }

        public void setTemporaryCredentialRequestVerb( final OAuth10RequestVerb temporaryCredentialRequestVerb ){
        	this.temporaryCredentialRequestVerb = temporaryCredentialRequestVerb;
        }

        /**
         * @return The resource owner authorization URL.
         */
        public String getResourceOwnerAuthorizationURL(){
        	return resourceOwnerAuthorizationUrl;
        }

        public void setResourceOwnerAuthorizationURL(final String resourceOwnerAuthorizationUrl){
        	this.resourceOwnerAuthorizationUrl = resourceOwnerAuthorizationUrl;
        }

        /**
         * @return The token request URL.
         */
        public String getTokenRequestURL(){
        	return tokenRequestUrl;
        }

        public void setTokenRequestURL(String tokenRequestUrl){
        	this.tokenRequestUrl = tokenRequestUrl;
        }

        /**
         * @return The method to obtain the token request URL.
         */
        public OAuth10RequestVerb getTokenRequestVerb(){
        	return tokenRequestVerb;
        }

        public void setTokenRequestVerb(OAuth10RequestVerb tokenRequestVerb){
        	this.tokenRequestVerb = tokenRequestVerb;
        }

        /**
         * @return The URL to be redirected to after the user authorization.
         */
        public OAuth10RedirectURL getRedirectURL(){
        	return redirectUrl;
        }

        public void setRedirectURL(OAuth10RedirectURL redirectUrl){
        	this.redirectUrl = redirectUrl;
        }

        /**
         * @return The signature method.
         */
        public SignatureMethodVOEnum getSignatureMethod(){
            return this.signatureMethod;
        }

        public void setSignatureMethod(SignatureMethodVOEnum signatureMethod){
        	this.signatureMethod = signatureMethod;
        }

        @Override
        public OAuth10AuthenticationVO clone()
        {
            // Only the redirect URL gets its own copy. The other fields are Strings and enums
            // shared with the copy.
            OAuth10AuthenticationVO authentication = null;
            try
            {
            	authentication = (OAuth10AuthenticationVO) super.clone();
                if( this.redirectUrl != null )
                {
                	authentication.redirectUrl = this.redirectUrl.clone();
                }
            }
            catch( final CloneNotSupportedException e )
            {
                throw new InternalError();
            }
            return authentication;
        }

        /**
         * HTTP method of an OAuth 1.0a request.
         */
        public static enum OAuth10RequestVerb
        {
            GET, POST;

            /**
             * Returns the constant's own name, which is the HTTP method text.
             */
            public String toVQL()
            {
                switch( this )
                {
                    case GET: return "GET";
                    case POST: return "POST";
                    default: return null;
                }
            }
        }

        /**
         * toString gives the hyphenated method name ("HMAC-SHA1"), while toVQL gives the constant
         * name ("HMAC_SHA1"). Use the one that matches the target text.
         */
        public static enum SignatureMethodVOEnum{
        	HMAC_SHA1,

        	PLAINTEXT;

        	@Override
        	public String toString(){
        		switch( this ){
        		case HMAC_SHA1: return "HMAC-SHA1";
        		case PLAINTEXT: return "PLAINTEXT";
        		default: return null;
        		}
        	}

        	public String toVQL(){
        		switch(this){
        		case HMAC_SHA1: return "HMAC_SHA1";
        		case PLAINTEXT: return "PLAINTEXT";
        		default: return null;
        		}
        	}

        }
    }


}
