package com.sollalia.util.cache;

import com.sollalia.util.configuration.ConfigurationParametersManager;
import com.sollalia.util.configuration.MissingConfigurationParameterException;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * Provides a cache with invalidation mechanisms
 * */
public class InvalidationCache implements ICache 
{
    /**
     * Private declarations
     */
    private static final Logger _log = Logger.getLogger(InvalidationCache.class);

    /**
     * These names are appended to the prefix given in setConfigurationPrefix to form the full
     * configuration keys.
     */
    private static final String _MAX_CACHE_SIZE = "maxCacheSize";
    private static final String _OBJECT_TIME_TO_LIVE = "objectTimeToLive";
    private static final String _CACHE_MAINTAINER_TASK_PERIOD = "cacheMaintainerTaskPeriod";

    /**
     * If cache size exceeds maximum allowed, this attribute will be used to
     * determine how much objects have to be deleted.
     */
    private static final double CACHE_AUTOMATIC_DELETE_FACTOR =
        0.25;

    /** Timer for maintainer task */
    private Timer _cacheMaintainerTimer;

    /** Container for cache objects */
    private List _objects;

    /** Cache parameters */
    private int _maxCacheSize;
    /**
     * Milliseconds, though configured in seconds. Zero or less disables expiry.
     */
    private long _objectTimeToLive;
    /**
     * Seconds between maintainer runs; zero or less schedules no task.
     */
    private long _cacheMaintainerTaskPeriod;

    /**
     * Default constructor
     */
    public InvalidationCache() {

        _log.debug("init: InvalidationCache constructor");

        _log.debug("init: Configuration parameters set to default value");
        // Zeros mean no size limit, no expiry and no maintainer task until setConfigurationPrefix
        // reads real values.
        _maxCacheSize = 0;
        _objectTimeToLive = 0;
        _cacheMaintainerTaskPeriod = 0;

        // Set lists of objects
        _objects = Collections.synchronizedList(new LinkedList());
        initCacheMaintainerTask(_cacheMaintainerTaskPeriod);

    }

    // ----------------- ICache Methods ------------------------------------------
    public void setConfigurationPrefix(String configurationPrefix) 
    {
        _log.debug("setConfigurationPrefix: Configuration prefix: " + configurationPrefix);

        try {
            // A missing parameter leaves the size unlimited instead of failing.
            _maxCacheSize = ConfigurationParametersManager.getIntParameter(configurationPrefix + _MAX_CACHE_SIZE);
        } catch (MissingConfigurationParameterException e) {
            _log.error("init: " + _MAX_CACHE_SIZE + e.getMessage());
            _maxCacheSize = 0;
        }

        _log.debug("init: Retrieved parameter value: " + _MAX_CACHE_SIZE + " = " + _maxCacheSize);

        try {
            // Seconds become milliseconds to compare with System.currentTimeMillis, so 30 becomes
            // 30000.
            _objectTimeToLive =
                ConfigurationParametersManager.getLongParameter(configurationPrefix
                        + _OBJECT_TIME_TO_LIVE)
                        * 1000;
        } catch (MissingConfigurationParameterException e) {
            _log.error("init: " + _OBJECT_TIME_TO_LIVE + e.getMessage());
            _objectTimeToLive = 0;
        }

        _log.debug("init: Retrieved parameter value: " + _OBJECT_TIME_TO_LIVE + " = "
                + _objectTimeToLive);

        try {
            _cacheMaintainerTaskPeriod =
                ConfigurationParametersManager.getLongParameter(configurationPrefix
                        + _CACHE_MAINTAINER_TASK_PERIOD);
            // Runs only when the parameter exists; each call creates a new Timer and any earlier
            // one keeps running.
            initCacheMaintainerTask(_cacheMaintainerTaskPeriod);
        } catch (MissingConfigurationParameterException e) {
            _log.error("init: " + _CACHE_MAINTAINER_TASK_PERIOD + e.getMessage());
            _cacheMaintainerTaskPeriod = 0;
        }

        _log.debug("init: Retrieved parameter value: " + _CACHE_MAINTAINER_TASK_PERIOD + " = "
                + _cacheMaintainerTaskPeriod);

}

