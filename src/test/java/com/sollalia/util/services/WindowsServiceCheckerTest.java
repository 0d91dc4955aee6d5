/*
 * Writes a service configuration and an identical template with service name vdp, and lists vdp
 * and vdp_1 in installed-services.txt next to them. It then runs WindowsServiceChecker.main with a
 * java command, a jar built from WrapperStandIn, and the two files. Both files must end up with
 * name vdp_2 and display name Sollalia VDP (2), with every other line kept as written.
 */
package com.sollalia.util.services;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.wrapper.WrapperStandIn;

public class WindowsServiceCheckerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void renamesServiceWhileNameIsInstalled() throws Exception {
        File dir = tmp.getRoot();
        File conf = new File(dir, "service.conf");
        File template = new File(dir, "service.conf.template");
        String props = "# Sollalia VDP service\nwrapper.java.command=C:\\Sollalia\\jre\\bin\\java.exe\n"
                + "wrapper.ntservice.name=vdp\nwrapper.ntservice.displayname=Sollalia VDP\n";
        FileUtils.writeStringToFile(conf, props, "ISO-8859-1");
        FileUtils.writeStringToFile(template, props, "ISO-8859-1");
        // With vdp and vdp_1 taken, the expected new name is vdp_2.
        FileUtils.writeStringToFile(new File(dir, "installed-services.txt"), "vdp\nvdp_1\n", "ISO-8859-1");

        // The first argument is the java binary of the running JRE, so the jar runs with the same
        // Java as the test.
        WindowsServiceChecker.main(new String[] {
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                wrapperJar(dir).getPath(), conf.getPath(), template.getPath()});

        // only the two name lines change; the comment and the Windows path stay as they were
        for (File f : new File[] {conf, template}) {
            // replace("vdp\n") hits only the ntservice.name line, since the comment ends in "VDP
            // service" and the java path ends in .exe. replace("VDP\n") likewise hits only the
            // displayname line.
            assertEquals(props.replace("vdp\n", "vdp_2\n").replace("VDP\n", "VDP (2)\n"),
                    FileUtils.readFileToString(f, "ISO-8859-1"));
        }
    }

    /** Builds wrapper.jar from the compiled wrapper stand-in. */
    private static File wrapperJar(File dir) throws Exception {
        // The manifest names WrapperStandIn as Main-Class and gives no Class-Path, so the jar runs
        // with only that class.
        File jar = new File(dir, "wrapper.jar");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, WrapperStandIn.class.getName());
        String entry = WrapperStandIn.class.getName().replace('.', '/') + ".class";
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
        // Loads the compiled class file from the test classpath as a resource under its package
        // path.
        InputStream in = WrapperStandIn.class.getClassLoader().getResourceAsStream(entry);
        out.putNextEntry(new JarEntry(entry));
        IOUtils.copy(in, out);
        in.close();
        out.close();
        return jar;
    }
}
