package com.sollalia.util.cache;

/**
 * A cache that simply does not cache anything
 * <p>
 * Method retrieveObject doesn't return anything as nothing has been cached
 * 
 * 
 */
public class NullCache implements ICache {
    public NullCache() {
    }

    public void setConfigurationPrefix(String configurationPrefix) {
        // Nothing to do here yet 
    }
    
    public void storeObject(String key, Object obj) {

        // Do nothing with the object

    }

    /**
     * Every lookup misses because storeObject keeps nothing.
     */
    public Object retrieveObject(String key) throws KeyHasExpiredException, KeyNotFoundException {

        // Do nothing with the object
        throw new KeyNotFoundException(key);

    }

    public Object removeObject(String key) throws KeyHasExpiredException, KeyNotFoundException {

        // Nothing was stored, so every removal reports the key as not found.
        throw new KeyNotFoundException(key);

    }

    public void clear() {
        // Do not clear anything, there is nothing stored

    }

}
