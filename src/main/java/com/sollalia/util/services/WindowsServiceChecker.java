/*
 * Picks a free Windows service name and display name for a wrapper configuration, then records it.
 * checkService reads both names from the service configuration and strips any numeric suffix of
 * the form "_n" or " (n)". It then repeatedly launches the wrapper jar in a separate JVM with -q
 * on that configuration, while a StreamGobbler thread scans the output. As long as the output
 * reports the service as installed, a suffix counter grows and the new candidate names are written
 * back to the configuration before the next check. When a change was made, the final names are
 * also stored in the template configuration.
 */
package com.sollalia.util.services;

import com.sollalia.util.configuration.ConfigurationProperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/*
 * Check if a service already exist and choose new name for the service
 */
public class WindowsServiceChecker {

    private static final String WRAPPER_NTSERVICE_NAME = "wrapper.ntservice.name";
    private static final String WRAPPER_NTSERVICE_DISPLAYNAME = "wrapper.ntservice.displayname";

    private String javaBin;
    private String wrapperjar;
    private String serviceconf;
    private String servicetemplateconf;

    public WindowsServiceChecker(String javaBin, String wrapperjar, String serviceconf,
            String servicetemplateconf) {
        this.wrapperjar = wrapperjar;
        this.serviceconf = serviceconf;
        this.javaBin = javaBin;
        this.servicetemplateconf = servicetemplateconf;
    }

    public void checkService() {
        try {
            Runtime rt = Runtime.getRuntime();
            Process proc = null;
            ConfigurationProperties serviceProp = new ConfigurationProperties(serviceconf);
            String sname = serviceProp.getParameter(WRAPPER_NTSERVICE_NAME);
            String dname = serviceProp.getParameter(WRAPPER_NTSERVICE_DISPLAYNAME);

            // Only the part before the first underscore is kept. An underscore at index 0 is left
            // alone because cut must be positive, so "app_2" becomes "app" but "_x" stays "_x".
            int cut = sname.indexOf("_");
            if (cut > 0) {
                sname = sname.substring(0, cut);
            }
            // The display name is cut one character before "(", which expects a single space ahead
            // of it: "App (2)" has "(" at index 4 and becomes "App".
            cut = dname.indexOf("(");
            if (cut > 0) {
                dname = dname.substring(0, cut - 1);
            }
            String newSName = sname;
            String newDName = dname;
            int i = 0;
            boolean done = false;
            // Only a stripped display name marks the configuration as changed at the start, so the
            // base names are saved before the first check.
            boolean modified = cut > 0;
            do {
                if (modified) {
                    serviceProp.put(WRAPPER_NTSERVICE_NAME, newSName);
                    serviceProp.put(WRAPPER_NTSERVICE_DISPLAYNAME, newDName);
                    serviceProp.save();
                }

                // Each check runs the wrapper jar in its own JVM against the configuration file
                // just saved, so the names must be written before this call.
                proc = rt.exec(new String[] {javaBin, "-jar", wrapperjar, "-q", serviceconf});
                StreamGobbler sg = new StreamGobbler(proc.getInputStream());
                sg.start();
                proc.waitFor();
                // Waiting for the process and then joining the reader thread ensures all output
                // has been scanned, and the installed flag set by that thread is visible here.
                sg.join();
                if (!sg.installed) {
                    done = true;
                } else {
                    modified = true;
                    i++;
                    // Suffixes start at 1 and grow by one per taken name: base "app"/"App" gives
                    // "app_1"/"App (1)", then "app_2"/"App (2)".
                    newSName = sname + "_" + i;
                    newDName = dname + " (" + i + ")";
                }
            } while (!done);

            // The template receives the names only when some change was written, so a name that
            // was free and untouched leaves the template as it is.
            if (modified) {
                serviceProp = new ConfigurationProperties(servicetemplateconf);
                serviceProp.put(WRAPPER_NTSERVICE_NAME, newSName);
                serviceProp.put(WRAPPER_NTSERVICE_DISPLAYNAME, newDName);
                serviceProp.save();
            }
            System.out.println("Installed service as '" + newDName + "'");
        } catch (Exception e) {
            // Any failure ends the search with just a stack trace, leaving whatever names were
            // last saved in the service configuration.
            e.printStackTrace();
        }
    }

    /**
     * Drains the child's standard output on its own thread and sets installed when any line starts
     * with "Installed" and ends with "true". The flag is never reset to false.
     */
    class StreamGobbler extends Thread {
        InputStream is;
        boolean installed = false;

        StreamGobbler(InputStream is) {
            this.is = is;
        }

        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    if (line.startsWith("Installed") && line.endsWith("true")) {
                        installed = true;
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    public static void main(String[] args) {
        // Exactly four arguments are required, in the order java binary, wrapper jar, service
        // configuration, template configuration.
        if (args.length != 4) {
            System.out.println(
                    "Invalid parameters number: <java bin> <wrapper.jar path> <service.conf> <service.conf.template>");
            System.exit(-1);
        }
        int i = 0;
        String javabin = args[i++];
        String wrapperjar = args[i++];
        String serviceconf = args[i++];
        String servicetemplateconf = args[i++];
        WindowsServiceChecker checker =
                new WindowsServiceChecker(javabin, wrapperjar, serviceconf, servicetemplateconf);
        checker.checkService();
    }
}
