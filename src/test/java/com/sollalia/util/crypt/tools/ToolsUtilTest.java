/*
 * Checks that ToolsUtil.encrypt and deCrypt round-trip a text with a non-ASCII character, that
 * encrypting one text twice gives different output, and that deCrypt returns null for input it
 * cannot decrypt.
 */
package com.sollalia.util.crypt.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ToolsUtilTest {

    @Test
    public void encryptDecryptRoundTrip() {
        String encrypted = ToolsUtil.encrypt("s3cr\u00e9t");
        assertNotEquals("s3cr\u00e9t", encrypted);
        assertEquals("s3cr\u00e9t", ToolsUtil.deCrypt(encrypted));
        assertEquals("encrypted:", ToolsUtil.ENC_PREF);
        assertNull(ToolsUtil.deCrypt("bm90IGVuY3J5cHRlZA==")); // not encrypted with the key
        // the same text encrypts differently each time
        assertNotEquals(encrypted, ToolsUtil.encrypt("s3cr\u00e9t"));
    }
}
