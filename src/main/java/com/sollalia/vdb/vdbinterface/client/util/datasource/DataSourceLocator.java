/*
 * Builds VDBDataSource objects from configuration keys of the form
 * "vdbDataSource.<name>.<property>" and caches them by name. getDataSource returns the cached
 * instance, or on a miss reads the required URI and credentials, the optional timeout, chunk, user
 * agent and pool settings, and the optional Kerberos options. It assembles these into Properties
 * and a PoolConfig, constructs the data source and stores it through addDataSource.
 * removeDataSource evicts an entry so the next lookup rebuilds it from configuration. All three
 * public methods are static synchronized on the class, so lookups and builds run one at a time.
 */
package com.sollalia.vdb.vdbinterface.client.util.datasource;

import com.sollalia.util.configuration.ConfigurationParametersManager;
import com.sollalia.util.configuration.MissingConfigurationParameterException;
import com.sollalia.vdb.vdbinterface.common.datasource.DataSourceException;
import com.sollalia.vdb.vdbinterface.common.datasource.PoolConfig;
import com.sollalia.vdb.vdbinterface.common.datasource.VDBDataSource;
import com.sollalia.vdb.vdbinterface.common.kerberos.KerberosOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This class lets the interface to locate the information about every datasource just by its name.
 * 
 *
 */

public class DataSourceLocator {
	private static final Logger logger = Logger.getLogger("com.sollalia.vdb.vdbinterface.client.util.datasource.DataSourceLocator");
	
	//Attributes
	private static Map<String, VDBDataSource> dataSources = Collections.synchronizedMap(new HashMap<String, VDBDataSource>());
	
	//Datasource properties
	private static final String dataSourcePrefix   = "vdbDataSource";
	/**
	 * These three suffixes are required; their absence makes getDataSource fail.
	 */
	private static final String uriProperty        = "vdbURI";
	private static final String usernameProperty   = "username";
	private static final String passwordProperty   = "password";
	
	// timeouts, user agent and chuncks
	private static final String queryTimeoutProperty   = "queryTimeout";
	private static final String chunkTimeoutProperty   = "chunkTimeout";
	private static final String chunkSizeProperty      = "chunkSize";
	private static final String userAgentProperty   = "userAgent";
	
	//Pooling parameters
	private static final String initSizeProperty   	= "initSize";
	private static final String maxIdleProperty   	= "maxIdle";
	private static final String minIdleProperty   	= "minIdle";
	private static final String maxActiveProperty 	= "maxActive";
	private static final String maxWaitProperty   	= "maxWait";
	private static final String whenExhaustedActionProperty   = "whenExhaustedAction";
	private static final String testOnBorrowProperty  = "testOnBorrow";
	private static final String testOnReturnProperty   = "testOnReturn";
	private static final String testWhileIdleProperty   = "testWhileIdle";
	private static final String poolEnabledProperty   = "poolEnabled";

	//Kerberos
	private static final String useKerberosProperty = "useKerberos";

	/**
	 * Position matters: the switch in getDataSource maps each index (0 = queryTimeout through 13 =
	 * poolEnabled) to its setter, so reordering or inserting entries here must be matched there.
	 */
	private static String optionalProperties[] = {
		queryTimeoutProperty,
		chunkTimeoutProperty,
		chunkSizeProperty,
		userAgentProperty,
		initSizeProperty,
		maxIdleProperty,
		minIdleProperty,
		maxActiveProperty, 
		maxWaitProperty,
		whenExhaustedActionProperty,
		testOnBorrowProperty,
		testOnReturnProperty,
		testWhileIdleProperty,
		poolEnabledProperty
	};
	
//Constructor
	
	/**
	 * Not public constructor to avoid accidentally instance of this class.
	 */
	
