/*
 * Checks that CSVWriter with a ';' separator quotes only values that contain the separator, a
 * quote, a leading space or a line break, doubling inner quotes. A null is written as an empty
 * field, escaped values are written unchanged, and each row ends with the platform line separator.
 */
package com.sollalia.util.csv;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class CSVWriterTest {

    @Test
    public void quotesOnlyUnsafeValues() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CSVWriter writer = new CSVWriter(bytes, ';', "UTF-8");
        writer.writeValues(Arrays.asList("plain", "a;b", "say \"hi\"", " pad", "two\nlines", null, "a,b"));
        writer.writeEscapedValues(Arrays.asList("\"raw\"", "x"));
        writer.close();
        // The expected text ends both rows with this separator, while the newline inside the
        // quoted value stays as written.
        String nl = System.getProperty("line.separator");
        assertEquals("plain;\"a;b\";\"say \"\"hi\"\"\";\" pad\";\"two\nlines\";;a,b" + nl
                + "\"raw\";x" + nl, bytes.toString("UTF-8"));
    }
}
