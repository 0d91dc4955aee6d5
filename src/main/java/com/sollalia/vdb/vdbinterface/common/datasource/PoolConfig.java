package com.sollalia.vdb.vdbinterface.common.datasource;

import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * Pool configuration options object for creating data source objects.
 * <br>
 */
public class PoolConfig {

    /**
     * The default "initial size" for created pools (0).
     */
    public static final int DEFAULT_INIT_SIZE = 0;
    /**
     * The default "maximum number of idle connections" for created pools (8).
     */
    public static final int DEFAULT_MAX_IDLE = 8;
    /**
     * The default "minimum number of idle connections" for created pools (0).
     */
    public static final int DEFAULT_MIN_IDLE = 0;
    /**
     * The default "maximum number of active connections" for created pools (8).
     */
    public static final int DEFAULT_MAX_ACTIVE = 8;
    /**
     * The default "maximum time to wait for a connection" in milliseconds for
     * created pools (-1L, meaning "wait forever").
     */
    public static final long DEFAULT_MAX_WAIT = -1L;
    /**
     * The default "action to take when the pool is exhausted" ("block", specified
     * by the constant <code>GenericObjectPool.WHEN_EXHAUSTED_BLOCK</code>).
     */
    public static final byte DEFAULT_EXHAUSTED_ACTION = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
    /**
     * The default "test on acquire" setting for created pools (false, meaning
     * don't test).
     */
    public static final boolean DEFAULT_TEST_ON_BORROW = false;
    /**
     * The default "test on return" setting for created pools (false, meaning
     * don't test).
     */
    public static final boolean DEFAULT_TEST_ON_RETURN = false;
    /**
     * The default "test while idle" setting for created pools (false, meaning
     * don't test).
     */
    public static final boolean DEFAULT_TEST_WHILE = false;
    /**
     * The default "minimum time an object may be idle for it to be evicted"
     * setting for created pools (-1L, meaning no eviction).
     */
    public static final long DEFAULT_MIN_EVIDECTABLE_TIME_IN_MILLIS = -1L;
    /**
     * Default number of connections to test during eviction runs.
     */
    public static final int NUM_TEST_PER_EVICTION = 3;
    /**
     * Default time in milliseconds before eviction.
     */
    public static final long MIN_EVIDECTABLE_IDLE_TIME_MILLIS = 30 * 60 * 1000;
    /**
     * No setter checks ranges or relations between values, so they reach GenericObjectPool.Config
     * as set.
     */
    private int initialSize = DEFAULT_INIT_SIZE;
    private int maxIdle = DEFAULT_MAX_IDLE;
    private int minIdle = DEFAULT_MIN_IDLE;
    private int maxActive = DEFAULT_MAX_ACTIVE;
    /**
     * -1 with the block action means a borrow on an exhausted pool waits with no time limit.
     */
    private long maxWait = DEFAULT_MAX_WAIT;
    /**
     * Should be one of the GenericObjectPool.WHEN_EXHAUSTED_* constants; any byte is stored here
     * unchecked.
     */
    private byte whenExhaustedAction = DEFAULT_EXHAUSTED_ACTION;
    private boolean testOnBorrow = DEFAULT_TEST_ON_BORROW;
    private boolean testOnReturn = DEFAULT_TEST_ON_RETURN;
    private boolean testWhileIdle = DEFAULT_TEST_WHILE;
    /**
     * A non-positive interval means the pool runs no evictor, so testWhileIdle,
     * numTestsPerEvictionRun and minEvictableIdleTimeMillis have no effect until this is set
     * positive.
     */
    private long timeBetweenEvictionRunsMillis = -1;
    /**
     * Up to 3 idle connections are examined per eviction run, once runs are enabled.
     */
    private int numTestsPerEvictionRun = NUM_TEST_PER_EVICTION;
    /**
     * Starts at 30 * 60 * 1000 = 1,800,000 ms (30 minutes); the product fits in an int before
     * widening to long.
     */
    private long minEvictableIdleTimeMillis = MIN_EVIDECTABLE_IDLE_TIME_MILLIS;

