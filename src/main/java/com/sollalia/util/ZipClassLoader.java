/*
 * Loads classes by reading their bytes directly from registered zip files, and falls back to the
 * system class loader. addZipFile records the file in files and also adds its URL, so findResource
 * searches it for resources. Each loadClass first checks the classes cache, then reads the class
 * entry from the zip file or files and defines it through obtainClass, which also caches it. It
 * falls back to findSystemClass when no zip file has the class. The public loadClass methods are
 * synchronized, which serializes cache access and class definition.
 */
package com.sollalia.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

public class ZipClassLoader extends URLClassLoader {

	private static final Logger log = Logger.getLogger("com.sollalia.util.ZipClassLoader");

	/**
	 * Maps each class name to the Class this loader defined. Checking it first keeps a class from
	 * being defined twice, which defineClass would reject.
	 */
	private Hashtable classes = new Hashtable();

	/**
	 * Maps bare file names, as put by addZipFile, to their File objects.
	 */
	private HashMap files = new HashMap();

	public ZipClassLoader() {
		super(new URL[0]);
	}

	/**
	 * Adds a zip file to the current classloader. The indicated zip file will
	 * be added to the list of zip files that are searched for classes and
	 * resources later.
	 * 
	 * @param zipFile
	 *            The ZIP file to add.
	 */
	public void addZipFile(File zipFile) {
		if (!(this.files.containsKey(zipFile.getAbsolutePath())))
			this.files.put(zipFile.getName(), zipFile);
		try {
			// The URL is added whether or not the file was recorded above.
			addURL(zipFile.toURL());
		} catch (MalformedURLException ex) {
			ZipClassLoader.log.error(new StringBuilder()
					.append("loadClass: Invalid URL: ").append(ex.getMessage())
					.toString());
		}
	}

	/**
	 * Searches this loader's own URLs before delegating to super.getResource, which reverses the
	 * usual parent-first order for resources.
	 */
	public URL getResource(String name) {
		URL url = findResource(name);

		if (url == null) {
			url = super.getResource(name);
		}

		return (url);
	}

	/**
	 * An IOException while opening the stream gives null, the same result as a resource that is
	 * not found.
	 */
	public InputStream getResourceAsStream(String name) {
		URL url = getResource(name);

		try {
			return ((url != null) ? url.openStream() : null);
		} catch (IOException e) {
		}

		return (null);
	}

	/**
	 * Always resolves the class.
	 */
	public Class loadClass(String className) throws ClassNotFoundException {
		return loadClass(className, true);
	}

	/**
	 * Searches only the zip file registered under zipFileName, and always resolves what it
	 * defines. An unknown name or a missing entry falls back to findSystemClass.
	 */
	public synchronized Class loadClass(String zipFileName, String className)
			throws ClassNotFoundException {
		Class result;
		if (this.classes.containsKey(className)) {
			result = (Class) this.classes.get(className);
			return (result);
		}
		if (this.files.containsKey(zipFileName)) {
			File f = (File) this.files.get(zipFileName);
			byte[] res = loadClass(f, className, true);
			if (res == null)
				return (super.findSystemClass(className));
			return (obtainClass(className, res, true));
		}
		return (super.findSystemClass(className));
	}

	/**
	 * Iterates the keys of a HashMap, so when several zip files contain the same class, the order
	 * of addZipFile calls does not decide which one wins.
	 */
	public synchronized Class loadClass(String className, boolean resolve)
			throws ClassNotFoundException {
		Class result;
		if (this.classes.containsKey(className)) {
			result = (Class) this.classes.get(className);
			return (result);
		}
		Iterator it = this.files.keySet().iterator();
		while (it.hasNext()) {
			String fileName = (String) it.next();
			File f = (File) this.files.get(fileName);
			if (f != null) {
				byte[] res = loadClass(f, className, resolve);
				if (res != null)
					return (obtainClass(className, res, resolve));
			}
		}
		return (super.findSystemClass(className));
	}

	/**
	 * Returns null when the zip file cannot be opened or has no such entry. A missing entry makes
	 * getSize throw NullPointerException, which the broad catch logs at debug level.
	 */
	private synchronized byte[] loadClass(File f, String className,
			boolean resolve) {
		ZipFile zipFile = null;
		BufferedInputStream bis = null;
		byte[] res = null;
		try {
			try {
				zipFile = new ZipFile(f);
				ZipEntry zipEntry = zipFile.getEntry(new StringBuilder()
						.append(className.replace('.', '/')).append(".class")
						.toString());

				// The array is sized from the entry's uncompressed size. An unknown size of -1
				// makes this allocation throw, which is caught like any other failure.
				res = new byte[(int) zipEntry.getSize()];

				bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));

				bis.read(res, 0, res.length);
			} catch (Exception ex) {
				ZipClassLoader.log.debug(new StringBuilder()
						.append("loadClass: Unable to load class '").append(
								className).append("' in file '")
						.append(f).append("'").toString());
			}
		} finally {
			if (bis != null)
				try {
					bis.close();
				} catch (IOException ioex) {
					ZipClassLoader.log.error(new StringBuilder()
							.append("loadClass: IOException: ")
							.append(ioex.getMessage()).toString());
				}
			if (zipFile != null)
				try {
					zipFile.close();
				} catch (IOException ioex) {
					ZipClassLoader.log.error(new StringBuilder()
							.append("loadClass: IOException: ")
							.append(ioex.getMessage()).toString());
				}
		}
		return (res);
	}

	private Class obtainClass(String className, byte[] res, boolean resolve) {
		Class clazz = defineClass(className, res, 0, res.length);

		if (clazz == null) {
			throw new ClassFormatError();
		}

		if (resolve) {
			resolveClass(clazz);
		}

		this.classes.put(className, clazz);

		// The first time a class from a package is seen, a Package is defined for it with null
		// metadata, so getPackage is non-null for later classes from that package. Classes in the
		// default package, which have no dot, are skipped.
		int i = className.lastIndexOf('.');
		if (i != -1) {
			String pkgname = className.substring(0, i);

			Package pkg = getPackage(pkgname);

			if (pkg == null) {
				definePackage(pkgname, null, null, null, null, null, null, null);
			}
		}

		return (clazz);
	}

}
