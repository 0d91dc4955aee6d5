/*
 * Gives the driver's result sets one shared, read-only and forward-only base: a subclass supplies
 * getValue for the current row and its own cursor movement. Every index getter goes through cell,
 * which checks the open state and the 1-based index, asks getValue for the raw value and records
 * whether it was null. A non-null value is then passed to the converter with its index and the
 * column's TypeVO from fields, while a null one gives null, false or 0 without the converter.
 * Label getters resolve the label with findColumn and call the index getters. Metadata is built
 * once from fields, warnings form a SQLWarning chain, and every updater and backwards or absolute
 * positioning call throws.
 */
package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.jdbcdriver.conversion.ObjectConverter;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Common part of the read-only result sets of the driver: column lookup, typed getters through an
 * {@link ObjectConverter}, metadata and warnings. Subclasses move the cursor and give the cell values.
 */
public abstract class VDBJDBCAbstractResultSet implements ResultSet {

    /**
     * Message of the SQLFeatureNotSupportedException thrown by every updater and by
     * cancelRowUpdates, deleteRow, insertRow, moveToCurrentRow, moveToInsertRow, refreshRow and
     * updateRow.
     */
    protected static final String READ_ONLY = "The result set is read only.";

    /**
     * Message of the plain SQLException thrown by previous, first, last, absolute, relative,
     * beforeFirst and afterLast, and by setFetchDirection for anything but FETCH_FORWARD.
     */
    protected static final String FORWARD_ONLY = "The result set is TYPE_FORWARD_ONLY.";

    /**
     * The statement passed to the constructor, stored unchecked and returned as is by getStatement
     * while the result set is open.
     */
    protected Statement statement;

    /**
     * Column descriptions in column order: element i describes column i + 1. Its length bounds the
     * valid indexes, its names serve findColumn and its TypeVOs go to the converter. When it is
     * null, cell rejects every index and findColumn always throws.
     */
    protected Field[] fields;

    /**
     * Used by the typed getters only for non-null cells. The constructor leaves it null, so a
     * subclass has to assign it before any getter reads a non-null value, or that getter ends in a
     * NullPointerException.
     */
    protected ObjectConverter converter;

    /**
     * Set by close and never cleared here; from then on checkOpen throws. Being protected,
     * subclasses can read it in their own cursor methods.
     */
    protected boolean closed = false;

    /**
     * True when the last cell read was SQL NULL. cell sets it before any conversion, so it stays
     * right when a getter turns null into 0 or false. Before the first read it answers false.
     */
    private boolean wasNull = false;

    /**
     * Head of the SQLWarning chain, or null when there are no warnings.
     */
    private SQLWarning warnings = null;

    /**
     * Built on the first getMetaData call and reused by every later call.
     */
    private ResultSetMetaData metaData = null;

    /**
     * Fetch size hint, 0 until setFetchSize stores another value. Being private, it is read only
     * by getFetchSize.
     */
    private int fetchSize = 0;

    /**
     * Keeps the array reference as given, without copying, so later changes to its elements show
     * through. converter is not set here, which leaves that to the subclass.
     */
    protected VDBJDBCAbstractResultSet(final Statement statement, final Field[] fields) {
        this.statement = statement;
        this.fields = fields;
    }

    /**
     * Gets the value of a column in the current row, as the subclass keeps it.
     *
     * @param columnIndex 1-based column index, already checked
     * @return the value, or null for SQL NULL
     * @throws SQLException if there is no current row
     */
    protected abstract Object getValue(int columnIndex) throws SQLException;

    /**
     * Sets the warnings from their messages, replacing the current ones.
     *
     * @param messages warning messages
     */
    public void setWarnings(final List<String> messages) {
        // Clearing first makes this a replacement, not an append; a null or empty list leaves no
        // warnings. Each message becomes its own SQLWarning in list order, so ["a", "b"] gives the
        // chain a, then b.
        this.warnings = null;
        if (messages != null) {
            for (final String message : messages) {
                addWarning(new SQLWarning(message));
            }
        }
    }

    /**
     * The first warning becomes the head; each later one goes to the head's setNextWarning, which
     * in the JDK links it after the last warning of the chain, so the order of addition is kept.
     */
    protected void addWarning(final SQLWarning warning) {
        if (this.warnings == null) {
            this.warnings = warning;
        } else {
            this.warnings.setNextWarning(warning);
        }
    }

