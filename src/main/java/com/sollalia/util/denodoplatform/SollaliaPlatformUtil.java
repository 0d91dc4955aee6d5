/*
 * Gathers facts about a local platform installation and runs its external update installer.
 * getInstallationData reads install.xml once and caches the result in a static field, which
 * getPlatformVersion and getPlatformVersionNumbers read. getUpdates reads the update descriptors
 * in the patches folder, and getLastUpdate sorts them with updatesComparator to find the newest.
 * installUpdate picks a launcher for the operating system, using getJvmExecutable and
 * protectSpaces to build the Java command, then hands it to executeProcess and waits for the
 * child. The remaining methods find the home directory from configuration, an environment variable
 * or the location of the loaded class, and check write access there.
 */
package com.sollalia.util.denodoplatform;

import com.sollalia.util.configuration.ConfigurationParametersManager;
import com.sollalia.util.denodoplatform.dao.XMLInstallationDAO;
import com.sollalia.util.denodoplatform.vo.InstallVO;
import com.sollalia.util.denodoplatform.vo.ProductVO;
import com.sollalia.util.denodoplatform.vo.UpdateVO;
import com.sollalia.util.file.FileUtils;
import com.sollalia.util.system.OSUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.plexus.util.cli.Commandline;

public final class SollaliaPlatformUtil {

    private static final Logger logger = Logger.getLogger(SollaliaPlatformUtil.class
            .getName());

    public static final String SOLLALIA_JRE_HOME_VARIABLE = "SOLLALIA_JRE_HOME";
    
    /**
     * Names of environment variables that getSollaliaHomeFromEnvironment and
     * checkWritePrivilegesOnSollaliaHome can read the home directory from.
     */
    public enum SollaliaHomeVariable {
        SOLLALIA_HOME("SOLLALIA_HOME"),
        HOME("HOME"),
        ITPGUI_HOME("ITPGUI_HOME"),
        MAINTENANCE_HOME("MAINTENANCE_HOME");
        
        private String varName = null;
        
        private SollaliaHomeVariable(String varName) {
            this.varName = varName;
        }

        public String getVarName() {
            return this.varName;
        }
    }

    /**
     * Orders updates by installation date when both have one, compared as plain strings, so dates
     * must be in a form that sorts lexically. Otherwise it compares the depends value (null
     * treated as empty) followed by the id, so an update sorts after the one it depends on
     * whenever that id is its prefix.
     */
    public static final Comparator<UpdateVO> updatesComparator = new Comparator<UpdateVO>() {

        @Override
        public int compare(final UpdateVO p0, final UpdateVO p1) {
            final String installationDateP0 = p0.getInstallationDate();
            final String installationDateP1 = p1.getInstallationDate();
            if (installationDateP0 != null && installationDateP1 != null) {
                return installationDateP0.compareTo(installationDateP1);
            }

            final String idP0 = p0.getId();
            final String idP1 = p1.getId();
            String dependsP0 = p0.getDepends();
            if (dependsP0 == null) {
                dependsP0 = "";
            }
            String dependsP1 = p1.getDepends();
            if (dependsP1 == null) {
                dependsP1 = "";
            }
            return (dependsP0 + idP0).compareTo(dependsP1 + idP1);
        }
    };

    private static final String PATCHES_FOLDER = "patches";

    /**
     * Product name in install.xml whose version is reported as the platform version.
     */
    private static final String COMMON_NAME = "common";

    /**
     * Lazy cache filled by getInstallationData; it stays null after a failed read, so the next
     * call tries again.
     */
    private static InstallVO installationData = null;

    /**
     * Returns one entry per file named sollalia-update-*.xml in the patches folder of installPath,
     * in the order listFiles gives them. If the folder is absent or is not a directory, the result
     * is an empty array rather than null.
     */
    public static UpdateVO[] getUpdates(final String installPath) {

        final String sep = File.separator;

        final File patchFolder = new File(installPath + sep + PATCHES_FOLDER
                + sep);

        if (patchFolder.exists() && patchFolder.isDirectory()) {

            final File[] files = patchFolder.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(final File dir, final String name) {
                    return name.startsWith("sollalia-update-")
                            && name.endsWith(".xml");
                }
            });

