/*
 * Lets log4j logger levels be read and changed at runtime through a management bean.
 */
package com.sollalia.util.management.log;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LogManagementInfo implements LogManagementInfoMBean {
    @Override
    public String getLogLevel(String loggerName) {
        final Logger logger = LogManager.exists(loggerName);
        if (logger != null) {
            // Loggers without an explicit level inherit it from their ancestors
            return logger.getEffectiveLevel().toString();
        } else {
            return "Logger not found.";
        }
    }

    @Override
    public void setLogLevel(String loggerName, String logLevel) {
        Logger logger = LogManager.exists(loggerName);
        if (logger == null) {
            // Unlike getLogLevel, setting a level creates the logger if it does not exist yet.
            logger = LogManager.getLogger(loggerName);
        }
        // Level.toLevel falls back to DEBUG for an unrecognized name, so a misspelled level sets
        // DEBUG.
        logger.setLevel(Level.toLevel(logLevel));
    }
}