    /**
     * Called first by findColumn, the getters and the state methods. wasNull, isClosed, close, the
     * row status methods, the positioning methods and the unsupported methods do not call it.
     */
    protected void checkOpen() throws SQLException {
        if (this.closed) {
            throw new SQLException("The result set is closed.");
        }
    }

    /**
     * The one way a getter reads a cell, and its order matters: closure is checked before the
     * index, so a closed result set reports that even for a bad index, and the index is checked
     * before getValue and type run, so both may assume 1 <= columnIndex <= fields.length. With
     * three fields, index 0 or 4 throws Invalid column index.
     */
    private Object cell(final int columnIndex) throws SQLException {
        checkOpen();
        if (this.fields == null || columnIndex < 1 || columnIndex > this.fields.length) {
            throw new SQLException("Invalid column index: " + columnIndex);
        }
        final Object value = getValue(columnIndex);
        // Set before the value is returned to the getter, so even when the converter then throws,
        // wasNull describes this cell.
        this.wasNull = (value == null);
        return value;
    }

    /**
     * Converts the 1-based index to the array slot. Callers reach it only after cell has checked
     * the index; index 0 would otherwise fail with an ArrayIndexOutOfBoundsException.
     */
    private TypeVO type(final int columnIndex) {
        return this.fields[columnIndex - 1].getVdpType();
    }

    /**
     * Linear, case-insensitive search by field name that returns the first match as a 1-based
     * index, so with duplicate names the leftmost column wins. With fields ID and Name,
     * findColumn("name") gives 2. A null label or null fields falls through to Column not found.
     */
    @Override
    public int findColumn(final String columnLabel) throws SQLException {
        checkOpen();
        if (this.fields != null && columnLabel != null) {
            for (int i = 0; i < this.fields.length; i++) {
                if (columnLabel.equalsIgnoreCase(this.fields[i].getName())) {
                    return i + 1;
                }
            }
        }
        throw new SQLException("Column not found: " + columnLabel);
    }

    /**
     * Returns the flag left by the last cell read without checking the open state, so it still
     * answers after close.
     */
    @Override
    public boolean wasNull() throws SQLException {
        return this.wasNull;
    }

    /**
     * Each index getter follows this pattern: cell checks and reads, a null value skips the
     * converter, and the converter gets the index, the raw value and the column's TypeVO.
     */
    @Override
    public String getString(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertString(columnIndex, value, type(columnIndex));
    }

    /**
     * With the short-circuit, a null cell gives false without calling the converter; wasNull tells
     * it apart from a stored false.
     */
    @Override
    public boolean getBoolean(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value != null && this.converter.convertBoolean(columnIndex, value, type(columnIndex));
    }

    /**
     * A null cell gives 0, here and in the other numeric primitive getters; callers use wasNull to
     * tell it apart from a stored 0.
     */
    @Override
    public byte getByte(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? 0 : this.converter.convertByte(columnIndex, value, type(columnIndex));
    }

    @Override
    public short getShort(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? 0 : this.converter.convertShort(columnIndex, value, type(columnIndex));
    }

    @Override
    public int getInt(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? 0 : this.converter.convertInt(columnIndex, value, type(columnIndex));
    }

    @Override
    public long getLong(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? 0 : this.converter.convertLong(columnIndex, value, type(columnIndex));
    }

    @Override
    public float getFloat(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? 0 : this.converter.convertFloat(columnIndex, value, type(columnIndex));
    }

    @Override
    public double getDouble(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? 0 : this.converter.convertDouble(columnIndex, value, type(columnIndex));
    }

    /**
     * Reference-type getters such as this one give null for a null cell, so wasNull adds nothing
     * for them.
     */
    @Override
    public BigDecimal getBigDecimal(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertBigDecimal(columnIndex, value, type(columnIndex));
    }

    /**
     * Rounds the converted value to the scale with HALF_UP: 2.345 at scale 2 gives 2.35 and 2.344
     * gives 2.34. A larger scale adds zeros, 1.5 at scale 3 gives 1.500, and a negative one rounds
     * left of the point, 1234 at scale -2 gives 1.2E+3. Null stays null.
     */
    @Override
    @Deprecated
    public BigDecimal getBigDecimal(final int columnIndex, final int scale) throws SQLException {
        final BigDecimal value = getBigDecimal(columnIndex);
        return value == null ? null : value.setScale(scale, RoundingMode.HALF_UP);
    }

    @Override
    public byte[] getBytes(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertBytes(columnIndex, value, type(columnIndex));
    }

    @Override
    public Date getDate(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertDate(columnIndex, value, type(columnIndex));
    }

