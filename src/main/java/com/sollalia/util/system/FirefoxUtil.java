package com.sollalia.util.system;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;

/**
 * Manage some common task related Firefox web browser.
 * 
 */
public final class FirefoxUtil {
    
    /** Name of "application.ini" file, includes version and build id. */
    private static final String APP_INI_FILE = "application.ini";
    
    /** Name of firefox program in Windows. */
    private static final String FIREFOX_EXE = "firefox.exe";

    /** Name of firefox program in non Windows systems. */
    private static final String FIREFOX_BIN = "firefox";    

    /**
     * Check the Firefox web browser version is lower or equals than the value specified.
     * 
     * @param firefoxHome
     *            Path to the home of Firefox, for example "C:\Program Files\Mozilla Firefox"
     * @param maxVersion
     *            Value to be compared with the Firefox version, for example a string as "3.1" or
     *            "10".
     * @return <code>true</code> when the Firefox version is lower or equals than the value
     *         specified or <code>true</code> when the Firefox is bad specified or could not be read
     *         its version (maybe file does not exist or some parsing error occur).
     * @see #checkValidVersion(String, String, String)
     */
    public static boolean checkVersionAgainstMaxVersion(String firefoxHome, String maxVersion) {
        return checkValidVersion(firefoxHome, maxVersion, null);
    }
    
    /**
     * Check the Firefox web browser version is greater or equals than the value specified.
     * 
     * @param firefoxHome
     *            Path to the home of Firefox, for example "C:\Program Files\Mozilla Firefox".
     * @param minVersion
     *            Value to be compared with the Firefox version, for example a string as "3.1" or
     *            "10"
     * @return <code>true</code> when the Firefox version is greater or equals than the value
     *         specified or <code>true</code> when the Firefox is bad specified or could not be read
     *         its version (maybe file does not exist or some parsing error occur).
     * @see #checkValidVersion(String, String, String)
     */
    public static boolean checkVersionAgainstMinVersion(String firefoxHome, String minVersion) {
        return checkValidVersion(firefoxHome, null, minVersion);
    }
    
    /**
     * Check the Firefox web browser version is inside of the range specified.
     * 
     * @param firefoxHome
     *            Path to the home of Firefox, for example "C:\Program Files\Mozilla Firefox"
     * @param maxVersion
     *            Max range for the value to be compared with the Firefox version, for example a
     *            string as "3.1" or "10". If <code>null</code> check version against of the minimun
     *            version specified.
     * @param minVersion
     *            Min range for the value to be compared with the Firefox version, for example a
     *            string as "3.1" or "10". If <code>null</code> check version against of the maximun
     *            version specified.
     * @return <code>true</code> when the Firefox version is inside the range specified or when the
     *         Firefox is bad specified or could not be read its version (maybe file does not exist
     *         or some parsing error occur).
     */
    public static boolean checkValidVersion(String firefoxHome, String maxVersion, String minVersion) {
        
        // Parse version number to allow goodies check
        double maxVer = parseNumber(maxVersion);
        // A null or unparsable bound becomes 0, and the checks below read 0 as "no bound". An
        // explicit bound of "0" is therefore the same as no bound.
        double minVer = parseNumber(minVersion);
        
        // 0 also means "version unknown", because every reader below returns 0 on failure.
        double firefoxVersion = 0;
        // Only Windows prefers application.ini. Other systems always run the binary.
        if (OSUtil.IS_WINDOWS) {
            // Try read from file
            File applicationIniFile = new File(firefoxHome + File.separator + APP_INI_FILE);
            if (applicationIniFile.exists()) {
                firefoxVersion = readVersionFromFile(applicationIniFile);
            }
            else {
                firefoxVersion = readVersionFromOutput(firefoxHome, FIREFOX_EXE);
            }
        } else {
            firefoxVersion = readVersionFromOutput(firefoxHome, FIREFOX_BIN);            
        }
        
        // maxVer is tested first, so when both bounds are 0 the result is firefoxVersion >= 0,
        // which holds for any version read. When the version cannot be read, every check passes.
        if (firefoxVersion != 0) {
            if (maxVer == 0) {
                return (firefoxVersion >= minVer);
            }
            if (minVer == 0) {
                return (firefoxVersion <=  maxVer);
            }
            return (firefoxVersion <= maxVer && firefoxVersion >= minVer);
        }        
        // I can not read the version of the file, so I let all checks to pass
        return true;

    }
    
