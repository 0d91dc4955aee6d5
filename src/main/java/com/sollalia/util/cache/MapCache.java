/*
 * Keeps cached objects in memory in a Hashtable keyed by string, with no expiry, size limit or
 * configuration; storing a key again replaces its value, and lookups or removals of an absent key
 * throw KeyNotFoundException.
 */
package com.sollalia.util.cache;

import java.util.Hashtable;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * A simple cache that uses a java.util.Hashtable to store objects in memory
 * 
 * 
 */
public class MapCache implements ICache {
    private static final Logger _log = Logger.getLogger(MapCache.class);

    private Hashtable _objects = new Hashtable();

    public MapCache() {
    }

    /**
     * @see com.sollalia.util.cache.ICache#setConfigurationPrefix(java.lang.String)
     */
    public void setConfigurationPrefix(String configurationPrefix) {
        // Nothing to do here yet 
    }

    public void storeObject(String key, Object obj) {
        if (_log.isDebugEnabled())
            _log.debug("Storing object '" + key + "'='" + obj + "'");

        // Hashtable rejects a null key or object with a NullPointerException, so null is never
        // stored.
        _objects.put(key, obj);
    }

    public Object retrieveObject(String key) throws KeyHasExpiredException, KeyNotFoundException {
        Object value = _objects.get(key);

        // Since nulls cannot be stored, a null result always means the key is absent.
        if (value == null)
            throw new KeyNotFoundException(key);

        if (_log.isDebugEnabled())
            _log.debug("Cache success ... " + key + "=" + value);

        return value;
    }

    public Object removeObject(String key) throws KeyHasExpiredException, KeyNotFoundException {
        Object value = _objects.remove(key);
        if (value == null) {
            throw new KeyNotFoundException(key);
        } else {
            return value;
        }
    }

    public void clear() {
        if (_log.isDebugEnabled()) {
            _log.debug("Clearing ... cache");
        }
        _objects.clear();
    }

    /**
     * This is the table's live key view, so removing a key through it also drops that entry from
     * the cache.
     */
    public Set keySet() {
        return (_objects.keySet());
    }
}
