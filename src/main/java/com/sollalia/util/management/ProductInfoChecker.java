/*
 * Reads the product list that a remote server publishes through JMX and answers whether a given
 * product is present. getProductInfo opens a connection through getConnector, which tries an SSL
 * RMI registry via getRMIServer first and a plain JMX service URL otherwise. It then reads the
 * ProductInfo table attribute of the server's management bean and turns each row into a
 * ProductInfo. The two checkProduct overloads call getProductInfo and search its result, so each
 * check opens and closes its own connection and no state is kept between calls.
 */
package com.sollalia.util.management;

import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularData;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnector;
import javax.management.remote.rmi.RMIServer;
import javax.rmi.ssl.SslRMIClientSocketFactory;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * The <b> ProductInfoChecker </b> class allows to check mbeans of a server <p>
 * 
 */
public class ProductInfoChecker {

    /**
     * Returns a connected JMXConnector authenticated by the user and password pair stored under
     * JMXConnector.CREDENTIALS; the same environment map is reused for the fallback, so both
     * attempts send identical credentials.
     */
    private static JMXConnector getConnector(String host, int port, final String user, final String password) throws IOException {

        final Map environment = new HashMap();
        final String[] credentials = new String[] {user, password};
        environment.put(JMXConnector.CREDENTIALS, credentials);
        JMXConnector conn = null;
        try {
            // SSL is tried first, and any failure from the registry lookup or from connect lands
            // in the catch below.
            final RMIServer stub = getRMIServer(host, port, new SslRMIClientSocketFactory());
            conn = new RMIConnector(stub, environment);
            conn.connect();
        } catch (Throwable t) {
            // A CertificateException anywhere in the cause chain is not retried without SSL but
            // rethrown as an IOException; any other failure, such as a missing binding or a
            // refused connection, goes on to the plain connection.
            if (ExceptionUtils.indexOfType(t, CertificateException.class) != -1) {
                throw (IOException) new IOException(t.toString()).initCause(t);
            }
            // Fall back to a plain JMX connection when the SSL registry is not available
            final String url = "service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/jmxrmi";
            final JMXServiceURL jmxURL = new JMXServiceURL(url);
            conn = JMXConnectorFactory.connect(jmxURL, environment);
        }
        return conn;
    }

    /**
     * Looks up the JMX server stub bound under the name jmxrmi in the registry at host and port,
     * reaching the registry through the given socket factory.
     */
    private static RMIServer getRMIServer(String host, int port, RMIClientSocketFactory rMIClientSocketFactory) throws IOException {
        RMIServer stub = null;
        final Registry registry = LocateRegistry.getRegistry(host, port, rMIClientSocketFactory);
        try {
            stub = (RMIServer) registry.lookup("jmxrmi");
        } catch (final NotBoundException nbe) {
            // A missing binding is rethrown as IOException, so getConnector sees a single
            // exception type and treats it as a reason to fall back.
            throw (IOException) new IOException(nbe.getMessage()).initCause(nbe);
        }
        return stub;

    }

