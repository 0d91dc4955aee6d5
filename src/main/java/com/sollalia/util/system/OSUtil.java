package com.sollalia.util.system;

import com.sollalia.util.file.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.apache.log4j.Logger;

/**
 * Class to interact with the operating system.
 *
 */
public final class OSUtil {

	private static final Logger log = Logger.getLogger(OSUtil.class);

	/**
	 * Operating system name.
	 */
	public static final String OS_NAME = System.getProperty("os.name");

	/**
	 * Is Microsoft Windows.
	 */
	public static final boolean IS_WINDOWS = startsWithIgnoreCase(OSUtil.OS_NAME, "Windows") ||
			startsWithIgnoreCase(OSUtil.OS_NAME, "WinNT");

	/**
	 * Is Linux.
	 */
	public static final boolean IS_LINUX = startsWithIgnoreCase(OSUtil.OS_NAME, "Linux");

	/**
	 * Is IBM OS/2.
	 */
	public static final boolean IS_OS2 = startsWithIgnoreCase(OSUtil.OS_NAME, "OS/2");

	/**
	 * Is Apple Mac.
	 */
	public static final boolean IS_MAC = startsWithIgnoreCase(OSUtil.OS_NAME, "Mac");

	/**
	 * Is OpenBSD.
	 */
	public static final boolean IS_OPENBSD = startsWithIgnoreCase(OSUtil.OS_NAME, "OpenBSD");

	/**
	 * Is SunOS.
	 */
	public static final boolean IS_SUNOS = startsWithIgnoreCase(OSUtil.OS_NAME, "SunOS") ||
			startsWithIgnoreCase(OSUtil.OS_NAME, "Solaris");

	/**
	 * Is UNIX system (neither OS/2 nor Windows).
	 */
	public static final boolean IS_UNIX = !IS_OS2 && !IS_WINDOWS;


	/**
	 * Null-tolerant, so a missing os.name leaves every flag false except IS_UNIX, which is true
	 * because it is defined by exclusion.
	 */
	private static boolean startsWithIgnoreCase(final String str, final String prefix) {
		return (str != null && prefix != null && str.toUpperCase().startsWith(prefix.toUpperCase()));
	}


	/**
	 * Opens a website in a browser.
	 *
	 * @param url url of the website to open
	 * @throws IOException if the browser could not be launched.
	 */
	public static void openLink(final String url) throws IOException {
		// Here the URL is concatenated into one command string that Runtime.exec splits on
		// whitespace. The other branches pass it as its own argument.
		if (IS_WINDOWS) {
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
		} else if(IS_LINUX) {
			// Each fallback runs only when exec itself throws, for example when the program is not
			// found. A program that starts and then fails does not trigger the next one.
			try {
				log.debug("try kfmclient exec \"" + url + "\"");
				final String[] aux = new String[]{"kfmclient", "exec", url};
				Runtime.getRuntime().exec(aux);
				log.debug("kfmclient exec \"" + url + "\"executed");
			} catch (Exception e) {
				try {
					log.debug("try gnome-open \"" + url + "\"");
					final String[] aux = new String[]{"gnome-open", url};
					Runtime.getRuntime().exec(aux);
					log.debug("gnome-open \"" + url + "\"executed");
				} catch (Exception e1) {
					log.debug("try firefox \"" + url + "\"");
					final String[] aux = new String[]{"firefox", url};
					Runtime.getRuntime().exec(aux);
					log.debug("firefox \"" + url + "\"executed");
				}
			}
		} else if (IS_SUNOS || IS_MAC) {
			try {
				log.debug("open \"" + url + "\"");
				final String[] aux = new String[]{"open", url};
				Runtime.getRuntime().exec(aux);
				log.debug("open \"" + url + "\" executed");
			} catch (Exception e1) {
				log.debug("firefox \"" + url + "\"");
				final String[] aux = new String[]{"firefox", url};
				Runtime.getRuntime().exec(aux);
				log.debug("firefox \"" + url + "\" executed");
			}
		} else if (IS_OPENBSD) {
			log.debug("firefox \"" + url + "\"");
			final String[] aux = new String[]{"firefox", url};
			Runtime.getRuntime().exec(aux);
			log.debug("firefox \"" + url + "\" executed");
		} else {
			// Reached on OS/2 or any unrecognised system. IS_UNIX alone does not select a branch.
			throw new IllegalArgumentException("Unsupported OS");
		}
	}

	/**
	 * Reads a Windows register key.
	 *
	 * @param location Location in the register.
	 * @param key      Key (value identifier) in that location.
	 * @return The value of the key in the specified location, or <code>null</code> if it could not be read.
	 */
	public static String readRegistry(final String location, final String key) {
		// Any failure, including a system without "reg", yields null.
		try {
			final Process process =
				Runtime.getRuntime().exec("reg query "
						+ '\"'+ location + "\" /v " + key);

			// Output is drained on a separate thread while waitFor blocks, so a full pipe cannot
			// stall the process. join after waitFor ensures all output is buffered before it is
			// read.
			final StreamReader reader = new StreamReader(process.getInputStream());
			reader.start();
			process.waitFor();
			reader.join();
			String output = reader.getResult();
			// The value is the text after the last run of four spaces in the reg output. Output
			// without that separator is treated as "value not present".
			if (!output.contains("    ")) {
				return null;
			}
			final String[] parsed = output.split("    ");
			return parsed[parsed.length-1].trim();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Queries the Windows register to check whether
	 * the UAC is activated or not.
	 *
	 * @return <code>true</code> when the UAC is activated.
	 */
	public static boolean isUACActivated() {
		boolean isUACActivated = false;
		final String uacValue = readRegistry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\" +
				"Windows\\CurrentVersion\\Policies\\System", "EnableLUA");
		// A missing or unreadable value counts as not activated. Any value other than exactly
		// "0x0" counts as activated.
		if (uacValue != null && !uacValue.equals("0x0")) {
			isUACActivated = true;
		}
		return isUACActivated;
	}


	private static class StreamReader extends Thread {

		private InputStream is;
		private StringWriter sw= new StringWriter();

		public StreamReader(InputStream is) {
			this.is = is;
		}

		public void run() {
			try {
				int c;
				// Each byte is written as one char, with no charset decoding. A read error ends
				// the loop and keeps the partial output.
				while ((c = is.read()) != -1) {
					sw.write(c);
				}
			} catch (IOException e) {
			}
		}

		public String getResult() {
			return sw.toString();
		}

	}
	
	
	/**
	 * Verifies if the current user has write access over the Program Files directory.
	 *
	 * @return <code>true</code> when the current user has write access over Program Files.
	 */
	public static boolean checkWritePrivilegesOnProgramFiles() {
		if (IS_WINDOWS) {
			return FileUtils.checkWritePrivilegesOnDir(System.getenv("ProgramFiles"));
		} 

		// Non-Windows systems are always reported as writable.
		return true;
	}

}
