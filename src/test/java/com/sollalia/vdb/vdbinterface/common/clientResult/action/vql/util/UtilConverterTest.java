/*
 * Each test passes sample names, literals and conditions to the static UtilConverter helpers and
 * compares the exact text they return.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Quoting and escaping the converters rest on.
 */
public class UtilConverterTest {

    @Test
    public void identifiers() {
        // A plain name stays unquoted. The reserved word view, a name starting with a digit and a
        // name holding a space are all quoted, inner double quotes are doubled, and with the flag
        // true braces are doubled as well.
        assertEquals("customer_2", UtilConverter.getIdentifier("customer_2"));
        assertEquals("\"view\"", UtilConverter.getIdentifier("view"));
        assertEquals("\"2nd table\"", UtilConverter.getIdentifier("2nd table"));
        assertEquals("\"say \"\"hi\"\"\"", UtilConverter.getIdentifier("say \"hi\""));
        assertEquals("\"a{{b}}\"", UtilConverter.getIdentifier("a{b}", true));
    }

    @Test
    public void literals() {
        assertEquals("'it''s'", UtilConverter.surroundAndEscapeLiteral("it's"));
        // A null value gives an empty quoted literal instead of failing.
        assertEquals("''", UtilConverter.surroundAndEscapeLiteral(null));
        // braces doubled when properties are generated, so that they are not taken for ${...}
        String escaped = UtilConverter.surroundAndEscapeLiteral("${x}'s", true);
        assertEquals("'${{x}}''s'", escaped);
        assertEquals("'${x}''s'", UtilConverter.unEscapeVQLVariablesCharacters(escaped));
        assertEquals("'${databases.a.b}'", UtilConverter.surroundAndEscapeVariableLiteral("${databases.a.b}", true));
        assertEquals("'a', 'b''c'", UtilConverter.surroundAndEscapeLiteralList(Arrays.asList("a", "b'c")));
        assertEquals("LOGIN = 'o''neil'", UtilConverter.getStrKeyValuePair("LOGIN", "o'neil"));
    }

    @Test
    public void brackets() {
        // Only one pair of brackets enclosing the whole trimmed text is removed. In (a) AND (b)
        // the first bracket closes early, so nothing changes, and brackets inside a quoted literal
        // are not counted.
        assertEquals("a = 1", UtilConverter.removeBrackets(" (a = 1) "));
        assertEquals("(a) AND (b)", UtilConverter.removeBrackets("(a) AND (b)"));
        assertEquals("x = ')('", UtilConverter.removeBrackets("(x = ')(')"));
        StringBuffer buffer = new StringBuffer("IN ");
        UtilConverter.appendBrackets(buffer, "1, 2");
        assertEquals("IN (1, 2)", buffer.toString());
    }
}
