/*
 * Unit tests for several utility classes, each building its own inputs and checking results with
 * JUnit asserts. File and jar tests work inside a TemporaryFolder rule. The date checks pin locale
 * and time zone so results do not depend on the machine.
 */
package com.sollalia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** DateTime, ObjectMeter, MapList, MapSet, FileUtil and ZipClassLoader. */
public class UtilTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so files from one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void dateTime() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // 3723000 ms is 3723 s, which is 1 h 2 min 3 s, and the expected text has no zero padding.
        assertEquals("1:2:3", DateTime.showTime(3723000L));
        // 97440000 ms is 27 h 4 min after the epoch, which in UTC is the second day at 03:04.
        assertEquals("1970-01-02 03:04", DateTime.showDate(new Date(97440000L), "yyyy-MM-dd HH:mm", Locale.US, utc));
        assertEquals(86400000L, DateTime.parseDateFromString("yyyy-MM-dd", "1970-01-02", Locale.US, utc).getTime());
        // without a pattern the date-time styles are tried in turn (MEDIUM fails, SHORT parses)
        Date date = new Date(1580612640000L); // 2020-02-02 03:04 UTC
        // SHORT style drops seconds, so the instant has whole minutes; otherwise the parsed date
        // would not equal the original.
        String shortText = DateTime.showDateTime(date, Locale.US, DateFormat.SHORT, DateFormat.SHORT);
        assertEquals(date, DateTime.parseDateFromString(null, shortText, Locale.US, TimeZone.getDefault()));
        // A null date yields null rather than an exception.
        assertNull(DateTime.showDate((Date) null, null, Locale.US, utc));
    }

    @Test
    public void objectMeter() {
        Object notSerializable = new Object() {
            @Override
            public String toString() {
                return "xy";
            }
        };
        // As asserted, a string counts two per character ("abc" gives 6), a non-serializable
        // object is measured by its toString ("xy" gives 4), null gives 0, and an array sums its
        // elements: 4 + 0 + 4 = 8.
        assertEquals(6, ObjectMeter.getObjectSize("abc"));
        assertEquals(4, ObjectMeter.getObjectSize(notSerializable));
        assertEquals(0, ObjectMeter.getObjectSize((Object) null));
        assertTrue(ObjectMeter.getObjectSize(Integer.valueOf(7)) > 4);
        assertEquals(8, ObjectMeter.getObjectSize(new Object[] {"ab", null, notSerializable}));
    }

    @Test
    public void mapListAndMapSet() {
        MapList<String, Integer> list = new MapList<String, Integer>();
        // Storing the same value twice keeps both entries in MapList, whereas MapSet below keeps
        // one.
        list.setValue("k", 1);
        list.setValue("k", 1);
        assertEquals(Arrays.asList(1, 1), list.getValues("k"));
        // With several values the string form is just "1", and an unknown key gives null.
        assertEquals("1", list.getValueAsString("k"));
        assertNull(list.getValueAsString("none"));
        // removeValues returns the removed list and drops the key, leaving keySet empty.
        assertEquals(Arrays.asList(1, 1), list.removeValues("k"));
        assertTrue(list.keySet().isEmpty());

        MapSet set = new MapSet();
        set.setValue("k", "a");
        set.setValue("k", "a");
        assertEquals(1, set.getValues("k").size());
        assertEquals("a", set.getValueAsString("k"));
        assertNull(set.getValueAsString("none"));
    }

    @Test
    public void fileUtil() throws Exception {
        File dir = tmp.newFolder("d");
        FileUtil.storeString(new File(dir, "task1.txt").getPath(), "h\u00e9", "UTF-8");
        FileUtil.storeString(new File(dir, "task2.xml").getPath(), "x");
        FileUtil.storeString(new File(dir, "other.txt").getPath(), "x");
        new File(dir, "task3.txt").mkdir();
        assertEquals("h\u00e9", FileUtils.readFileToString(new File(dir, "task1.txt"), "UTF-8"));

        // Only task1.txt matches both filters: task2.xml has the wrong extension and other.txt the
        // wrong name, and the task3.txt directory is not listed even though its name matches.
        assertEquals(Arrays.asList("task1.txt"),
                new ArrayList<Object>(FileUtil.loadDirNames(dir.getPath(), new String[] {"task"}, new String[] {".txt"})));
        assertEquals(3, FileUtil.loadDirNames(dir.getPath(), null, null).size());
        // Only the listed extensions are cut, so b.xml stays whole.
        assertEquals(Arrays.asList("a", "b.xml"), FileUtil.removeExtension(Arrays.asList("a.txt", "b.xml"), new String[] {".txt"}));
        try {
            // A path to a file instead of a directory must fail with a message starting "Invalid
            // Directory".
            FileUtil.loadDirNames(new File(dir, "task1.txt").getPath(), null, null);
            fail();
        } catch (Exception expected) {
            assertTrue(expected.getMessage().startsWith("Invalid Directory"));
        }
        // a file that cannot be written is reported to the caller
        try {
            FileUtil.storeString(new File(dir, "none/x.txt").getPath(), "x");
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void zipClassLoaderLoadsClassFromJar() throws Exception {
        // The class is compiled at run time, which needs a JDK; under a plain JRE
        // getSystemJavaCompiler returns null and the test fails.
        File src = new File(tmp.newFolder("src", "demo"), "Hello.java");
        FileUtils.writeStringToFile(src, "package demo; public class Hello { public String toString() { return \"hello\"; } }", "UTF-8");
        File classes = tmp.newFolder("classes");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), src.getPath()));
        File jar = new File(tmp.getRoot(), "demo.jar");
        // The jar holds only the class file, under the entry name that matches its package path.
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(jar));
        zos.putNextEntry(new ZipEntry("demo/Hello.class"));
        zos.write(FileUtils.readFileToByteArray(new File(classes, "demo/Hello.class")));
        zos.closeEntry();
        zos.close();

        ZipClassLoader loader = new ZipClassLoader();
        loader.addZipFile(jar);
        Class<?> hello = loader.loadClass("demo.Hello");
        // The class is defined by this loader itself, and a second loadClass returns the same
        // Class object.
        assertSame(loader, hello.getClassLoader());
        assertSame(hello, loader.loadClass("demo.Hello"));
        assertEquals("hello", hello.getDeclaredConstructor().newInstance().toString());
        // Platform classes resolve to the same String class the test itself uses.
        assertSame(String.class, loader.loadClass("java.lang.String"));
        try {
            // A name absent from the jar must raise ClassNotFoundException.
            loader.loadClass("demo.Missing");
            fail();
        } catch (ClassNotFoundException expected) {
        }
    }
}
