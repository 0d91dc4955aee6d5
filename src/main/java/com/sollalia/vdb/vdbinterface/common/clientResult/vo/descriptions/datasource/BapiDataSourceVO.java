/*
 * Stores connection settings as fields with plain getters and setters, which store values without
 * any checks. Every field starts null, except withUserCredentials, which starts false, so null
 * means not set. The fields are protected, so subclasses can read and write them directly,
 * bypassing the accessors. The pool settings are boxed Integer and Long, so an unset value can be
 * told apart from zero.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

/**
 * Common part of the data sources that connect to a SAP system through BAPIs
 * (SAP ERP, SAP BW BAPI): the SAP system, the credentials and the connection
 * pool.
 */
public abstract class BapiDataSourceVO extends DataSourceVO {

    protected static final long serialVersionUID = 2740316580173641262L;

    protected String systemName = null;
    /**
     * hostName, clientID and systemNumber are Strings, so a value such as "00" keeps its leading
     * zeros.
     */
    protected String hostName = null;
    protected String clientID = null;
    protected String systemNumber = null;
    /**
     * The message-host fields and group are stored independently of hostName; no code here
     * requires one set or the other to be filled.
     */
    protected String msgHostName = null;
    protected String msgHostService = null;
    protected String sid = null;
    protected String group = null;
    protected String language = null;
    protected String sapRouter = null;
    protected String userName = null;
    /**
     * Kept as a plain String, with no masking.
     */
    protected String userPassword = null;
    /**
     * A primitive, so it is never null, unlike the other settings.
     */
    protected boolean withUserCredentials = false;
    protected String sncLibrary = null;
    protected String sncPartnerName = null;
    /**
     * Stored as a String, so any numeric value stays as text.
     */
    protected String sncQop = null;

    // connection pool
    protected Integer maxActive = null;
    /**
     * The pool limits and timings have no defaults here; null means the field was never set.
     */
    protected Integer maxIdle = null;
    /**
     * Time values are Long, so spans beyond the int range fit.
     */
    protected Long maxWait = null;
    protected Long minEvictableIdleTimeMillis = null;
    protected Long timeBetweenEvictionRunsMillis = null;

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

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSapRouter() {
        return this.sapRouter;
    }

    public void setSapRouter(String sapRouter) {
        this.sapRouter = sapRouter;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return this.userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * @return whether the credentials of the user of the session are used
     *         (pass-through session credentials).
     */
    public boolean isWithUserCredentials() {
        // Not tied to userName or userPassword: those stay as set whatever this flag holds.
        return this.withUserCredentials;
    }

    public void setWithUserCredentials(boolean withUserCredentials) {
        this.withUserCredentials = withUserCredentials;
    }

    public String getSncLibrary() {
        return this.sncLibrary;
    }

    public void setSncLibrary(String sncLibrary) {
        this.sncLibrary = sncLibrary;
    }

    public String getSncPartnerName() {
        return this.sncPartnerName;
    }

    public void setSncPartnerName(String sncPartnerName) {
        this.sncPartnerName = sncPartnerName;
    }

    public String getSncQop() {
        return this.sncQop;
    }

    public void setSncQop(String sncQop) {
        this.sncQop = sncQop;
    }

    public Integer getMaxActive() {
        return this.maxActive;
    }

    /**
     * Accepts null, which clears the setting. There is no range check, so zero or negative values
     * are stored as given.
     */
    public void setMaxActive(Integer maxActive) {
        this.maxActive = maxActive;
    }

    public Integer getMaxIdle() {
        return this.maxIdle;
    }

    public void setMaxIdle(Integer maxIdle) {
        this.maxIdle = maxIdle;
    }

    public Long getMaxWait() {
        return this.maxWait;
    }

    /**
     * Same as the other pool setters: null clears the value and nothing is validated.
     */
    public void setMaxWait(Long maxWait) {
        this.maxWait = maxWait;
    }

    public Long getMinEvictableIdleTimeMillis() {
        return this.minEvictableIdleTimeMillis;
    }

    public void setMinEvictableIdleTimeMillis(Long minEvictableIdleTimeMillis) {
        this.minEvictableIdleTimeMillis = minEvictableIdleTimeMillis;
    }

    public Long getTimeBetweenEvictionRunsMillis() {
        return this.timeBetweenEvictionRunsMillis;
    }

    public void setTimeBetweenEvictionRunsMillis(Long timeBetweenEvictionRunsMillis) {
        // Stores the value as given. Like every setter here, it leaves the other pool fields
        // unchanged.
        this.timeBetweenEvictionRunsMillis = timeBetweenEvictionRunsMillis;
    }
}
