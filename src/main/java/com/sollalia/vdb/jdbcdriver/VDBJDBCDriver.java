package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.jdbcdriver.configuration.ConfigurationParametersManager;
import com.sollalia.vdb.jdbcdriver.exception.InvalidURLParameterException;
import com.sollalia.vdb.jdbcdriver.exception.MalformedURLException;
import com.sollalia.vdb.vdbinterface.common.connection.ConnectionConstants;
import com.sollalia.vdb.vdbinterface.common.connection.ODBCProperties;

import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class VDBJDBCDriver implements Driver {

	private static final Logger _log = Logger
			.getLogger("com.sollalia.vdb.jdbcdriver.VDBJDBCDriver");

	protected static int majorVersion, minorVersion;
	private static final Pattern urlPattern = Pattern
			.compile("jdbc:vdb://([\\w|.|-]+)(:\\d+)?/([-a-zA-Z0-9+&*@#/%=~_|!:,.;]*)(\\?(.*))?");

	protected String sURL = "";

	/**
	 * Filled once at class load from configuration. Its key set also decides which URL parameter
	 * names getUrlParams accepts. getUrlParams only reads a copy of it.
	 */
	private static Map<String, String> driverParams = new HashMap<String, String>();

	public static final String DATASOURCE_CONFIGURATION_PREFIX = "vdbDataSource.";
	public static final String CONFIGURATION_PARAMS_DEFAULT_VALUE_SUFFIX = ".defaultValue";

	private static final String[] datasourceParamNames = new String[] {
			"queryTimeout", "chunkTimeout",
			"chunkSize", "initSize",
			"maxActive", "maxIdle",
			"poolEnabled",
			"reuseRegistrySocket", "pingQuery",
			"pingQueryTimeout", "user", "password" };
	/**
	 * Values of these parameter names are URL-decoded as UTF-8 by getUrlParams. The password is
	 * not among them.
	 */
	private static List<String> paramsToEscape;

	/**
	 * Class static constructor used to register the driver and initialize the
	 * default parameter values and the driver version.
	 * 
	 */
	static {
		try {
			// Registration comes first, so the driver stays registered even if loading the
			// defaults below fails. That failure is only logged.
			DriverManager.registerDriver(new VDBJDBCDriver());
			try {
				// Configuration Parameters
				for (int i = 0; i < datasourceParamNames.length; i++) {
					String paramName = datasourceParamNames[i];
					// The key looks like "vdbDataSource.chunkSize.defaultValue".
					String paramValue = ConfigurationParametersManager
							.getParameter(
									VDBJDBCDriver.DATASOURCE_CONFIGURATION_PREFIX
											+ paramName
											+ VDBJDBCDriver.CONFIGURATION_PARAMS_DEFAULT_VALUE_SUFFIX);
					driverParams.put(paramName, paramValue);
				}
				paramsToEscape = new LinkedList<String>();

				// These parameters should be escaped
				paramsToEscape.add("user");
				paramsToEscape.add("pingQuery");

				// If either version lookup or parse throws, the error is only logged and the
				// version keeps its default of 0.
				VDBJDBCDriver.majorVersion = Integer
						.parseInt(ConfigurationParametersManager
								.getParameter("VDBJDBCDriver.driverMajorVersion"));
				VDBJDBCDriver.minorVersion = Integer
						.parseInt(ConfigurationParametersManager
								.getParameter("VDBJDBCDriver.driverMinorVersion"));
			} catch (Exception e) {
				_log.error("Error: " + e.getMessage());
			}
		} catch (SQLException e) {
			_log.error("Error : " + e.getMessage());
		}
	}

	public VDBJDBCDriver() {
	}

	/**
	 * This method establishes a new connection to the database given URL. After
	 * check the Java Object whereby receives the connection parameters,
	 * connection whereby to the database is made through the physical class
	 * VDBJDBCConnection which is passed the URL and properties to establish the
	 * connections.
	 * 
	 * @param URL
	 * @param info
	 * @return It returns the physical connection to the database that the
	 *         driver is using
	 * @throws SQLException
	 */

	public Connection connect(String URL, Properties info) throws SQLException {
		// The password is masked in the logged URL, and only the user is printed from info.
		_log.info("connect: URL=" + String.valueOf(URL).replaceAll("([?&]password=)[^&]*", "$1****") + " Properties=" + info.getProperty("user", ""));
		
		VDBJDBCConnection con = null;
		// Holds the URL of the most recent connect call on this instance.
		sURL = URL;
		// Missing user and password become "" so the loop below can tell that the caller gave
		// none. A URL user or password only fills an empty value, so non-empty values in info win.
		if (info.getProperty("user") == null)
			info.setProperty("user", "");
		if (info.getProperty("password") == null)
			info.setProperty("password", "");

		Map<String, String> params = null;
		try {
			params = getUrlParams(URL);
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}

		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getKey().equals("user")) {
				if (("").equals(info.getProperty("user"))
						&& entry.getValue() != null)
					info.setProperty("user", entry.getValue());
			} else if (entry.getKey().equals("password")) {
				if (("").equals(info.getProperty("password"))
						&& entry.getValue() != null)
					info.setProperty("password", entry.getValue());
			} else {
				// Every other key, including configured defaults that were not in the URL,
				// overwrites the caller's value in info.
				info.setProperty(entry.getKey(), entry.getValue());
			}
		}

		if (URL != null) {
			info.setProperty("dataSourceURL", URL);
		}

		// ODBCProperties keep a caller-given accessInterface and default to ODBC. Any other
		// Properties are always set to JDBC.
		if (info instanceof ODBCProperties){
			String accessInterface = info.getProperty(
					"accessInterface", "");
			if (StringUtils.isEmpty(accessInterface))
				info.put("accessInterface", ConnectionConstants.AccessInterfaceType.ODBC.getName());
		} else {
			info.put("accessInterface", ConnectionConstants.AccessInterfaceType.JDBC.getName());
		}

		// A URL this driver does not handle yields null, as the Driver contract expects. For such
		// a URL getUrlParams returns only the defaults, so nothing above throws.
		if (acceptsURL(URL)) {
			con = new VDBJDBCConnection();
			return con.getConnection(info, this);
		}
		return con;

	}

	/**
	 * Verifies that the given URL for immediate processing fit to the Driver
	 * 
	 * @param URL
	 * @return It returns true if the given URL matches the expected
	 */

	public boolean acceptsURL(String URL) throws SQLException {
		return VDBJDBCDriver.urlPattern.matcher(URL).matches();
	}

	/**
	 * Gets information about the possible properties for this driver. The
	 * getPropertyInfo method is intended to allow a generic GUI tool to
	 * discover what properties it should prompt a human for in order to get
	 * enough information to connect to a database. Note that depending on the
	 * values the human has supplied so far, additional values may become
	 * necessary, so it may be necessary to iterate though several calls to the
	 * getPropertyInfo method.
	 * 
	 * @param url
	 * @param info
	 * @return It returns an array of DriverPropertyInfo objects describing
	 *         possible properties.
	 * @throws SQLException
	 */

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
			throws SQLException {
		// url and info are ignored here. user and password always report "", and the other values
		// are the configured defaults.
		DriverPropertyInfo userInfo = new DriverPropertyInfo("user", "");
		DriverPropertyInfo passwordInfo = new DriverPropertyInfo("password",
				"");
		DriverPropertyInfo pingQueryTimeoutInfo = new DriverPropertyInfo(
				"pingQueryTimeout", "");
		DriverPropertyInfo queryTimeoutInfo = new DriverPropertyInfo(
				"queryTimeout", "");
		DriverPropertyInfo chunkTimeoutInfo = new DriverPropertyInfo(
				"chunkTimeout", "");
		DriverPropertyInfo chunkSizeInfo = new DriverPropertyInfo(
				"chunkSize", "");
		DriverPropertyInfo initSizeInfo = new DriverPropertyInfo(
				"initSize", "");
		DriverPropertyInfo maxActiveInfo = new DriverPropertyInfo(
				"maxActive", "");
		DriverPropertyInfo maxIdleInfo = new DriverPropertyInfo(
				"maxIdle", "");
		DriverPropertyInfo poolEnabledInfo = new DriverPropertyInfo(
				"poolEnabled", "");
		DriverPropertyInfo reuseRegistrySocketInfo = new DriverPropertyInfo(
				"reuseRegistrySocket", "");
		DriverPropertyInfo pingQueryInfo = new DriverPropertyInfo(
				"pingQuery", "");

		userInfo.name = "user";
		userInfo.choices = null;
		userInfo.description = "user for to connect to database";
		userInfo.required = false;
		userInfo.value = "";

		passwordInfo.name = "password";
		passwordInfo.choices = null;
		passwordInfo.description = "password user's for to connect to database";
		passwordInfo.required = false;
		passwordInfo.value = "";

		pingQueryTimeoutInfo.name = "pingQueryTimeout";
		pingQueryTimeoutInfo.choices = null;
		pingQueryTimeoutInfo.description = "ping query timeout";
		pingQueryTimeoutInfo.required = false;
		pingQueryTimeoutInfo.value = driverParams.get(pingQueryTimeoutInfo.name);

		queryTimeoutInfo.name = "queryTimeout";
		queryTimeoutInfo.choices = null;
		queryTimeoutInfo.description = "maximum time for to terminate the query";
		queryTimeoutInfo.required = false;
		queryTimeoutInfo.value = driverParams.get(queryTimeoutInfo.name);

		chunkTimeoutInfo.name = "chunkTimeout";
		chunkTimeoutInfo.choices = null;
		chunkTimeoutInfo.description = "maximum time for to have one result partial";
		chunkTimeoutInfo.required = false;
		chunkTimeoutInfo.value = driverParams.get(chunkTimeoutInfo.name);

		chunkSizeInfo.name = "chunkSize";
		chunkSizeInfo.choices = null;
		chunkSizeInfo.description = "size of the partial results";
		chunkSizeInfo.required = false;
		chunkSizeInfo.value = driverParams.get(chunkSizeInfo.name);

		initSizeInfo.name = "initSize";
		initSizeInfo.choices = null;
		initSizeInfo.description = "initial size of the pool";
		initSizeInfo.required = false;
		initSizeInfo.value = driverParams.get(initSizeInfo.name);

		maxActiveInfo.name = "maxActive";
		maxActiveInfo.choices = null;
		maxActiveInfo.description = "maximum number of connections active in the pool";
		maxActiveInfo.required = false;
		maxActiveInfo.value = driverParams.get(maxActiveInfo.name);

		maxIdleInfo.name = "maxIdle";
		maxIdleInfo.choices = null;
		maxIdleInfo.description = "maximum number of connections idle in the pool";
		maxIdleInfo.required = false;
		maxIdleInfo.value = driverParams.get(maxIdleInfo.name);

		poolEnabledInfo.name = "poolEnabled";
		poolEnabledInfo.choices = null;
		poolEnabledInfo.description = "determines if the pool is used or not";
		poolEnabledInfo.required = false;
		poolEnabledInfo.value = driverParams.get(poolEnabledInfo.name);

		reuseRegistrySocketInfo.name = "reuseRegistrySocket";
		reuseRegistrySocketInfo.choices = null;
		reuseRegistrySocketInfo.description = "determines if the sockets are reused or not";
		reuseRegistrySocketInfo.required = false;
		reuseRegistrySocketInfo.value = driverParams
				.get(reuseRegistrySocketInfo.name);

		pingQueryInfo.name = "pingQuery";
		pingQueryInfo.choices = null;
		pingQueryInfo.description = "ping query";
		pingQueryInfo.required = false;
		pingQueryInfo.value = driverParams.get(pingQueryInfo.name);

		DriverPropertyInfo[] properties = { userInfo, passwordInfo,
				pingQueryTimeoutInfo, queryTimeoutInfo, chunkTimeoutInfo,
				chunkSizeInfo, initSizeInfo, maxActiveInfo, maxIdleInfo,
				poolEnabledInfo, reuseRegistrySocketInfo, pingQueryInfo };

		return properties;
	}

	/**
	 * This method returns the major version number of the Driver.
	 * 
	 * @return major version number
	 */

	public int getMajorVersion() {
		return majorVersion;
	}

	/**
	 * The minorVersion method serves to acquire the minor version number of the
	 * Driver.
	 * 
	 * @return minor version number
	 */

	public int getMinorVersion() {
		return minorVersion;
	}

	/**
	 * Reports whether this driver is a genuine JDBC compliant driver. This
	 * driver is not.
	 * 
	 * @return always false
	 */

	public boolean jdbcCompliant() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Driver#getParentLogger()
	 */
	public java.util.logging.Logger getParentLogger()
			throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	// ----------- UTILITY METHODS ----------------//

	public static Map<String, String> getUrlParams(String url) throws Exception {

		// The returned map always holds every default key, with URL values laid on top.
		Map<String, String> params = new HashMap<String, String>(driverParams);

		boolean hasParams;
		StringTokenizer st;

		try {

			String paramsStr = null;

			Matcher m = urlPattern.matcher(url);
			if (m.matches()) {
				paramsStr = m.group(5);
				hasParams = paramsStr != null;
			} else {
				hasParams = false;
			}
			
			/* If the URL doesn't have parameters we exit */
			if (!hasParams) {
				_log.debug("getUrlParams - url parameters not found");
				return params;
			}
			
			// StringTokenizer drops empty tokens, so "a=1&&b=2" is read as two parameters.
			st = new StringTokenizer(paramsStr, "&");
			while (st.hasMoreTokens()) {
				String token = st.nextToken();

				// The password value is never written to the log
				_log.debug("getUrlParams - token: "
						+ (token.startsWith("password=") ? "password=****" : token));

				// The name and value split at the first '=', so "pingQuery=a=b" gives the value
				// "a=b". A token without '=' makes substring throw, and that is reported as
				// MalformedURLException.
				String paramName = token.substring(0, token.indexOf((byte) '='));
				String paramValue = token.substring(token.indexOf((byte) '=') + 1, token.length());

				// We unescape some parameters that can have dangerous
				// characters, like the user
				if (paramsToEscape.contains(paramName)) {
					try {
						// If decoding fails, only a debug line is logged and the raw value is
						// kept.
						paramValue = URLDecoder.decode(paramValue, "UTF-8");
					} catch (Exception e) {
						_log.debug("Error decoding parameter: " + e.getMessage());
					}
				}
				_log.debug("getUrlParams - name=" + paramName + " value="
						+ ("password".equals(paramName) ? "****" : paramValue));

				// An empty name or value, such as "user=", makes the URL malformed.
				if (paramName.equals("") || paramValue.equals(""))
					throw new Exception();
				// A repeated name is accepted, and its last value wins.
				if (checkValidParamName(params, paramName)) {
					params.put(paramName, paramValue);
				} else {
					throw new InvalidURLParameterException(paramName);
				}

			}
		} catch (InvalidURLParameterException e) {
			// Rethrown as is, so an unknown name is not reported as MalformedURLException.
			throw e;
		} catch (Exception e) {
			throw new MalformedURLException();
		}
		return params;

	}

	/**
	 * A name is valid if it has a configured default or is one of four fixed extra names. A null
	 * map or name is never valid.
	 */
	private static boolean checkValidParamName(Map<String, String> params,
			String paramName) {
		if (params == null || paramName == null){
			return false;
		}
		/*
		 * In case of adding a new parameter, we have to change this method. The
		 * parameters should not have the same value as others
		 */		
		return params.containsKey(paramName)
				|| paramName.equals("i18n")
				|| paramName
						.equals("identifiersUppercase")
				|| paramName
						.equals("publishViewsAsTables")
				|| paramName.equals("userAgent");
	}

}
