/*
 * Configures a data source named locatorTest only through system properties under the
 * vdbDataSource.locatorTest. prefix. It then checks that DataSourceLocator builds the data source
 * from them, returns the same instance on a second lookup, and gives connections that reach the
 * server started for the test. stop removes the cached data source and clears the properties, so
 * tests run later see neither.
 */
package com.sollalia.vdb.vdbinterface.client.util.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardPrinter;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardTableVO;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;
import com.sollalia.vdb.vdbinterface.common.datasource.VDBDataSource;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.vdbserver.VDBServer;

/** DataSourceLocator builds a data source from the settings. */
public class DataSourceLocatorTest {

    private static final String PREFIX = "vdbDataSource.locatorTest.";
    private static final String[] KEYS = {"vdbURI", "username", "password", "chunkSize", "userAgent"};

    private static VDBServer server;

    @BeforeClass
    public static void start() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = VDBServer.start(port, "admin", "secret", "admin");
        // values matches KEYS by index: URI, user, password, a chunk size of 1 and the user agent.
        String[] values = {"//localhost:" + port + "/admin", "admin", "secret", "1", "locator-test"};
        for (int i = 0; i < KEYS.length; i++) {
            System.setProperty(PREFIX + KEYS[i], values[i]);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        DataSourceLocator.removeDataSource("locatorTest");
        for (String key : KEYS) {
            System.clearProperty(PREFIX + key);
        }
        server.stop();
    }

    @Test
    public void dataSourceFromSettings() throws Exception {
        VDBDataSource dataSource = DataSourceLocator.getDataSource("locatorTest");
        // The second lookup must return the very same object, so the locator keeps data sources by
        // name between calls.
        assertSame(dataSource, DataSourceLocator.getDataSource("locatorTest"));
        assertEquals("locatorTest", dataSource.getDataSourceName());
        assertEquals(1, dataSource.getChunkSize());
        assertEquals("locator-test", dataSource.getUserAgent());
        VDBConnection connection = dataSource.getConnection();
        // The connection is closed in finally so that a failing assertion does not leave it open.
        try {
            StandardTableVO table = (StandardTableVO) connection.exec("select * from system_range(1, 3)",
                    new StandardPrinter());
            assertEquals(3, table.getRows().size());
        } finally {
            connection.close();
        }
    }
}
