package com.sollalia.util.cache;

import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Simple timer task to maintain InvalidationCache objects.
 */
public class InvalidationCacheTask extends TimerTask {
    /**
     * Private declarations
     */
    private static final Logger _log = Logger.getLogger(InvalidationCacheTask.class);
    /**
     * run is called on the cache's daemon timer thread, so removeExpiredContent takes the list
     * lock itself while other threads use the cache.
     */
    private InvalidationCache _cache;

    /**
     * Default constructor not allowed
     */
    private InvalidationCacheTask() {
    }

    /**
     * Builds a new instance of this class with a cache to maintain
     * @param cache
     */
    public InvalidationCacheTask(InvalidationCache cache) {
        super();
        _cache = cache;
    }

    /**
     * Timer task implementation
     */
    public void run() {
        _log.debug("Starting cache maintainer task");

        getCache().removeExpiredContent();

        _log.info("Finished cache maintainer task");

    }

    /**
     * Retrieves cache asociated with this task
     * @return InvalidationCache
     */
    private InvalidationCache getCache() {
        return _cache;
    }

}
