package com.sollalia.util.cache;

/**
 * Thrown when an object was not found in cache.
 *
 */
public class KeyNotFoundException extends Exception {
    
    private static final long serialVersionUID = 3689915080427188277L;

    public KeyNotFoundException() {
        super();
    }

    public KeyNotFoundException(String key) {
        // The argument is quoted as the entry key in the message.
        super("Entry '" + key + "' not found");
    }
}
