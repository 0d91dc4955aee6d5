/*
 * Checked exception that carries the name of the undefined configuration parameter, both in its
 * message and through getParameterName.
 */
package com.sollalia.util.configuration;

/**
 * Thrown when a configuration parameter is not defined.
 */
public class MissingConfigurationParameterException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String parameterName;

    public MissingConfigurationParameterException(String parameterName) {
        // The name is quoted in the message, as in Missing configuration parameter: 'db.url'.
        super("Missing configuration parameter: '" + parameterName + "'");
        this.parameterName = parameterName;
    }

    public String getParameterName() {
        return parameterName;
    }
}
