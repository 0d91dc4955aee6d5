package com.sollalia.util.management;

/**
 * Exception to inform problems connecting JMX.
 *
 */
public class AuthenticationException extends Exception {

    /**
     * @param message description of the problem
     */
    public AuthenticationException(final String message) {
        // Only a message is kept; no cause is chained.
        super(message);
    }
}