	private DataSourceLocator(){
		//do nothing
	}
	
//Methods

/**
 * This method adds a datasource to the dataSource map.
 */
	public static synchronized void addDataSource(VDBDataSource vdbDataSource){
		
		// The name is the map key, so adding a second data source with the same name replaces the
		// first.
		dataSources.put(vdbDataSource.getDataSourceName(), vdbDataSource);

	}

	
	/**
	 * This method is in charge of finding one datasource
	 * and returning it.
	 * 
	 * @param datasourceName
	 * @return VDBDataSource for datasourceName
	 * @throws LocateDataSourceException
	 */
	
	public static synchronized VDBDataSource getDataSource(String datasourceName) throws LocateDataSourceException{

		VDBDataSource vdbDataSource = null;

		// timeouts, user agent and chuncks
		long queryTimeout = 90000L;
		// Defaults apply when the optional keys are absent: 90000 ms for both timeouts and
		// Long.MAX_VALUE as the chunk size.
		long chunkTimeout = 90000L;
		long chunkSize = Long.MAX_VALUE;
		String userAgent = null;
		
		// A cache hit skips configuration entirely, so configuration changes take effect only
		// after removeDataSource evicts the entry.
		vdbDataSource = dataSources.get(datasourceName);
		if (vdbDataSource == null){

			logger.debug("DataSource: " + datasourceName + " is not cached.");

			String uri;
			String username;
			String password;

			try{
				// E.g. for name "sales" this reads "vdbDataSource.sales.vdbURI"; any missing
				// required key ends the lookup with an empty-message LocateDataSourceException.
				uri       = ConfigurationParametersManager.getParameter(dataSourcePrefix + "." + datasourceName + "." + uriProperty);
				username  = ConfigurationParametersManager.getParameter(dataSourcePrefix + "." + datasourceName + "." + usernameProperty);
				password  = ConfigurationParametersManager.getParameter(dataSourcePrefix + "." + datasourceName + "." + passwordProperty);
			}catch(MissingConfigurationParameterException e){
				throw new LocateDataSourceException("");
			}

			// The loop below reads the same key again at index 3 and overwrites this value
			// whenever that read succeeds.
			userAgent = ConfigurationParametersManager.getOptionalParameter(dataSourcePrefix + "." + datasourceName + "." + userAgentProperty);

			//Pooling parameters
			boolean poolEnabled = true;
			// PoolConfig keeps its own defaults for every pool key that is not configured.
			PoolConfig poolConfig = new PoolConfig();
			
			// A missing optional key is logged and skipped. A value that fails numeric parsing
			// aborts the whole lookup, and nothing is cached.
			for(int i=0;i<optionalProperties.length;i++){
				try {
					String strValue = ConfigurationParametersManager.getParameter(dataSourcePrefix + "." + datasourceName + "." + optionalProperties[i]);
	
					switch (i) {
						case 0:
							queryTimeout = Long.parseLong(strValue);
							break;
						case 1:
							chunkTimeout = Long.parseLong(strValue);
							break;
						case 2:
							chunkSize = Long.parseLong(strValue);
							break;
						case 3:
							userAgent = strValue;
							break;
						
						case 4:
							poolConfig.setInitialSize(Integer.parseInt(strValue));
							break;
						case 5:
							poolConfig.setMaxIdle(Integer.parseInt(strValue));
							break;
						case 6:
							poolConfig.setMinIdle(Integer.parseInt(strValue));
							break;
						case 7:
							poolConfig.setMaxActive(Integer.parseInt(strValue));
							break;
						case 8:
							poolConfig.setMaxWait(Long.parseLong(strValue));
							break;
						case 9:
							// Values outside -128..127 or non-numeric text throw
							// NumberFormatException, which aborts the lookup.
							poolConfig.setWhenExhaustedAction(Byte.parseByte(strValue));
							break;
						case 10:
							// new Boolean(String) yields true only for "true" in any case; any
							// other text, such as "yes", yields false without an error.
							poolConfig.setTestOnBorrow(new Boolean(strValue));
							break;
						case 11:
							poolConfig.setTestOnReturn(new Boolean(strValue));
	
							break;
						case 12:
							poolConfig.setTestWhileIdle(new Boolean(strValue));
							break;
						case 13:
							poolEnabled = new Boolean(strValue);
							break;
						default:
							break;
					}
					
					logger.debug("Property: " + optionalProperties[i] + " value: '" + strValue + "'");
					
				} catch (MissingConfigurationParameterException e) {
					// The default assigned before the loop is kept.
					logger.debug("Missing parameter: '" + e.getMessage() + "' for datasource: " + datasourceName);
				} catch (NumberFormatException e){
					logger.warn("Invalid parameter type: '" + e.getMessage() + "' for datasource: " + datasourceName );
					throw new LocateDataSourceException("Invalid parameter type: '" + e.getMessage() + "' for datasource: " + datasourceName);
				}
			}

				// Every configuration entry with a non-empty value is collected, not only this
				// data source's entries; KerberosOptions receives this set together with the data
				// source's key prefix.
				Properties propertiesForSSO = new Properties();
				// collect the non-empty configuration properties
				for (Map.Entry entry : (Set<Map.Entry>) ConfigurationParametersManager.getConfiguration().entrySet()) {
						if ((StringUtils.isNotEmpty((String)entry.getValue()))) {
							propertiesForSSO.setProperty((String)entry.getKey(), (String)entry.getValue());
						}
				}

				KerberosOptions kOps = null;
				// create keberos options if the datasource uses it;
				if (ConfigurationParametersManager.getBooleanParameter(dataSourcePrefix + "." + datasourceName + "." + useKerberosProperty, false)) {
					// Kerberos options are built only when useKerberos is configured true; it
					// defaults to false.
					kOps = new KerberosOptions(propertiesForSSO, dataSourcePrefix + "." + datasourceName + ".");
				}

				Properties properties = new Properties();
				// Numeric values are stored as decimal strings, e.g. "90000" for the default query
				// timeout.
				properties.setProperty("serverUrl", uri);
				properties.setProperty("user", username);
				properties.setProperty("password", password);
				properties.setProperty("queryTimeout", String.valueOf(queryTimeout));
				properties.setProperty("chunkTimeout", String.valueOf(chunkTimeout));
				properties.setProperty("chunkSize", String.valueOf(chunkSize));
				properties.setProperty("poolEnabled", String.valueOf(poolEnabled));
				// The "datasourceName" key is left out when the name is null.
				if (datasourceName != null) {
					properties.setProperty("datasourceName", datasourceName);
				}
				if (userAgent != null) {
					properties.setProperty("userAgent", userAgent);
				}
				if (kOps != null) {
					// These options are merged after the base keys, so a same-named entry among
					// them overrides a base key. The explicit serverPrincipal and
					// kerberosConfigFile settings below override them in turn.
					properties.putAll(kOps.getOptions());
					properties.setProperty("useKerberos", String.valueOf(true));
					if (kOps.getServerPrincipal() != null) {
						properties.setProperty("serverPrincipal", kOps.getServerPrincipal());
					}
					if (kOps.getkerberosConfigFile() != null) {
						properties.setProperty("kerberosConfigFile",  kOps.getkerberosConfigFile());
					}
				}

			try {
				// A construction failure is logged and rethrown with an empty message. Nothing is
				// cached, so the next call retries the whole build.
				vdbDataSource = new VDBDataSource(properties, poolConfig);
				// addDataSource synchronizes on the same class monitor this thread already holds,
				// so the reentrant call does not block.
				addDataSource(vdbDataSource); // cache the datasource
			}catch (DataSourceException e) {
				logger.warn("Error creating datasource");
				throw new LocateDataSourceException("");
			}
		}

		return vdbDataSource;
	}


	public static synchronized void removeDataSource(String datasourceName) 
	throws LocateDataSourceException {

		// A name that is not cached, including one never looked up, raises
		// LocateDataSourceException carrying that name.
		if (dataSources.remove(datasourceName)==null){

			throw new LocateDataSourceException(datasourceName);

		}else{

			logger.info("DataSource removed successfully.");
		}
	}
}
