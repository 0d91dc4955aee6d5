package com.sollalia.util.vql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VQLUtilTest {

    @Test
    public void surroundsAndEscapesQuotes() {
        // Each single quote is doubled and the whole value is wrapped in single quotes.
        assertEquals("'it''s a ''test'''", VQLUtil.surroundAndEscapeVQL("it's a 'test'"));
        assertEquals("'plain'", VQLUtil.surroundAndEscapeVQL("plain"));
        // a quote already escaped with a backslash is left as it is
        assertEquals("'a\\'b'", VQLUtil.surroundAndEscapeVQL("a\\'b"));
    }
}