    @Override
    public Time getTime(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertTime(columnIndex, value, type(columnIndex));
    }

    /**
     * Takes its value from getDate and its millisecond count instead of a converter call of its
     * own, so timestamp cells go through convertDate. A Date of 1500 ms gives a Timestamp of 1500
     * ms with nanos 500000000; null gives null.
     */
    @Override
    public Timestamp getTimestamp(final int columnIndex) throws SQLException {
        final Date date = getDate(columnIndex);
        return date == null ? null : new Timestamp(date.getTime());
    }

    @Override
    public InputStream getAsciiStream(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertAsciiStream(columnIndex, value, type(columnIndex));
    }

    @Override
    @Deprecated
    public InputStream getUnicodeStream(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertUnicodeStream(columnIndex, value, type(columnIndex));
    }

    /**
     * Each stream getter calls the converter again on each call, so two calls on one cell give two
     * streams.
     */
    @Override
    public InputStream getBinaryStream(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertBinaryStream(columnIndex, value, type(columnIndex));
    }

    @Override
    public Reader getCharacterStream(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertCharacterStream(columnIndex, value, type(columnIndex));
    }

    /**
     * Gives back whatever the converter returns with no type check; getObject(int, Class) adds
     * that check.
     */
    @Override
    public Object getObject(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertObject(columnIndex, value, type(columnIndex));
    }

    @Override
    public Array getArray(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertArray(columnIndex, value, type(columnIndex));
    }

    @Override
    public Blob getBlob(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertBlob(columnIndex, value, type(columnIndex));
    }

    @Override
    public URL getURL(final int columnIndex) throws SQLException {
        final Object value = cell(columnIndex);
        return value == null ? null : this.converter.convertURL(columnIndex, value, type(columnIndex));
    }

    /**
     * The Calendar is not used: these three overloads return just what the overloads without it
     * return.
     */
    @Override
    public Date getDate(final int columnIndex, final Calendar cal) throws SQLException {
        return getDate(columnIndex);
    }

    @Override
    public Time getTime(final int columnIndex, final Calendar cal) throws SQLException {
        return getTime(columnIndex);
    }

    @Override
    public Timestamp getTimestamp(final int columnIndex, final Calendar cal) throws SQLException {
        return getTimestamp(columnIndex);
    }

    /**
     * The type map is not read; the result is the plain getObject value.
     */
    @Override
    public Object getObject(final int columnIndex, final Map<String, Class<?>> map) throws SQLException {
        return getObject(columnIndex);
    }