    /**
     * Get the pool initial size.
     * @return the initial number of connections in the pool
     * @see #setInitialSize
     */
    public int getInitialSize() {
        return this.initialSize;
    }

    /**
     * Set the pool initial size.
     * @param initialSize the number of connections to attempt to intialize the pool with.
     * @see #getInitialSize
     */
    public void setInitialSize(int initialSize) {
        // The default of 0 pre-creates no connections. The value is not checked against maxIdle
        // here; VDBDataSource lowers a larger value to maxIdle.
        this.initialSize = initialSize;
    }

    /**
     * Get the maximum number of connections that can be active at the same
     * time.
     * @return the maximum number of active connections
     * @see #setMaxActive
     */
    public int getMaxActive() {
        return this.maxActive;
    }

    /**
     * Set the maximum number of connections that can be active at the same
     * time.
     * @param maxActive the new maximum number of active connections
     * @see #getMaxActive
     */
    public void setMaxActive(int maxActive) {
        // With the default of 8, a ninth concurrent borrower is handled by whenExhaustedAction and
        // maxWait.
        this.maxActive = maxActive;
    }

    /**
     * Get the maximum number of connections that can remain idle in the
     * pool.
     * @return the maximum number of idle connections
     * @see #setMaxIdle
     */
    public int getMaxIdle() {
        return this.maxIdle;
    }

    /**
     * Set the maximum number of connections that can remain idle in the
     * pool.
     * @param maxIdle the new maximum number of idle connections
     * @see #getMaxIdle
     */
    public void setMaxIdle(int maxIdle) {
        this.maxIdle = maxIdle;
    }

    /**
     * Get the maximum time to wait for a connection in milliseconds.
     * @return the maximum time in milliseconds
     * @see #setMaxWait
     */
    public long getMaxWait() {
        return this.maxWait;
    }

    /**
     * Set the maximum time to wait for a connection in milliseconds.
     * @param maxWait the new maximum time in milliseconds
     * @see #getMaxWait
     */
    public void setMaxWait(long maxWait) {
        // A negative value waits forever, as DEFAULT_MAX_WAIT does. It only matters when the
        // exhausted action is block.
        this.maxWait = maxWait;
    }

    /**
     * Get the minimum time a connection may be idle before it is eligible
     * for eviction.
     * @return the minimum amount of time an object may sit idle in the
     * pool before it is eligible for eviction (in milliseconds)
     * @see #setMinEvictableIdleTimeMillis
     */
    public long getMinEvictableIdleTimeMillis() {
        return this.minEvictableIdleTimeMillis;
    }

    /**
     * Set the minimum time a connection may be idle before it is eligible
     * for eviction.
     * @param minEvictableIdleTimeMillis the minimum amount of time an object may sit idle in the
     * pool before it is eligible for eviction (in milliseconds)
     * @see #getMinEvictableIdleTimeMillis
     */
    public void setMinEvictableIdleTimeMillis(long minEvictableIdleTimeMillis) {
        // Used only by eviction runs, so it has no effect while timeBetweenEvictionRunsMillis is
        // non-positive.
        this.minEvictableIdleTimeMillis = minEvictableIdleTimeMillis;
    }

    /**
     * Get the minimum number of connections that should remain idle in the
     * pool.
     * @return the minimum number of idle connections
     * @see #setMinIdle
     */
    public int getMinIdle() {
        return this.minIdle;
    }

    /**
     * Set the minimum number of connections that should remain idle in the
     * pool.
     * @param minIdle the new minimum number of idle connections
     * @see #getMinIdle
     */
    public void setMinIdle(int minIdle) {
        // Not compared with maxIdle here; a value above maxIdle is stored as is.
        this.minIdle = minIdle;
    }

    /**
     * Get the number of idle connections to examine on eviction runs.
     * @return the number of idle connections to examine on eviction runs.
     * @see #setNumTestsPerEvictionRun
     */
    public int getNumTestsPerEvictionRun() {
        return this.numTestsPerEvictionRun;
    }

