/*
 * Tests the JDBC driver end to end against a VDBServer on a free local port, with user "admin" and
 * password "secret". The class covers URL parameters and driver discovery, a rejected password,
 * reading each column type including NULLs, errors for unknown tables, update counts and batches,
 * prepared-statement parameters, commit and rollback, query timeout and cancel, and use of a
 * result set after its statement is closed. Each test creates its own tables, named d2 to d7, on
 * the shared server. Most tests open a connection through connect() and close it with
 * try-with-resources. Expected failures use the pattern of calling fail() inside a try that
 * catches SQLException: fail() throws AssertionError, which that catch does not take.
 */
package com.sollalia.vdb.jdbcdriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ServiceLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.vdbserver.VDBServer;

/** The JDBC driver against the VDB server stand-in. */
public class DriverTest {

    private static VDBServer server;
    private static String url;

    @BeforeClass
    public static void start() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // "secret" is the password connect() uses. wrongPasswordGivesTheServerMessage sends
        // "wrong" instead.
        server = VDBServer.start(port, "admin", "secret", "admin");
        url = "jdbc:vdb://localhost:" + port + "/admin";
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection(url, "admin", "secret");
    }

    @Test
    public void connectsWithUrlParameters() throws Exception {
        // DriverManager finds the driver through META-INF/services, with no Class.forName
        assertTrue(ServiceLoader.load(Driver.class).stream().anyMatch(p -> p.type() == VDBJDBCDriver.class));
        String withParameters = url + "?chunkSize=2&queryTimeout=5000&i18n=gb&userAgent=test";
        // The first connection is opened and closed at once, before the reused one below.
        DriverManager.getConnection(withParameters, "admin", "secret").close();
        // the second connection reuses the data source of the first one
        try (Connection c = DriverManager.getConnection(withParameters, "admin", "secret")) {
            // The values parsed from the URL are a chunk size of 2 and a timeout of 5000.
            assertEquals(2, ((VDBJDBCConnection) c).getChunkSize());
            assertEquals(5000, ((VDBJDBCConnection) c).getQueryTimeout());
            Statement st = c.createStatement();
            // The statement carries the i18n value "gb" given on the connection URL.
            assertEquals("gb", ((VDBJDBCStatement) st).getI18n());
            ResultSet rs = st.executeQuery("select * from system_range(1, 5)");
            int n = 0;
            while (rs.next()) {
                // With pre-increment, the first row must hold 1 and the last 5, which checks both
                // order and count.
                assertEquals(++n, rs.getInt(1));
            }
            assertEquals(5, n);
            assertTrue(c.isValid(5));
            // no timeout, and the holdability the connection reports
            assertTrue(c.isValid(0));
            c.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, c.getHoldability()).close();
        }
        try {
            // An unrecognised URL parameter makes the connection attempt throw SQLException.
            DriverManager.getConnection(url + "?unknown=1", "admin", "secret");
            fail();
        } catch (SQLException expected) {
        }
    }

    @Test
    public void wrongPasswordGivesTheServerMessage() {
        try {
            DriverManager.getConnection(url, "admin", "wrong");
            fail();
        } catch (SQLException e) {
            // The server's message text reaches the SQLException, and the message doubles as the
            // assertion text.
            assertTrue(e.getMessage(), e.getMessage().contains("invalid password for user 'admin'"));
        }
    }

    @Test
    public void selectsEveryType() throws Exception {
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute("create table d2 (t varchar(10), i int, l bigint, d double, m decimal(10,2), dt date, b boolean)");
            // 10000000000 exceeds the int maximum of 2147483647, so only getLong can read it
            // exactly.
            st.executeUpdate("insert into d2 values ('a', 1, 10000000000, 1.5, 12.34, DATE '2020-01-02', true)");
            st.executeUpdate("insert into d2 values (null, null, null, null, null, null, null)");
            // "nulls last" puts the row with 'a' first and the all-NULL row second.
            ResultSet rs = st.executeQuery("select * from d2 order by t nulls last");
            ResultSetMetaData md = rs.getMetaData();
            assertEquals(7, md.getColumnCount());
            int[] types = new int[7];
            for (int i = 0; i < 7; i++) {
                types[i] = md.getColumnType(i + 1);
            }
            assertArrayEquals(new int[] {Types.VARCHAR, Types.INTEGER, Types.BIGINT, Types.DOUBLE, Types.DECIMAL,
                Types.DATE, Types.BOOLEAN}, types);
            assertEquals("m", md.getColumnName(5));
            assertTrue(rs.next());
            assertEquals("a", rs.getString("t"));
            assertEquals(1, rs.getInt(2));
            // The value 1 also fits a byte, so getByte returns it unchanged.
            assertEquals(1, rs.getByte(2));
            assertEquals(10000000000L, rs.getLong(3));
            // A delta of 0 is fine here because 1.5 is exactly representable as a double.
            assertEquals(1.5, rs.getDouble(4), 0);
            // BigDecimal.equals compares scale as well, so 12.34 must come back with scale 2.
            assertEquals(new BigDecimal("12.34"), rs.getBigDecimal(5));
            assertEquals(Date.valueOf("2020-01-02"), rs.getDate(6));
            assertTrue(rs.getBoolean(7));
            assertTrue(rs.next());
            assertNull(rs.getString(1));
            // A SQL NULL read with getInt gives 0. Only wasNull, called right after the getter,
            // tells it from a real 0.
            assertEquals(0, rs.getInt(2));
            assertTrue(rs.wasNull());
            assertNull(rs.getDate(6));
            assertFalse(rs.next());
        }
    }

    @Test
    public void unknownTable() throws Exception {
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.executeQuery("select * from nowhere");
            fail();
        } catch (SQLException e) {
            // The exception is caught after try-with-resources has closed the statement and
            // connection. The check is case-insensitive.
            assertTrue(e.getMessage(), e.getMessage().toLowerCase().contains("nowhere"));
        }
    }

    @Test
    public void updateCountsAndBatch() throws Exception {
        try (Connection c = connect(); Statement st = c.createStatement()) {
            // DDL produces no result set, so execute returns false and the update count is 0.
            assertFalse(st.execute("create table d3 (id int, name varchar(20))"));
            assertEquals(0, st.getUpdateCount());
            assertEquals(2, st.executeUpdate("insert into d3 values (1, 'one'), (2, 'two')"));
            assertEquals(2, st.executeUpdate("update d3 set name = 'x'"));
            // This leaves only row 2 in d3.
            assertEquals(1, st.executeUpdate("delete from d3 where id = 1"));
            st.addBatch("insert into d3 values (3, 'three')");
            st.addBatch("update d3 set name = 'y'");
            // The batch insert adds row 3 (count 1), then the update touches rows 2 and 3 (count
            // 2).
            assertArrayEquals(new int[] {1, 2}, st.executeBatch());
            // Without clearBatch, the earlier two statements would run again with the next batch.
            st.clearBatch();
            st.addBatch("delete from d3");
            st.addBatch("delete from nowhere");
            try {
                st.executeBatch();
                fail();
            } catch (BatchUpdateException e) {
                // The delete removes both remaining rows (count 2), and the failing statement is
                // reported as EXECUTE_FAILED.
                assertArrayEquals(new int[] {2, Statement.EXECUTE_FAILED}, e.getUpdateCounts());
            }
        }
    }

    @Test
    public void preparedStatementParameters() throws Exception {
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute("create table d4 (id int, name varchar(20), born date)");
            // One PreparedStatement is reused for three inserts. All three parameters are set
            // again before each executeUpdate.
            PreparedStatement ps = c.prepareStatement("insert into d4 values (?, ?, ?)");
            ps.setInt(1, 1);
            // The quote travels as a parameter value, with no escaping, and the later query finds
            // it with the same string.
            ps.setString(2, "o'neil");
            ps.setDate(3, Date.valueOf("1999-12-31"));
            assertEquals(1, ps.executeUpdate());
            ps.setInt(1, 2);
            ps.setNull(2, Types.VARCHAR);
            ps.setNull(3, Types.DATE);
            assertEquals(1, ps.executeUpdate());
            // a stream read in two pieces, and null values given as objects
            ps.setInt(1, 3);
            // One read on a SequenceInputStream returns at most the current part, 2 bytes here, so
            // all 4 bytes need more than one read. The stored name is "abcd".
            ps.setAsciiStream(2, new SequenceInputStream(new ByteArrayInputStream("ab".getBytes()),
                    new ByteArrayInputStream("cd".getBytes())), 4);
            ps.setTimestamp(3, null);
            assertEquals(1, ps.executeUpdate());
            // Exactly row 3 has the name "abcd", so the count of 1 confirms the streamed value.
            assertEquals(1, st.executeUpdate("update d4 set born = DATE '2000-01-01' where name = 'abcd'"));
            // Only row 1 matches: row 2 has NULLs, and row 3 now has the date 2000-01-01.
            PreparedStatement q = c.prepareStatement("select id, born from d4 where name = ? and born = ?");
            q.setString(1, "o'neil");
            q.setDate(2, Date.valueOf("1999-12-31"));
            ResultSet rs = q.executeQuery();
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
            assertEquals(Date.valueOf("1999-12-31"), rs.getDate(2));
            assertFalse(rs.next());
        }
    }

    @Test
    public void commitAndRollback() throws Exception {
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute("create table d7 (id int)");
            // With auto-commit off, the insert of 1 stays pending until commit.
            c.setAutoCommit(false);
            st.executeUpdate("insert into d7 values (1)");
            c.commit();
            st.executeUpdate("insert into d7 values (2)");
            // already off: the open transaction stays open
            c.setAutoCommit(false);
            // Rollback discards only the uncommitted insert of 2.
            c.rollback();
            c.setAutoCommit(true);
            ResultSet rs = st.executeQuery("select count(*) from d7");
            assertTrue(rs.next());
            // Only the committed row 1 remains.
            assertEquals(1, rs.getLong(1));
        }
    }

    @Test
    public void queryTimeoutAndCancel() throws Exception {
        // The cross join has 100000 × 100000 = 10^10 combinations, far more than either time limit
        // allows.
        String slow = "select count(*) from system_range(1, 100000) a, system_range(1, 100000) b";
        try (Connection c = connect()) {
            Statement st = c.createStatement();
            // The timeout is in seconds, so the query should fail after about 1 second.
            st.setQueryTimeout(1);
            long start = System.currentTimeMillis();
            try {
                // next() is inside the try because the error may surface at execute or at fetch.
                st.executeQuery(slow).next();
                fail();
            } catch (SQLException expected) {
            }
            assertTrue(System.currentTimeMillis() - start < 4000);
            final Statement cancelled = c.createStatement();
            // The 10-second timeout cannot end the query within the 4000 ms limit below, so only
            // cancel() can.
            cancelled.setQueryTimeout(10);
            // The other thread cancels after 300 ms while this thread is blocked in executeQuery.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                        cancelled.cancel();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }.start();
            start = System.currentTimeMillis();
            try {
                cancelled.executeQuery(slow).next();
                fail();
            } catch (SQLException expected) {
            }
            assertTrue(System.currentTimeMillis() - start < 4000);
            // The same statement must still run a query after being cancelled.
            ResultSet rs = cancelled.executeQuery("select 1 from dual()");
            assertTrue(rs.next());
        }
    }

    @Test
    public void statementAfterClose() throws Exception {
        // No try-with-resources here, because the test needs the statement closed while its result
        // set is still referenced.
        Connection c = connect();
        Statement st = c.createStatement();
        ResultSet rs = st.executeQuery("select * from system_range(1, 3)");
        st.close();
        try {
            // Under JDBC, closing a Statement closes its ResultSet, so next() must throw.
            rs.next();
            fail();
        } catch (SQLException expected) {
        }
        c.close();
    }
}