    /**
     * @see com.sollalia.util.cache.ICache#storeObject(java.lang.String, java.lang.Object)
     */
    public void storeObject(String key, Object obj) {
        // Keys compare by equality only, so storing an existing key replaces that entry and
        // restarts its lifetime.
        CacheObject cacheObject = new CacheObject(key, obj);
        updateList(cacheObject);

        _log.debug("storeObject: Object stored [key=" + key + "] [object=" + obj + "]");

        // Each time a new object is stored, check cache size.
        checkCacheSize();
    }

    /**
     * @see com.sollalia.util.cache.ICache#retrieveObject(java.lang.String)
     */
    public Object retrieveObject(String key) 
    throws KeyHasExpiredException, KeyNotFoundException 
    {
        CacheObject obj = new CacheObject(key);
        CacheObject cached = findObject(obj);

        if (cached != null) {
            // An object accessed is not valid if remains in cache for more
            // time than time to live configuration parameter specifies
            if (isValidObject(cached.getAccessTime())) {
                // Updates the cache object's last access time and moves it
                // to the end of the list
                cached.update();
                updateList(cached);

                _log.debug("retrieveObject: Cache success [key=" + key + "] [object="
                        + cached.getObject() + "]");

                return cached.getObject();
            } else {
                _log.debug("retrieveObject: key expired: " + key);
                // The expired entry stays in the list until it is replaced, evicted by size or
                // swept by removeExpiredContent.
                throw new KeyHasExpiredException("retrieveObject: Key expired: " + key);
            }
        } else {
            _log.debug("retrieveObject: key not found: " + key);
            throw new KeyNotFoundException("retrieveObject: Key not found: " + key);
        }
    }

    /**
     * @see com.sollalia.util.cache.ICache#removeObject(java.lang.String)
     */

    public Object removeObject(String key) 
    throws KeyHasExpiredException, KeyNotFoundException 
    {
        CacheObject obj = new CacheObject(key);
        CacheObject cached = findObject(obj);

        if (cached != null) {
            // An expired entry cannot be removed here; the caller gets KeyHasExpiredException and
            // the entry stays.
            if (isValidObject(cached.getAccessTime())) {
                // Remove correctly checks if key is valid
                synchronized (_objects) {
                    getObjects().remove(cached);
                }
                return cached.getObject();
            } else {
                _log.debug("removeObject: key expired: " + key);
                throw new KeyHasExpiredException("removeObject: Key expired: " + key);
            }
        } else {
            _log.debug("removeObject: key not found: " + key);
            throw new KeyNotFoundException("removeObject: Key not found: " + key);
        }

    }

    /**
     * @see com.sollalia.util.cache.ICache#clear()
     */

    public void clear() {
        getObjects().clear();

    }

    /** Maintainer task will invoke this method periodically to remove expired data */
    public void removeExpiredContent() {
        // Iterating a synchronized list needs its lock held by hand, or a concurrent store could
        // break the iteration.
        synchronized (_objects) {
            Iterator it = getObjects().iterator();
            while (it.hasNext()) {
                CacheObject object = (CacheObject) it.next();
                if (!isValidObject(object.getAccessTime())) {
                    String key = object.getKey();
                    it.remove();
                    _log.debug("removeExpiredContent: Removed expired entry [key = " + key + " ]");
                }
            }
        }
    }

    /**
     * Initialize cache maintainer task
     */
    private void initCacheMaintainerTask(long taskPeriod) {

        if (taskPeriod > 0) {
            try {
                // Daemon thread, so the timer does not keep the JVM alive.
                _cacheMaintainerTimer = new Timer(true);
                // First run after one period, then every period; seconds become milliseconds, so
                // 60 gives 60000.
                _cacheMaintainerTimer.scheduleAtFixedRate(new InvalidationCacheTask(this),
                        taskPeriod * 1000, taskPeriod * 1000);
                _log
                        .debug("initCacheMaintainerTask: Initialized maintainer task. Period = "
                                + taskPeriod + " seconds");
            } catch (Exception e) {
                // On failure the cache still works, only without periodic expiry sweeps.
                _log.error("initCacheMaintainerTask: Maintainer task not initialized", e);
            }
        } else {
            _log.debug("initCacheMaintainerTask: Maintainer task not scheduled");
        }
    }

