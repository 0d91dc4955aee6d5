/*
 * Drives RegEditor's command-line main in-process and checks two things: the text it prints to
 * standard out, and the registry it keeps in a properties file in a temporary folder. That file is
 * chosen through the system property ca.beq.util.win32.registry.file. Each call passes
 * "jRegistryKey.dll" first, then an option with the root key "2", a key path and any value
 * arguments. Empty output means success, and errors come back as printed text. In the file, root
 * "2" appears as the prefix HKEY_CURRENT_USER, and a value is stored under key + "::" + value
 * name.
 */
package com.sollalia.util.win32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegEditorTest {

    private static final String KEY = "Software\\Sollalia\\VDP";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File registry;

    @Before
    public void setUp() {
        // Each test gets a fresh file, and the property is set before RegEditor.main runs.
        registry = new File(tmp.getRoot(), "registry.properties");
        System.setProperty("ca.beq.util.win32.registry.file", registry.getPath());
    }

    @After
    public void tearDown() {
        // Clearing the property keeps later tests in the same JVM from writing to this file.
        System.clearProperty("ca.beq.util.win32.registry.file");
    }

    @Test
    public void createUpdateDeleteAndErrors() throws Exception {
        assertEquals("", run("-c", "2", KEY));
        assertEquals("", run("-u", "2", KEY, "Home", "/opt/sollalia", "13"));
        // The second update overwrites the first. The stored entry is the type prefix "REG_SZ:"
        // followed by the new data.
        assertEquals("", run("-u", "2", KEY, "Home", "/opt/sollalia-7", "13"));
        assertEquals("REG_SZ:/opt/sollalia-7", load().getProperty("HKEY_CURRENT_USER\\" + KEY + "::Home"));

        // Creating the same key again is reported as DuplicateInstanceException in the output.
        assertTrue(run("-c", "2", KEY).contains("DuplicateInstanceException"));
        // "7" is not accepted as a root key, and the message names both the value and the RootKey
        // class.
        assertTrue(run("-c", "7", KEY).contains("key = '7', class = 'class ca.beq.util.win32.registry.RootKey'"));
        assertTrue(run("-d", "2", "Software\\Missing").contains("Instance not found: key = 'Software\\Missing', class = 'RegistryKey'"));

        // Deleting the key removes its own entry and the entries of its values.
        assertEquals("", run("-d", "2", KEY));
        assertFalse(load().containsKey("HKEY_CURRENT_USER\\" + KEY));
        assertFalse(load().containsKey("HKEY_CURRENT_USER\\" + KEY + "::Home"));
    }

    /**
     * Standard out is swapped for an in-memory stream so that main's output can be returned. The
     * old stream is restored in finally, even if main throws.
     */
    private static String run(String... args) {
        String[] all = new String[args.length + 1];
        all[0] = "jRegistryKey.dll";
        System.arraycopy(args, 0, all, 1, args.length);
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            RegEditor.main(all);
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    /**
     * Re-reads the file on every call, so each assertion sees the latest write.
     */
    private Properties load() throws Exception {
        Properties p = new Properties();
        InputStream in = new FileInputStream(registry);
        p.load(in);
        in.close();
        return p;
    }
}
