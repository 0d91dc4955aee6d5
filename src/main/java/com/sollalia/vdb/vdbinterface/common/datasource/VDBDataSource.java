package com.sollalia.vdb.vdbinterface.common.datasource;

import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnectionException;
import com.sollalia.vdb.vdbinterface.common.datasource.pool.VDBConnectionFactory;
import com.sollalia.vdb.vdbinterface.common.datasource.pool.VDBConnectionPool;
import com.sollalia.vdb.vdbinterface.common.datasource.pool.VDBPoolException;
import com.sollalia.vdb.vdbinterface.common.kerberos.KerberosOptions;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

/**
 * This DataSource implementation returns VDB connections, either borrowed
 * from a connection pool or created on demand.
 * <br>
 */
public class VDBDataSource extends GenericDataSource {

    private final static Logger log = Logger.getLogger(VDBDataSource.class.getName());
    /**
    * Constant for enabling pool use.
    */
    public final static boolean POOL_ENABLED = true;
    /**
    * Constant for disabling pool use.
    */
    public final static boolean POOL_DISABLED = false;
    /**
    * Default value for pool use, enables pool as default.
    */
    public final static boolean DEFAULT_POOL_STATUS = POOL_ENABLED;
    /**
    * The uri of the DB the Data Source will connect to.
    */
    private String dbUri;
    /**
    * The username used to establish a connection.
    */
    private String userName;
    /**
    * The password used to establish a connection.
    */
    private String userPwd;
    /**
     * The user agent used to establish the connection.
     */
    private String userAgent;
    /**
     * The access interface used to establish the connection.
     */
    private String accessInterface;
    /**
     * The client ip. Cannot be null.
     */
    private final String clientIp;
    
    /**
     * Intermediate tool proxy ip. Cannot be null.
     */
    private final String intermediateClientIp;

    /**
     * Web service name. Cannot be null.
     */
    private final String webServiceName;
    
    /**
    * The Queries timeout.
    * Is reseted in the constructor.
    */
    private long queryTimeout;
    /**
    * The Chunks timeout.
    * Is reseted in the constructor.
    */
    private long chunkTimeout;
    /**
    * The Chunks size.
    * Is reseted in the constructor.
    */
    private long chunkSize;
    /**
    * The Kerberos.
    * Is set in the constructor.
    */
    private KerberosOptions kerberosOptions = null;
    /**
    * The Kerberos client token.
    */
    private String kerberosClientToken = null;
    /**
    * The ConnectionFactory to be used by the Data Source to create new Connections.
    * Is set in the constructor.
    */
    private VDBConnectionFactory connectionFactory = null;
    /**
    * The Connection Pool that could be used.
    */
    protected VDBConnectionPool _pool = null;
    /**
    * Enables or disables the use of pools
    */
    protected boolean _poolEnabled = DEFAULT_POOL_STATUS;
    /**
     * Allows to reuse sockets
     */
    protected boolean reuseSockets = true;

