package com.sollalia.util.management;

import com.sollalia.util.management.log.LogLevelManager;
import com.sollalia.util.management.log.LogManagementInfo;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.AlreadyBoundException;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.management.remote.rmi.RMIJRMPServerImpl;
import javax.management.remote.rmi.RMIServerImpl;

import org.apache.log4j.Logger;

/**
 * <code>MBeansManager</code> is a server-dependent class which initializes the MBeans that MUST be created during server initialization.
 * This class also creates the JMX RMI connector server that will accept and process client requests. This server will be used by JMX RMI
 * connectors.
 * <p/>
 * In addition to the RMI one (mandatory), you can also set up other kinds of JMX connector servers using the WS-Management protocol. See the
 * initWSManagementServer method for that.
 * 
 */
public class MBeansManager {

    /**
     * Logger
     */
    private static final Logger logger = Logger.getLogger("com.sollalia.util.management.MBeansManager");

    /** JMX connector server. */
    private static JMXConnectorServer cs = null;

    /** Implementation of the MBeanServer Interface. */
    private static MBeanServer mbs = null;

    /** Attribute for the singleton Pattern. */
    private static MBeansManager instance = new MBeansManager();

    /** Server Management information mbean. */
    private static ServerManagementInfo infoMBean;

    /** Authentication Mechanism used when starting the MBeanServer */
    private JMXAuthenticator jmxAuthenticator = null;

    /** Object Name of the Server MBean */
    public static final String SERVER_MBEAN_OBJECT_NAME = "com.sollalia.mbeans:type=ServerManagementInfo";

    /** Object Name of the Log MBean */
    private static final String LOG_MBEAN_OBJECT_NAME = "com.sollalia.mbeans:type=LogManagementInfo";

    /**
     * Gets the unique instance of MBeansManager.
     * 
     * @return the MBeansManager instance.
     */
    public static MBeansManager getInstance() {
        return instance;
    }

    /**
     * Allows to set the JMXAuthenticator used when the MBeansServer is started
     * 
     * @param jmxAuthenticator
     */
    public void setJmxAuthenticator(final JMXAuthenticator jmxAuthenticator) {
        this.jmxAuthenticator = jmxAuthenticator;
    }

    /**
     * Obtains the JMX Service URL for accessing to JMX service.
     * @param serverURL
     * @return JMX Service URL
     */
    public static String getJMXServiceURL(final String serverURL) {
        final String defaultJMXEndPoint = "/jmxrmi"; // resource where the
                                                     // jmx rmi endpoint is
                                                     // located.
        return "service:jmx:rmi:///jndi/rmi:" + serverURL.replaceAll("/(\\w*)$", defaultJMXEndPoint);
    }

    /**
     * Synchronized on the class, so concurrent init calls register one at a time.
     */
    private static synchronized void registerMBeans(final String serverURI, final Collection<ProductInfo> products,
            final Map<Object, ObjectName> mbeans) {
        String mbeanObjectNameStr = SERVER_MBEAN_OBJECT_NAME;
        try {
            final ObjectName mbeanObjectName = ObjectName.getInstance(mbeanObjectNameStr);
            // Assigned before registration so updateServerManagementInfoStatus works even if
            // registerMBean throws.
            MBeansManager.infoMBean = new ServerManagementInfo(products);
            // If this throws, the extra MBeans and the log MBean are skipped, since all share one
            // try.
            mbs.registerMBean(infoMBean, mbeanObjectName);

            if (mbeans != null) {
                for (Map.Entry<Object, ObjectName> mbean : mbeans.entrySet()) {
                    mbs.registerMBean(mbean.getKey(), mbean.getValue());
                }
            }

            // Has its own try, so its failure is logged without affecting the MBeans already
            // registered.
            createLogMBean();
        } catch (Exception e) {
            logger.error("Could not create the MBean '" + mbeanObjectNameStr + "!!!", e);
        }
    }

