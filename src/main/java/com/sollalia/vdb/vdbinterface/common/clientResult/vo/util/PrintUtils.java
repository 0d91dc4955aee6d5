/*
 * Builds display strings from maps, collections and byte counts. The short overloads delegate to
 * the full printMap and printList with the string fields below as defaults. Each full method walks
 * an iterator, putting the prefix before every entry, the first prefix only before the first, and
 * the separator between entries but not after the last.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrintUtils {

    /**
     * Defaults read by the short overloads at each call.
     */
    public static String SPACE = " ";
    public static String TAB = "\t";
    public static String LINE = "\n";
    public static String BLANK = "";
    public static String EMPTY = "(empty)";
    public static String DOTS = ":";
    public static String COMMA = ",";

    @SuppressWarnings("rawtypes")
    public static String printMap(Map<? extends Object, ? extends Object> map, String separator, String first_prefix,
            String prefix, String key_value_separator) {

        // A null map gives null and an empty map an empty string; a null value throws
        // NullPointerException at toString.
        if (map == null)
            return null;

        boolean initial = true;
        String s = new String();

        // Entries follow the key set's iteration order; with the default overload, a map holding
        // a=1 then b=2 prints "a:1 b:2".
        for (Iterator it = map.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            String value = map.get(key).toString();
            if (initial) {
                initial = false;
                s = s + prefix + first_prefix + key.toString() + key_value_separator + value;
            } else {
                s = s + prefix + key.toString() + key_value_separator + value;
            }
            if (it.hasNext()) {
                s = s + separator;
            }
        }

        return s;
    }

    public static String printMap(Map<? extends Object, ? extends Object> map) {

        return printMap(map, SPACE, BLANK, BLANK, DOTS);
    }

    public static String printMap(Map<? extends Object, ? extends Object> map, String separator) {

        return printMap(map, separator, BLANK, BLANK, DOTS);
    }

    @SuppressWarnings("rawtypes")
    public static String printList(Collection<? extends Object> list, String separator, String first_prefix,
            String prefix, String element_prefix, String element_suffix) {

        // Unlike printMap, a null collection gives the text (empty) rather than null.
        if (list == null)
            return EMPTY;

        boolean initial = true;
        StringBuilder buffer = new StringBuilder("");
        for (Iterator it = list.iterator(); it.hasNext();) {
            if (initial) {
                initial = false;
                // The first element restarts the builder with prefix and first_prefix; for [x, y]
                // with separator "," and element prefix and suffix "'", the result is 'x','y'.
                buffer = new StringBuilder(prefix).append(first_prefix).append(element_prefix)
                        .append(it.next().toString()).append(element_suffix);
            } else {
                buffer.append(prefix).append(element_prefix).append(it.next().toString()).append(element_suffix);
            }
            if (it.hasNext()) {
                buffer.append(separator);
            }
        }

        return buffer.toString();
    }

    public static String printList(List<? extends Object> list) {

        return printList(list, SPACE, BLANK, BLANK, BLANK, BLANK);
    }

    public static String printList(Collection<? extends Object> list, String separator) {

        return printList(list, separator, BLANK, BLANK, BLANK, BLANK);
    }

    public static String printList(List<? extends Object> list, String separator, String prefix, String sufix) {

        return printList(list, separator, BLANK, BLANK, prefix, sufix);
    }

    public static String printList(List<? extends Object> list, String separator, String keyPrefix) {

        return printList(list, separator, keyPrefix, BLANK, BLANK, BLANK);
    }

    public static String bytesToStr(long bytes) {
        int unit = 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // The exponent is the whole power of 1024 at or below the value and picks k, M, G and so
        // on; 1536 gives exponent 1 and "1.5 kB", with the decimal mark taken from the default
        // locale.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        try {
            String pre = "kMGTPE".charAt(exp - 1) + "";
            return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
        } catch (Exception e) {
            return bytes + " B";
        }
    }

}
