/*
 * Stand-in for jRegistryKey (ca.beq.util.win32.registry), which is Windows-only and
 * not on Maven Central: only what com.sollalia.util.win32.RegEditor uses.
 */
package ca.beq.util.win32.registry;

/**
 * A named value of a registry key. A null or empty name is the key's default value.
 */
public class RegistryValue {

    private String name;
    private ValueType type;
    private Object data;

    public RegistryValue() {
        this(null, ValueType.REG_SZ, null);
    }

    public RegistryValue(String name, ValueType type, Object data) {
        this.name = name;
        this.type = type;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public ValueType getType() {
        return type;
    }

    public void setType(ValueType type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
