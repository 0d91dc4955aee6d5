/*
 * Starts a VDB server on a free local port, then creates and fills a two-row city table through
 * the JDBC driver. The test drives a VDBJDBCRowSet that opens its own connection from the URL,
 * user and password set on it. It binds the command's one parameter, runs execute, reads both rows
 * by index and by label, and counts the cursor events a listener receives.
 */
package com.sollalia.vdb.jdbcdriver.x;

import static org.junit.Assert.*;

import com.sollalia.vdb.jdbcdriver.VDBJDBCDriver;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sql.RowSetEvent;
import javax.sql.RowSetListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.vdbserver.VDBServer;

/**
 * A RowSet filled by execute() with its command, rows read back.
 */
public class RowSetTest {

    private static VDBServer server;
    private static String url;

    @BeforeClass
    public static void start() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed at once so that
        // the server can bind that number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = VDBServer.start(port, "admin", "admin", "admin");
        url = "jdbc:vdb://localhost:" + port + "/admin";
        // Loading the driver class runs its static initialisation, the usual JDBC way for a driver
        // to become known to DriverManager before getConnection.
        Class.forName(VDBJDBCDriver.class.getName());
        try (Connection c = DriverManager.getConnection(url, "admin", "admin"); Statement st = c.createStatement()) {
            st.executeUpdate("create table city (id int, name varchar(20))");
            st.executeUpdate("insert into city values (1, 'Lugo'), (2, 'Vigo')");
        }
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void execute() throws Exception {
        final AtomicInteger moves = new AtomicInteger();
        VDBJDBCRowSet rowSet = new VDBJDBCRowSet();
        rowSet.addRowSetListener(new RowSetListener() {
            public void rowSetChanged(RowSetEvent event) {
            }

            public void rowChanged(RowSetEvent event) {
            }

            public void cursorMoved(RowSetEvent event) {
                moves.incrementAndGet();
            }
        });
        rowSet.setUrl(url);
        rowSet.setUsername("admin");
        rowSet.setPassword("admin");
        rowSet.setCommand("select name from city where id > ? order by id");
        // With id > 0, both rows match, and order by id returns Lugo before Vigo.
        rowSet.setInt(1, 0);
        rowSet.execute();
        assertTrue(rowSet.next());
        assertEquals("Lugo", rowSet.getString(1));
        assertTrue(rowSet.next());
        assertEquals("Vigo", rowSet.getString("name"));
        assertFalse(rowSet.next());
        // Three next calls were made, the last one returning false, and the listener is expected
        // to have counted three moves in all.
        assertEquals(3, moves.get());
        rowSet.close();
    }
}
