/*
 * Describes a data source reached through a JDBC driver. It holds the driver class, connection
 * URI, credentials, classpath entries, database name and version, transaction isolation, and
 * connection-pool and prepared-statement-pool settings. It also holds driver and Kerberos
 * properties, fetch and batch sizes, a unicode flag, a trailing-space flag, and flags for using
 * external tables on read, write and data-movement read and write. Each field has plain accessors,
 * except the classpath, where a single-string view and a list view share one list. toString writes
 * one labelled line for each main setting, with the password masked.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class JDBCDataSourceVO extends DataSourceVO{

	/**
	 * -1 matches none of the java.sql.Connection isolation constants (0, 1, 2, 4 and 8).
	 */
	public static final int DEFAULT_TRANSACTION_ISOLATION = -1;
	/**
	 * Prepared-statement pool defaults: starting capacity 4, at most 8 sleeping statements, and
	 * pooling off.
	 */
	public static final int DEFAULT_INIT_CAPACITY_PREPARED_STATEMENTS = 4;
	public static final int DEFAULT_MAX_SLEEPING_PREPARED_STATEMENTS = 8;
	public static final boolean DEFAULT_POOL_PREPARED_STATEMENTS = false;
		
	protected static final long serialVersionUID = 3691034387592853811L;
	
	private String driverClassName;
	private String dbURI;
	private String userName;
	private String userPwd;
	/**
	 * Kept separately from userPwd. toString shows only whether userPwd is non-null, so this flag
	 * does not appear in its output.
	 */
	private boolean emptyUserPwd;
	private boolean withUserCredentials = false;
	
	/**
	 * Holds every classpath entry. setClasspath replaces the whole list with one entry, and
	 * getClasspath reads only the first element.
	 */
	private List<String> classpathList;
	private String databaseName;
	private String databaseVersion;
	/**
	 * Like the pool fields below, this primitive starts at Java's zero value until a setter runs.
	 */
	private int transactionIsolation;
	
	private int initialSize;
	private int maxIdle;
	private int minIdle;
	private int maxActive;
	private long maxWait;
	/**
	 * Kept as a byte code, and toString prints it as a number.
	 */
	private byte whenExhaustedAction;
	private boolean testOnBorrow;
	private boolean testOnReturn;
	private boolean testWhileIdle;
	private long timeBetweenEvictionRunsMillis;
	private int numTestsPerEvictionRun;
	private long minEvictableIdleTimeMillis;
	private String pingQuery;
	
	/**
	 * Plain driver properties are string pairs in a HashMap, while Kerberos settings are kept in a
	 * java.util.Properties object.
	 */
	private HashMap<String, String> driverProperties;
	private Properties driverKerberosProperties;
	private boolean unicode = false;
	private boolean ignoreTrailingSpaces = false;
	/**
	 * Boxed and initialized to null, so it can represent no fetch size being chosen, which a
	 * primitive could not.
	 */
	private Integer fetchSize = null;
	/**
	 * Also boxed, with no initializer, so it is null until setBatchInsertSize is called.
	 */
	private Long batchInsertSize;
	
	private boolean useExternalTablesOnRead = false;
	private boolean useExternalTablesOnWrite = false;
	private boolean useExternalTablesOnMovementRead = false;
	private boolean useExternalTablesOnMovementWrite = false;
	
	/**
	 * These three start at false and 0; the DEFAULT_ constants above are not applied to them here.
	 */
	private boolean poolPreparedStatements;
	private int maxSleepingPreparedStatements;
	private int initialCapacityPreparedStatements;
	
	/**
	 * Returns the first entry, or null when the list is null or empty. For [a.jar, b.jar] it
	 * returns "a.jar" and b.jar is not seen.
	 */
	public String getClasspath() {
		if(classpathList != null && classpathList.size() > 0)
			return classpathList.get(0);
		return null;
	}
	
	/**
	 * A non-null value replaces any existing list, including a multi-entry one from
	 * setClasspathList, with a new one-element list. A null value clears the list.
	 */
	public void setClasspath(String classpath) {
		if(classpath != null)
		{
			this.classpathList = new LinkedList<String>();
			classpathList.add(classpath);
		}
		else
			this.classpathList = null;
	}
	
	public List<String> getClasspathList() {
		return classpathList;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show up in
	 * getClasspath and toString.
	 */
	public void setClasspathList(List<String> classpathList) {
		this.classpathList = classpathList;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getDatabaseVersion() {
		return databaseVersion;
	}

	public void setDatabaseVersion(String databaseVersion) {
		this.databaseVersion = databaseVersion;
	}


	public int getTransactionIsolation() {
		return transactionIsolation;
	}

	public void setTransactionIsolation(int transactionIsolation) {
		this.transactionIsolation = transactionIsolation;
	}

	public String getDbURI() {
		return dbURI;
	}

	public void setDbURI(String dbURI) {
		this.dbURI = dbURI;
	}

	public String getDriverClassName() {
		return driverClassName;
	}

	public void setDriverClassName(String driverClassName) {
		this.driverClassName = driverClassName;
	}

	public int getInitialCapacityPreparedStatements() {
		return initialCapacityPreparedStatements;
	}

	public void setInitialCapacityPreparedStatements(
			int initialCapacityPreparedStatements) {
		this.initialCapacityPreparedStatements = initialCapacityPreparedStatements;
	}

	public int getInitialSize() {
		return initialSize;
	}

	public void setInitialSize(int initialSize) {
		this.initialSize = initialSize;
	}

	public int getMaxActive() {
		return maxActive;
	}

	public void setMaxActive(int maxActive) {
		this.maxActive = maxActive;
	}

	public int getMaxIdle() {
		return maxIdle;
	}

	public void setMaxIdle(int maxIdle) {
		this.maxIdle = maxIdle;
	}

	public int getMaxSleepingPreparedStatements() {
		return maxSleepingPreparedStatements;
	}

	public void setMaxSleepingPreparedStatements(
			int maxSleepingPreparedStatements) {
		this.maxSleepingPreparedStatements = maxSleepingPreparedStatements;
	}

	public long getMaxWait() {
		return maxWait;
	}

	public void setMaxWait(long maxWait) {
		this.maxWait = maxWait;
	}

	public long getMinEvictableIdleTimeMillis() {
		return minEvictableIdleTimeMillis;
	}

	public void setMinEvictableIdleTimeMillis(long minEvictableIdleTimeMillis) {
		this.minEvictableIdleTimeMillis = minEvictableIdleTimeMillis;
	}

	public int getMinIdle() {
		return minIdle;
	}

	public void setMinIdle(int minIdle) {
		this.minIdle = minIdle;
	}

	public int getNumTestsPerEvictionRun() {
		return numTestsPerEvictionRun;
	}

	public void setNumTestsPerEvictionRun(int numTestsPerEvictionRun) {
		this.numTestsPerEvictionRun = numTestsPerEvictionRun;
	}

	public String getPingQuery() {
		return pingQuery;
	}

	public void setPingQuery(String pingQuery) {
		this.pingQuery = pingQuery;
	}

	public boolean isPoolPreparedStatements() {
		return poolPreparedStatements;
	}

	public void setPoolPreparedStatements(boolean poolPreparedStatements) {
		this.poolPreparedStatements = poolPreparedStatements;
	}

	public boolean isTestOnBorrow() {
		return testOnBorrow;
	}

	public void setTestOnBorrow(boolean testOnBorrow) {
		this.testOnBorrow = testOnBorrow;
	}

	public boolean isTestOnReturn() {
		return testOnReturn;
	}

	public void setTestOnReturn(boolean testOnReturn) {
		this.testOnReturn = testOnReturn;
	}

	public boolean isTestWhileIdle() {
		return testWhileIdle;
	}

	public void setTestWhileIdle(boolean testWhileIdle) {
		this.testWhileIdle = testWhileIdle;
	}

	public long getTimeBetweenEvictionRunsMillis() {
		return timeBetweenEvictionRunsMillis;
	}

	public void setTimeBetweenEvictionRunsMillis(
			long timeBetweenEvictionRunsMillis) {
		this.timeBetweenEvictionRunsMillis = timeBetweenEvictionRunsMillis;
	}

	public String getUserName() {
		return userName;
	}
	
	public HashMap<String, String> getDriverProperties() {
		return this.driverProperties;
	}

	public void setDriverProperties(HashMap<String, String> driverProperties) {
		this.driverProperties = driverProperties;
	}
	
	public Properties getDriverKerberosProperties() {
	    return this.driverKerberosProperties;
	}
	
	public void setDriverKerberosProperties(Properties driverKerberosProperties) {
	    this.driverKerberosProperties = driverKerberosProperties;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	/**
	 * The value is stored as given. Only toString masks it.
	 */
	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public byte getWhenExhaustedAction() {
		return whenExhaustedAction;
	}

	public void setWhenExhaustedAction(byte whenExhaustedAction) {
		this.whenExhaustedAction = whenExhaustedAction;
	}

	public boolean isWithUserCredentials() {
		return this.withUserCredentials;
	}
	
	public void setWithUserCredentials(boolean withUserCredentials) {
		this.withUserCredentials = withUserCredentials;
	}
	
	public boolean isUnicode() {
	    return this.unicode;
	}
	
	public void setUnicode(boolean unicode) {
	    this.unicode = unicode;
	}
	
	public boolean isIgnoreTrailingSpaces() {
        return ignoreTrailingSpaces;
    }

    public void setIgnoreTrailingSpaces(boolean ignoreTrailingSpaces) {
        this.ignoreTrailingSpaces = ignoreTrailingSpaces;
    }

    public Integer getFetchSize() {
		return this.fetchSize;
	}
	
	public void setFetchSize(Integer fetchSize) {
		this.fetchSize = fetchSize;
	}

	public Long getBatchInsertSize() {
		return this.batchInsertSize;
	}

	public void setBatchInsertSize(Long batchInsertSize) {
		this.batchInsertSize = batchInsertSize;
	}

	
	public boolean isEmptyUserPwd() {
		return emptyUserPwd;
	}

	public void setEmptyUserPwd(boolean emptyUserPwd) {
		this.emptyUserPwd = emptyUserPwd;
	}
	
	public boolean getUseExternalTablesOnRead() {
		return this.useExternalTablesOnRead;
	}

	public void setUseExternalTablesOnRead(boolean useExternalTablesOnRead) {
		this.useExternalTablesOnRead = useExternalTablesOnRead;
	}

	public boolean getUseExternalTablesOnWrite() {
		return this.useExternalTablesOnWrite;
	}

	public void setUseExternalTablesOnWrite(boolean useExternalTablesOnWrite) {
		this.useExternalTablesOnWrite = useExternalTablesOnWrite;
	}
	
	public boolean getUseExternalTablesOnMovementRead() {
		return this.useExternalTablesOnMovementRead;
	}

	public void setUseExternalTablesOnMovementRead(boolean useExternalTablesOnMovementRead) {
		this.useExternalTablesOnMovementRead = useExternalTablesOnMovementRead;
	}

	public boolean getUseExternalTablesOnMovementWrite() {
		return this.useExternalTablesOnMovementWrite;
	}

	public void setUseExternalTablesOnMovementWrite(boolean useExternalTablesOnMovementWrite) {
		this.useExternalTablesOnMovementWrite = useExternalTablesOnMovementWrite;
	}	

	/**
	 * Omits driver and Kerberos properties, transaction isolation, fetch and batch sizes, the
	 * unicode, trailing-space, empty-password and credentials flags, and the external-table flags.
	 * The classpath prints in List form, e.g. '[a.jar]'.
	 */
	@Override
	public String toString() {
		
		return "Datasource name: '" + super.getName() + "'\n" 
		+ "Driver Class name: '" + driverClassName + "'\n"
		+ "Conn. URI: '" + dbURI + "'\n"
		+ "User Name: '" + userName + "'\n"
		+ "User Password: '" + (userPwd != null ? "********" : null) + "'\n"
		+ "Classpath: '" + classpathList + "'\n"
		+ "DatabaseName: '" + databaseName + "'\n"
		+ "DatabaseVersion: '" + databaseVersion + "'\n"
		+ "SourceConfiguration: '" + getSourceConfigurationVO() + "'\n"

		+ "Pool init size: '" + initialSize + "'\n" 
        + "Pool maxIdle: '" + maxIdle + "'\n" 
        + "Pool minIdle: '" + minIdle + "'\n"
        + "Pool maxActive: '" + maxActive + "'\n" 
        + "Pool maxWait: '" + maxWait + "'\n"
        + "Pool whenExhaustedAction: '" + whenExhaustedAction + "'\n" 
        + "Pool testOnBorrow: '" + testOnBorrow + "'\n"
        + "Pool testOnReturn: '" + testOnReturn + "'\n" 
        + "Pool testWhileIdle: '" + testWhileIdle
        + "'\n" + "Pool timeBetweenEvictionRunsMillis: '" + timeBetweenEvictionRunsMillis + "'\n" 
        + "Pool numTestsPerEvictionRun: '" + numTestsPerEvictionRun + "'\n" 
        + "Pool pingQuery: '"
        + pingQuery + "'\n"
        + "Pool poolPreparedStatements: '" + poolPreparedStatements + "'\n" 
        + "Pool maxSleepingPreparedStatements: '" + maxSleepingPreparedStatements + "'\n" 
        + "Pool initialCapacityPreparedStatements: '" + initialCapacityPreparedStatements + "'\n";
	}
}