    /**
     * Method to create the MBean for Log Management.
     */
    private static void createLogMBean() {
        String mbeanObjectNameStr = LOG_MBEAN_OBJECT_NAME;
        try {
            ObjectName name = ObjectName.getInstance(mbeanObjectNameStr);
            LogManagementInfo lmi = LogLevelManager.getInstance().getLogInfo();
            mbs.registerMBean(lmi, name);

        } catch (Exception e) {
            logger.error("Could not create the MBean '" + mbeanObjectNameStr + "!!!", e);
        }
    }

    /**
     * Stores an error message related to the invalidity of the license.
     * @param errorMessage
     */
    public void updateServerManagementInfoStatus(final String errorMessage) {
        // infoMBean stays null until registerMBeans has run; calling this earlier, or after init
        // with registerMBeans false, throws NullPointerException.
        infoMBean.setLicenseErrorMessage(errorMessage);
    }

    /**
     * It creates the MBean server, registers the MBeans, creates the JMX connector server and starts it.
     * @param serverURI URI of the connector server to be created
     * @param products Collection that identifies the Sollalia products.
     */
    public void init(final String serverURI, final Collection<ProductInfo> products) {
        init(serverURI, products, null);
    }

    /**
     * Overloads without registerMBeans register them; a null registry, csf or ssf selects the
     * default connector factory.
     */
    public void init(final String serverURI, final Collection<ProductInfo> products, final Map<Object, ObjectName> mbeans) {
        init(serverURI, products, mbeans, null, null, null, true);
    }

    public void init(final String serverURI, final Collection<ProductInfo> products, final Registry registry,
        final RMIClientSocketFactory csf, final RMIServerSocketFactory ssf) {
        init(serverURI, products, null, registry, csf, ssf, true);
    }

    public void init(final String serverURI, final Collection<ProductInfo> products, final Map<Object, ObjectName> mbeans,
        final Registry registry, final RMIClientSocketFactory csf, final RMIServerSocketFactory ssf) {
        init(serverURI, products, mbeans, registry, csf, ssf, true);
    }

    public void init(final String serverURI, final Collection<ProductInfo> products, final Registry registry,
        final RMIClientSocketFactory csf, final RMIServerSocketFactory ssf, final boolean registerMBeans) {
        init(serverURI, products, null, registry, csf, ssf, registerMBeans);
    }

