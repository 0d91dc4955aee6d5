/*
 * Passes a string through a static two-String method of a class that is found by reflection, with
 * a key rebuilt from two byte strings on every call. parseVQL and formatVQL each use their own
 * method. The class and method names are kept as byte arrays and become strings only at call time,
 * and any reflective failure yields null.
 */
package com.sollalia.vdb.util;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * Utility methods to be used by the client.
 */
public class VQLClientUtil implements Serializable
{
    public static final long serialVersionUID = 5261509564684154836L;

    /**
     * Converted with the platform default charset each time it is used.
     */
    private static byte[] cryptClassName = { 99, 111, 109, 46, 115, 111, 108, 108, 97, 108, 105, 97, 46, 117, 116,
            105, 108, 46, 99, 114, 121, 112, 116, 46, 67, 114, 121, 112, 116, 85, 116, 105, 108 };

    private static byte[] parseMethodName = { 101, 110, 99, 114, 121, 112, 116 };

    private static byte[] formatMethodName = { 100, 101, 67, 114, 121, 112, 116 };

    /**
     * Parse methods.
     * 
     * @param line
     *            the line
     * 
     * @return the string
     */
    public static String parseVQL(final String line)
    {
        final byte[] array1 = "KEY_PART_ONE_PLACEHOLDER".getBytes();
        final byte[] array2 = "KEY_PART_TWO_PLACEHOLDER".getBytes();

        // The key takes the greater byte of both parts at each position
        final byte[] key = new byte[array1.length];
        // Indexes both parts by the first part's length, so the second part must be at least as
        // long; this runs outside the try, so a shorter second part would throw rather than return
        // null.
        for (int i = 0; i < key.length; i++)
        {
            // Bytes compare as signed values, so a byte above 127 counts as negative; e.g. bytes
            // 65 and 66 give 66.
            key[i] = (array1[i] > array2[i] ? array1[i] : array2[i]);
        }
        try
        {
            final Class<?> c = Class.forName(new String(cryptClassName));
            final Method method = c.getMethod(new String(parseMethodName),
                    new Class[] { String.class, String.class });
            // Method.invoke ignores the receiver for a static method; any exception, including one
            // thrown by the invoked method, is caught below.
            return (String) method.invoke(c, new Object[] { line, new String(key) });
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Format methods.
     * 
     * @param input
     *            the input
     * @return the string
     */
    public static String formatVQL(final String input)
    {
        // Unlike parseVQL, null and empty input return at once without any reflection.
        if (input == null)
        {
            return null;
        }
        if (input.equals(""))
        {
            return "";
        }
        final byte[] array1 = "KEY_PART_ONE_PLACEHOLDER".getBytes();
        final byte[] array2 = "KEY_PART_TWO_PLACEHOLDER".getBytes();

        // The key takes the greater byte of both parts at each position
        final byte[] key = new byte[array1.length];
        for (int i = 0; i < key.length; i++)
        {
            key[i] = (array1[i] > array2[i] ? array1[i] : array2[i]);
        }
        try
        {
            final Class<?> c = Class.forName(new String(cryptClassName));
            final Method method = c.getMethod(new String(formatMethodName),
                    new Class[] { String.class, String.class });
            return (String) method.invoke(c, new Object[] { input, new String(key) });
        }
        catch (final Exception e)
        {
            return null;
        }
    }
}