    /**
     * Checks if cache is over the limit, if so, removes older objects
     */
    private synchronized void checkCacheSize() {
        // If cache is over the limit, remove older objects
        if (getMaxCacheSize() > 0 && getObjects().size() > getMaxCacheSize()) {
            _log.debug("checkCacheSize: Cache size is over the limit");
            _log.debug("checkCacheSize: Starting cache refresh... ");

            // Number of objects to be deleted must be determined using maximum
            // cache size parameter and cache automatic delete factor
            int objectsToDelete =
                new Long(Math.round(getMaxCacheSize() * CACHE_AUTOMATIC_DELETE_FACTOR)).intValue();
            // With maxCacheSize 10, round(2.5) gives 3 deletions, taking 11 entries down to 8.
            _log.debug("checkCacheSize: Number of objects to delete: " + objectsToDelete);

            // Delete older objects as the number stated in objectsToDelete
            // indicates
            while (objectsToDelete-- > 0 && _objects.size() > 0) {
                // remove(0) == older object.
                CacheObject obj = (CacheObject) _objects.remove(0);
                _log.debug("checkCacheSize: Deleted old object: [key=" + obj.getKey() + "] ["
                        + "time=" + obj.getAccessTime() + "]");
            }

            _log.debug("checkCacheSize: Finished cache refresh");
        }
    }

    /**
     * Updates an object in the list of main memory objects
     */
    private synchronized void updateList(CacheObject obj) {
        // Since object must be moved to the end of the list, remove it first and
        // add it again
        getObjects().remove(obj);
        // Re-adding at the tail keeps the list ordered from least to most recently used, which
        // head eviction in checkCacheSize relies on.
        getObjects().add(obj);
    }

    private int getMaxCacheSize() {
        return _maxCacheSize;
    }

    private long getTimeToLive() {
        return _objectTimeToLive;
    }

    private List getObjects() {
        return _objects;
    }

    private CacheObject findObject(CacheObject obj) {
        synchronized (_objects) {
            // indexOf and get share one lock so the index cannot go stale; the stored entry is
            // returned, not the probe.
            int index = _objects.indexOf(obj);
            return index != -1 ? (CacheObject) _objects.get(index) : null;
        }
    }

    /**
     * Valid while access time plus time to live is still after now: with 30000 ms, an entry
     * touched at t expires at t + 30000.
     */
    private boolean isValidObject(long objectAccessTime) {
        // When configuration parameter is set to 0 or less (no control
        // in time for objects in cache) this check always returns true.
        return getTimeToLive() <= 0 || (objectAccessTime + getTimeToLive() > System
                        .currentTimeMillis());
    }

    /**
     * Private class to store cache data
     */
    private class CacheObject {
        private String _key;
        private long _accessTime;
        private Object _object;

        public CacheObject(String key, Object object) {
            _key = key;
            _accessTime = System.currentTimeMillis();
            _object = object;
        }

        /**
         * Lookup probe only: no object and an access time of 0.
         */
        public CacheObject(String key) {
            _key = key;
        }

        public String getKey() {
            return _key;
        }

        public Object getObject() {
            return _object;
        }

        public long getAccessTime() {
            return _accessTime;
        }

        /**
         * Expiry is measured from the last store or successful retrieval, not from creation.
         */
        public void update() {
            _accessTime = System.currentTimeMillis();
        }

        public boolean equals(Object o) {
            if (o instanceof CacheObject) {
                CacheObject obj = (CacheObject) o;
                // Only keys count, so a probe matches the stored entry whatever its value; a null
                // probe key throws NullPointerException here.
                return getKey().equals(obj.getKey());
            } else {
                return false;
            }
        }
    }

}