    /**
     * Set the number of idle connections to examine on eviction runs.
     * @param numTestsPerEvictionRun the number of idle connections to examine on eviction runs.
     * @see #getNumTestsPerEvictionRun
     */
    public void setNumTestsPerEvictionRun(int numTestsPerEvictionRun) {
        // Used only when timeBetweenEvictionRunsMillis is positive.
        this.numTestsPerEvictionRun = numTestsPerEvictionRun;
    }

    /**
     * Checks if connections are tested before being acquired from the pool.
     * <br>
     * @return A value that indicates if connections are tested before being
     * acquired from the pool. If connections are tested, this also indicates
     * that connections found to be dead or otherwise unusable may be dropped
     * from the pool before being acquired.
     */
    public boolean isTestOnBorrow() {
        return this.testOnBorrow;
    }

    /**
     * Set the "test on acquire" setting for created DataSources.
     * If the boolean parameter is <code>true</code>, connections
     * acquired from the pool will be tested for validity before
     * being returned to the caller.
     * @param testOnBorrow true to check connections when they are acquired
     * @see #isTestOnBorrow
     */
    public void setTestOnBorrow(boolean testOnBorrow) {
        this.testOnBorrow = testOnBorrow;
    }

    /**
     * Checks if connections are tested before being returned to the pool.
     * <br>
     * @return A value that indicates if connections are tested before being
     * returned to the pool. If connections are tested, this also indicates
     * that connections found to be dead or otherwise unusable may be dropped
     * from the pool before being returned there.
     */
    public boolean isTestOnReturn() {
        return this.testOnReturn;
    }

    /**
     * Set the "test on return" setting for created DataSources.
     * If the boolean parameter is <code>true</code>, connections
     * will be tested for validity before being returned to the pool.
     * @param testOnReturn true to check connections before being returned to the pool.
     * @see #isTestOnReturn
     */
    public void setTestOnReturn(boolean testOnReturn) {
        this.testOnReturn = testOnReturn;
    }

    /**
     * Get the "test while idle" setting for pools created with this factory.
     * @return value indicating whether idle connections are periodically
     * checked for validity.
     */
    public boolean isTestWhileIdle() {
        return testWhileIdle;
    }

    /**
     * Set the "test while idle" setting for pools created with this factory.
     * This specifies whether or not idle connections in the pool
     * should be periodically verified for validity.
     * If invalid connections are detected, they will be removed from the pool.
     * @param testWhileIdle the value for validity checking
     * @see #isTestWhileIdle
     */
    public void setTestWhileIdle(boolean testWhileIdle) {
        // Takes effect only with a positive timeBetweenEvictionRunsMillis.
        this.testWhileIdle = testWhileIdle;
    }

    /**
     * Get the time between connection validating runs for pools created with
     * this factory.
     * @return The time in milliseconds between connection validating runs.
     */
    public long getTimeBetweenEvictionRunsMillis() {
        return timeBetweenEvictionRunsMillis;
    }

    /**
     * Set the time between connection validating runs for pools created with
     * this factory.
     * @param timeBetweenEvictionRunsMillis The time inbetween connection validating runs in milliseconds.
     * @see #getTimeBetweenEvictionRunsMillis
     */
    public void setTimeBetweenEvictionRunsMillis(long timeBetweenEvictionRunsMillis) {
        this.timeBetweenEvictionRunsMillis = timeBetweenEvictionRunsMillis;
    }

    /**
     * Get the action that should be taken when attempting to borrow a
     * connection from an exhausted pool.
     * @return the action that should be taken
     * @see #setWhenExhaustedAction
     */
    public byte getWhenExhaustedAction() {
        return this.whenExhaustedAction;
    }

    /**
     * Set the action that should be taken when attempting to acquire a
     * connection from an exhausted pool.
     * @param whenExhaustedAction the action to be taken when a connection is requested
     * from an exhausted pool.
     * @see #getWhenExhaustedAction
     */
    public void setWhenExhaustedAction(byte whenExhaustedAction) {
        this.whenExhaustedAction = whenExhaustedAction;
    }
}