    /**
     * Reads settings from config with defaults. The normalized reuseSockets, timeouts and
     * chunkSize are written back into the caller's Properties, so the factory created below sees
     * them. config must not be null; a null poolConfig means PoolConfig defaults.
     */
    public VDBDataSource(Properties config, PoolConfig poolConfig) throws DataSourceException {
        super(config.getProperty("datasourceName", ""), config.getProperty("description", ""));
        String reuseSockets = config.getProperty("reuseSockets");
        // A missing or empty value keeps true and records "true" in config. Any value other than a
        // case-insensitive "true" turns socket reuse off.
        if (StringUtils.isNotEmpty(reuseSockets)) {
            this.reuseSockets = Boolean.parseBoolean(reuseSockets);
        } else {
            config.setProperty("reuseSockets", String.valueOf(this.reuseSockets));
        }
        // Each instance adds its own JVM shutdown hook. It is registered before the pool exists;
        // finalize skips a null _pool.
        registerShutdownHook();
        this.dbUri = config.getProperty("serverUrl", "");
        this.userName = config.getProperty("user",
                "");
        this.userPwd = config.getProperty("password", "");
        this.userAgent = config.getProperty("userAgent",
                "");
        this.clientIp = config.getProperty("clientIp",
                "");
        this.intermediateClientIp = config.getProperty("intermediateClientIp", "");
        this.accessInterface = config.getProperty("accessInterface","");
        this.webServiceName = config.getProperty("webServiceName","");
        long timeout;
        // Long.parseLong throws on a missing (null) or non-numeric value, so either case falls
        // back to 90000. The same holds for chunkTimeout below.
        try {
            timeout = Long.parseLong(config.getProperty("queryTimeout"));
        }
        catch (Exception e) {
            timeout = 90000L;
        }
        long _ctimeout;
        try {
            _ctimeout = Long.parseLong(config.getProperty("chunkTimeout"));
        }
        catch (Exception e) {
            _ctimeout = 90000L;
        }
        // 0 means no limit and becomes Long.MAX_VALUE, e.g. "0" is stored and written back as
        // 9223372036854775807. Negative values pass through unchanged.
        this.queryTimeout = (timeout == 0) ? Long.MAX_VALUE : timeout;
        config.setProperty("queryTimeout", String.valueOf(this.queryTimeout));
        this.chunkTimeout = (_ctimeout == 0) ? Long.MAX_VALUE : _ctimeout;
        config.setProperty("chunkTimeout", String.valueOf(this.chunkTimeout));
        try{
            // A missing or invalid chunkSize becomes Long.MAX_VALUE; unlike the timeouts, 0 stays
            // 0.
            this.chunkSize = Long.parseLong(config.getProperty("chunkSize"));
        }
        catch (Exception e) {
            this.chunkSize = Long.MAX_VALUE;
        }
        config.setProperty("chunkSize", String.valueOf(this.chunkSize));
        String stringPoolEnabled = config.getProperty("poolEnabled");
        // Only an absent property gives the default (enabled). Any present value other than
        // "true", including an empty string, disables the pool.
        this._poolEnabled = (stringPoolEnabled == null) ? DEFAULT_POOL_STATUS
                : Boolean.parseBoolean(stringPoolEnabled);
        // An absent useKerberos parses as false. The client token is read only when Kerberos is on
        // and stays null otherwise.
        boolean useKerberos = Boolean.parseBoolean(config.getProperty("useKerberos"));
        if (useKerberos) {
            this.kerberosOptions = new KerberosOptions(config, null);
            this.kerberosClientToken = config.getProperty("KRBClientToken");
        }
        // With the pool disabled, connectionFactory and _pool stay null. Setters then only update
        // fields, and getConnection builds each connection from those fields.
        if (this._poolEnabled) {
            PoolConfig realConfig = (poolConfig == null) ? new PoolConfig()
                    : poolConfig;
            try {
                // The factory reads config after the normalization above, so the values written
                // back earlier must be in place before this line.
                this.connectionFactory = new VDBConnectionFactory(config, this._pool);
                this._pool = new VDBConnectionPool(this.connectionFactory,
                        buildPoolConfig(realConfig));
                int initSize = realConfig.getInitialSize();
                // initialSize is capped at maxIdle so the pool is not pre-filled beyond its idle
                // limit, e.g. initialSize 10 with maxIdle 8 creates 8 connections.
                if (realConfig.getInitialSize() > realConfig.getMaxIdle()) {
                    initSize = realConfig.getMaxIdle();
                    if (log.isInfoEnabled()) {
                        log.info("Pool initialSize value should be less than maxIdle value, setting initialSize = maxIdle");
                    }
                }
                this._pool.initPool(initSize);
            }
            catch (VDBPoolException e) {
                // Only the message is kept; the VDBPoolException is not attached as cause.
                throw new DataSourceException(e.getMessage());
            }
        }
    }

