package com.sollalia.vdb.jdbcdriver.configuration;

/**
 * The driver's access to the configuration parameters; they are read from the
 * same settings file as {@link com.sollalia.util.configuration.ConfigurationParametersManager}.
 */
public final class ConfigurationParametersManager {

    private ConfigurationParametersManager() {
    }

    public static String getParameter(String name) throws MissingConfigurationParameterException {
        String value = com.sollalia.util.configuration.ConfigurationParametersManager.getOptionalParameter(name);
        if (value == null) {
            throw new MissingConfigurationParameterException(name);
        }
        return value;
    }
}
