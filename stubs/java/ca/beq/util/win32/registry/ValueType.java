/*
 * Stand-in for jRegistryKey (ca.beq.util.win32.registry), which is Windows-only and
 * not on Maven Central: only what com.sollalia.util.win32.RegEditor uses.
 */
package ca.beq.util.win32.registry;

/**
 * Types of registry values.
 */
public enum ValueType {
    REG_BINARY,
    REG_DWORD,
    REG_DWORD_BIG_ENDIAN,
    REG_DWORD_LITTLE_ENDIAN,
    REG_EXPAND_SZ,
    REG_FULL_RESOURCE_DESCRIPTOR,
    REG_LINK,
    REG_MULTI_SZ,
    REG_NONE,
    REG_QWORD,
    REG_RESOURCE_LIST,
    REG_RESOURCE_REQUIREMENTS_LIST,
    REG_SZ
}