    /**
     * Helper method to parse String to number.
     * @param version the string to parse
     * @return The parsed version, or 0 if version is null or parse can not be done.
     */
    private static double parseNumber(String version) {
        double v = 0;
        if (version != null) {
            try {
                // Only plain decimals parse. "3.1" gives 3.1, but "3.6.13" is not a valid double
                // and yields 0.
                v = Double.parseDouble(version);
            }
            catch (NumberFormatException e) {
                //If cannot be parsed it should return 0
            }
        }
        return v;
    }    
    
    /**
     * Read version of Firefox from APP_INI_FILE file.
     * @param applicationIniFile the "application.ini" file of Firefox
     * @return The parsed version, or 0 if it could not be read.
     */
    private static double readVersionFromFile(File applicationIniFile) {
        
        double versionNumbers = 0.0;
        // Read line by line to save costs in reading the file
        LineIterator it = null;
        String version = null;
        try {
            it = FileUtils.lineIterator(applicationIniFile);
            boolean found = false;
            // Stops at the first line that begins exactly with "Version=", which is case- and
            // whitespace-sensitive.
            while (it.hasNext() && !found) {
                final String line = it.nextLine();
                if (line.startsWith("Version=")) {
                    // Takes exactly three characters after "Version=": "Version=3.6.13" yields
                    // "3.6" and "Version=10.0" yields "10.", which parses to 10.0.
                    version = line.substring("Version=".length(), "Version=".length() + "x.x".length());
                    found = true;
                }
            }        
        } catch (IOException e1) {
        } finally {
            // closeQuietly accepts null, which covers lineIterator failing before it is assigned.
            LineIterator.closeQuietly(it);
        }
        
        if (version != null) {
            versionNumbers = parseNumber(version);
        }        
        return versionNumbers;
        
    }
    
    /**
     * Read version of Firefox from the output of its "-v" option.
     * @param firefoxHome path to the home of Firefox
     * @param firefoxExecutable name of the Firefox executable
     * @return The parsed version, or 0 if it could not be read.
     */
    private static double readVersionFromOutput(String firefoxHome, String firefoxExecutable) {
        double versionNumbers = 0.0;
        final ProcessBuilder pb = new ProcessBuilder();
        final List<String> commands = new ArrayList<String>();
        //FIREFOX_EXE or FIREFOX_BIN
        commands.add(firefoxHome + File.separator + firefoxExecutable); 
        commands.add("-v");
        pb.command(commands);
        // Merging stderr into stdout means one stream is read and the process cannot stall on an
        // unread error pipe. Error text ends up in the parsed output.
        pb.redirectErrorStream(true);        
        
        try {
            
            //Firefox prints to standar output, so it should be read in this case
            final Process p = pb.start();
            final InputStream is = p.getInputStream();
            // Reads until the process closes its output, so this blocks while Firefox keeps the
            // stream open.
            final String output = IOUtils.toString(is);
            if (output != null && output.length() >= 20) {
                // Fixed offsets 16 to 18. For output such as "Mozilla Firefox 3.6.13", the
                // 16-character prefix is skipped and "3.6" remains. A two-digit major such as
                // "10.0.2" gives "10." and so 10.0.
                final String version = output.substring(16, 19);
                if (version != null) {
                    versionNumbers = parseNumber(version);
                }                
            }
            
        } catch (IOException e) {            
        }
        return versionNumbers;
    }
    
}
