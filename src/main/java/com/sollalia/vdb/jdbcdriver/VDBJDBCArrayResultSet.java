/*
 * Read-only result set that presents a list of array elements as rows with a 1-based index column
 * and a value column, whose type is mapped from the given SQL type. One position counter drives
 * next, the isBeforeFirst, isAfterLast, isFirst and isLast checks, and getRow. getValue reads the
 * current element at that position. The ObjectRowConverter is built over the two fields.
 */
package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.jdbcdriver.conversion.ObjectRowConverter;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util.JDBCTypeUtil;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

/**
 * Result set over the elements of an {@link java.sql.Array}: one row per element, with the columns
 * "index" (1-based) and "value".
 */
public class VDBJDBCArrayResultSet extends VDBJDBCAbstractResultSet {

    private List<Object> values;

    private int sqlType;

    /** 0 before the first element, values.size() + 1 after the last one. */
    private int position = 0;

    @SuppressWarnings("unchecked")
    public VDBJDBCArrayResultSet(final List values, final int sqlType) {
        // No statement owns this result set, and the value column's type name comes from
        // JDBCTypeUtil for the array's SQL type.
        super(null, new Field[] { new Field("index", "int"),
                new Field("value", JDBCTypeUtil.getVDPTypeFromSQL(sqlType)) });
        this.values = values;
        this.sqlType = sqlType;
        // The converter reads this.fields, so it is built after the superclass constructor has
        // run.
        this.converter = new ObjectRowConverter(this.fields);
    }

    @Override
    protected Object getValue(final int columnIndex) throws SQLException {
        // Before the first next (position 0) or after the end (size + 1), there is no row to read.
        if (this.position < 1 || this.position > this.values.size()) {
            throw new SQLException("There is no current row.");
        }
        if (columnIndex == 1) {
            // Column 1 is the position itself, so the third element reads as index 3; any other
            // column index returns the element.
            return Integer.valueOf(this.position);
        }
        return this.values.get(this.position - 1);
    }

    @Override
    public boolean next() throws SQLException {
        checkOpen();
        // The position stops at size + 1, so further calls keep returning false; with two elements
        // the steps are 0→1 true, 1→2 true, 2→3 false, and it then stays at 3.
        if (this.position <= this.values.size()) {
            this.position++;
        }
        return this.position <= this.values.size();
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        checkOpen();
        // With an empty list, every position check returns false, as JDBC expects of an empty
        // result.
        return this.position == 0 && !this.values.isEmpty();
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        checkOpen();
        return this.position > this.values.size() && !this.values.isEmpty();
    }

    @Override
    public boolean isFirst() throws SQLException {
        checkOpen();
        return this.position == 1 && !this.values.isEmpty();
    }

    @Override
    public boolean isLast() throws SQLException {
        checkOpen();
        return this.position == this.values.size() && !this.values.isEmpty();
    }

    @Override
    public int getRow() throws SQLException {
        checkOpen();
        return this.position >= 1 && this.position <= this.values.size() ? this.position : 0;
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        checkOpen();
        return new VDBJDBCArrayResultSetMetaData(this.sqlType, this.values);
    }
}