    /**
     * If the pool is not in use, creates a new connection and returns it.
     * Else, tries to obtain a connection from the pool.
     * @throws VDBConnectionException If the use of the pool fails to get a connection or
     * if the parameters used to create the Data Source lead to a failure when
     * creating a new connection.
     * @return VDBConnection Return a new VDBConnection
     * or one from the pool, depending on the configuration.
     */
    public VDBConnection getConnection() throws VDBConnectionException {
        VDBConnection con = null;
        try{
            // The measured time, in milliseconds, covers either the borrow or the creation and is
            // stored on the returned connection.
            long start = System.currentTimeMillis();
            if (this._poolEnabled) {
                // May block or fail according to the pool's whenExhaustedAction and maxWait; with
                // PoolConfig defaults it waits until a connection is free.
                con = (VDBConnection) this._pool.borrowObject();
                if (log.isInfoEnabled()) {
                    log.info("working with pool.");
                }
            }
            else {
                if (log.isInfoEnabled()) {
                    log.info("working without pool.");
                }
                // A fresh Properties is built from the current fields, so setter changes apply to
                // the next direct connection. Only the keys set here reach it.
                Properties config = new Properties();

                if (this.kerberosOptions != null) {
                    config.setProperty("useKerberos", String.valueOf(true));
                    if (this.kerberosOptions.getServerPrincipal() != null) {
                        config.setProperty("serverPrincipal",
                                this.kerberosOptions.getServerPrincipal());
                    }
                    if (this.kerberosOptions.getkerberosConfigFile() != null) {
                        config.setProperty("kerberosConfigFile",
                                this.kerberosOptions.getkerberosConfigFile());
                    }
                    // Order matters: options added here override serverPrincipal and
                    // kerberosConfigFile set just above. The token, user, password, serverUrl and
                    // other keys set afterwards override same-named options.
                    config.putAll(this.kerberosOptions.getOptions());
                    if (this.kerberosClientToken != null) {
                        config.setProperty("KRBClientToken",
                                this.kerberosClientToken);
                    }
                }
                config.setProperty("user",
                        this.userName);
                config.setProperty("password", this.userPwd);
                config.setProperty("serverUrl", this.dbUri);
                config.setProperty("queryTimeout",
                        String.valueOf(this.queryTimeout));
                config.setProperty("chunkTimeout",
                        String.valueOf(this.chunkTimeout));
                config.setProperty("chunkSize",
                        String.valueOf(this.chunkSize));
                config.setProperty("reuseSockets", String.valueOf(this.reuseSockets));
                // Optional values are sent only when non-empty, so the "" defaults from the
                // constructor leave the key unset.
                if (StringUtils.isNotEmpty(this.accessInterface)) {
                     config.setProperty("accessInterface",
                                this.accessInterface);
                }
                if (StringUtils.isNotEmpty(clientIp)) {
                    config.setProperty("clientIp", this.clientIp);
                }
                if (StringUtils.isNotEmpty(intermediateClientIp)) {
                    config.setProperty("intermediateClientIp", this.intermediateClientIp);
                }
                if (StringUtils.isNotEmpty(webServiceName)) {
                    config.setProperty("webServiceName", this.webServiceName);
                }
                if (StringUtils.isNotEmpty(this.userAgent)) {
                    config.setProperty("userAgent", this.userAgent);
                }
                con = new VDBConnection(config, null);
            }
            long end = System.currentTimeMillis();
            long connectionTime = end - start;
            con.setConnectionTime(connectionTime);
        }
        catch (VDBConnectionException e){
            throw e;
        }
        catch(Exception ex){
            throw new VDBConnectionException(ex.getMessage());
        }
        return con;
    }

    /**
     * Pool status getter method.
     * @return Boolean pool status.
     */
    public boolean isPoolEnabled() {
        return this._poolEnabled;
    }