    /**
     * Chooses the typed getter by class identity, so only the exact classes listed are recognized;
     * int.class or Byte.class go to the generic branch. Long.class on a cell holding 7 calls
     * getLong, boxes 7L and returns it. A null type throws before any cell is read.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getObject(final int columnIndex, final Class<T> type) throws SQLException {
        if (type == null) {
            throw new SQLException("The type can not be null.");
        }
        final Object value;
        if (type == String.class) {
            value = getString(columnIndex);
        } else if (type == Integer.class) {
            value = getInt(columnIndex);
        } else if (type == Long.class) {
            value = getLong(columnIndex);
        } else if (type == Short.class) {
            value = getShort(columnIndex);
        } else if (type == Float.class) {
            value = getFloat(columnIndex);
        } else if (type == Double.class) {
            value = getDouble(columnIndex);
        } else if (type == Boolean.class) {
            value = getBoolean(columnIndex);
        } else if (type == BigDecimal.class) {
            value = getBigDecimal(columnIndex);
        } else if (type == Date.class) {
            value = getDate(columnIndex);
        } else if (type == Time.class) {
            value = getTime(columnIndex);
        } else if (type == Timestamp.class) {
            value = getTimestamp(columnIndex);
        } else if (type == byte[].class) {
            value = getBytes(columnIndex);
        } else {
            // No conversion is tried here: a non-null value must already be an instance of the
            // type, so a java.sql.Date value passes a request for java.util.Date.class, its
            // superclass, and fails one for java.time.LocalDate.class.
            final Object object = getObject(columnIndex);
            if (object != null && !type.isInstance(object)) {
                throw new SQLException("Conversion of column " + columnIndex + " to " + type.getName()
                        + " is not allowed.");
            }
            return (T) object;
        }
        // The chosen getter's cell call has just set wasNull, so a NULL cell yields null instead
        // of a boxed 0 or false; for the getters of reference types the value is null already.
        return this.wasNull ? null : (T) value;
    }

    /**
     * Ref, Clob, NClob, RowId and SQLXML are not supported; these getters throw before the open
     * check and the index check, so even a bad index reports the missing feature.
     */
    @Override
    public Ref getRef(final int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public Clob getClob(final int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public NClob getNClob(final int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public RowId getRowId(final int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public SQLXML getSQLXML(final int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    /**
     * The national-character getters reuse the plain string and reader getters, so N-types get no
     * conversion of their own.
     */
    @Override
    public String getNString(final int columnIndex) throws SQLException {
        return getString(columnIndex);
    }

    @Override
    public Reader getNCharacterStream(final int columnIndex) throws SQLException {
        return getCharacterStream(columnIndex);
    }

    /* Getters by column label */

    @Override
    public String getString(final String columnLabel) throws SQLException {
        // Each label getter first resolves the label with findColumn, which checks the open state
        // and throws Column not found, and then calls the index getter of the same name and
        // parameters.
        return getString(findColumn(columnLabel));
    }

    @Override
    public boolean getBoolean(final String columnLabel) throws SQLException {
        return getBoolean(findColumn(columnLabel));
    }

    @Override
    public byte getByte(final String columnLabel) throws SQLException {
        return getByte(findColumn(columnLabel));
    }

    @Override
    public short getShort(final String columnLabel) throws SQLException {
        return getShort(findColumn(columnLabel));
    }

    @Override
    public int getInt(final String columnLabel) throws SQLException {
        return getInt(findColumn(columnLabel));
    }

    @Override
    public long getLong(final String columnLabel) throws SQLException {
        return getLong(findColumn(columnLabel));
    }

    @Override
    public float getFloat(final String columnLabel) throws SQLException {
        return getFloat(findColumn(columnLabel));
    }

    @Override
    public double getDouble(final String columnLabel) throws SQLException {
        return getDouble(findColumn(columnLabel));
    }

    @Override
    public BigDecimal getBigDecimal(final String columnLabel) throws SQLException {
        return getBigDecimal(findColumn(columnLabel));
    }

    @Override
    @Deprecated
    public BigDecimal getBigDecimal(final String columnLabel, final int scale) throws SQLException {
        return getBigDecimal(findColumn(columnLabel), scale);
    }

    @Override
    public byte[] getBytes(final String columnLabel) throws SQLException {
        return getBytes(findColumn(columnLabel));
    }

    @Override
    public Date getDate(final String columnLabel) throws SQLException {
        return getDate(findColumn(columnLabel));
    }

    @Override
    public Time getTime(final String columnLabel) throws SQLException {
        return getTime(findColumn(columnLabel));
    }

    @Override
    public Timestamp getTimestamp(final String columnLabel) throws SQLException {
        return getTimestamp(findColumn(columnLabel));
    }

    @Override
    public InputStream getAsciiStream(final String columnLabel) throws SQLException {
        return getAsciiStream(findColumn(columnLabel));
    }

    @Override
    @Deprecated
    public InputStream getUnicodeStream(final String columnLabel) throws SQLException {
        return getUnicodeStream(findColumn(columnLabel));
    }

    @Override
    public InputStream getBinaryStream(final String columnLabel) throws SQLException {
        return getBinaryStream(findColumn(columnLabel));
    }

    @Override
    public Reader getCharacterStream(final String columnLabel) throws SQLException {
        return getCharacterStream(findColumn(columnLabel));
    }

    @Override
    public Object getObject(final String columnLabel) throws SQLException {
        return getObject(findColumn(columnLabel));
    }

    @Override
    public Array getArray(final String columnLabel) throws SQLException {
        return getArray(findColumn(columnLabel));
    }

    @Override
    public Blob getBlob(final String columnLabel) throws SQLException {
        return getBlob(findColumn(columnLabel));
    }

    @Override
    public URL getURL(final String columnLabel) throws SQLException {
        return getURL(findColumn(columnLabel));
    }

    @Override
    public Date getDate(final String columnLabel, final Calendar cal) throws SQLException {
        return getDate(findColumn(columnLabel), cal);
    }

    @Override
    public Time getTime(final String columnLabel, final Calendar cal) throws SQLException {
        return getTime(findColumn(columnLabel), cal);
    }

    @Override
    public Timestamp getTimestamp(final String columnLabel, final Calendar cal) throws SQLException {
        return getTimestamp(findColumn(columnLabel), cal);
    }

    @Override
    public Object getObject(final String columnLabel, final Map<String, Class<?>> map) throws SQLException {
        return getObject(findColumn(columnLabel), map);
    }

    @Override
    public <T> T getObject(final String columnLabel, final Class<T> type) throws SQLException {
        return getObject(findColumn(columnLabel), type);
    }

    /**
     * Unlike the index form, this resolves the label first, so an unknown label gives Column not
     * found instead of the unsupported feature; a known one ends in the same
     * SQLFeatureNotSupportedException.
     */
    @Override
    public Ref getRef(final String columnLabel) throws SQLException {
        return getRef(findColumn(columnLabel));
    }

    @Override
    public Clob getClob(final String columnLabel) throws SQLException {
        return getClob(findColumn(columnLabel));
    }

    @Override
    public NClob getNClob(final String columnLabel) throws SQLException {
        return getNClob(findColumn(columnLabel));
    }

    @Override
    public RowId getRowId(final String columnLabel) throws SQLException {
        return getRowId(findColumn(columnLabel));
    }

    @Override
    public SQLXML getSQLXML(final String columnLabel) throws SQLException {
        return getSQLXML(findColumn(columnLabel));
    }

    @Override
    public String getNString(final String columnLabel) throws SQLException {
        return getNString(findColumn(columnLabel));
    }

    @Override
    public Reader getNCharacterStream(final String columnLabel) throws SQLException {
        return getNCharacterStream(findColumn(columnLabel));
    }

    /* Result set state */

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        // Built once, while open, from the fields array of the first call; later calls return that
        // same object even if a subclass has since put another array in fields.
        checkOpen();
        if (this.metaData == null) {
            this.metaData = new VDBJDBCResultSetMetaData(this.fields);
        }
        return this.metaData;
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        // Returns the head of the chain, whose later warnings come from getNextWarning; null when
        // there are none.
        checkOpen();
        return this.warnings;
    }

    @Override
    public void clearWarnings() throws SQLException {
        // Drops the whole chain; a later setWarnings or addWarning starts a new one.
        checkOpen();
        this.warnings = null;
    }

    @Override
    public String getCursorName() throws SQLException {
        // Throws with no open check, as the other unsupported methods do.
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public Statement getStatement() throws SQLException {
        checkOpen();
        return this.statement;
    }

    @Override
    public void close() throws SQLException {
        // Only sets the flag; the statement is not closed, and a second close changes nothing.
        // Afterwards the getters and the state methods throw through checkOpen.
        this.closed = true;
    }

    @Override
    public boolean isClosed() throws SQLException {
        // No open check, so this still answers after close.
        return this.closed;
    }

    @Override
    public int getType() throws SQLException {
        // These three return constants whatever rows the subclass holds, and throw after close
        // like the other state methods.
        checkOpen();
        return ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public int getConcurrency() throws SQLException {
        checkOpen();
        return ResultSet.CONCUR_READ_ONLY;
    }

    @Override
    public int getHoldability() throws SQLException {
        checkOpen();
        return ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    @Override
    public void setFetchDirection(final int direction) throws SQLException {
        // Only FETCH_FORWARD is accepted, and nothing is stored, since getFetchDirection always
        // answers FETCH_FORWARD; FETCH_REVERSE or FETCH_UNKNOWN throw with the FORWARD_ONLY
        // message.
        checkOpen();
        if (direction != ResultSet.FETCH_FORWARD) {
            throw new SQLException(FORWARD_ONLY);
        }
    }

    @Override
    public int getFetchDirection() throws SQLException {
        checkOpen();
        return ResultSet.FETCH_FORWARD;
    }

    @Override
    public void setFetchSize(final int rows) throws SQLException {
        // 0 is accepted and is also the starting value; a negative size throws, so -1 gives
        // Invalid fetch size: -1 and keeps the old size.
        checkOpen();
        if (rows < 0) {
            throw new SQLException("Invalid fetch size: " + rows);
        }
        this.fetchSize = rows;
    }

    @Override
    public int getFetchSize() throws SQLException {
        checkOpen();
        return this.fetchSize;
    }

    /* Scrolling: forward only unless a subclass keeps its rows */

    @Override
    public boolean previous() throws SQLException {
        // The positioning methods throw a plain SQLException with the FORWARD_ONLY message, not
        // SQLFeatureNotSupportedException, and do so even after close, since they skip checkOpen.
        throw new SQLException(FORWARD_ONLY);
    }

    @Override
    public void beforeFirst() throws SQLException {
        throw new SQLException(FORWARD_ONLY);
    }

    @Override
    public void afterLast() throws SQLException {
        throw new SQLException(FORWARD_ONLY);
    }

    @Override
    public boolean first() throws SQLException {
        throw new SQLException(FORWARD_ONLY);
    }

    @Override
    public boolean last() throws SQLException {
        throw new SQLException(FORWARD_ONLY);
    }

    @Override
    public boolean absolute(final int row) throws SQLException {
        throw new SQLException(FORWARD_ONLY);
    }

    @Override
    public boolean relative(final int rows) throws SQLException {
        throw new SQLException(FORWARD_ONLY);
    }

    /* Updates: the result sets are read only */

    @Override
    public boolean rowUpdated() throws SQLException {
        // No row is changed through this result set, so the three row status methods answer false
        // with no open check.
        return false;
    }

    @Override
    public boolean rowInserted() throws SQLException {
        return false;
    }

    @Override
    public boolean rowDeleted() throws SQLException {
        return false;
    }

    @Override
    public void cancelRowUpdates() throws SQLException {
        // The row operations of the updatable API throw SQLFeatureNotSupportedException with
        // READ_ONLY, so callers can tell an unsupported call from a failed one by the exception
        // type.
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void deleteRow() throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void insertRow() throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void moveToCurrentRow() throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void moveToInsertRow() throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void refreshRow() throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    /**
     * Each updater throws at once in both column forms; the label forms do not call findColumn, so
     * an unknown label or a closed result set still gets the read-only error.
     */
    @Override
    public void updateArray(String columnLabel, Array p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateArray(int columnIndex, Array p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream p1, int p2) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream p1, int p2) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBigDecimal(String columnLabel, BigDecimal p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream p1, int p2) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream p1, int p2) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBlob(String columnLabel, InputStream p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBlob(String columnLabel, InputStream p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBlob(String columnLabel, Blob p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBlob(int columnIndex, InputStream p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBlob(int columnIndex, InputStream p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBlob(int columnIndex, Blob p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBoolean(String columnLabel, boolean p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBoolean(int columnIndex, boolean p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateByte(String columnLabel, byte p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateByte(int columnIndex, byte p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBytes(String columnLabel, byte[] p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateBytes(int columnIndex, byte[] p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader p1, int p2) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader p1, int p2) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateClob(String columnLabel, Reader p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateClob(String columnLabel, Reader p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateClob(String columnLabel, Clob p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateClob(int columnIndex, Reader p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateClob(int columnIndex, Reader p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateClob(int columnIndex, Clob p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateDate(String columnLabel, Date p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateDate(int columnIndex, Date p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateDouble(String columnLabel, double p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateDouble(int columnIndex, double p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateFloat(String columnLabel, float p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateFloat(int columnIndex, float p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateInt(String columnLabel, int p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateInt(int columnIndex, int p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateLong(String columnLabel, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateLong(int columnIndex, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNClob(String columnLabel, Reader p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNClob(String columnLabel, Reader p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNClob(String columnLabel, NClob p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNClob(int columnIndex, Reader p1, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNClob(int columnIndex, Reader p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNClob(int columnIndex, NClob p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNString(String columnLabel, String p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNString(int columnIndex, String p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNull(String columnLabel) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateNull(int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateObject(String columnLabel, Object p1, int p2) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateObject(String columnLabel, Object p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateObject(int columnIndex, Object p1, int p2) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateObject(int columnIndex, Object p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateRef(String columnLabel, Ref p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateRef(int columnIndex, Ref p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateRow() throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateRowId(String columnLabel, RowId p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateRowId(int columnIndex, RowId p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateSQLXML(String columnLabel, SQLXML p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateShort(String columnLabel, short p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateShort(int columnIndex, short p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateString(String columnLabel, String p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateString(int columnIndex, String p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateTime(String columnLabel, Time p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateTime(int columnIndex, Time p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateTimestamp(String columnLabel, Timestamp p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp p1) throws SQLException {
        throw new SQLFeatureNotSupportedException(READ_ONLY);
    }

    @Override
    public <T> T unwrap(final Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped: any class or interface it is an instance of,
        // such as ResultSet.class or the subclass, returns this, and any other type throws Not a
        // wrapper for.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException("Not a wrapper for " + iface.getName());
    }

    @Override
    public boolean isWrapperFor(final Class<?> iface) throws SQLException {
        // Matches unwrap: true exactly when unwrap would return this instead of throwing.
        return iface.isInstance(this);
    }
}
