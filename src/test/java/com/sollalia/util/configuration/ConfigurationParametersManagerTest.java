/*
 * Checks parameter lookup: a missing key throws an exception carrying the key name, or returns the
 * given default; a configured key returns its value; and a system property with the same key takes
 * precedence and is parsed by getIntParameter.
 */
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
        String key = "DAOFactory.daoInstance";
        assertEquals("com.sollalia.vdb.jdbcdriver.dao.DAOVDBProxy", ConfigurationParametersManager.getParameter(key));
        System.setProperty(key, "5");
        try {
            assertEquals(5, ConfigurationParametersManager.getIntParameter(key));
        } finally {
            // Cleared in finally so the override does not leak into later reads of the same key.
            System.clearProperty(key);
        }
    }
}
