package com.sollalia.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Utility class for handling files ZIP.
 *
 */
public final class ZipUtil {
	
	/**
	 * Only static methods, so instances are never needed.
	 */
	private ZipUtil() {
		// Enforce the helper class
	}

	/**
	 * Lists all the elements of a ZIP file
	 * 
	 * @param zipFilePath name of the ZIP file including gthe absolute path.
	 *                     I.e. /tmp/myzip.zip
	 * @throws IOException
	 */
	public static void listEntries(final String zipFilePath) throws IOException {
		ZipFile zipFile = new ZipFile(zipFilePath);
		Enumeration enumeration = zipFile.entries();
		while (enumeration.hasMoreElements()) {
			// The raw Enumeration yields Object, which is why processEntryList takes Object and
			// casts it to ZipEntry.
			processEntryList(enumeration.nextElement());
		}
	}

	private static void processEntryList(Object obj) {
		ZipEntry ze = (ZipEntry) obj;
		String entryName = ze.getName();
		// ZipEntry reports -1 for either size when it is not known.
		long entrySize = ze.getSize();
		long compressedSize = ze.getCompressedSize();
		System.out.println("Name: " + entryName + ", size: " + entrySize
				+ ",compressed size: " + compressedSize);
	}

	/**
	 * @see com.sollalia.util.file.ZipUtil#zipDirectory(String, String, String)
	 */
	public static void zipDirectory(final String outputFilePath, final String dir2zip) throws IOException {
		// A null relativeName zips the whole dir2zip at the root of the archive, with no name
		// prefix.
		zipDirectory(outputFilePath, dir2zip, null);
		
	}
	/**
	 * Creates a ZIP file with all the directory contents recursively.
	 * 
	 * @param outputFilePath of the generated zip including the extension.
	 *                   Example use as 'c:/temp/myFile.zip'
	 * @param dir2zip the directory to zip
	 * @param relativeName this is in case we are zipping directories recursively. Is the relative path,
	 *                  under dir2zip, of the directory to zip; it is also used as prefix for the
	 *                  entries inside the ZIP file. If null, the whole dir2zip is zipped at the root
	 *                  of the ZIP file.
	 * 
	 * @see com.sollalia.util.file.ZipUtil#zipDirectory(ZipOutputStream, String, String)
	 */
	public static void zipDirectory(final String outputFilePath, final String dir2zip, final String relativeName) throws IOException {
		FileOutputStream fOut = null;
		ZipOutputStream zos = null;
		try {
			fOut = new FileOutputStream(outputFilePath);
			zos = new ZipOutputStream (fOut);
			zipDirectory(zos, dir2zip, relativeName);
		} finally {
			// zos is closed first so the archive is finished and written through to fOut; closing
			// fOut again afterwards has no effect.
			if (zos != null) {
				zos.close();
			}
			
			if (fOut != null) {
				fOut.close();
			}
		}
		
	}
	
	/**
	 * Zips the contents of one directory (could contain other directories so supports recursion).
	 * 
	 * @param output an zip output stream as destination when the directory contents will be added.
	 * @param baseDir the directory which content will be added to the zip.
	 * @param relativePath this is the relative path from where it will do the zip operation (recursion).
	 * 					its format is like 'dir1/subdir1', or null for the base directory itself
	 * @throws IOException
	 */
	public static void zipDirectory(final ZipOutputStream output, final String baseDir, final String relativePath) throws IOException {
    	// With relativePath "x/y" and baseDir "/tmp/a" the listed directory is "/tmp/a/x/y"; with
    	// null it is baseDir itself.
    	String dirName = "";
    	if (relativePath != null) {
    		dirName = "/" + relativePath;
    	}
        File dir = new File(baseDir + dirName);         
        // listFiles returns null for a missing or unreadable directory, and the loop then throws
        // NullPointerException.
        File[] filesName = dir.listFiles();         
        
        for (int i = 0; i < filesName.length; i++) {
            File file = filesName[i];
            if (file.isDirectory()) {    
            	// Entry names use "/" and have no leading slash, e.g. "x/y/sub/".
            	String entryName = (relativePath != null? relativePath + "/" : "") + file.getName();
            	if (!entryName.endsWith("/")) {
            		entryName = entryName + "/";
            	}
            	
                // The trailing "/" marks a directory entry, which unzipDirectory relies on; an
                // empty directory still gets one.
                ZipEntry entry = new ZipEntry(entryName); // add empty directory.
                // putNextEntry closes any entry still open, so no closeEntry is needed for
                // directory entries.
                output.putNextEntry(entry);
                // Recursion here puts a subdirectory's entries right after its own directory
                // entry.
                zipDirectory(output, baseDir, (relativePath != null? relativePath + "/" : "") + file.getName());    
            } else {
                zipFile(output, baseDir, relativePath, file.getName());
            }
        }
    }
		
	
	public static void zipFile(final ZipOutputStream output, final String baseDir, final String relativePath, final String fileName) throws IOException {
		byte[] buffer = new byte[512];         
        // baseDir "/tmp/a", relativePath "x" and fileName "f.txt" give the file "/tmp/a/x/f.txt"
        // and the entry "x/f.txt".
        File entryFile = new File(baseDir + "/" + (relativePath != null? relativePath + "/" : "") + fileName); 
        InputStream source = new FileInputStream(entryFile); 
        String entryName = (relativePath != null? relativePath + "/" : "") + fileName;
        
        ZipEntry entry = new ZipEntry(entryName);
        // unzipDirectory restores this time with setLastModified.
        entry.setTime(entryFile.lastModified());
        output.putNextEntry(entry);         
        int read = 0;         
                
        while ((read = source.read(buffer)) != -1) {
        	output.write(buffer,0,read);
        }                       
        output.closeEntry();         
        source.close(); 
	}
	
