/*
 * Starts one VDBServer on a free local port for the whole class, opens one VDBConnection as the
 * admin user and creates table c with rows (1, one), (2, two) and (3, three). Every test then
 * shares that server, connection and data, and both are closed after the last test. The tests run
 * exec with three printer kinds, VQLStatement positional and named substitution,
 * VDBResultSetIterator with and without a row limit, ping, and a failed login.
 */
package com.sollalia.vdb.vdbinterface.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sollalia.vdb.vdbinterface.client.printer.GetVDBObjectPrinter;
import com.sollalia.vdb.vdbinterface.client.printer.SentencePrinter;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardPrinter;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardRowVO;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardTableVO;
import com.sollalia.vdb.vdbinterface.client.util.VQLStatement;
import com.sollalia.vdb.vdbinterface.client.util.iterator.VDBResultSetIterator;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.session.SessionVO;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnectionException;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.vdbserver.VDBServer;

/** The RMI client (VDBConnection / VDBProxy) against the VDB server stand-in. */
public class ClientTest {

    private static VDBServer server;
    /**
     * Set in start before properties() is first called, which reads it; ping also targets it.
     */
    private static String uri;
    private static VDBConnection connection;

    /**
     * Binding port 0 lets the operating system choose a free port; the socket closes on return, so
     * the number is only known to be free at that moment.
     */
    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Only the password varies, so wrongPassword can build a failing login from the same settings;
     * chunkSize 2 is smaller than the three rows of c.
     */
    private static Properties properties(String password) {
        Properties props = new Properties();
        props.setProperty("serverUrl", uri);
        props.setProperty("user", "admin");
        props.setProperty("password", password);
        props.setProperty("chunkSize", "2");
        return props;
    }

    @BeforeClass
    public static void start() throws Exception {
        int port = freePort();
        // The shared connection below logs in as admin with password secret, so these start
        // arguments must keep accepting that pair.
        server = VDBServer.start(port, "admin", "secret", "admin");
        uri = "//localhost:" + port + "/admin";
        connection = new VDBConnection(properties("secret"), null);
        // The statements run in list order, so the table exists before the insert; later tests
        // assert on exactly these three rows.
        connection.exec(Arrays.asList("create table c (id int, name varchar(20))",
                "insert into c values (1, 'one'), (2, 'two'), (3, 'three')"), new StandardPrinter());
    }

    @AfterClass
    public static void stop() throws Exception {
        connection.close();
        server.stop();
    }

