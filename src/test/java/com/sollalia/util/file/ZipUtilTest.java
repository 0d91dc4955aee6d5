/*
 * Runs ZipUtil.main, which ends with System.exit, under a security manager that records the exit
 * status and throws instead of stopping the JVM. One test zips a three-level folder and unzips it
 * elsewhere, expecting status 0 and the same files and contents. The other builds an archive whose
 * only entry starts with ../ and expects status -1, with nothing written outside the target
 * folder.
 */
package com.sollalia.util.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Private type, so the catch in runMain matches only the exit it throws itself.
     */
    private static class ExitTrapped extends Error {
    }

    /** Runs ZipUtil.main and returns the status of its first System.exit. */
    @SuppressWarnings("removal")
    private static int runMain(String... args) {
        // A one-element array lets the anonymous manager store the code in a local it captures.
        final int[] status = new int[1];
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission keeps the manager from blocking file access or the later
            // call that restores the previous manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new ExitTrapped(); // an Error: main's catch (Exception) lets it through
            }
        });
        try {
            ZipUtil.main(args);
        } catch (ExitTrapped e) {
            // System.exit trapped
        } finally {
            // Restored even when main throws, so later tests run without the exit trap.
            System.setSecurityManager(previous);
        }
        // Stays 0 if main returns without calling System.exit.
        return status[0];
    }

    @Test
    public void zipThenUnzipFolder() throws Exception {
        File src = tmp.newFolder("src");
        FileUtils.writeStringToFile(new File(src, "a.txt"), "alpha", "UTF-8");
        FileUtils.writeStringToFile(new File(src, "sub/b.txt"), "beta", "UTF-8");
        FileUtils.writeStringToFile(new File(src, "sub/deeper/c.txt"), "gamma", "UTF-8");
        File zip = new File(tmp.getRoot(), "out.zip");
        File dst = new File(tmp.getRoot(), "dst");

        assertEquals(0, runMain("zip", zip.getPath(), src.getPath()));
        assertEquals(0, runMain("unzip", zip.getPath(), dst.getPath()));

        assertEquals("alpha", FileUtils.readFileToString(new File(dst, "a.txt"), "UTF-8"));
        assertEquals("beta", FileUtils.readFileToString(new File(dst, "sub/b.txt"), "UTF-8"));
        assertEquals("gamma", FileUtils.readFileToString(new File(dst, "sub/deeper/c.txt"), "UTF-8"));
        // listFiles counts files only, so exactly the three written files and nothing else came
        // out.
        assertEquals(3, FileUtils.listFiles(dst, null, true).size());
    }

    @Test
    public void unzipRefusesEntryOutsideTarget() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
        zos.putNextEntry(new ZipEntry("../escaped.txt"));
        zos.write("x".getBytes("UTF-8"));
        zos.closeEntry();
        zos.close();

        assertEquals(-1, runMain("unzip", zip.getPath(), new File(tmp.getRoot(), "target").getPath()));
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }
}
