/*
 * Builds a VDBJDBCResultSet directly from field descriptions, a Vector of value rows and an
 * optional SQLException, then reads it only through java.sql.ResultSet calls. One test checks the
 * metadata, reads by column index and by label, type conversions, null tracking with wasNull, and
 * moving back with absolute. The other checks that an error handed in with the rows is thrown only
 * when the cursor is moved past the last row.
 */
package com.sollalia.vdb.jdbcdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DateVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.IntVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import org.junit.Test;

public class VDBJDBCResultSetTest {

    /**
     * Two rows over three columns. The second row holds nulls in the text and date columns so that
     * null reads can be checked. The constructor's first argument is left null, and error is
     * passed through unchanged.
     */
    private static VDBJDBCResultSet resultSet(final SQLException error) throws SQLException {
        final Field[] fields = { new Field("name", "text"), new Field("n", "int"), new Field("d", "date") };
        final Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
        rows.add(new ValueVO[] { new TextVO("a"), new IntVO("7", 7), new DateVO("1970-01-02", 86400000L) });
        rows.add(new ValueVO[] { null, new IntVO("8", 8), null });
        return new VDBJDBCResultSet(null, fields, rows, error);
    }

    @Test
    public void readsRowsByIndexAndLabelWithConversions() throws SQLException {
        final VDBJDBCResultSet rs = resultSet(null);
        final ResultSetMetaData md = rs.getMetaData();
        assertEquals(3, md.getColumnCount());
        assertEquals(Types.INTEGER, md.getColumnType(2));
        assertTrue(rs.next());
        // Lookup by label ignores case here: NAME finds the field declared as name.
        assertEquals("a", rs.getString("NAME"));
        assertEquals(7L, rs.getLong(2));
        assertEquals("7", rs.getString("n"));
        // The DateVO carries 86400000 ms, one day after the epoch, and the timestamp's getTime
        // gives back exactly that number.
        assertEquals(86400000L, rs.getTimestamp("d").getTime());
        assertTrue(rs.next());
        assertNull(rs.getString(1));
        assertTrue(rs.wasNull());
        assertEquals(8, rs.getInt("n"));
        assertFalse(rs.wasNull());
        assertFalse(rs.next());
        // After next has returned false, absolute(1) must still move the cursor back to the first
        // row.
        assertTrue(rs.absolute(1));
        assertEquals("a", rs.getString(1));
    }

    @Test
    public void throwsTheErrorReceivedWithTheRowsAfterTheLastRow() throws SQLException {
        final VDBJDBCResultSet rs = resultSet(new SQLException("partial", "HY000", 99));
        assertTrue(rs.next());
        assertTrue(rs.next());
        try {
            rs.next();
            fail();
        } catch (final SQLException e) {
            assertEquals(99, e.getErrorCode());
        }
        try {
            rs.findColumn("missing");
            fail();
        } catch (final SQLException e) {
            // unknown column
        }
    }
}
