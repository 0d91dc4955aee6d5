package com.sollalia.util.cache;

/**
 * Interface definition for all kind of caches
 */ 
public interface ICache 
{
    /**
     * Settings are read under this prefix plus fixed parameter names, as InvalidationCache does;
     * MapCache and NullCache ignore it.
     */
    public void setConfigurationPrefix(String configurationPrefix);
    
    /**
     * Stores an object in cache.
     * @param key Unique identifier for the object.
     * @param obj Object to store.
     */
    public void storeObject(String key, Object obj);
    
    /**
     * Retrieves an object from cache
     * @param key Unique identifier for the object.
     * @return Object stored in cache
     * @throws KeyHasExpiredException
     * @throws KeyNotFoundException if there is no such key ready or not valid anymore
     */
    public Object retrieveObject(String key) throws KeyHasExpiredException, KeyNotFoundException;
    
    /**
     * Removes an object from cache
     * @param key Unique identifier for the object.
     * @return Object stored in cache
     * @throws KeyHasExpiredException
     * @throws KeyNotFoundException if there is no such key ready or not valid anymore
     */
    public Object removeObject(String key) throws KeyHasExpiredException, KeyNotFoundException;
    
    /** 
     * Removes all elements from cache
     */
    public void clear();
}
