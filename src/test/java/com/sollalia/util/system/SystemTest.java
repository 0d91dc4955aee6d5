/*
 * Checks the operating-system flags of OSUtil and the version checks of FirefoxUtil. The first
 * test is skipped, not failed, anywhere but Linux. The second writes an executable shell script
 * named firefox into a temporary folder so that its output reports version 3.6.13, then passes
 * that folder to each FirefoxUtil check.
 */
package com.sollalia.util.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** OSUtil and FirefoxUtil on a Linux machine. */
public class SystemTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void osUtilOnLinux() {
        assumeTrue(System.getProperty("os.name").startsWith("Linux"));
        assertTrue(OSUtil.IS_LINUX);
        assertTrue(OSUtil.IS_UNIX);
        assertFalse(OSUtil.IS_WINDOWS || OSUtil.IS_MAC || OSUtil.IS_OS2 || OSUtil.IS_SUNOS || OSUtil.IS_OPENBSD);
        assertNull(OSUtil.readRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE", "x")); // no "reg" command here
        assertFalse(OSUtil.isUACActivated());
        assertTrue(OSUtil.checkWritePrivilegesOnProgramFiles());
    }

    @Test
    public void firefoxVersionFromItsOutput() throws Exception {
        assumeTrue(OSUtil.IS_UNIX);
        // off Windows the version is read from "<home>/firefox -v"
        File home = tmp.newFolder("firefox");
        File bin = new File(home, "firefox");
        // The script only echoes a fixed line, so the version under test is 3.6.13.
        FileUtils.writeStringToFile(bin, "#!/bin/sh\necho 'Mozilla Firefox 3.6.13'\n", "US-ASCII");
        // setExecutable returns false when the permission cannot be changed, and the script could
        // then not be run.
        assertTrue(bin.setExecutable(true));
        String h = home.getPath();

        // With version 3.6.13, a maximum of 4.0 and a minimum of 3.0 pass, while a maximum of 3.5
        // fails.
        assertTrue(FirefoxUtil.checkValidVersion(h, "4.0", "3.0"));
        assertFalse(FirefoxUtil.checkValidVersion(h, "3.5", "3.0"));
        // As asserted, 3.6.13 is accepted against a maximum of "3.6".
        assertTrue(FirefoxUtil.checkVersionAgainstMaxVersion(h, "3.6"));
        assertFalse(FirefoxUtil.checkVersionAgainstMaxVersion(h, "3.5"));
        assertTrue(FirefoxUtil.checkVersionAgainstMinVersion(h, "3.5"));
        // A minimum of "10" must fail against 3.6.13, which a plain string comparison would not
        // give, because "10" sorts before "3".
        assertFalse(FirefoxUtil.checkVersionAgainstMinVersion(h, "10"));
        // an unreadable version lets every check pass
        assertTrue(FirefoxUtil.checkVersionAgainstMinVersion(new File(h, "none").getPath(), "10"));
    }
}