    /**
     * Pool disabler method.
     */
    public void disablePool(){
        // Only switches getConnection to direct creation. The existing pool is neither cleared nor
        // closed, and close still closes it.
        this._poolEnabled = false;
    }

    /**
     * Chunk Timeout getter method.
     * @return Long chunk timeout.
     */
    public long getChunkTimeout() {
        return this.chunkTimeout;
    }

    /**
     * Access Interface getter method.
     * @return String access interface value.
     */
    public String getAccessInterface() {
        return this.accessInterface;
    }

    /**
     * Access Interface setter method.
     * @param accessInterface
     */
    public void setAccessInterface(String accessInterface) {
        this.accessInterface = accessInterface;
        // The field always changes, but the factory is updated only with a non-empty value, and
        // pooled connections are not cleared.
        if (this.connectionFactory != null) {
            if (StringUtils.isNotEmpty(accessInterface)) {
                this.connectionFactory.setPropertyValue("accessInterface", accessInterface);
            }
        }
    }

    /**
     * Web Service Name getter method.
     * @return String web service value.
     */
    public String getWebServiceName() {
        return this.webServiceName;
    }

    /**
     * Client Ip getter method.
     * @return String client ip.
     */
    public String getClientIp() {
        return this.clientIp;
    }

    /**
     * Clears the connection pool, if any.
     * This method is called when some data source parameters are changed at
     * runtime.
     * @throws DataSourceException
     */
    protected synchronized void invalidateConnections() throws DataSourceException {
        // Synchronized like the invalidating setters, so a clear and the field update that follows
        // it are not interleaved with another setter.
        if (log.isDebugEnabled()) {
            log.debug("invalidating connections in pool, some data source parameter has changed.");
        }
        if (this._pool != null) {
            this._pool.clear();
        }
        if (log.isDebugEnabled()){
            log.debug("Pool cleared");
        }
    }

    /**
     * Chunk timeout setter method.
     * @param chunkTimeout
     * @throws DataSourceException
     */
    public synchronized void setChunkTimeout(long chunkTimeout) throws DataSourceException {
        // Stored as given: 0 is not mapped to Long.MAX_VALUE as in the constructor, and existing
        // pooled connections are kept.
        this.chunkTimeout = chunkTimeout;
        if (this.connectionFactory != null) {
            this.connectionFactory.setChunkTimeout(chunkTimeout);
        }
    }

    /**
     * URI getter method.
     * @return String URI.
     */
    public String getDbURI() {
        return this.dbUri;
    }

    /**
     * URI setter method.
     * @param dbURI
     * @throws DataSourceException
     */
    public synchronized void setDbURI(String dbURI) throws DataSourceException {
        // Clears the pool first so idle connections made with the old URI are dropped, then
        // updates the field and the factory. The query timeout, user name and password setters
        // follow the same order.
        this.invalidateConnections();
        this.dbUri = dbURI;
        if (this.connectionFactory != null) {
            this.connectionFactory.setDbURI(this.dbUri);
        }
    }

    /**
     * Query Timeout getter method.
     * @return Long Query Timeout.
     */
    public long getQueryTimeout() {
        return this.queryTimeout;
    }

    /**
     * Query Timeout setter method.
     * @param timeout
     * @throws DataSourceException
     */
    public synchronized void setQueryTimeout(long timeout) throws DataSourceException {
        this.invalidateConnections();
        this.queryTimeout = timeout;
        if (this.connectionFactory != null) {
            this.connectionFactory.setQueryTimeout(timeout);
        }
    }

    /**
     * Username getter method.
     * @return String username.
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * Username setter method.
     * @param userName String username.
     * @throws DataSourceException
     */
    public synchronized void setUserName(String userName) throws DataSourceException {
        this.invalidateConnections();
        this.userName = userName;
        if (this.connectionFactory != null) {
            this.connectionFactory.setLogin(this.userName);
        }
    }

