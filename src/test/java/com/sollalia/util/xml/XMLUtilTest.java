package com.sollalia.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class XMLUtilTest {

    @Test
    public void encodesAndBuildsXml() {
        assertEquals("a&amp;b &lt;c&gt; &quot;d&quot; &apos;e&apos; f", XMLUtil.encodeXML("a&b <c> \"d\" 'e'\u0001f"));
        assertEquals("x]]&gt;y>z", XMLUtil.encodeCDATA("x]]>y>z"));
        assertEquals("x]]>y>z", XMLUtil.decodeCDATA("x]]&gt;y>z"));
        assertEquals("ab", XMLUtil.removeForbiddenXMLCharacters("a\u0000b"));
        assertEquals("_1name-x.y", XMLUtil.getValidXMLElementName("1 na%me-x.y"));
        assertEquals(Arrays.asList(0, 2), XMLUtil.getInvalidCharactersOfElementName("-a$"));
        assertNull(XMLUtil.getInvalidCharactersOfElementName("a-1"));

        StringBuilder sb = new StringBuilder();
        XMLUtil.tag(sb, "t", new String[] {"a", "1&2", "skipped", null}, "<hi>", false);
        XMLUtil.tag(sb, "c", "]]>", true);
        XMLUtil.emptyTag(sb, "e", null);
        assertEquals("<t a=\"1&amp;2\">&lt;hi&gt;</t><c><![CDATA[]]&gt;]]></c><e/>", sb.toString());
    }
}
