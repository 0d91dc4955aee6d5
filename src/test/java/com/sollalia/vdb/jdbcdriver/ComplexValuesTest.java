/*
 * Exercises array, row and blob columns through the JDBC driver against a VDBServer on a free
 * local port. Setup creates one person row with a three-element tag array, a two-field address row
 * and a two-byte photo, and both tests share that row and one connection. values reads the row
 * back as Array, Struct and Blob. types checks the type names derived from table and column, such
 * as "person_tags" and "person_address", through LIST TYPES, DESC TYPE and getColumns.
 */
package com.sollalia.vdb.jdbcdriver;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Struct;
import java.sql.Types;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.vdbserver.VDBServer;

/**
 * Array, register (struct) and blob values through the driver, and their types (LIST TYPES, DESC TYPE).
 */
public class ComplexValuesTest {

    private static VDBServer server;
    private static Connection connection;

    @BeforeClass
    public static void start() throws Exception {
        int port;
        // Binding port 0 and closing the socket yields a free port number for the server to listen
        // on.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = VDBServer.start(port, "admin", "admin", "admin");
        // Loads the driver class explicitly before DriverManager is asked for a connection.
        Class.forName(VDBJDBCDriver.class.getName());
        connection = DriverManager.getConnection("jdbc:vdb://localhost:" + port + "/admin", "admin", "admin");
        try (Statement st = connection.createStatement()) {
            st.executeUpdate("create table person (id int, tags varchar(10) array, "
                    + "address row(street varchar(20), num int), photo blob)");
            // The middle array element is NULL, so the array is three elements long with a gap.
            st.executeUpdate("insert into person values (1, array['a', null, 'c'], row('main', 5), X'CAFE')");
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        // The connection is closed before the server stops, while the server can still answer.
        connection.close();
        server.stop();
    }

    @Test
    public void values() throws Exception {
        try (Statement st = connection.createStatement();
                ResultSet rs = st.executeQuery("select tags, address, photo from person")) {
            assertEquals(Types.ARRAY, rs.getMetaData().getColumnType(1));
            // The array's type name is the table name, an underscore and the column name.
            assertEquals("person_tags", rs.getMetaData().getColumnTypeName(1));
            assertEquals(Types.STRUCT, rs.getMetaData().getColumnType(2));
            assertTrue(rs.next());
            Array tags = rs.getArray(1);
            Object[] items = (Object[]) tags.getArray();
            assertEquals(3, items.length);
            // Non-null elements come back as Struct rather than String, with the value as
            // attribute 0.
            assertEquals("a", ((Struct) items[0]).getAttributes()[0]);
            // A NULL element stays null rather than becoming an empty Struct.
            assertNull(items[1]);
            // Per JDBC, the array's result set has one row per element with the element index in
            // column 1. The first index is asserted to be 1, not 0.
            ResultSet elements = tags.getResultSet();
            assertTrue(elements.next());
            assertEquals(1, elements.getInt(1));
            Struct address = (Struct) rs.getObject(2);
            assertEquals("person_address", address.getSQLTypeName());
            // Attributes follow field order, so num comes back as the Integer 5.
            assertArrayEquals(new Object[] { "main", 5 }, address.getAttributes());
            Blob photo = rs.getBlob(3);
            // getBytes starts at position 1, and the long length is cast to int to fetch all
            // bytes.
            assertArrayEquals(new byte[] { (byte) 0xCA, (byte) 0xFE }, photo.getBytes(1, (int) photo.length()));
            // positions are 1-based: the stream from 1 starts at the first byte, the whole blob is found at 1
            assertEquals(0xCA, photo.getBinaryStream(1, 1).read());
            assertEquals(1, photo.position(photo, 1));
        }
    }

    @Test
    public void types() throws Exception {
        try (Statement st = connection.createStatement()) {
            // Only array types are listed, so the row type person_address is absent and a second
            // next() is false.
            ResultSet rs = st.executeQuery("LIST TYPES ARRAY");
            assertTrue(rs.next());
            // Re-executing on the same Statement closes the previous ResultSet under JDBC rules,
            // so reusing rs is allowed.
            assertEquals("person_tags", rs.getString(1));
            assertFalse(rs.next());
            rs = st.executeQuery("DESC TYPE person_address");
            assertTrue(rs.next());
            assertEquals("street", rs.getString("field"));
            // A row type is described one field per row, starting with street, with container type
            // STRUCT.
            assertEquals(Types.STRUCT, rs.getInt("containertype"));
            rs = st.executeQuery("DESC TYPE person_tags");
            assertTrue(rs.next());
            // An array type is described as a single field named "value" whose container name is
            // the array type itself.
            assertEquals("value", rs.getString("field"));
            assertEquals("person_tags", rs.getString("containername"));
            rs = connection.getMetaData().getColumns(null, null, "person", "tags");
            assertTrue(rs.next());
            assertEquals(Types.ARRAY, rs.getInt("DATA_TYPE"));
            assertEquals("person_tags", rs.getString("TYPE_NAME"));
        }
    }
}
