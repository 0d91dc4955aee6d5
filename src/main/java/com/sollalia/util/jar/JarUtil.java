package com.sollalia.util.jar;

import com.sollalia.util.configuration.ConfigurationParametersManager;
import com.sollalia.util.configuration.MissingConfigurationParameterException;
import com.sollalia.util.exceptions.InstanceNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

/**
 * This class provide utility methods for managing JAR files
 *
 */
public class JarUtil {

	/**
	 * Configuration key read by getJarsDir.
	 */
	private static String jarsDirParameter = "com.sollalia.vdb.jarsDir";

	private static final Logger logger = Logger.getLogger("com.sollalia.vdb.util.JarUtil");
	
	/**
	 * Obtains the directory where JAR files will be stored
	 * @return JARs directory
	 */
	public static String getJarsDir() throws MissingConfigurationParameterException {
		// Throws MissingConfigurationParameterException when the key is not configured; the
		// directory is created on each call if it is missing.
		String fileName = ConfigurationParametersManager.getParameter(jarsDirParameter);
        File jarsDir = new File(fileName);
        if (!jarsDir.exists()) {
            jarsDir.mkdirs();
        }
        // The configured string is returned as given, not canonicalized.
        return fileName;
    }

	/**
	 * Computes the absolute path where a JAR with the given name will be stored.
	 * @param jarName Internal name of the JAR
	 * @return Absolute path where a JAR with the given name will be stored
	 */
	public static String getPathForJarName(String jarName) throws MissingConfigurationParameterException {
		// Jars dir "/data/jars" and name "12345" give "/data/jars/12345.jar".
		return getJarsDir() + File.separator + jarName + ".jar";
	}

    /**
     * Creates a new JAR
     * @param content Base64-encoded contents of the JAR
     * @return Internal name of the JAR
     */
    public static String createJar(String content) throws MissingConfigurationParameterException, IOException {
        // Two calls in the same millisecond get the same name, and the second write replaces the
        // first file.
        String internalName = getInternalName();
        File newFile = new File(getPathForJarName(internalName));
        FileOutputStream os = new FileOutputStream(newFile);
        os.write(decodeJar(content));
        os.close();
        return internalName;
    }

	/**
	 * Deletes a JAR
	 * @param internalName Internal name of the JAR
	 * @return Returns true if the JAR was deleted
	 */
	public static boolean deleteJar(String internalName) throws MissingConfigurationParameterException {
			String fileName = internalName + ".jar";
	        String saveDir = getJarsDir();
	        File jarsDir = new File(saveDir);
	        boolean delete = false;
	        // Returns false when no listed file has the exact name.
	        for (File f : jarsDir.listFiles(new JarFileFilter())) {
	            if (f.getName().equals(fileName)) {
	                delete = f.delete();
	                if (!delete) {
	                    // The file is then removed at JVM exit, but the method still returns
	                    // false.
	                    f.deleteOnExit();
	                }
	                break;
	            }
	        }
	        return delete;		
	}

	/**
	 * Deletes all the JARs except the ones with the given internal names
	 * @param jarNames Internal names of the JARs not to be deleted
	 */
	public static void deleteJarsNotInList(Set<String> jarNames) throws MissingConfigurationParameterException {
        String saveDir = getJarsDir();
        File jarsDir = new File(saveDir);
        for (File f : jarsDir.listFiles(new JarFileFilter())) {
            // Keeps the text before the first ".jar": "12345.jar" gives "12345".
            String name = f.getName().substring(0, f.getName().indexOf(".jar"));
            // An empty set deletes every listed JAR.
            if (!jarNames.contains(name)) {
                boolean delete = f.delete();
                if (!delete) {
                    f.deleteOnExit();
                }
            }
        }
	}

	/**
	 * Base64-encodes a JAR file
	 * @param content Contents of the JAR
	 * @return Base64-encoded contents of the JAR
	 */
	public static byte[] encodeJar(String content) {
		// getBytes uses the platform default charset.
		return Base64.encodeBase64(content.getBytes());
	}

	/**
	 * Base64-encodes a JAR file
	 * @param content Contents of the JAR
	 * @return Base64-encoded contents of the JAR
	 */
	public static byte[] encodeJar(byte[] content) {
		return Base64.encodeBase64(content);
	}

	/**
	 * Base64-decodes a JAR file
	 * @param content Base64-encoded contents of the JAR
	 * @return Contents of the JAR
	 */
	public static byte[] decodeJar(String content) {
		return Base64.decodeBase64(content.getBytes());
	}

	/**
	 * Obtains a JAR's contents
	 * @param name Non internal name of the JAR
	 * @param internalName Internal name of the JAR
	 * @return Contents of the JAR in a buffer, or null if it could not be read
	 * @throws MissingConfigurationParameterException
	 * @throws InstanceNotFoundException if there is no JAR with the given internal name
	 */
    public static byte[] getJarContent(String name, String internalName) throws MissingConfigurationParameterException, InstanceNotFoundException {
        File jarsDir = new File(getJarsDir());
        FileInputStream is;
        byte[] result = null;
        for (File f : jarsDir.listFiles(new JarFileFilter())) {
            if (f.getName().equals(internalName + ".jar")) {
                ByteArrayOutputStream baos = null;
                try {
                    is = new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    // The file can disappear between listing and opening; that is reported as not
                    // found, using the non-internal name.
                    throw new InstanceNotFoundException("Jar", name);
                }
                byte[] buffer = new byte[1024];
                baos = new ByteArrayOutputStream();
                int len;
                try {
                    len = is.read(buffer);
                    while (len != -1) {
                        baos.write(buffer, 0, len);
                        len = is.read(buffer);
                    }
                    result = baos.toByteArray();
                    baos.close();
                    is.close();
                    return result;
                } catch (IOException e) {
                    logger.error("Error creating JAR's directory");
                    // Read errors return null instead of throwing.
                    return null;
                } 
            }
        }
        // Reached when no listed file matches internalName.
        throw new InstanceNotFoundException("Jar", name);
    }

	/**
	 * Obtains an unique name for a JAR
	 * @return Unique internal name for a JAR
	 */
    private static String getInternalName() {
        // Milliseconds since the epoch, e.g. "12345"; unique only if calls are at least a
        // millisecond apart.
        return String.valueOf(System.currentTimeMillis());
    }
}
