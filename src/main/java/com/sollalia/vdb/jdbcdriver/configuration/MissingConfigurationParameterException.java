package com.sollalia.vdb.jdbcdriver.configuration;

/**
 * Thrown when a driver configuration parameter is not defined.
 */
public class MissingConfigurationParameterException extends Exception {

    private static final long serialVersionUID = 1L;

    public MissingConfigurationParameterException(String parameterName) {
        super("Missing configuration parameter: '" + parameterName + "'");
    }
}
