/*
 * Stand-in for jRegistryKey (ca.beq.util.win32.registry), which is Windows-only and
 * not on Maven Central: only what com.sollalia.util.win32.RegEditor uses.
 */
package ca.beq.util.win32.registry;

/**
 * Failure of the native (Win32) layer. The stand-in has no native layer and never throws it.
 */
public class Win32Exception extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public Win32Exception(String message) {
        super(message);
    }
}