    /**
     * Returns Collection of ProductInfo of the server
     * 
     * @param host
     * @param port
     * @param user
     * @param password
     * @return List of ProductInfo that contains name of the product, version,
     *         etc of the products
     * @throws ProductInfoCheckerException
     */
    public static Collection<ProductInfo> getProductInfo(String host, int port, String user, String password) throws ProductInfoCheckerException {

        // Stays empty when the server returns no ProductInfo attribute or an empty table.
        Collection<ProductInfo> productInfo = new ArrayList<ProductInfo>();
        JMXConnector connector = null;
        MBeanServerConnection connection;
        try {
            connector = getConnector(host, port, user, password);
            connection = connector.getMBeanServerConnection();
        } catch (IOException e1) {
            throw new ProductInfoCheckerException(e1.toString(), e1);
        }
        try {
            ObjectName serverManagementObjectName = new ObjectName("com.sollalia.mbeans:type=ServerManagementInfo");
            // Both attributes are requested in one call, but only ProductInfo is used;
            // getAttributes leaves out attributes it could not read, so a missing one gives no
            // entry rather than an exception.
            AttributeList values = connection.getAttributes(serverManagementObjectName, new String[] {"VendorName", "ProductInfo"});
            Iterator valuesIter = values.iterator();
            while (valuesIter.hasNext()) {
                Attribute value = (Attribute) valuesIter.next();
                if ("ProductInfo".equalsIgnoreCase(value.getName())) {
                    TabularData tabularData = (TabularData) value.getValue();
                    // Each table value is one row, a CompositeData whose item names are the
                    // ServerManagementInfo constants used to build it.
                    Collection products = tabularData.values();
                    Iterator iteratorProduct = products.iterator();
                    while (iteratorProduct.hasNext()) {
                        CompositeData compositeData = (CompositeData) iteratorProduct.next();
                        String productName = (String) compositeData.get(ServerManagementInfo.PRODUCT_NAME);
                        // Unboxing throws NullPointerException when an item holds null, and the
                        // catch below turns that into ProductInfoCheckerException.
                        int majorVersion = (Integer) compositeData.get(ServerManagementInfo.MAJOR_VERSION);
                        int minorVersion = (Integer) compositeData.get(ServerManagementInfo.MINOR_VERSION);
                        int revision = (Integer) compositeData.get(ServerManagementInfo.REVISION);
                        int build = (Integer) compositeData.get(ServerManagementInfo.BUILD);
                        ProductInfo product = new ProductInfo(productName, majorVersion, minorVersion, revision, build);
                        productInfo.add(product);
                    }
                }
            }
        } catch (MalformedObjectNameException e) {
            throw new ProductInfoCheckerException(e.toString(), e);
        } catch (NullPointerException e) {
            throw new ProductInfoCheckerException(e.toString(), e);
        } catch (InstanceNotFoundException e) {
            throw new ProductInfoCheckerException(e.toString(), e);
        } catch (ReflectionException e) {
            throw new ProductInfoCheckerException(e.toString(), e);
        } catch (IOException e) {
            throw new ProductInfoCheckerException(e.toString(), e);
        } finally {
            // The connector is closed whether reading succeeded or failed, and a failure to close
            // is itself thrown as ProductInfoCheckerException, even after the products were read.
            if (connector != null) {
                try {
                    connector.close();
                } catch (IOException e) {
                    throw new ProductInfoCheckerException(e.toString(), e);
                }
            }
        }
        return productInfo;
    }

    /**
     * This method check if the product is contained in the product list
     * of the server
     * 
     * @param host
     * @param port
     * @param user
     * @param password
     * @param productName
     * @return Boolean
     * @throws ProductInfoCheckerException
     */
    public static boolean checkProduct(String host, int port, String user, String password, String productName) throws ProductInfoCheckerException {

        Collection<ProductInfo> products = null;
        try {
            products = getProductInfo(host, port, user, password);
        } catch (ProductInfoCheckerException e) {
            // The exception is wrapped once more, so its message is the toString() of the inner
            // ProductInfoCheckerException.
            throw new ProductInfoCheckerException(e.toString(), e);
        }
        for (ProductInfo productInfo : products) {
            // Names match ignoring case, so MyProduct and MYPRODUCT count as equal; a null
            // productName never matches and the method returns false.
            if (productInfo.getProductName().equalsIgnoreCase(productName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method check if the product is contained in the product list
     * of the server
     * 
     * @param host
     * @param port
     * @param user
     * @param password
     * @param product
     * @return Boolean
     * @throws ProductInfoCheckerException
     */
    public static boolean checkProduct(String host, int port, String user, String password, ProductInfo product) throws ProductInfoCheckerException {

        Collection<ProductInfo> products;
        try {
            products = getProductInfo(host, port, user, password);
            Iterator productIterator = products.iterator();
            while (productIterator.hasNext()) {
                ProductInfo productInfo = (ProductInfo) productIterator.next();
                // ProductInfo.equals decides the match, so which fields must agree depends on that
                // class, not on the name alone.
                if (productInfo.equals(product)) {
                    return true;
                }
            }
        } catch (ProductInfoCheckerException e) {
            throw new ProductInfoCheckerException(e.toString(), e);
        }
        // Reached when no listed product equals the argument, including when the server lists
        // none.
        return false;

    }
}
