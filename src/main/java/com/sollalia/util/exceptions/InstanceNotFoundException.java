package com.sollalia.util.exceptions;

/**
 * Thrown when the instance with the given key does not exist.
 */
public class InstanceNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public InstanceNotFoundException(Object key, Object className) {
        super("Instance not found: key = '" + key + "', class = '" + className + "'");
    }
}
