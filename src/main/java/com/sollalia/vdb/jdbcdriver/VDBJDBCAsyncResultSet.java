/*
 * Forward-only result set fed lazily by a server-side iterator. next first drains any queued
 * execution-plan rows, then pulls Object[] rows from the iterator. It asks the iterator for more
 * using this result set's fetch size, or the statement's when this one is not set. When the field
 * array is null, the constructor replaces it with the plan's columns and buffers the plan's rows.
 * Server warnings become SQLWarnings at construction and again when the rows run out, and an error
 * reported by the iterator is thrown as an SQLException from the final next.
 */
package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.jdbcdriver.conversion.ObjectRowConverter;
import com.sollalia.vdb.jdbcdriver.dao.DAOVDBProxy;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.jdbcdriver.printer.MessageVOHandlerFactory;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardErrorVO;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardMessageVO;
import com.sollalia.vdb.vdbinterface.client.util.iterator.VDBResultSetIterator;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Forward only result set that reads its rows from the server while the cursor moves, through a
 * {@link VDBResultSetIterator}. Rows are {@code Object[]} converted with an {@link ObjectRowConverter}.
 * <p>
 * Without fields (DESC QUERYPLAN) the result holds the execution plan, shown by its handler.
 * </p>
 */
public class VDBJDBCAsyncResultSet extends VDBJDBCAbstractResultSet {

    private static final Logger logger = Logger.getLogger(VDBJDBCAsyncResultSet.class);

    private VDBResultSetIterator iterator;

    /** Time (millis) when the query has to be finished; -1 for no limit. */
    private long maxEndTime = -1;

    /** Rows given before those of the iterator (the execution plan). */
    private LinkedList<Object[]> planRows = null;

    private Object[] currentRow = null;

    private int rowNumber = 0;

    private boolean afterLast = false;

    /**
     * Count of the iterator's warnings already turned into SQLWarnings, so repeated readWarnings
     * calls add only the new ones.
     */
    private int warningsRead = 0;

    public VDBJDBCAsyncResultSet(final Statement statement, final Field[] fields,
            final VDBResultSetIterator iterator) throws SQLException {
        super(statement, fields);
        this.iterator = iterator;
        if (fields == null) {
            // Runs before the converter is built, because it can replace this.fields with the
            // plan's columns.
            loadExecutionPlan();
        }
        this.converter = new ObjectRowConverter(this.fields);
        readWarnings();
    }

    public VDBJDBCAsyncResultSet(final Statement statement, final Field[] fields,
            final VDBResultSetIterator iterator, final long maxEndTime) throws SQLException {
        // The deadline is set once the other constructor returns; hasMoreRows turns it into a
        // timeout on each fetch.
        this(statement, fields, iterator);
        this.maxEndTime = maxEndTime;
    }

    private void loadExecutionPlan() throws SQLException {
        // The empty field array remains when there is no plan or the handler's result is not a
        // VDBJDBCResultSet; from here on planRows is non-null.
        this.fields = new Field[0];
        this.planRows = new LinkedList<Object[]>();
        final ExecutionPlanVO plan = this.iterator.getExecutionPlan();
        if (plan == null) {
            return;
        }
        // The plan is formatted into a separate result set whose columns and rows are copied, so
        // this cursor serves them before any iterator rows.
        final ResultSet planResult = MessageVOHandlerFactory.getInstance(plan).format(this.statement, plan);
        if (planResult instanceof VDBJDBCResultSet) {
            this.fields = ((VDBJDBCResultSet) planResult).getFields();
            while (planResult.next()) {
                final Object[] row = new Object[this.fields.length];
                for (int i = 0; i < row.length; i++) {
                    // JDBC columns are 1-based, so array slot i holds column i + 1.
                    row[i] = planResult.getObject(i + 1);
                }
                this.planRows.add(row);
            }
            planResult.close();
        }
    }

    private void readWarnings() {
        final List<StandardMessageVO> messages = this.iterator.getWarnings();
        if (messages == null) {
            return;
        }
        // Reads from the saved index onward; with three messages and warningsRead at 1, only the
        // messages at indexes 1 and 2 are added.
        while (this.warningsRead < messages.size()) {
            final StandardMessageVO message = messages.get(this.warningsRead++);
            // A message without text falls back to its toString.
            addWarning(new SQLWarning(message.getMessage() != null ? message.getMessage() : message.toString()));
        }
    }

    private int getIteratorFetchSize() throws SQLException {
        // A positive fetch size set on this result set wins; otherwise the statement's is used, or
        // -1 when there is no statement.
        if (getFetchSize() > 0) {
            return getFetchSize();
        }
        return this.statement != null ? this.statement.getFetchSize() : -1;
    }

    private boolean hasMoreRows() throws SQLException {
        if (this.planRows != null && !this.planRows.isEmpty()) {
            return true;
        }
        if (this.maxEndTime > 0) {
            // Passes the time left before the deadline as the iterator's timeout, never below 1;
            // with a deadline of 10000 and a current time of 9500, the timeout is 500.
            this.iterator.setQueryTimeout(Math.max(1, this.maxEndTime - System.currentTimeMillis()));
        }
        return this.iterator.hasNext(getIteratorFetchSize());
    }

    @Override
    protected Object getValue(final int columnIndex) throws SQLException {
        if (this.currentRow == null) {
            throw new SQLException("There is no current row.");
        }
        // A column beyond the row's length reads as null.
        return columnIndex <= this.currentRow.length ? this.currentRow[columnIndex - 1] : null;
    }

    @Override
    public boolean next() throws SQLException {
        checkOpen();
        // Once the end has been reached, further calls return false without asking the iterator
        // again or rethrowing its error.
        if (this.afterLast) {
            return false;
        }
        if (hasMoreRows()) {
            // Plan rows come first, in the order the plan produced them.
            if (this.planRows != null && !this.planRows.isEmpty()) {
                this.currentRow = this.planRows.removeFirst();
            } else {
                this.currentRow = (Object[]) this.iterator.next();
            }
            this.rowNumber++;
            return true;
        }
        this.currentRow = null;
        this.afterLast = true;
        // Warnings that arrived while reading are collected before any server error is raised, so
        // they are available even when next throws.
        readWarnings();
        final StandardErrorVO error = this.iterator.getError();
        if (error != null) {
            logger.debug("Error reading results: " + error);
            throw DAOVDBProxy.generateSQLException(null, error);
        }
        return false;
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        checkOpen();
        // hasMoreRows may make the iterator fetch, so this check can wait on the server; it is
        // false for an empty result.
        return this.rowNumber == 0 && !this.afterLast && hasMoreRows();
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        checkOpen();
        // Being past the end counts only when at least one row was read, so an empty result is
        // never after last.
        return this.afterLast && this.rowNumber > 0;
    }

    @Override
    public boolean isFirst() throws SQLException {
        checkOpen();
        return this.rowNumber == 1 && this.currentRow != null;
    }

    @Override
    public boolean isLast() throws SQLException {
        checkOpen();
        // Knowing that a row is the last one requires looking ahead through hasMoreRows, which may
        // fetch from the server.
        return this.currentRow != null && !hasMoreRows();
    }

    @Override
    public int getRow() throws SQLException {
        checkOpen();
        return this.currentRow != null ? this.rowNumber : 0;
    }

    @Override
    public void close() throws SQLException {
        super.close();
        this.currentRow = null;
        // Releases the buffered plan rows and the iterator once the superclass has closed;
        // getValue then reports that there is no current row.
        this.planRows = null;
        this.iterator = null;
    }
}
