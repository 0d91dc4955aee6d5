/*
 * Drives ConfigurationUpdaterUtil through main with an input properties file, an input key, an
 * output file, an output key, and optionally a replace flag, a prefix and a suffix. The input
 * value is written under the output key, replacing an existing value by default. With replace
 * false, an existing key is left alone and a missing one is appended with the prefix and suffix
 * around the value.
 */
package com.sollalia.util.denodoplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationUpdaterUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copiesPropertyBetweenFiles() throws Exception {
        File in = tmp.newFile("in.properties");
        FileUtils.writeStringToFile(in, "server.port=9999\n", "UTF-8");
        File out = tmp.newFile("out.properties");
        // The comment line and the backslashes in home must come back byte for byte, as the final
        // assertion expects.
        FileUtils.writeStringToFile(out, "port=1\n# paths\nhome=C:\\Sollalia\\vdp\nurl=old\n", "UTF-8");
        String i = in.getPath(), o = out.getPath();

        // Only four arguments, so replacing is on and port=1 becomes port=9999.
        ConfigurationUpdaterUtil.main(new String[] {i, "server.port", o, "port"});
        // replace=false keeps an existing value but writes a new key, with prefix and suffix
        ConfigurationUpdaterUtil.main(new String[] {i, "server.port", o, "url", "false", "//h:", "/x"});
        ConfigurationUpdaterUtil.main(new String[] {i, "server.port", o, "rmi", "false", "//h:", "/x"});

        // lines not changed stay as they were, in order; a new key is added at the end
        assertEquals("port=9999\n# paths\nhome=C:\\Sollalia\\vdp\nurl=old\nrmi=//h:9999/x" + System.lineSeparator(),
                FileUtils.readFileToString(out, "UTF-8"));

        try {
            ConfigurationUpdaterUtil.updateConfigurationParameter(i, "missing", o, "port", "", "", true);
            fail();
        } catch (Exception expected) {
            assertEquals("Property missing was not found in " + i, expected.getMessage());
        }
    }
}
