package com.sollalia.util.configuration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;

/**
 * A configuration file of <code>key=value</code> lines that can be read, changed and saved back.
 * Each value is read as it stands in the file (a backslash is a character), and saving rewrites only
 * the lines of changed keys, keeping comments, blank lines and order; new keys are added at the end.
 */
public class ConfigurationProperties extends Properties {

    private static final long serialVersionUID = 1L;

    private static final String ENCODING = "ISO-8859-1";

    private final String path;

    /** The lines of the file, each with its line terminator. */
    private final List<String> lines = new ArrayList<String>();

    public ConfigurationProperties(String path) throws IOException {
        this.path = path;
        if (new File(path).exists()) {
            for (String line : FileUtils.readFileToString(new File(path), ENCODING).split("(?<=\n)")) {
                lines.add(line);
                String[] entry = parse(line);
                if (entry != null) {
                    put(entry[0], entry[1]);
                }
            }
        }
    }

    public String getParameter(String name) {
        return getProperty(name);
    }

    public void save() throws IOException {
        StringBuilder out = new StringBuilder();
        Set<Object> written = new HashSet<Object>();
        for (String line : lines) {
            String[] entry = parse(line);
            if (entry != null && containsKey(entry[0]) && !get(entry[0]).equals(entry[1])) {
                String content = line.replaceAll("[\r\n]+$", "");
                line = entry[0] + "=" + get(entry[0]) + line.substring(content.length());
            }
            if (entry != null) {
                written.add(entry[0]);
            }
            out.append(line);
        }
        for (Object key : new TreeSet<Object>(keySet())) {
            if (!written.contains(key)) {
                if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') {
                    out.append(System.lineSeparator());
                }
                out.append(key).append('=').append(get(key)).append(System.lineSeparator());
            }
        }
        FileUtils.writeStringToFile(new File(path), out.toString(), ENCODING);
    }

    /** The key and value of a <code>key=value</code> line, or null for a comment or a blank line. */
    private static String[] parse(String line) {
        String trimmed = line.trim();
        int eq = trimmed.indexOf('=');
        if (trimmed.startsWith("#") || eq <= 0) {
            return null;
        }
        return new String[] {trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim()};
    }
}
