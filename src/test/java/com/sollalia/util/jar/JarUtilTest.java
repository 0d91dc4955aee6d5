/*
 * Points com.sollalia.vdb.jarsDir at a temporary folder and exercises JarUtil. createJar decodes
 * the text from encodeJar and stores it as name.jar, and getJarContent returns the bytes.
 * deleteJarsNotInList removes jars missing from the set, and deleteJar reports whether a file was
 * removed. Reading a deleted jar throws InstanceNotFoundException.
 */
package com.sollalia.util.jar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sollalia.util.exceptions.InstanceNotFoundException;

public class JarUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void storesReadsAndDeletesJars() throws Exception {
        File dir = new File(tmp.getRoot(), "jars");
        System.setProperty("com.sollalia.vdb.jarsDir", dir.getPath());
        try {
            // Includes a zero byte and 0xff, so the encoding must carry bytes outside printable
            // ASCII through text.
            byte[] content = {'P', 'K', 3, 4, 0, (byte) 0xff};
            String name = JarUtil.createJar(new String(JarUtil.encodeJar(content), "US-ASCII"));
            assertTrue(new File(dir, name + ".jar").isFile());
            assertArrayEquals(content, JarUtil.getJarContent("my.jar", name));

            Thread.sleep(2); // internal names are the creation time in ms
            String other = JarUtil.createJar(new String(JarUtil.encodeJar(content), "US-ASCII"));
            JarUtil.deleteJarsNotInList(Collections.singleton(other));
            assertFalse(new File(dir, name + ".jar").exists());
            assertTrue(JarUtil.deleteJar(other));
            // The file is already gone, so the second delete returns false.
            assertFalse(JarUtil.deleteJar(other));
            try {
                JarUtil.getJarContent("my.jar", other);
                fail();
            } catch (InstanceNotFoundException expected) {
            }
        } finally {
            System.clearProperty("com.sollalia.vdb.jarsDir");
        }
    }
}
