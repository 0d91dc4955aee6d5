package com.sollalia.util.denodoplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sollalia.util.configuration.ConfigurationProperties;

public class ConfigurationUpdaterUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copiesPropertyBetweenFiles() throws Exception {
        File in = tmp.newFile("in.properties");
        FileUtils.writeStringToFile(in, "server.port=9999\n", "UTF-8");
        File out = tmp.newFile("out.properties");
        FileUtils.writeStringToFile(out, "port=1\nurl=old\n", "UTF-8");
        String i = in.getPath(), o = out.getPath();

        ConfigurationUpdaterUtil.main(new String[] {i, "server.port", o, "port"});
        // replace=false keeps an existing value but writes a new key, with prefix and suffix
        ConfigurationUpdaterUtil.main(new String[] {i, "server.port", o, "url", "false", "//h:", "/x"});
        ConfigurationUpdaterUtil.main(new String[] {i, "server.port", o, "rmi", "false", "//h:", "/x"});

        ConfigurationProperties result = new ConfigurationProperties(o);
        assertEquals("9999", result.getParameter("port"));
        assertEquals("old", result.getParameter("url"));
        assertEquals("//h:9999/x", result.getParameter("rmi"));

        try {
            ConfigurationUpdaterUtil.updateConfigurationParameter(i, "missing", o, "port", "", "", true);
            fail();
        } catch (Exception expected) {
            assertEquals("Property missing was not found in " + i, expected.getMessage());
        }
    }
}
