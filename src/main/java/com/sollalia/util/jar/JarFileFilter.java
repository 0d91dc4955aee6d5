package com.sollalia.util.jar;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the jar files of a directory.
 */
public class JarFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase().endsWith(".jar");
    }
}
