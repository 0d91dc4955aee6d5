/*
 * Starts one VDBServer for the whole class on a free local port. The tests then check that a
 * pooled VDBDataSource hands a closed connection back out, and that a data source with pooling
 * turned off does not. Both tests log in as admin with secret, the credentials the server is
 * started with.
 */
package com.sollalia.vdb.vdbinterface.common.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardPrinter;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardTableVO;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;

import java.net.ServerSocket;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.vdbserver.VDBServer;

/** Pooled connections of VDBDataSource against the VDB server stand-in. */
public class VDBDataSourceTest {

    /**
     * Shared by both tests; the server is started once before them and stopped after them.
     */
    private static VDBServer server;
    private static String uri;

    @BeforeClass
    public static void start() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port. The socket is closed right away so
        // the server can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = VDBServer.start(port, "admin", "secret", "admin");
        uri = "//localhost:" + port + "/admin";
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void poolReusesConnections() throws Exception {
        Properties props = new Properties();
        props.setProperty("serverUrl", uri);
        props.setProperty("user", "admin");
        props.setProperty("password", "secret");
        PoolConfig config = new PoolConfig();
        config.setInitialSize(1);
        VDBDataSource dataSource = new VDBDataSource(props, config);
        // The finally block closes the data source even when an assertion fails, so the pool's
        // connections are released before the next test.
        try {
            VDBConnection first = dataSource.getConnection();
            VDBConnection second = dataSource.getConnection();
            assertNotSame(first, second);
            StandardTableVO table = (StandardTableVO) first.exec("select 1 from dual()", new StandardPrinter());
            assertEquals(1, table.getRows().size());
            // Closing a pooled connection returns it to the pool, so it reports isCached and the
            // next getConnection returns this same object.
            first.close();
            assertTrue(first.isCached());
            assertSame(first, dataSource.getConnection());
            second.close();
        } finally {
            dataSource.close();
        }
    }

    @Test
    public void withoutPoolEveryConnectionIsNew() throws Exception {
        Properties props = new Properties();
        props.setProperty("serverUrl", uri);
        props.setProperty("user", "admin");
        props.setProperty("password", "secret");
        props.setProperty("poolEnabled", "false");
        // With poolEnabled set to false, the pool configuration is passed as null. A closed
        // connection is not cached, and the next call returns a different object.
        VDBDataSource dataSource = new VDBDataSource(props, null);
        VDBConnection first = dataSource.getConnection();
        first.close();
        assertFalse(first.isCached());
        VDBConnection second = dataSource.getConnection();
        assertNotSame(first, second);
        second.close();
    }
}
