/*
 * Stand-in for jRegistryKey (ca.beq.util.win32.registry), which is Windows-only and
 * not on Maven Central: only what com.sollalia.util.win32.RegEditor uses.
 *
 * Keys and values are kept in a properties file, so they outlive the program run:
 * the file named by the system property "ca.beq.util.win32.registry.file"
 * (default: <user.home>/.jregistrykey-standin.properties). Each key is an entry
 * "<ROOT>\<path>" and each value an entry "<ROOT>\<path>::<name>" = "<TYPE>:<data>"
 * (an empty name is the default value).
 */
package ca.beq.util.win32.registry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A registry key under a root key.
 */
public class RegistryKey {

    /** System property naming the file that holds the registry. */
    public static final String FILE_PROPERTY = "ca.beq.util.win32.registry.file";

    private static final String VALUE_SEPARATOR = "::";

    private final RootKey root;
    private final String path;

    public RegistryKey(RootKey root, String path) {
        this.root = root;
        this.path = path;
    }

    /**
     * Loads the native library in jRegistryKey; the stand-in needs none and ignores the path.
     */
    public static void initialize(String dllPath) {
    }

    public boolean exists() {
        return load().containsKey(id());
    }

    /**
     * Creates this key and any missing parent key.
     */
    public void create() {
        Properties registry = load();
        String id = root.name();
        for (String part : path.split("\\\\")) {
            if (part.length() > 0) {
                id += "\\" + part;
                registry.setProperty(id, "");
            }
        }
        save(registry);
    }

    /**
     * Deletes this key with its values and subkeys.
     */
    public void delete() {
        Properties registry = load();
        if (!registry.containsKey(id())) {
            throw new RegistryException("Key not found: " + id());
        }
        List<String> names = new ArrayList<String>(registry.stringPropertyNames());
        for (String name : names) {
            if (name.equals(id()) || name.startsWith(id() + "\\") || name.startsWith(id() + VALUE_SEPARATOR)) {
                registry.remove(name);
            }
        }
        save(registry);
    }

    public void setValue(RegistryValue value) {
        Properties registry = load();
        if (!registry.containsKey(id())) {
            throw new RegistryException("Key not found: " + id());
        }
        String name = value.getName() == null ? "" : value.getName();
        registry.setProperty(id() + VALUE_SEPARATOR + name, value.getType() + ":" + value.getData());
        save(registry);
    }

    public String toString() {
        return id();
    }

    private String id() {
        String p = path;
        while (p.startsWith("\\")) {
            p = p.substring(1);
        }
        while (p.endsWith("\\")) {
            p = p.substring(0, p.length() - 1);
        }
        return root.name() + "\\" + p;
    }

    private static File file() {
        return new File(System.getProperty(FILE_PROPERTY,
                new File(System.getProperty("user.home"), ".jregistrykey-standin.properties").getPath()));
    }

    private static synchronized Properties load() {
        Properties registry = new Properties();
        File file = file();
        if (file.exists()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    registry.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new RegistryException("Cannot read " + file, e);
            }
        }
        return registry;
    }

    private static synchronized void save(Properties registry) {
        File file = file();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                registry.store(out, "Stand-in for jRegistryKey: registry keys and values");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RegistryException("Cannot write " + file, e);
        }
    }
}