	/**
	 * 
	 * @param inputFilePath of the ZIP file including the absolute path 
	 *                       i.e /tmp/myzip.zip
	 * @param unzipDir name of the result dir.
	 *                 I.e /tmp/unzipped    
	 * @throws IOException
	 */
	public static void unzipDirectory(final String inputFilePath, final String unzipDir) throws IOException {
		// Need to create the target dir to put unzipped files
		File dummyDir = new File(unzipDir);
		// mkdirs also creates missing parents and returns false, without error, if the directory
		// already exists.
		dummyDir.mkdirs();

		ZipFile zfile = new ZipFile(inputFilePath);
		try {
		byte[] buffer = new byte[512];
		int len = 0;

		Enumeration enumeration = zfile.entries();

		while (enumeration.hasMoreElements()) {
			ZipEntry ze = (ZipEntry) enumeration.nextElement();
			// Names ending in "/" are directory entries, as zipDirectory writes them.
			if (ze.getName().endsWith("/")) {
				// If this is a directory creates it.
				File dir = new File(unzipDir + "/" + ze.getName());
				// Checked before anything is created, so an entry such as "../x" stops extraction
				// with an IOException; earlier entries stay on disk.
				checkInsideDir(unzipDir, dir);
				dir.mkdir();
				continue;
			}
			// Creates the file if it doesent exists.		
			File file = new File(unzipDir + "/" + ze.getName());
			checkInsideDir(unzipDir, file);
			// Never null, because the path always starts with unzipDir + "/".
			File parentFile = file.getParentFile();
			if (!parentFile.exists()) {
				file.getParentFile().mkdirs();
			}
			// write from input to output
			FileOutputStream fout = new FileOutputStream(file);
			InputStream in = zfile.getInputStream(ze);

			// read returns at least one byte or -1 for a non-empty buffer, so "> 0" ends only at
			// end of entry.
			while ((len = in.read(buffer)) > 0) {
				fout.write(buffer, 0, len);
			}
			in.close();
			fout.close();

			// set the modification date
			file.setLastModified(ze.getTime());
		}
		} finally {
			zfile.close();
		}
	}

	/**
	 * Rejects entries whose names would place them outside the target directory.
	 */
	private static void checkInsideDir(final String unzipDir, final File target) throws IOException {
		// Canonical paths resolve ".", ".." and symbolic links before the comparison.
		String base = new File(unzipDir).getCanonicalPath();
		String path = target.getCanonicalPath();
		// The added separator keeps "/tmp/outside" from passing for base "/tmp/out"; equals admits
		// an entry naming the base itself, such as "./".
		if (!path.equals(base) && !path.startsWith(base + File.separator)) {
			throw new IOException("ZIP entry outside the target directory: " + target.getName());
		}
	}

	// Main method to can be used as a utility
	public static void main(String[] args) {
		String usage =
			"Usage: ZipUtil zip <fileName> <outputDirectory>\n" +
		    "       ZipUtil unzip <fileName> <inputDirectory>";
		if (args.length != 3) {
			System.out.println(usage);
			// Any argument count other than three ends here with a nonzero status.
			System.exit(-1);
		}
		try {
			String fileName = args[1];
			String directoryName = args[2];
			// If paths contains \ we change it for /.
			fileName = fileName.replace('\\', '/');
			directoryName = directoryName.replace('\\', '/');	
			// Add / to final of the directory name if not exists.
			if (!directoryName.endsWith("/")) {
				directoryName = directoryName + "/";
			}

			if ("zip".equalsIgnoreCase(args[0])) {
				// For "zip", fileName is the archive written and directoryName the directory read.
				zipDirectory(fileName, directoryName);
			} else if ("unzip".equalsIgnoreCase(args[0])) {
				unzipDirectory(fileName, directoryName);
			} else {
				System.out.println(usage);
			}
			// Also reached after printing the usage for an unknown command, so that case exits
			// with status 0.
			System.exit(0);
		} catch (Exception e) {
			System.err.println("Error in ZipUtil: "+ e.getMessage());
			System.exit(-1);
		}
	}
}
