package com.sollalia.vdb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * parseVQL encrypts (through the crypt class loaded by name), formatVQL gives the input back.
 */
public class VQLClientUtilTest {

    @Test
    public void roundTrip() {
        // The quote and the non-ASCII letter make the round trip cover escaping and character
        // encoding.
        String password = "s3cr'et ñ";
        String parsed = VQLClientUtil.parseVQL(password);
        assertNotNull(parsed);
        // parseVQL must change the text, not pass it through.
        assertNotEquals(password, parsed);
        assertEquals(password, VQLClientUtil.formatVQL(parsed));
    }
}
