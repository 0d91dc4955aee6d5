package com.sollalia.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Returns true when the directory exists and files can be created in it.
     */
    public static boolean checkWritePrivilegesOnDir(String dir) {
        if (dir == null) {
            return false;
        }
        File directory = new File(dir);
        if (!directory.isDirectory()) {
            return false;
        }
        try {
            File probe = File.createTempFile("write", ".tmp", directory);
            probe.delete();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens a reader on the file, in UTF-8 or in the platform's encoding.
     */
    public static InputStreamReader getInputStreamReader(File file, boolean utf8)
            throws FileNotFoundException {
        return new InputStreamReader(new FileInputStream(file),
                utf8 ? StandardCharsets.UTF_8 : Charset.defaultCharset());
    }

    /**
     * Writes the content in UTF-8. An existing file is only overwritten when
     * <code>replace</code> is true.
     */
    public static void writeUTF8(File file, String content, boolean replace) throws IOException {
        if (file.exists() && !replace) {
            return;
        }
        org.apache.commons.io.FileUtils.writeStringToFile(file, content, StandardCharsets.UTF_8);
    }
}