    /**
     * It creates the MBean server, registers the MBeans, creates the JMX connector server and starts it.
     * @param serverURI URI of the connector server to be created
     * @param products Collection that identifies the Sollalia products.
     * @param mbeans Optional map with additional mbeans to be registered.
     * @param registry when not null (together with csf and ssf) the connector stub is bound in this registry.
     * @param csf RMIClientSocketFactory
     * @param ssf RMIServerSocketFactory
     * @param registerMBeans whether the MBeans have to be registered
     */
    public void init(final String serverURI, final Collection<ProductInfo> products, final Map<Object, ObjectName> mbeans,
            final Registry registry, final RMIClientSocketFactory csf, final RMIServerSocketFactory ssf, final boolean registerMBeans) {

        try {
            try {
                logger.debug("Creating the MBean server ...");

                String version = System.getProperty("java.specification.version");

                /** Get the instance of the platform MBeanServer if exists. Used only on JDK 1.5 and above. */
                if (version != null && version.compareTo("1.4") > 0) {
                    try {
                        Class ManagementFactoryClass;

                        // Loaded by reflection so this compiles and runs where
                        // java.lang.management is absent; any failure falls back below.
                        ManagementFactoryClass = ClassLoader.getSystemClassLoader().loadClass("java.lang.management.ManagementFactory");

                        Method method = ManagementFactoryClass.getMethod("getPlatformMBeanServer");

                        mbs = (MBeanServer) method.invoke(null);
                        logger.debug("Invoked the ManagementFactory.getPlatformMBeanServer()");
                    } catch (Exception e) {
                        logger.debug("Error invoking ManagementFactory.getPlatformMBeanServer()", e);
                    }
                }

                /** Server MBean creation if not created yet. */
                if (mbs == null) {
                    // mbs is static, so a server kept from an earlier init is reused here.
                    mbs = MBeanServerFactory.createMBeanServer();
                }

                logger.debug("Created the MBean server");
            } catch (Exception e) {
                logger.debug("Not created the MBean server", e);
            }

            // With no MBean server nothing is registered and no connector starts; only a debug
            // message records it.
            if (mbs != null) {

                /** Registers the MBeans. */
                if (registerMBeans) {
                    registerMBeans(serverURI, products, mbeans);
                }

                logger.debug("Creating an RMI connector server");
                final JMXServiceURL url = new JMXServiceURL(getJMXServiceURL(serverURI));
                Map env = new HashMap();

                // Password Authentication
                if (this.jmxAuthenticator != null) {
                    // With no authenticator the AUTHENTICATOR key is left out of env.
                    env.put(JMXConnectorServer.AUTHENTICATOR, this.jmxAuthenticator);
                }

                // The custom registry path needs all three of registry, csf and ssf; any null uses
                // the default factory.
                if ((registry == null) || (csf == null) || (ssf == null)) {

                    /** Create the JMX RMI connector server using the default factory. */
                    cs = JMXConnectorServerFactory.newJMXConnectorServer(url, env, mbs);
                } else {
                    /** Create a custom JMX RMI connector server using the received RMI registry. */
                    Pattern pattern = Pattern.compile(".*//(.+):(\\d*)/?.*");
                    Matcher urlMatcher = pattern.matcher(serverURI);
                    // If serverURI does not match, group(1) throws IllegalStateException, which
                    // the outer catch logs.
                    urlMatcher.matches();
                    int port = 9999;
                    String host = urlMatcher.group(1);
                    if (urlMatcher.groupCount() > 1) {
                        port = new Integer(urlMatcher.group(2)).intValue();
                    }

                    // The connector stub is exported on this port through the given socket
                    // factories.
                    final RMIServerImpl stub = new RMIJRMPServerImpl(port, csf, ssf, env);

                    cs = new RMIConnectorServer(new JMXServiceURL("rmi", host, port), env,

                    stub, mbs) {

                        // Reports the JNDI-form url instead of the "rmi" address passed to the
                        // constructor.
                        public JMXServiceURL getAddress() {
                            return url;
                        }

                        public synchronized void start() throws IOException {
                            try {
                                // Bound as "jmxrmi", matching the endpoint built by
                                // getJMXServiceURL, and before super.start so a taken name stops
                                // startup.
                                registry.bind("jmxrmi", stub);
                            } catch (AlreadyBoundException x) {
                                // start may only throw IOException, so AlreadyBoundException is
                                // wrapped with its cause kept.
                                final IOException io = new IOException(x.getMessage());
                                io.initCause(x);
                                throw io;
                            }
                            super.start();
                        }
                    };
                }

                logger.debug("Created an RMI connector server");

                // cs is static; a later init replaces it, and stop only stops the latest one.
                cs.start();

            }
        } catch (Error er) {
            // Neither branch rethrows, so init never throws.
            er.printStackTrace();
        } catch (Throwable e) {
            logger.error("Error Initiating the JMX Server", e);
        }
    }

    public void initWSManagementServer(final boolean enabled, final int port) {
        try {
            if (enabled) {
                logger.info("Creating a JMXConnectorServer for WSManagement");

                // Uses mbs from init; without a provider for the "ws" protocol this throws
                // MalformedURLException, which is logged below.
                final JMXConnectorServer server = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL(
                        "service:jmx:ws://localhost:" + port + "/jmxws"), null, mbs);

                // The server is not kept, so stop does not stop it.
                server.start();

                logger.info("Created a JMXConnectorServer for WSManagement");
            }
        } catch (Error er) {
            er.printStackTrace();
        } catch (Throwable e) {
            logger.error("Error Initiating the WSManagement Server", e);
        }
    }

    /**
     * Stops the connector server. While the connector server is stopped,
     * client connection attempts will fail.
     */
    public void stop() {
        if (cs != null) {
            try {
                logger.debug("\nStop the RMI connector server");
                cs.stop();
            } catch (Exception e) {
                logger.error("Error stopping the RMI connector server", e);
            }
        }
    }

    public MBeanServer getMBeanServer() {
        return mbs;
    }
}
