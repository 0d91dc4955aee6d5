package com.sollalia.vdb.vdbinterface.common.connection;

import com.sollalia.vdb.vdbinterface.client.VDBProxy;
import com.sollalia.vdb.vdbinterface.client.util.VQLStatement;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.datasource.pool.VDBConnectionPool;

import java.util.Properties;

public class VDBConnection extends VDBProxy implements GenericConnection {

    // Default querytimeout value
    public static final long QUERYTIMEOUT = 90000;
    // Default chunktimeout value
    public static final long CHUNKTIMEOUT = 90000;
    //Default value for the chunk size
    public static final long CHUNKSIZE = Long.MAX_VALUE;
    // Reserved clause parameter
    public static final String LIMIT_PARAMETER = "LIMIT";

    /**
     * Stores the date when the connection was acquired from the pool
     */
    private long connectionTime = 0;

    /**
     * Indicates if the connection has been obtained from pool
     */
    private boolean cached = false;

    /**
     * Indicate if the connection is in pool  
     */
    private boolean inPool = true;

    /**
     * Reference to the connection pool
     */
    private VDBConnectionPool pool = null;

    /**
     * Constructor.
     * 
     * @param connProps
     *            Connection properties.
     * @param pool
     *            Connections pool to which the connection will be returned after it is closed.
     * @throws VDBConnectionException
     *             VDBConnectionException thrown when creating the connection
     */
    public VDBConnection(Properties connProps, VDBConnectionPool pool) throws VDBConnectionException {
        // Create a VDB connection with the properties received as parameter
        // of the constructor.
        super(connProps);
        // pool is set only after the client connection opens. A failed open throws before any pool
        // reference is kept.
        try {
            //Open the connection
            this.openClientConnection();
            //Assign the connection pool
            this.pool = pool;
        } catch (VQLException e) {
            // Keeps the VQLException's type so callers can tell failure kinds apart.
            throw new VDBConnectionException(e.getMessage(), e.getType());
        } catch (Exception e) {
            throw new VDBConnectionException(e.getMessage());
        }
    }

    /**
     * @return: long --> The date when the connection was obtained from the pool
     */
    @Override
    public long getConnectionTime() {
        return connectionTime;
    }

    /**
     * @param connTime
     */
    public void setConnectionTime(long connTime) {
        this.connectionTime = connTime;
    }

    /**
     * @return boolean --> If the connection has been obtained from pool or not
     */
    @Override
    public boolean isCached() {
        return cached;
    }

    /**
     * Sets if the connection has been obtained from pool or not
     * @param cached
     */
    public void setCachedStatus(boolean cached) {
        this.cached = cached;
    }

    /**
     * Set if a connection is in pool or not
     * @param inPool
     */
    public void setInPool(boolean inPool) {
        this.inPool = inPool;
    }

    public VQLStatement createVQLStatement() {
        return new VQLStatement(this);
    }

    /**
     * Synchronized so two concurrent closes cannot both see inPool false and return the same
     * connection twice.
     */
    public synchronized void close() throws VDBConnectionException {
        this.connectionTime = 0;
        try {
            // If the pool is enabled, returns the connection to the pool if it's not there
            if (pool != null) {
                // With a pool, the underlying connection stays open and is only returned, never
                // destroyed here.
                this.cached = true;
                if (!inPool) {
                    pool.returnObject(this);
                }
            } else {
                // The pool is not enabled, so it closes the client connection
                this.cached = false;
                // Without a pool, nothing else owns the connection, so close tears it down.
                this.destroyClientConnection();
            }
        } catch (Exception e) {
            throw new VDBConnectionException(e.getMessage());
        }
    }

    /**
     * Tears down the client connection even when a pool exists, unlike close.
     */
    public void destroy() throws VDBConnectionException {
        try {
            this.destroyClientConnection();
        } catch (Exception e) {
            throw new VDBConnectionException(e.getMessage());
        }
    }
}
