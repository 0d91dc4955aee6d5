/*
 * Exercises three ICache implementations through store, retrieve and remove, with a helper that
 * expects retrieveObject to throw a given exception class. InvalidationCache is configured through
 * system properties read under a configuration prefix: one prefix has no maintainer period and one
 * has a one-second period. This separates the size limit, expiry on read and background removal.
 */
package com.sollalia.util.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** InvalidationCache with its settings, MapCache and NullCache. */
public class CacheTest {

    /**
     * Only the exact exception class passes, so a subclass fails; fail throws AssertionError, an
     * Error, which the catch of Exception does not swallow.
     */
    private static void assertThrows(ICache cache, String key, Class<?> expected) {
        try {
            cache.retrieveObject(key);
            fail(key);
        } catch (Exception e) {
            assertEquals(expected, e.getClass());
        }
    }

    @Test
    public void invalidationCacheSizeLimitAndExpiry() throws Exception {
        // The properties are set before the caches are configured and stay set for the rest of the
        // JVM run.
        System.setProperty("test.cache.maxCacheSize", "4");
        System.setProperty("test.cache.objectTimeToLive", "1");
        System.setProperty("test.cache2.objectTimeToLive", "1");
        System.setProperty("test.cache2.cacheMaintainerTaskPeriod", "1");
        InvalidationCache cache = new InvalidationCache();
        cache.setConfigurationPrefix("test.cache."); // no maintainer task
        InvalidationCache maintained = new InvalidationCache();
        maintained.setConfigurationPrefix("test.cache2.");
        maintained.storeObject("m", "x");

        for (int i = 1; i <= 4; i++) {
            cache.storeObject("k" + i, "v" + i);
        }
        assertEquals("v1", cache.retrieveObject("k1")); // k1 becomes the most recently used
        cache.storeObject("k5", "v5"); // over 4: a quarter (one object), the least recent, goes
        // k2 is gone, not k1, because the read moved k1 ahead; k3 and k4 remain.
        assertThrows(cache, "k2", KeyNotFoundException.class);
        assertEquals("v1", cache.retrieveObject("k1"));
        assertEquals("v5", cache.removeObject("k5"));
        assertThrows(cache, "k5", KeyNotFoundException.class);

        Thread.sleep(1100); // past the time to live
        // k3 was stored over a second ago, so it is reported as expired rather than as missing.
        assertThrows(cache, "k3", KeyHasExpiredException.class);
        Thread.sleep(1400); // the maintainer task (runs each second) has removed the expired entry
        assertThrows(maintained, "m", KeyNotFoundException.class);
    }

    @Test
    public void mapCacheAndNullCache() throws Exception {
        MapCache map = new MapCache();
        map.storeObject("a", 1);
        assertEquals(1, map.retrieveObject("a"));
        assertEquals(1, map.removeObject("a"));
        assertThrows(map, "a", KeyNotFoundException.class);

        NullCache none = new NullCache();
        none.storeObject("a", 1);
        // NullCache accepts the store but keeps nothing.
        assertThrows(none, "a", KeyNotFoundException.class);
    }
}
