/*
 * Uses an in-memory H2 database to check SequenceBlockIdentifierGenerator against table SEQ_TEST.
 * A sequence is created once with block size 3, identifiers 1 to 7 come out in order, and its
 * single row then holds the next block start. An unknown sequence and a sequence whose row was
 * duplicated both raise InternalErrorException, and the duplicate case leaves the stored value
 * unchanged. resetInstance drops the cached generator so later tests start fresh.
 */
package com.sollalia.util.sql.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import com.sollalia.util.exceptions.InternalErrorException;

public class SequenceBlockIdentifierGeneratorTest {

    @Test
    public void handsOutConsecutiveIdsAcrossBlocks() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database until the JVM ends instead of dropping it
        // when a connection closes.
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:seqtest;DB_CLOSE_DELAY=-1");
        try {
            SequenceBlockIdentifierGenerator generator =
                SequenceBlockIdentifierGenerator.getInstance(conn, "SEQ_TEST");
            generator.initializeSequence(conn, "orders", 3);
            generator.initializeSequence(conn, "orders", 3); // already there: no second row

            // With block size 3, ids 1-3, 4-6 and 7 come from three blocks, and the stored lower
            // bound moves 1, 4, 7, 10.
            for (long expected = 1; expected <= 7; expected++) {
                assertEquals(Long.valueOf(expected), generator.nextIdentifier(conn, "orders"));
            }
            // three blocks taken: the table holds the start of the fourth
            ResultSet rs = conn.createStatement().executeQuery(
                "SELECT COUNT(*), MAX(lowerIdentifier) FROM SEQ_TEST WHERE sequenceName = 'orders'");
            rs.next();
            assertEquals(1, rs.getInt(1));
            assertEquals(10, rs.getLong(2));

            try {
                generator.nextIdentifier(conn, "unknown");
                fail();
            } catch (InternalErrorException expected) {
            }
            // a failed block update in auto-commit mode is rolled back
            generator.initializeSequence(conn, "twice", 3);
            // Copies the row, so sequence name twice now matches two rows, which nextIdentifier
            // must reject.
            conn.createStatement().execute("INSERT INTO SEQ_TEST SELECT * FROM SEQ_TEST WHERE sequenceName = 'twice'");
            try {
                generator.nextIdentifier(conn, "twice");
                fail();
            } catch (InternalErrorException expected) {
            }
            rs = conn.createStatement().executeQuery("SELECT MAX(lowerIdentifier) FROM SEQ_TEST WHERE sequenceName = 'twice'");
            rs.next();
            // Still 1, the initial value, so the update that touched both rows was undone.
            assertEquals(1, rs.getLong(1));
        } finally {
            SequenceBlockIdentifierGenerator.resetInstance("SEQ_TEST");
            conn.close();
        }
    }
}