            final UpdateVO[] out = new UpdateVO[files.length];

            for (int i = 0; i < files.length; i++) {

                FileInputStream fis = null;

                try {

                    fis = new FileInputStream(files[i]);
                    out[i] = (UpdateVO) XMLInstallationDAO.readInstallFile(fis,
                            "update",
                            UpdateVO.class);

                } catch (final IOException ioe) {

                    logger.error("Error reading update file '"
                            + files[i].getAbsolutePath() + "'", ioe);

                    // An empty UpdateVO stands in for an unreadable file, so the array keeps one
                    // slot per file and has no null entries.
                    out[i] = new UpdateVO();

                } finally {

                    // The stream is closed in finally so that it is released after both a
                    // successful parse and an IOException; a failed close is only logged.
                    if (fis != null) {

                        try {
                            fis.close();
                        } catch (final IOException e) {
                            logger.warn("Input stream could not be closed", e);
                        }

                    }

                }

            }

            return out;
        }
        return new UpdateVO[0];

    }

    /**
     * Uses the configured home, so it depends on the com.sollalia.vdb.install parameter being set.
     */
    public static UpdateVO[] getUpdates() {
        return SollaliaPlatformUtil.getUpdates(SollaliaPlatformUtil.getSollaliaHome());
    }

    /**
     * Returns the greatest update under updatesComparator, or null when there are no update files.
     */
    public static UpdateVO getLastUpdate() {

        final List<UpdateVO> updateVOs = Arrays.asList(SollaliaPlatformUtil
                .getUpdates());

        if (updateVOs == null || updateVOs.isEmpty()) {
            return null;
        }
        // Arrays.asList returns a fixed-size list backed by the array, and sorting it in place is
        // allowed because sorting does not change its size.
        Collections.sort(updateVOs, SollaliaPlatformUtil.updatesComparator);

        return updateVOs.get(updateVOs.size() - 1);

    }

    /**
     * Linear search by exact, case-sensitive name; the first match wins when names repeat, and
     * null means no product has that name.
     */
    public static ProductVO getProduct(final String name,
                                       final List<ProductVO> products) {
        for (int i = 0; i < products.size(); i++) {
            final ProductVO p = products.get(i);
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Returns the display name of the common product's version, falling back to the version's
     * toString when there is no display name, and returns an empty string when no common product
     * exists.
     */
    public static String getPlatformVersion() {
        String version = "";
        final ProductVO p = getProduct(COMMON_NAME, getInstallationData()
                .getProducts());
        if (p != null) {
            version = p.getVersion().getDisplayName();
            if (version == null) {
                version = p.getVersion().toString();
            }
        }
        return version;
    }

    /**
     * Only a two-part version yields numbers: "7.0" gives {7, 0}, while "7.0.1", "7" or an empty
     * version give an empty array. A part that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int[] getPlatformVersionNumbers() {
        final String versionString = SollaliaPlatformUtil.getPlatformVersion();
        final String[] versionStringTokens = StringUtils.split(versionString,
                '.');
        if (versionStringTokens.length == 2) {
            final int major = Integer.parseInt(versionStringTokens[0]);
            final int minor = Integer.parseInt(versionStringTokens[1]);

            return new int[]{major, minor};
        }
        return new int[0];
    }

    /**
     * Reads install.xml from the directory in the com.sollalia.vdb.install parameter, defaulting
     * to "../" relative to the working directory. Any Throwable is caught and logged, so callers
     * get null rather than an exception when the file is missing or cannot be parsed.
     */
    public static InstallVO getInstallationData() {
        if (installationData == null) {
            InputStream instStream = null;
            try {
                final String rootDir = ConfigurationParametersManager
                        .getParameter("com.sollalia.vdb.install",
                                "../");
                final String instFile = rootDir + "/install.xml";
                instStream = new FileInputStream(instFile);
                installationData = (InstallVO) XMLInstallationDAO
                        .readInstallFile(instStream, "install",
                                InstallVO.class);
            } catch (final Throwable e) {
                logger.error("Installation data could not be obtained", e);
            } finally {
                if (instStream != null) {
                    try {
                        instStream.close();
                    } catch (final IOException e) {
                        logger.warn("Input stream could not be closed", e);
                    }
                }
            }
        }
        return installationData;
    }

    /**
     * Runs the update jar against sollaliaHome and blocks until the installer exits. When none of
     * the three launch branches applies to the current OS, no process is started and the method
     * returns at once.
     */
    public static void installUpdate(final String sollaliaHome,
                                     final String jvmPath,
                                     final String updateJarPath,
                                     final boolean showGui,
                                     final boolean platformInstallation,
                                     final boolean noBackup) throws Exception {

        Process process = null;
        boolean useExe = false;

        final String updatesInstalerExePath = new File(sollaliaHome,
                "bin/update.exe").getAbsolutePath();
        // The presence of bin/update.exe under the home decides the Windows launch path; the file
        // is checked again by path only, not run, here.
        if (new File(updatesInstalerExePath).exists()) {
            useExe = true;
        }

        // Linux, and Windows without update.exe, start "java -jar <jar> <home>" with the jar and
        // home paths wrapped in double quotes.
        if (OSUtil.IS_LINUX
                || (OSUtil.IS_WINDOWS && !useExe)) {

            final List<String> args = new ArrayList<String>(6);

            // Path of the update jar
            args.add("-jar");
            args.add("\"" + updateJarPath + "\"");

            // Destination folder
            args.add("\"" + sollaliaHome + "\"");

            // Disable graphical interface (console mode)
            if (!showGui) {
                args.add("-c");
            }

            // Indicate platform installation
            if (platformInstallation) {
                args.add("-platforminstallation");
            }

            // Indicate no backup
            if (noBackup) {
                args.add("-nobackup");
            }

            // setCurrentDir is false so the JVM path is used as given, without the "./" prefix.
            process = SollaliaPlatformUtil.executeProcess(SollaliaPlatformUtil
                            .getJvmExecutable(jvmPath),
                    args.toArray(new String[0]), null, null, false);

        }

        // On macOS the same arguments are passed without added quotes.
        if (OSUtil.IS_MAC) {

            final List<String> args = new ArrayList<String>(6);

            // Path of the update jar
            args.add("-jar");
            args.add(updateJarPath);

            // Destination folder
            args.add(sollaliaHome);

            // Disable graphical interface (console mode)
            if (!showGui) {
                args.add("-c");
            }

            // Indicate platform installation
            if (platformInstallation) {
                args.add("-platforminstallation");
            }

            // Indicate no backup
            if (noBackup) {
                args.add("-nobackup");
            }

            process = SollaliaPlatformUtil.executeProcess(SollaliaPlatformUtil
                            .getJvmExecutable(jvmPath),
                    args.toArray(new String[0]), null, null, false);

        }

        // update.exe gets the jar through --lib, and each installer flag is prefixed by --arg. The
        // destination folder is not passed in this branch.
        if (OSUtil.IS_WINDOWS && useExe) {

            final List<String> args = new ArrayList<String>(8);

            // Path of the update jar
            args.add("--lib");
            args.add("\"" + updateJarPath + "\"");

            // Disable graphical interface (console mode)
            if (!showGui) {
                args.add("--arg");
                args.add("-c");
            }

            // Indicate platform installation
            if (platformInstallation) {
                args.add("--arg");
                args.add("-platforminstallation");
            }

            // Indicate no backup
            if (noBackup) {
                args.add("--arg");
                args.add("-nobackup");
            }

            process = SollaliaPlatformUtil.executeProcess(
                    updatesInstalerExePath, args.toArray(new String[0]),
                    null, null, false);
        }

        // waitFor makes the call synchronous; the output-draining threads started by
        // executeProcess keep the child from stalling on full pipes meanwhile.
        if (process != null) {
            process.waitFor();
        }

    }

    /**
     * Get a JVM to execute the update installer
     */
    public static String getJvmExecutable(final String jvmPath) {
        // A separator is appended first so that "C:\jdk" and "C:\jdk\" both lead to
        // "C:\jdk\jre\bin\java.exe".
        if (jvmPath != null) {
            String normalizedJvmPath = jvmPath;
            if (!jvmPath.endsWith(File.separator)) {
                normalizedJvmPath = jvmPath + File.separator;
            }
            String command = "java";
            // On Windows the JRE inside a JDK is tried first, then bin\java.exe, and plain "java"
            // from the PATH is kept if neither exists.
            if (OSUtil.IS_WINDOWS) {

                String javaBin = normalizedJvmPath + "jre"
                        + File.separator + "bin"
                        + File.separator + "java.exe";

                File f = new File(javaBin);
                if (f.exists()) {
                    command = javaBin;
                } else {
                    javaBin = normalizedJvmPath
                            + "bin" + File.separator + "java.exe";
                    f = new File(javaBin);
                    if (f.exists()) {
                        command = javaBin;
                    }
                }
                // Quotes path pieces with spaces, so "C:\Program Files\jdk\bin\java.exe" becomes
                // C:\"Program Files"\jdk\bin\java.exe.
                command = SollaliaPlatformUtil.protectSpaces(command);

            } else if (OSUtil.IS_LINUX) {

                String javaBin = normalizedJvmPath + "jre"
                        + File.separator + "bin"
                        + File.separator + "java";
                File f = new File(javaBin);
                if (f.exists()) {
                    // On Linux the absolute path is returned, with no space quoting, because
                    // executeProcess single-quotes the whole executable there.
                    command = f.getAbsolutePath();
                } else {
                    javaBin = normalizedJvmPath
                            + "bin" + File.separator + "java";
                    f = new File(javaBin);
                    if (f.exists()) {
                        command = f.getAbsolutePath();
                    }

                }

            } else if (OSUtil.IS_SUNOS) {

            } else if (OSUtil.IS_MAC) {

            } else if (OSUtil.IS_OPENBSD) {

            }
            return command;
        }
        return "java";
    }

    /**
     * Protects a path of the form <code>path\to\dir\file with spaces.xyz</code> by
     * adding quotes around the path pieces that contain spaces.
     */
    public static String protectSpaces(final String path) {
        // Both "/" and the platform separator act as delimiters, and StringTokenizer drops empty
        // tokens, so a doubled separator collapses to one in the output.
        final StringTokenizer st = new StringTokenizer(path, "/"
                + File.separator);
        final StringBuffer output = new StringBuffer();
        // A leading separator is always rebuilt as "/", whatever the platform separator is.
        if (path.startsWith("/") || path.startsWith(File.separator)) {
            output.append("/");
        }
        while (st.hasMoreTokens()) {
            final String piece = st.nextToken();
            if (piece.indexOf(' ') >= 0) {
                output.append("\"");
                output.append(piece);
                output.append("\"");

            } else {
                output.append(piece);
            }
            // A separator is inserted only between pieces; a trailing one is restored below when
            // the input had it.
            if (st.hasMoreTokens()) {
                output.append(File.separator);
            }
        }

        if (path.endsWith(File.separator) || path.endsWith("/")) {
            output.append(File.separator);
        }
        return output.toString();
    }

    /**
     * Execute a process
     */
    public static Process executeProcess(final String process,
                                         final String[] args, final String root,
                                         final String[] env) throws Exception {
        // Defaults setCurrentDir to true, which prefixes the executable with "./".
        return SollaliaPlatformUtil.executeProcess(process, args, root, env, true);
    }

    /**
     * Execute a process
     */
    public static Process executeProcess(final String process,
                                         final String[] args, final String root,
                                         final String[] env,
                                         final boolean setCurrentDir)
            throws Exception {

        // With setCurrentDir, the name is made relative to the working directory, for example
        // "run.sh" becomes "./run.sh".
        String processString = process;
        if (setCurrentDir) {
            processString = "./" + process;
        }

        if (logger.isDebugEnabled()) {
            String argsString = "";
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    argsString += args[i] + " ";
                }
            } else {
                argsString = "<noargs>";
            }
            String envString = "";
            if (env != null) {
                for (int i = 0; i < env.length; i++) {
                    envString += env[i] + " ";
                }
            } else {
                envString = "<noenv>";
            }

            logger.debug("Executing command: \nRoot:" + root + "\nCommand:"
                    + process + "\nArgs: " + argsString + "|nEnvironment: "
                    + envString);
        }

        // Launches the process with the file located in a specific directory
        final Commandline shell = new Commandline();
        // On Linux and Solaris the working directory is not set; root is prepended to the
        // executable path further down instead.
        if (root != null && !OSUtil.IS_LINUX && !OSUtil.IS_SUNOS) {
            shell.setWorkingDirectory(root);
        }
        // The child inherits the current environment, and the entries from env are added after it.
        shell.addSystemEnvironment();

        // Add environment variables
        if (env != null) {
            for (int i = 0; i < env.length; i++) {
                // Each entry is split at its first "=", so "A=b=c" sets A to "b=c"; an entry with
                // no "=" is logged and skipped.
                final int index = env[i].indexOf("=");
                if (index >= 0) {
                    final String vName = env[i].substring(0, index);
                    final String vValue = env[i].substring(index + 1);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Added environment variable: " + vName
                                + "=" + vValue);
                    }
                    shell.addEnvironment(vName, vValue);

                } else {
                    logger.warn("Malformed environment variable, ignoring it: "
                            + env[i]);

                }
            }
        }

        // Add arguments
        if (args != null) {
            shell.addArguments(args);
        }

        // Outside Linux and Solaris, the Commandline shell quotes the executable and arguments. On
        // Linux and Solaris that quoting is turned off and the full executable path is built here
        // inside single quotes.
        if (!OSUtil.IS_LINUX && !OSUtil.IS_SUNOS) {
            shell.getShell().setQuotedExecutableEnabled(true);
            shell.getShell().setQuotedArgumentsEnabled(true);
        } else {
            // On Linux or Solaris, the executable path is wrapped in single quotes
            final StringBuffer processSB = new StringBuffer("'");
            // With root "/opt/x" and process "run.sh" under setCurrentDir, this builds
            // '/opt/x/./run.sh'; a root already ending in "/" or "\" gets no extra separator.
            if (root != null) {
                processSB.append(root);
                if (!root.endsWith("/") && !root.endsWith("\\")) {
                    processSB.append(File.separator);
                }
            }
            processSB.append(processString).append("'");

            shell.getShell().setQuotedExecutableEnabled(false);
            processString = processSB.toString();
            shell.getShell().setQuotedArgumentsEnabled(false);
        }

        // Executable
        shell.setExecutable(processString);

        if (logger.isDebugEnabled()) {
            logger.debug("Executable:" + shell);
        }

        // Commandline.execute starts the child; the two reader threads below run until its output
        // streams reach end of stream.
        final Process proc = shell.execute();

        // Read stdOut
        new Thread() {

            @Override
            public void run() {
                char[] cbuf = new char[1024];
                final InputStreamReader isr = new InputStreamReader(
                        proc.getInputStream());
                try {
                    int length = 0;
                    while ((length = isr.read(cbuf)) > -1) {
                        System.out.println(new String(cbuf, 0, length));
                    }

                } catch (final IOException e) {
                    logger.warn(e.getMessage(), e);
                }
                logger.debug("Thread to read stdOut finished");

            }

        }.start();

        // Read errOut
        new Thread() {

            @Override
            public void run() {
                char[] cbuf = new char[1024];
                final InputStreamReader isr = new InputStreamReader(
                        proc.getErrorStream());
                try {
                    int length;
                    while ((length = isr.read(cbuf)) > -1) {
                        System.err.println(new String(cbuf, 0, length));
                    }

                } catch (final IOException e) {
                    logger.warn(e.getMessage(), e);
                }
                logger.debug("Thread to read stdErr finished");

            }

        }.start();

        // The caller owns the returned Process and decides whether to wait for it; the reader
        // threads are not joined here.
        return proc;

    }

    /**
     * Return the Sollalia installation home directory
     */
    public static String getSollaliaHome() {
        // Returns null when the com.sollalia.vdb.install parameter is not set, unlike
        // getInstallationData, which defaults to "../".
        return ConfigurationParametersManager.getParameter(
                "com.sollalia.vdb.install", null);
    }
    
    /**
     * Return the Sollalia Platform installation home directory from an
     * environment variable.
     * 
     * @return null if the environment variable does not exists
     */
    public static String getSollaliaHomeFromEnvironment(final SollaliaHomeVariable var) {
        return SollaliaPlatformUtil.getSollaliaHomeFromEnvironment(var.getVarName());
    }

    /**
     * Return the Sollalia Platform installation home directory from an
     * environment variable.
     * 
     * @return null if the environment variable does not exists
     */
    public static String getSollaliaHomeFromEnvironment(final String var) {

        // The returned value always ends with a separator, so the environment value "C:\Sollalia"
        // quoted as "\"C:\Sollalia\"" becomes C:\Sollalia\.
        String sollaliaHome = System.getenv(var);
        if (sollaliaHome == null) {
            return null;
        }

        // Strip surrounding quotes
        if (sollaliaHome.startsWith("\"")) {
            sollaliaHome = sollaliaHome.substring(1);
        }
        if (sollaliaHome.endsWith("\"")) {
            sollaliaHome = sollaliaHome.substring(0, sollaliaHome.length() - 1);
        }
        if (!sollaliaHome.endsWith(File.separator)) {
            sollaliaHome += File.separator;
        }
        return sollaliaHome;
    }

    /**
     * Checks that you have the required privileges to create, modify or delete
     * files and directories under the Sollalia Platform home directory.
     */
    public static boolean checkWritePrivilegesOnSollaliaHome(
            final String programName, final SollaliaHomeVariable var, final boolean writeMessageToStandardError) {
        String sollaliaHome = null;
        
        // Use Sollalia environment variables only on Windows systems
        if (OSUtil.IS_WINDOWS) {
            sollaliaHome = SollaliaPlatformUtil.getSollaliaHomeFromEnvironment(var);
        }

        // Try to get Sollalia home folder anyway
        if (sollaliaHome == null) {

            try {
                // The code source is the jar or classes folder this class was loaded from. A null
                // code source raises the NullPointerException that is caught below, which leaves
                // the home unset.
                final String jarPath = new File(SollaliaPlatformUtil.class
                        .getProtectionDomain().getCodeSource().getLocation()
                        .toURI()).getPath();

                if (jarPath != null) {
                    final File jarFile = new File(jarPath);
                    if (jarFile.exists()) {
                        // The home is found only for the layout <home>/lib/contrib/<jar>, for
                        // example /opt/s/lib/contrib/u.jar gives /opt/s. Any other layout leaves
                        // sollaliaHome null.
                        final File jarParentFile1 = jarFile.getParentFile();
                        if (jarParentFile1 != null
                                && jarParentFile1.getName().equals(
                                        "contrib")) {
                            final File jarParentFile2 = jarParentFile1
                                    .getParentFile();
                            if (jarParentFile2 != null
                                    && jarParentFile2.getName().equals(
                                            "lib")) {
                                final File jarParentFile3 = jarParentFile2
                                        .getParentFile();
                                if (jarParentFile3 != null) {
                                    sollaliaHome = jarParentFile3.getPath();
                                }
                            }
                        }
                    }
                }
                
                if (logger.isDebugEnabled()) {
                    logger.debug("Sollalia home : "
                            + (sollaliaHome == null ? "not calculated"
                                    : sollaliaHome));
                }

            } catch (final NullPointerException | URISyntaxException | IllegalArgumentException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Error obtaining the installer's directory : "
                            + e.getMessage());
                }
            }
        }
        
        // Check write privileges
        if (!FileUtils.checkWritePrivilegesOnDir(sollaliaHome)) {
            final String writePrivilegesError = "You do not have enough privileges on the Sollalia Platform home directory ('"
                    + sollaliaHome + "'). " + programName + " will not start.";
            logger.error(writePrivilegesError);
            if (writeMessageToStandardError) {
                System.err.println(writePrivilegesError);
            }
            return false;
        }
        
        return true;
    }
    
    /**
     * Checks that you have the required privileges to create, modify or delete
     * files and directories under the Sollalia Platform home directory.
     */
    public static boolean checkWritePrivilegesOnSollaliaHome() {
        final String sollaliaHome = SollaliaPlatformUtil.getSollaliaHome();
        return FileUtils.checkWritePrivilegesOnDir(sollaliaHome);
    }

}
