/*
 * Stand-in for jRegistryKey (ca.beq.util.win32.registry), which is Windows-only and
 * not on Maven Central: only what com.sollalia.util.win32.RegEditor uses.
 */
package ca.beq.util.win32.registry;

/**
 * Root keys of the registry.
 */
public enum RootKey {
    HKEY_CLASSES_ROOT,
    HKEY_CURRENT_USER,
    HKEY_LOCAL_MACHINE,
    HKEY_USERS,
    HKEY_CURRENT_CONFIG
}
