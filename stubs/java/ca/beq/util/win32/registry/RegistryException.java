/*
 * Stand-in for jRegistryKey (ca.beq.util.win32.registry), which is Windows-only and
 * not on Maven Central: only what com.sollalia.util.win32.RegEditor uses.
 */
package ca.beq.util.win32.registry;

/**
 * Failure of a registry operation.
 */
public class RegistryException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RegistryException(String message) {
        super(message);
    }

    public RegistryException(String message, Throwable cause) {
        super(message, cause);
    }
}
