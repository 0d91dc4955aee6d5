/*
 * Stand-in for the service wrapper jar (wrapper.jar) that
 * com.sollalia.util.services.WindowsServiceChecker runs as "java -jar wrapper.jar -q service.conf".
 * Windows services do not exist here: the installed services are the names listed, one a line,
 * in the file "installed-services.txt" beside the service.conf.
 *
 * Build the jar from the compiled classes:
 *   jar cfe target/wrapper.jar stubs.wrapper.WrapperStandIn -C target/classes stubs/wrapper
 */
package stubs.wrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Answers "-q service.conf" with "Installed <name>: true|false".
 */
public final class WrapperStandIn {

    static final String SERVICE_NAME = "wrapper.ntservice.name";

    static final String SERVICES_FILE = "installed-services.txt";

    private WrapperStandIn() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2 || !"-q".equals(args[0])) {
            System.err.println("Usage: java -jar wrapper.jar -q <service.conf>");
            System.exit(1);
        }
        File conf = new File(args[1]).getAbsoluteFile();
        Properties props = new Properties();
        InputStream in = new FileInputStream(conf);
        try {
            props.load(in);
        } finally {
            in.close();
        }
        String name = props.getProperty(SERVICE_NAME);
        File services = new File(conf.getParentFile(), SERVICES_FILE);
        boolean installed = services.exists()
                && Files.readAllLines(services.toPath(), Charset.defaultCharset()).contains(name);
        System.out.println("Installed " + name + ": " + installed);
    }
}
