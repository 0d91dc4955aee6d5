/*
 * Round-trips text through StreamCryptUtil: bytes written to the wrapping output stream land
 * encrypted in a byte array, and an input stream built with the same password reads them back as
 * the original UTF-8 text.
 */
package com.sollalia.util.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class StreamCryptUtilTest {

    @Test
    public void encryptedStreamRoundTrip() throws Exception {
        String text = "Some text with accents: \u00e1\u00e9\u00ed, repeated. Some text with accents.";
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        OutputStream out = StreamCryptUtil.getOutputStream(sink, "pass word");
        out.write(text.getBytes("UTF-8"));
        out.close();
        byte[] encrypted = sink.toByteArray();
        // ISO-8859-1 maps each byte to one char, so this checks that the plain words do not appear
        // as raw bytes in the output.
        assertFalse(new String(encrypted, "ISO-8859-1").contains("Some text"));

        InputStream in = StreamCryptUtil.getInputStream(new ByteArrayInputStream(encrypted), "pass word");
        assertEquals(text, IOUtils.toString(in, "UTF-8"));
    }
}
