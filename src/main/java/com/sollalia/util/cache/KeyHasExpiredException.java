package com.sollalia.util.cache;

/**
 * Thrown when an object was in cache, but is expired.
 *
 */
public class KeyHasExpiredException extends Exception {
    
    private static final long serialVersionUID = 3978986587302540600L;

    public KeyHasExpiredException() {
        super();
    }

    public KeyHasExpiredException(String key) {
        // The argument is quoted as the key, even when callers pass a whole message.
        super("Expired entry '" + key + "'");
    }
}