    @Test
    public void execWithStandardPrinter() throws Exception {
        StandardTableVO table = (StandardTableVO) connection.exec("select id, name from c order by id",
                new StandardPrinter());
        assertEquals("name", table.getSchema()[1].getName());
        assertEquals(3, table.getRows().size());
        // Index 2 is the third row, id 3, because of order by id.
        StandardRowVO row = (StandardRowVO) table.getRows().get(2);
        assertEquals("three", row.getValue("name").toString());
        assertNull(table.getError());
        // fail() only runs if exec returns normally, so the test proves that a VQLException is
        // thrown and that its message names the missing table.
        try {
            connection.exec("select * from nowhere", new StandardPrinter());
            fail();
        } catch (VQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("nowhere"));
        }
    }

    @Test
    public void execWithSentencePrinter() throws Exception {
        SentencePrinter printer = new SentencePrinter();
        // Two entries come before the data and index 1 holds the column names, so rows id 1 and id
        // 2 land at indexes 2 and 3, giving size 4.
        List<?> rows = (List<?>) connection.exec("select id, name from c where id < 3 order by id", printer);
        assertArrayEquals(new String[] {"id", "name"}, (String[]) rows.get(1));
        assertEquals(4, rows.size());
        assertArrayEquals(new String[] {"2", "two"}, (String[]) rows.get(3));
        // a reused printer gives the rows of its last request only
        rows = (List<?>) connection.exec("select name from c where id = 3", printer);
        // Size 3 is the two leading entries plus the one row, so nothing from the earlier
        // four-entry result remains.
        assertEquals(3, rows.size());
        assertArrayEquals(new String[] {"three"}, (String[]) rows.get(2));
    }

    @Test
    public void execWithReusedObjectPrinter() throws Exception {
        GetVDBObjectPrinter printer = new GetVDBObjectPrinter();
        assertTrue(connection.exec("desc session", printer) instanceof SessionVO);
        // The same printer gives null for a select after returning a SessionVO, so an earlier
        // result does not carry over.
        assertNull(connection.exec("select id from c", printer));
    }

    @Test
    public void iteratorAndVQLStatementParameters() throws Exception {
        VQLStatement statement = connection.createVQLStatement();
        statement.setPreparedStatement("select name from c where id >= ?1 and name <> ?2 order by id");
        assertEquals(2, statement.getNumOfParameters());
        // Values bind by position; rows with id >= 1 whose name is not two leave one and three, in
        // id order.
        statement.setParameters(Arrays.asList("1", "two"));
        VDBResultSetIterator it = statement.executeQuery();
        StringBuilder names = new StringBuilder();
        while (it.hasNext()) {
            names.append(((StandardRowVO) it.next()).getValue("name")).append(' ');
        }
        assertEquals("one three ", names.toString());
        // getError is read only once hasNext has returned false and the iterator is drained.
        assertNull(it.getError());
        // named parameters, one name the start of another
        Map<String, String> named = new HashMap<String, String>();
        named.put("low", "1");
        named.put("low2", "two");
        statement.setPreparedStatement("select name from c where id >= ?low and name <> ?low2");
        statement.setParameters(named);
        // ?low2 must be replaced as a whole, not matched as ?low followed by 2, which would leave
        // '1'2; every value comes back in single quotes.
        assertEquals("select name from c where id >= '1' and name <> 'two'", statement.getReplacedQuery());
    }

    @Test
    public void quotedParametersAndLimit() throws Exception {
        VQLStatement insert = connection.createVQLStatement();
        insert.setPreparedStatement("insert into people values (?1, ?2)");
        // A single quote and a backslash must survive getReplacedQuery; the read-back below checks
        // that both values return unchanged.
        insert.setParameters(Arrays.asList("O'Brien", "C:\\data"));
        connection.exec(Arrays.asList("create table people (name varchar(20), home varchar(20))",
                insert.getReplacedQuery()), new StandardPrinter());
        VDBResultSetIterator it = new VDBResultSetIterator(connection, "select name, home from people");
        // This iterator is built directly rather than through a VQLStatement, so executeQuery is
        // called on it before reading.
        it.executeQuery();
        assertTrue(it.hasNext());
        StandardRowVO row = (StandardRowVO) it.next();
        assertEquals("O'Brien C:\\data", row.getValue("name") + " " + row.getValue("home"));

        // the LIMIT option caps the rows returned
        VDBResultSetIterator limited = new VDBResultSetIterator(connection, "select id from c");
        // With the limit of 2 set before executeQuery, only two of the three rows of c come back.
        limited.setLimit(2);
        limited.executeQuery();
        int rows = 0;
        // next() serves only to advance; the loop counts how many rows the iterator yields.
        for (; limited.hasNext(); limited.next()) {
            rows++;
        }
        assertEquals(2, rows);
    }

    @Test
    public void ping() throws Exception {
        VDBProxy.ping(uri);
        try {
            // Nothing listens on a freshly freed port, so ping must throw VQLException; the catch
            // swallows it, and fail() catches a silent success.
            VDBProxy.ping("//localhost:" + freePort());
            fail();
        } catch (VQLException expected) {
        }
    }

    @Test
    public void wrongPassword() throws Exception {
        try {
            new VDBConnection(properties("wrong"), null);
            fail();
        } catch (VDBConnectionException e) {
            // The exact message text is asserted, so any change in the wording of the login error
            // breaks this test.
            assertEquals("authentication error: invalid password for user 'admin'", e.getMessage());
        }
    }
}
