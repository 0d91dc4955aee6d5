/*
 * Checks DESC and LIST statements and PreparedStatement metadata through the JDBC driver against a
 * VDBServer on a free local port. Setup creates a client table with a primary key and one row
 * shared by all tests. The rows helper turns any statement result into strings so that a whole
 * DESC answer can be compared at once. unknownView expects a DESC of a missing view to surface as
 * SQLException.
 */
package com.sollalia.vdb.jdbcdriver;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.vdbserver.VDBServer;

/**
 * DESC and LIST statements answered through the VO handlers; PreparedStatement.getMetaData (DESC select).
 */
public class DescriptionsTest {

    private static VDBServer server;
    private static Connection connection;

    @BeforeClass
    public static void start() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = VDBServer.start(port, "admin", "admin", "admin");
        Class.forName(VDBJDBCDriver.class.getName());
        connection = DriverManager.getConnection("jdbc:vdb://localhost:" + port + "/admin", "admin", "admin");
        try (Statement st = connection.createStatement()) {
            st.executeUpdate("create table client (id int primary key, name varchar(30), score decimal(8,2))");
            st.executeUpdate("insert into client values (1, 'ann', 2.50)");
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        connection.close();
        server.stop();
    }

    /** The rows of a statement's result, each as "v1|v2|...". */
    private static List<String> rows(String statement) throws Exception {
        // rows runs the statement on a new Statement and closes both it and the result set. It
        // also prints each result to standard out for inspection.
        List<String> rows = new ArrayList<String>();
        try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(statement)) {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= n; i++) {
                    // The separator goes before every value but the first. A SQL NULL is appended
                    // as the text "null", as in "name|VARCHAR|12|30|0|null|false".
                    row.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                rows.add(row.toString());
            }
        }
        System.out.println(statement + " -> " + rows);
        return rows;
    }

    @Test
    public void descAndList() throws Exception {
        // Codes 4, 12 and 3 are java.sql.Types INTEGER, VARCHAR and DECIMAL. Scale 2 appears only
        // for score, and the last field is true only for id, the primary-key column.
        assertEquals("[id|INTEGER|4|32|0|10|true, name|VARCHAR|12|30|0|null|false, score|DECIMAL|3|8|2|10|false]",
                rows("DESC VIEW client").toString());
        // contains matches whole rows, so this holds only while LIST VIEWS returns a single
        // column.
        assertTrue(rows("LIST VIEWS ALL").contains("client"));
        assertTrue(rows("DESC SESSION").get(0).contains("admin"));
        assertEquals(3, rows("DESC MAP I18N es_euro").size());
        String vql = rows("DESC VQL VIEW client").get(0);
        // The row text is the assertion message, so a failure shows what came back.
        assertTrue(vql, vql.contains("client") && vql.contains("score"));
        String plan = rows("DESC QUERYPLAN select * from client where id = 1").get(0);
        assertTrue(plan, plan.contains("client"));
    }

    @Test
    public void preparedStatementMetaData() throws Exception {
        try (PreparedStatement ps = connection.prepareStatement("select name, score from client where id = ?")) {
            // Metadata is asked for before the parameter is bound or the statement executed.
            ResultSetMetaData md = ps.getMetaData();
            assertEquals(2, md.getColumnCount());
            assertEquals("name", md.getColumnName(1));
            assertEquals(Types.VARCHAR, md.getColumnType(1));
            assertEquals(Types.DECIMAL, md.getColumnType(2));
            // Scale 2 comes from decimal(8,2).
            assertEquals(2, md.getScale(2));
        }
    }

    @Test(expected = java.sql.SQLException.class)
    public void unknownView() throws Exception {
        rows("DESC VIEW nothing");
    }
}
