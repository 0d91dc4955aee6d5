/*
 * Starts an RMI registry on a free port, installs an authenticator that accepts only admin/secret,
 * and has MBeansManager publish one ProductInfo under //localhost:port/vdb. ProductInfoChecker
 * then reads and matches the product remotely, and wrong credentials are refused with a
 * SecurityException. A JMX connection built from getJMXServiceURL sets and reads a logger level
 * through the LogManagementInfo MBean, and the VDP CPU load must be a fraction. The finally block
 * stops the manager, unregisters both MBeans and unexports the registry so the names and port can
 * be used again.
 */
package com.sollalia.util.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

public class MBeansManagerTest {

    @Test
    public void productInfoLogLevelAndCpuLoadThroughJmx() throws Exception {
        int port;
        // Opened and closed only to learn a free port number for the registry.
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        Registry registry = LocateRegistry.createRegistry(port);
        ProductInfo vdp = new ProductInfo("VDP", 7, 0, 1, 3);
        MBeansManager manager = MBeansManager.getInstance();
        // validateLogin is the only check here, so any other user or password pair fails.
        manager.setJmxAuthenticator(new PasswordAuthenticator(true) {
            public boolean validateLogin(String user, String passwd) {
                return "admin".equals(user) && "secret".equals(passwd);
            }
        });
        try {
            manager.init("//localhost:" + port + "/vdb", Collections.singletonList(vdp));

            assertEquals(Arrays.asList(vdp), ProductInfoChecker.getProductInfo("localhost", port, "admin", "secret"));
            // VDP was published but vdp in lower case still matches, so the name comparison
            // ignores case.
            assertTrue(ProductInfoChecker.checkProduct("localhost", port, "admin", "secret", new ProductInfo("vdp", 7, 0, 1, 3)));
            // A product name that is not published gives false rather than an error.
            assertFalse(ProductInfoChecker.checkProduct("localhost", port, "admin", "secret", "itpilot"));
            try {
                ProductInfoChecker.getProductInfo("localhost", port, "admin", "wrong");
                fail();
            } catch (SecurityException e) {
                assertEquals("invalid credentials or operation not permitted", e.getMessage());
            }

            Map<String, Object> env = new HashMap<String, Object>();
            // The same admin/secret pair the authenticator accepts, packed by
            // PasswordAuthenticator.createCredentials.
            env.put(JMXConnector.CREDENTIALS, PasswordAuthenticator.createCredentials("admin", "secret"));
            JMXConnector connector = JMXConnectorFactory.connect(
                    new JMXServiceURL(MBeansManager.getJMXServiceURL("//localhost:" + port + "/vdb")), env);
            try {
                MBeanServerConnection connection = connector.getMBeanServerConnection();
                ObjectName log = new ObjectName("com.sollalia.mbeans:type=LogManagementInfo");
                // invoke needs the parameter type names to pick the operation: logger name and
                // level, both strings.
                String[] signature = {String.class.getName(), String.class.getName()};
                connection.invoke(log, "setLogLevel", new Object[] {"com.sollalia.jmxtest", "DEBUG"}, signature);
                // The level set over JMX shows up in the local log4j logger, because the MBean
                // server runs in this JVM.
                assertEquals(Level.DEBUG, Logger.getLogger("com.sollalia.jmxtest").getLevel());
                assertEquals("DEBUG", connection.invoke(log, "getLogLevel", new Object[] {"com.sollalia.jmxtest"},
                        new String[] {String.class.getName()}));
            } finally {
                connector.close();
            }

            double load = ServerResourceUtil.getVdpServerCpuLoad();
            // The message carries the value so a failure shows what was read.
            assertTrue("cpu load " + load, load >= 0.0 && load <= 1.0);
        } finally {
            manager.stop();
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            for (String name : new String[] {"ServerManagementInfo", "LogManagementInfo"}) {
                ObjectName on = new ObjectName("com.sollalia.mbeans:type=" + name);
                // Checked first because unregisterMBean throws for a name that is not registered.
                if (mbs.isRegistered(on)) {
                    mbs.unregisterMBean(on);
                }
            }
            // force=true unexports even while calls are in progress, releasing the registry port.
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
