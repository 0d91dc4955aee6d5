package com.sollalia.util.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

/**
 * A properties file that can be read, changed and saved back.
 */
public class ConfigurationProperties extends Properties {

    private static final long serialVersionUID = 1L;

    private final String path;

    public ConfigurationProperties(String path) throws IOException {
        this.path = path;
        if (new File(path).exists()) {
            InputStream in = new FileInputStream(path);
            try {
                load(in);
            } finally {
                IOUtils.closeQuietly(in);
            }
        }
    }

    public String getParameter(String name) {
        return getProperty(name);
    }

    public void save() throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            store(out, null);
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
