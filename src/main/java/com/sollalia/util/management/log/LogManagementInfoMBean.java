package com.sollalia.util.management.log;

/**
 * Management interface of {@link LogManagementInfo}.
 */
public interface LogManagementInfoMBean {

    String getLogLevel(String loggerName);

    void setLogLevel(String loggerName, String logLevel);
}
