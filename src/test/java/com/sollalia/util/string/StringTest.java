package com.sollalia.util.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ReplaceAll, StringUtil and MD5Encoder. */
public class StringTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void replaceAllMain() throws Exception {
        File in = tmp.newFile("in.txt");
        FileUtils.writeStringToFile(in, "# HOME kept\npath=HOME/bin\n\nname=NAME\n", "UTF-8");
        File out = new File(tmp.getRoot(), "out.txt");
        String context = "HOME=c:\\dir, NAME=a\\,b";

        // backslashes of the values become slashes; "\," is a comma inside a value
        ReplaceAll.main(new String[] {in.getPath(), out.getPath(), context});
        assertEquals("# HOME kept\npath=c:/dir/bin\n\nname=a,b\n", FileUtils.readFileToString(out, "UTF-8"));

        ReplaceAll.main(new String[] {in.getPath(), out.getPath(), context, "-silent", "-norewritecontext"});
        assertEquals("# HOME kept\npath=c:\\dir/bin\n\nname=a,b\n", FileUtils.readFileToString(out, "UTF-8"));

        // options in another order are refused: nothing is written
        File none = new File(tmp.getRoot(), "none.txt");
        ReplaceAll.main(new String[] {in.getPath(), none.getPath(), context, "-norewritecontext", "-silent"});
        assertFalse(none.exists());
    }

    @Test
    public void stringUtil() throws Exception {
        assertEquals("a-b-c", StringUtil.replaceWithoutRegExp("a.b.c", ".", "-"));
        try {
            StringUtil.replaceWithoutRegExp("abc", "", "-");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("Nandu Ce OEss", StringUtil.removeAccents("\u00d1and\u00fa \u00c7\u00e9 \u0152\u00df"));
        assertEquals("a\\.b\\*\\(x\\)c", StringUtil.escapeRegExp("a.b*(x)c"));
        assertEquals("abc", StringUtil.getASCIIString("a\u0001b\u20acc"));
        assertEquals("&ndash;x&rdquo;", StringUtil.getUnicodeToHTML("\u2013x\u201d"));
        assertEquals(Arrays.asList("a", "b"), StringUtil.toLowerCaseAndTrim(Arrays.asList(" A ", "b")));
        assertEquals("x\r\ny", StringUtil.getReaderAsString(new StringReader("x\ny\n")));
        assertEquals("user=*** pw=******",
                StringUtil.getMaskedString("user=Bob pw=SeCrEt", Arrays.asList("bob", "secret")));
        assertEquals("pw=*****", StringUtil.getMaskedString("pw=a\\Eb(", Arrays.asList("a\\Eb(")));
    }

    @Test
    public void md5Encoder() {
        // Base64 of the MD5 digest 900150983cd24fb0d6963f7d28e17f72
        assertEquals("kAFQmDzST7DWlj99KOF/cg==", MD5Encoder.encode("abc"));
        assertEquals("kAFQmDzST7DWlj99KOF(')cg(eq)(eq)", MD5Encoder.encodeAndEscape("abc"));
        assertEquals(null, MD5Encoder.encode(null));
    }
}
