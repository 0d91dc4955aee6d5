package com.sollalia.util.exceptions;

/**
 * Wraps an unexpected error that the caller cannot recover from.
 */
public class InternalErrorException extends Exception {

    private static final long serialVersionUID = 1L;

    public InternalErrorException(Throwable cause) {
        super(cause);
    }
}
