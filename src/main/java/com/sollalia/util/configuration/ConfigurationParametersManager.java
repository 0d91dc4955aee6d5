/*
 * Loads one Properties set from the classpath resource, once, in the static initializer, and
 * answers lookups in which a JVM system property of the same name overrides the file's entry.
 * Every getter goes through getOptionalParameter. getParameter and the int and long variants turn
 * an absent name into MissingConfigurationParameterException, while the variants that take a
 * default fall back to it. A missing or unreadable file is only logged, so later lookups see
 * system properties and whatever was loaded.
 */
package com.sollalia.util.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Gives access to the configuration parameters, read once from the
 * <code>ConfigurationParameters.properties</code> file of the classpath.
 * System properties take precedence over the file.
 */
public final class ConfigurationParametersManager {

    public static final String CONFIGURATION_FILE = "ConfigurationParameters.properties";

    private static final Logger logger = Logger.getLogger(ConfigurationParametersManager.class);

    private static final Properties parameters = new Properties();

    static {
        InputStream in = ConfigurationParametersManager.class.getClassLoader()
                .getResourceAsStream(CONFIGURATION_FILE);
        if (in == null) {
            logger.warn(CONFIGURATION_FILE + " not found in the classpath");
        } else {
            try {
                parameters.load(in);
            } catch (IOException e) {
                logger.error("Error reading " + CONFIGURATION_FILE, e);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    private ConfigurationParametersManager() {
    }

    public static String getOptionalParameter(String name) {
        String value = System.getProperty(name);
        // A system property wins even when set to an empty string, since only null falls through
        // to the file.
        return value != null ? value : parameters.getProperty(name);
    }

    public static String getParameter(String name) throws MissingConfigurationParameterException {
        String value = getOptionalParameter(name);
        if (value == null) {
            throw new MissingConfigurationParameterException(name);
        }
        return value;
    }

    public static String getParameter(String name, String defaultValue) {
        String value = getOptionalParameter(name);
        return value != null ? value : defaultValue;
    }

    public static int getIntParameter(String name) throws MissingConfigurationParameterException {
        // The value is trimmed before parsing, so " 42 " gives 42; a non-numeric or out-of-range
        // value throws NumberFormatException.
        return Integer.parseInt(getParameter(name).trim());
    }

    public static long getLongParameter(String name) throws MissingConfigurationParameterException {
        return Long.parseLong(getParameter(name).trim());
    }

    public static boolean getBooleanParameter(String name, boolean defaultValue) {
        String value = getOptionalParameter(name);
        // Boolean.parseBoolean ignores case and returns false for anything but "true", so a
        // present but misspelled value yields false, not the default.
        return value != null ? Boolean.parseBoolean(value.trim()) : defaultValue;
    }

    @SuppressWarnings("rawtypes")
    public static Map getConfiguration() {
        // Returns the loaded file entries themselves, without system properties, so changes made
        // through the map affect later lookups.
        return parameters;
    }
}
