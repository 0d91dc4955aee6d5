package com.sollalia.util.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ConfigurationParametersManagerTest {

    @Test
    public void missingKeyAndSystemPropertyPrecedence() throws Exception {
        try {
            ConfigurationParametersManager.getParameter("no.such.key");
            fail();
        } catch (MissingConfigurationParameterException expected) {
            assertEquals("no.such.key", expected.getParameterName());
        }
        assertEquals("d", ConfigurationParametersManager.getParameter("no.such.key", "d"));
        assertEquals(1000, ConfigurationParametersManager.getIntParameter("vdbDataSource.chunkSize.defaultValue"));
        System.setProperty("vdbDataSource.chunkSize.defaultValue", "5");
        try {
            assertEquals(5, ConfigurationParametersManager.getIntParameter("vdbDataSource.chunkSize.defaultValue"));
        } finally {
            System.clearProperty("vdbDataSource.chunkSize.defaultValue");
        }
    }
}
