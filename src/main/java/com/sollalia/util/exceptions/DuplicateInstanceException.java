package com.sollalia.util.exceptions;

/**
 * Thrown when an instance with the given key already exists.
 */
public class DuplicateInstanceException extends Exception {

    private static final long serialVersionUID = 1L;

    public DuplicateInstanceException(Object key, String className) {
        super("Duplicate instance: key = '" + key + "', class = '" + className + "'");
    }
}
