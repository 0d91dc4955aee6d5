package com.sollalia.vdb.vdbinterface.common.connection;

/**
 * A connection that can be kept in a pool.
 */
public interface GenericConnection {

    /**
     * @return the time when the connection was obtained from the pool
     */
    long getConnectionTime();

    /**
     * @return true if the connection has been obtained from the pool
     */
    boolean isCached();
}