    /**
     * Pass getter method.
     * @return String pass.
     */
    public String getUserPwd() {
        return this.userPwd;
    }

    /**
     * Pass setter method.
     * @param userPwd
     * @throws DataSourceException
     */
    public synchronized void setUserPwd(String userPwd) throws DataSourceException {
       this.invalidateConnections();
       this.userPwd = userPwd;
       if (this.connectionFactory != null) {
           this.connectionFactory.setPassword(this.userPwd);
       }
    }

    /**
     * Chunk size getter method.
     * @return Long Chunk Size.
     */
    public long getChunkSize(){
        return this.chunkSize;
    }

    /**
     * Chunk size setter method.
     * @param chunkSize
     */
    public void setChunkSize(long chunkSize){
        // Not synchronized and does not clear the pool; existing pooled connections are kept.
        this.chunkSize = chunkSize;
        if (this.connectionFactory != null) {
            this.connectionFactory.setChunkSize(chunkSize);
        }
    }

    /**
     * User Agent getter method.
     * @return String User Agent.
     */
    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * User Agent setter method.
     * @param userAgent
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        if (this.connectionFactory != null) {
            // As with accessInterface, an empty value changes only the field.
            if (StringUtils.isNotEmpty(userAgent)) {
                this.connectionFactory.setPropertyValue("userAgent", userAgent);
            }
        }
    }

    /**
     * Kerberos options getter method.
     * @return KerberosOptions Kerberos options, or null if Kerberos is not used.
     */
    public KerberosOptions getKerberosOptions() {
        return this.kerberosOptions;
    }

    /**
     * Creates a @GenericObjectPool.Config object from the @PoolConfig object.
     * @param poolConfig
     * @return the pool configuration
     */
    private static GenericObjectPool.Config buildPoolConfig(PoolConfig poolConfig){
        // Copies every PoolConfig setting except initialSize, which the constructor passes to
        // initPool separately.
        GenericObjectPool.Config config = new GenericObjectPool.Config();
        config.maxIdle = poolConfig.getMaxIdle();
        config.minIdle = poolConfig.getMinIdle();
        config.maxActive = poolConfig.getMaxActive();
        config.maxWait = poolConfig.getMaxWait();
        config.whenExhaustedAction = poolConfig.getWhenExhaustedAction();
        config.testOnBorrow = poolConfig.isTestOnBorrow();
        config.testOnReturn = poolConfig.isTestOnReturn();
        config.testWhileIdle = poolConfig.isTestWhileIdle();
        config.timeBetweenEvictionRunsMillis = poolConfig.getTimeBetweenEvictionRunsMillis();
        config.numTestsPerEvictionRun = poolConfig.getNumTestsPerEvictionRun();
        config.numTestsPerEvictionRun = poolConfig.getNumTestsPerEvictionRun();
        config.minEvictableIdleTimeMillis = poolConfig.getMinEvictableIdleTimeMillis();
        return config;
    }

    /**
     * Call this to close the VDBDataSource pool.
     */
    public void close() {
        if (this._pool != null) {
            try {
                // Failures are logged without the exception and not rethrown; with no pool this
                // does nothing.
                this._pool.close();
            } catch (Exception ex) {
                log.warn("Error closing datasource pool");
            }
        }
    }

    /**
     * Gets VDBDataSource type.
     * @return VDB
     */
    @Override
    public String getDataSourceType() {
        return "VDB";
    }

    private void registerShutdownHook(){
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    // Calls finalize directly to close the pool at JVM exit. Any Throwable is
                    // ignored so shutdown continues.
                    VDBDataSource.this.finalize();
                } catch (Throwable e) {
                    //do nothing
                }
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (_pool != null) {
                _pool.close();
            }
        } finally {
            // Runs even if closing the pool throws.
            super.finalize();
        }
    }
}
