/*
 * Lists the plain files in a directory whose names match given prefixes and suffixes, strips a
 * trailing suffix from names, and writes a string to a file. loadDirNames passes a MyFilter to
 * File.list. The filter combines a not-a-directory test with extensionOk and prefixOk, and a null
 * array in either of those matches every name. removeExtension can then be applied to the
 * collection of names it returns. storeString logs a write failure and rethrows it as a
 * RuntimeException.
 */
package com.sollalia.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class FileUtil {

	private static final Logger _log = Logger
			.getLogger("com.sollalia.util.FileUtil");

	/**
	 * Accepts a name only if it is not a directory, ends with one of the extensions and starts
	 * with one of the prefixes. An empty but non-null array rejects every name.
	 */
	private static class MyFilter implements FilenameFilter {
		private String[] _extensions = null;

		private String[] _prefixs = null;

		public MyFilter(String[] prefixs, String[] extensions) {
			this._prefixs = prefixs;
			this._extensions = extensions;
		}

		public boolean accept(File dir, String name) {
			return (!(new File(dir, name)).isDirectory()
					&& extensionOk(name, this._extensions) && prefixOk(name,
					this._prefixs));
		}
	}

	/**
	 * Matching is a plain suffix test, so both ".xml" and "xml" match "a.xml".
	 */
	private static boolean extensionOk(String file, String[] extension) {
		if (extension == null) {
			return true;
		}
		for (int i = 0; i < extension.length; i++) {
			if (file.endsWith(extension[i])) {
				return true;
			}
		}
		return false;
	}

	private static boolean prefixOk(String file, String[] prefix) {
		if (prefix == null) {
			return true;
		}
		for (int i = 0; i < prefix.length; i++) {
			if (file.startsWith(prefix[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The array entries are treated as suffixes. The first one that matches is cut at its last
	 * occurrence and no later entry is tried. Example: "task.xml" with {".xml"} gives "task".
	 */
	public static String removeExtension(String file, String[] prefix) {
		if (prefix == null) {
			return (file);
		}
		for (int i = 0; i < prefix.length; i++) {
			if (file.endsWith(prefix[i])) {
				file = file.substring(0, file.lastIndexOf(prefix[i]));
				return file;
			}
		}
		return file;
	}

	/**
	 * Returns a new ArrayList in the source's iteration order. Every element must be a String, or
	 * the cast throws ClassCastException.
	 */
	public static Collection removeExtension(Collection files, String[] prefix) {
		Collection newFiles = new ArrayList();
		Iterator iterTaskFileName = files.iterator();
		while (iterTaskFileName.hasNext()) {
			String file = (String) iterTaskFileName.next();
			String newFile = removeExtension(file, prefix);
			newFiles.add(newFile);
		}
		return (newFiles);
	}

	public static Collection loadDirNames(String directory, String[] prefixs,
			String[] extensions) throws Exception {
		File dir = new File(directory);

		// A missing path also fails this test, so it is reported with the same checked Exception
		// naming the path.
		if (!dir.isDirectory()) {
			throw new Exception("Invalid Directory: '" + directory + "'");
		} else {
			String[] files = dir.list(new MyFilter(prefixs, extensions));

			Collection objectList = new ArrayList();
			for (int i = 0; i < files.length; i++) {
				objectList.add(files[i]);
			}
			return (objectList);
		}
	}

	/**
	 * Stores the data in xmlString into a file.
	 * 
	 * @param fileName
	 *            The file name.
	 * @param xmlString
	 *            The content to save
	 */
	public static void storeString(String fileName, String xmlString) {
		storeString(fileName, xmlString, null);
	}

	/**
	 * Stores the data in xmlString into a file with the given encoding, or the
	 * platform default encoding if charsetName is null.
	 * 
	 * @param fileName
	 *            The file name.
	 * @param xmlString
	 *            The content to save
	 */
	public static void storeString(String fileName, String xmlString,
			String charsetName) {

		// The writer is declared outside the try blocks so that finally can close it. It stays
		// null when opening fails.
		OutputStreamWriter ficheroSalida = null;

		try {
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(
						fileName);
				if (charsetName != null) {
					ficheroSalida = new OutputStreamWriter(fileOutputStream,
							charsetName);
				} else {
					ficheroSalida = new OutputStreamWriter(fileOutputStream);
				}
			} catch (IOException e) {
				_log.error("Error creating output file '" + fileName + "': ", e);
				throw e;
			}

			ficheroSalida.write(xmlString);

		} catch (Exception e) {
			_log.error("Exception in storeString", e);
			throw new RuntimeException("Error storing file '" + fileName
					+ "'", e);
		} finally {
			// Close file
			if (ficheroSalida != null) {
				try {
					// Closing flushes the buffered text. A failure here is only logged, so the
					// caller is not told about it.
					ficheroSalida.close();
				} catch (IOException ioe) {
					_log.error("Error closing output file '" + fileName + "': ",
							ioe);
				}
			}
		}
	}

}
