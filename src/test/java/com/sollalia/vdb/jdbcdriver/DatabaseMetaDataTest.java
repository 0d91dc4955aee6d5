/*
 * Checks DatabaseMetaData and CallableStatement through the JDBC driver against a VDBServer on a
 * free local port. Setup creates an item table with a primary key, a descending index on label,
 * and an alias twice bound to this class's static method. metaData walks tables, columns, primary
 * keys, index info and procedure columns, then opens a second connection with
 * publishViewsAsTables=true to see item reported as TABLE instead of VIEW. callableStatement calls
 * twice(21) and reads 42 from a result set. Each test opens its own connection from the shared
 * url.
 */
package com.sollalia.vdb.jdbcdriver;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.vdbserver.VDBServer;

/**
 * DatabaseMetaData through DESC VIEW / LIST VIEWS / DESC PROCEDURE; CallableStatement through
 * getProcedureColumns.
 */
public class DatabaseMetaDataTest {

    private static VDBServer server;
    private static String url;

    /** The stored procedure of the stand-in (an H2 alias). */
    public static int twice(int x) {
        // Must stay public static so the alias can call it by class and method name. For example,
        // 21 gives 42.
        return 2 * x;
    }

    @BeforeClass
    public static void start() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = VDBServer.start(port, "admin", "admin", "admin");
        url = "jdbc:vdb://localhost:" + port + "/admin";
        Class.forName(VDBJDBCDriver.class.getName());
        try (Connection c = DriverManager.getConnection(url, "admin", "admin"); Statement st = c.createStatement()) {
            st.executeUpdate("create table item (id int primary key, label varchar(20), price double)");
            st.executeUpdate("create index item_label on item(label desc)");
            // The alias names the static method as the fully qualified class name, a dot and
            // "twice".
            st.executeUpdate("create alias twice for \"" + DatabaseMetaDataTest.class.getName() + ".twice\"");
        }
    }

    @AfterClass
    public static void stop() {
        // No connection is held here, because each test closes its own.
        server.stop();
    }

    @Test
    public void metaData() throws Exception {
        try (Connection c = DriverManager.getConnection(url, "admin", "admin")) {
            DatabaseMetaData md = c.getMetaData();
            assertEquals(1, md.getDriverMajorVersion());
            // "it%" is a LIKE pattern that only item matches here. Without the URL parameter, item
            // is reported as a VIEW.
            ResultSet rs = md.getTables(null, null, "it%", null);
            assertTrue(rs.next());
            assertEquals("item", rs.getString("TABLE_NAME"));
            assertEquals("VIEW", rs.getString("TABLE_TYPE"));
            assertFalse(rs.next());

            // Columns come in table order: id, label, price. The second next() skips label.
            rs = md.getColumns(null, null, "item", "%");
            assertTrue(rs.next());
            assertEquals("id", rs.getString("COLUMN_NAME"));
            assertEquals(Types.INTEGER, rs.getInt("DATA_TYPE"));
            assertTrue(rs.next());
            assertTrue(rs.next());
            assertEquals("price", rs.getString("COLUMN_NAME"));
            assertEquals(Types.DOUBLE, rs.getInt("DATA_TYPE"));
            // ORDINAL_POSITION is 1-based, so price, the third column, is 3.
            assertEquals(3, rs.getInt("ORDINAL_POSITION"));

            rs = md.getPrimaryKeys(null, null, "item");
            assertTrue(rs.next());
            assertEquals("id", rs.getString("COLUMN_NAME"));
            assertFalse(rs.next());

            // unique=false asks for non-unique indexes too. The loop checks item_label only, so
            // other index rows such as a primary-key index do not matter.
            rs = md.getIndexInfo(null, null, "item", false, false);
            boolean found = false;
            while (rs.next()) {
                if ("item_label".equals(rs.getString("INDEX_NAME"))) {
                    found = true;
                    assertTrue(rs.getBoolean("NON_UNIQUE"));
                    assertEquals("label", rs.getString("COLUMN_NAME"));
                    // "D" comes from the desc in the create index statement.
                    assertEquals("D", rs.getString("ASC_OR_DESC"));
                }
            }
            assertTrue(found);

            rs = md.getProcedureColumns(null, null, "twice", null);
            assertTrue(rs.next());
            // The int parameter of twice is reported as an IN parameter named "p1" of type
            // INTEGER.
            assertEquals("p1", rs.getString("COLUMN_NAME"));
            assertEquals(DatabaseMetaData.procedureColumnIn, rs.getInt("COLUMN_TYPE"));
            assertEquals(Types.INTEGER, rs.getInt("DATA_TYPE"));
        }
        // The URL parameter changes the reported type to TABLE, which the {"TABLE"} filter then
        // matches.
        try (Connection c = DriverManager.getConnection(url + "?publishViewsAsTables=true", "admin", "admin")) {
            ResultSet rs = c.getMetaData().getTables(null, null, "item", new String[] { "TABLE" });
            assertTrue(rs.next());
            assertEquals("TABLE", rs.getString("TABLE_TYPE"));
        }
    }

    @Test
    public void callableStatement() throws Exception {
        try (Connection c = DriverManager.getConnection(url, "admin", "admin");
                CallableStatement cs = c.prepareCall("{call twice(?)}")) {
            cs.setInt(1, 21);
            // The procedure result is read as a one-column result set rather than through an OUT
            // parameter.
            ResultSet rs = cs.executeQuery();
            assertTrue(rs.next());
            assertEquals(42, rs.getInt(1));
        }
    }
}
