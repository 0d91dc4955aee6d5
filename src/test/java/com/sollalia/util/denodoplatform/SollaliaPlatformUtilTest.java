/*
 * Builds a minimal installation under a temporary folder and points the com.sollalia.vdb.install
 * property at it. It then checks what SollaliaPlatformUtil reads from install.xml and the patches
 * folder: the platform version, the full product version, the updates in updatesComparator order
 * and the last update. Next, installUpdate runs a jar whose main class records its arguments.
 * ProcessUtil.detectRunningProcesses then compares the ports named in three configuration files
 * against local sockets. tearDown clears the property so other tests see no installation home.
 */
package com.sollalia.util.denodoplatform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sollalia.util.denodoplatform.vo.LibraryVO;
import com.sollalia.util.denodoplatform.vo.UpdateVO;

public class SollaliaPlatformUtilTest {

    /**
     * The test tells SollaliaPlatformUtil where its temporary home is through this system
     * property.
     */
    private static final String INSTALL_HOME = "com.sollalia.vdb.install";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty(INSTALL_HOME);
    }

    @Test
    public void installationUpdatesInstallerAndRunningServers() throws Exception {
        // The space in the folder name means the home path must reach the update process as one
        // argument, which update-args.txt confirms.
        File home = tmp.newFolder("sollalia home");
        System.setProperty(INSTALL_HOME, home.getPath());
        // Product common, version 7.0 with revision 1 and build 3, which the product version
        // prints as 7.0.1.3.
        write(home, "install.xml", "<install><products><product name=\"common\">"
                + "<version major=\"7\" minor=\"0\" displayName=\"7.0\"><subVersion revision=\"1\" build=\"3\"/></version>"
                + "</product></products></install>");
        write(home, "patches/sollalia-update-20240101.xml", "<update id=\"20240101\"><patches>"
                + "<patch name=\"vdp\" number=\"1\"><libraries><library name=\"vdp-server\"><version major=\"7\" minor=\"0\"/>"
                + "<locations><location path=\"lib\"/></locations></library></libraries></patch></patches></update>");
        // A hotfix whose depends attribute names the dated update; getLastUpdate returns this one,
        // as its text shows.
        write(home, "patches/sollalia-update-hotfix-1.xml", "<update id=\"1\" depends=\"20240101\"><patches/></update>");

        assertEquals("7.0", SollaliaPlatformUtil.getPlatformVersion());
        assertArrayEquals(new int[] {7, 0}, SollaliaPlatformUtil.getPlatformVersionNumbers());
        assertEquals("7.0.1.3", SollaliaPlatformUtil.getInstallationData().getProducts().get(0).getVersion().toString());
        UpdateVO[] updates = SollaliaPlatformUtil.getUpdates(home.getPath());
        // After sorting, the dated update comes first, so updates[0] holds the vdp patch whatever
        // order the files were listed in.
        Arrays.sort(updates, SollaliaPlatformUtil.updatesComparator);
        assertEquals(2, updates.length);
        LibraryVO library = (LibraryVO) updates[0].getPatches().get(0).getLibraries().get(0);
        // Library name, version 7.0 and the single location path lib, printed as [lib].
        assertEquals("vdp-server 7.0 [lib]", library.getName() + " " + library.getVersion() + " " + library.getLocations());
        assertEquals("HotFix 1 depends on Update 20240101. Included patches:\n",
                SollaliaPlatformUtil.getLastUpdate().toString());

        // With these flag values the installer receives the home path followed by -c,
        // -platforminstallation and -nobackup, one per line in the recorded file.
        SollaliaPlatformUtil.installUpdate(home.getPath(), System.getProperty("java.home"),
                updateJar().getPath(), false, true, true);
        assertEquals(Arrays.asList(home.getPath(), "-c", "-platforminstallation", "-nobackup"),
                FileUtils.readLines(new File(home, "update-args.txt"), "UTF-8"));

        // vdp stays open as a listening socket; free is opened and closed only to get a port
        // nothing listens on.
        ServerSocket vdp = new ServerSocket(0);
        ServerSocket free = new ServerSocket(0);
        int freePort = free.getLocalPort();
        free.close();
        try {
            // The VDP registry port and the maintenance RMI port both name the open socket, while
            // the scheduler names the closed one. So only VDP/Wrapper Server and Verification
            // Server are expected in the list.
            write(home, "conf/vdp/VDBConfiguration.properties",
                    "com.sollalia.vdb.vdbinterface.server.VDBManagerImpl.runtimeRegistryPort=" + vdp.getLocalPort());
            write(home, "conf/scheduler/ConfigurationParameters.properties", "Launcher/runtimeRegistryPort=" + freePort);
            write(home, "conf/maintenance/MaintenanceConfiguration.xml",
                    "<c><extraction><rmi><port>" + vdp.getLocalPort() + "</port></rmi></extraction></c>");
            assertEquals(Arrays.asList("VDP/Wrapper Server, port " + vdp.getLocalPort(),
                    "Verification Server, port " + vdp.getLocalPort()),
                    ProcessUtil.detectRunningProcesses(home.getPath()));
        } finally {
            vdp.close();
        }
    }

    /** Update installer run by installUpdate: writes its arguments to <home>/update-args.txt. */
    public static class UpdateMain {
        /**
         * args[0] is the installation home, so the file lands where the assertion reads it.
         */
        public static void main(String[] args) throws Exception {
            FileUtils.writeLines(new File(args[0], "update-args.txt"), "UTF-8", Arrays.asList(args));
        }
    }

    /**
     * Writes a runnable jar holding only UpdateMain. Its manifest sets Main-Class and a Class-Path
     * to the commons-io location, so FileUtils resolves when the jar runs in its own process.
     */
    private File updateJar() throws Exception {
        File jar = new File(tmp.getRoot(), "update jar.jar");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, UpdateMain.class.getName());
        // Class-Path entries are URLs, so the commons-io location is given in URI form.
        String commonsIo = FileUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI().toString();
        manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, commonsIo);
        String entry = UpdateMain.class.getName().replace('.', '/') + ".class";
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
        // Reads the compiled UpdateMain class from the test classpath and copies it into the jar
        // under its package path.
        InputStream in = UpdateMain.class.getClassLoader().getResourceAsStream(entry);
        out.putNextEntry(new JarEntry(entry));
        IOUtils.copy(in, out);
        in.close();
        out.close();
        return jar;
    }

    private static void write(File home, String path, String content) throws Exception {
        // FileUtils creates missing parent folders such as patches and conf/vdp.
        FileUtils.writeStringToFile(new File(home, path), content, "ISO-8859-1");
    }
}
