package com.sollalia.util.management.log;

/**
 * Holds the MBean that reads and changes the log levels.
 */
public final class LogLevelManager {

    private static final LogLevelManager instance = new LogLevelManager();

    private final LogManagementInfo logInfo = new LogManagementInfo();

    private LogLevelManager() {
    }

    public static LogLevelManager getInstance() {
        return instance;
    }

    public LogManagementInfo getLogInfo() {
        return logInfo;
    }
}
