/*
 * Serves a result that is already fully in memory, a list of ValueVO arrays, through a scrollable
 * cursor kept as one integer position. Position 0 is before the first row, 1 to rows.size() are
 * rows, and rows.size() + 1 is after the last. Every movement method clamps the position into that
 * range, and getValue reads the current row by turning the position into a zero-based index. The
 * constructor installs a ValueVOConverter, which casts each raw Object value to ValueVO and hands
 * it to a StandardRowVOConverter. An error given at construction is thrown once, by the next()
 * call that first moves past the end.
 */
package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.jdbcdriver.conversion.ObjectConverter;
import com.sollalia.vdb.jdbcdriver.conversion.RowVOConverter;
import com.sollalia.vdb.jdbcdriver.conversion.StandardRowVOConverter;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DateVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Vector;

/**
 * Result set whose rows are all in memory, as {@link ValueVO} arrays. Values are converted with a
 * {@link StandardRowVOConverter}.
 * <p>
 * An error received together with the rows is thrown when the cursor moves past the last row.
 * </p>
 */
public class VDBJDBCResultSet extends VDBJDBCAbstractResultSet {

    /**
     * Never null after construction; close replaces it with an empty vector so the size-based
     * checks keep working.
     */
    private Vector<ValueVO[]> rows;

    /**
     * Cleared by throwError before it is thrown, so at most one next() call reports it.
     */
    private SQLException error;

    /** 0 before the first row, rows.size() + 1 after the last row. */
    private int position = 0;

    /**
     * The fields go to the base class; rows may be null, which is treated as an empty result.
     */
    public VDBJDBCResultSet(final Statement statement, final Field[] fields, final Vector<ValueVO[]> rows,
            final SQLException error) throws SQLException {
        super(statement, fields);
        this.rows = rows != null ? rows : new Vector<ValueVO[]>();
        this.error = error;
        // Each value given to the inherited converter must be a ValueVO, because the adapter casts
        // it before calling the row converter.
        this.converter = new ValueVOConverter(new StandardRowVOConverter());
    }

    /**
     * @return the fields of this result
     */
    Field[] getFields() {
        return this.fields;
    }

    /**
     * Column indexes are one-based. A row shorter than the column index yields null instead of
     * failing, e.g. columnIndex 3 on a two-value row returns null.
     */
    @Override
    protected Object getValue(final int columnIndex) throws SQLException {
        if (this.position < 1 || this.position > this.rows.size()) {
            throw new SQLException("There is no current row.");
        }
        final ValueVO[] row = this.rows.get(this.position - 1);
        return columnIndex <= row.length ? row[columnIndex - 1] : null;
    }

    /**
     * With 2 rows the position goes 0 to 1 to 2 (true), then to 3 (false, and the stored error is
     * thrown if there is one); later calls leave it at 3 and return false. The increment is
     * skipped once past the end, so repeated calls can't push the position beyond rows.size() + 1.
     */
    @Override
    public boolean next() throws SQLException {
        checkOpen();
        if (this.position <= this.rows.size()) {
            this.position++;
        }
        if (this.position > this.rows.size()) {
            throwError();
            return false;
        }
        return true;
    }

    /**
     * Nulling the field before throwing makes the error a one-shot: the following next() returns
     * false quietly.
     */
    private void throwError() throws SQLException {
        if (this.error != null) {
            final SQLException e = this.error;
            this.error = null;
            throw e;
        }
    }

    /**
     * Stops at 0; moving back from after-last lands on the last row and returns true, e.g. with 3
     * rows position 4 becomes 3.
     */
    @Override
    public boolean previous() throws SQLException {
        checkOpen();
        if (this.position > 0) {
            this.position--;
        }
        return this.position > 0;
    }

    /**
     * A non-negative row is clamped at after-last, and 0 means before-first. A negative row counts
     * from the end, e.g. with 5 rows absolute(-1) is 5, absolute(-2) is 4 and absolute(-9) clamps
     * to 0. The result is true only when the position lands on a row.
     */
    @Override
    public boolean absolute(final int row) throws SQLException {
        checkOpen();
        if (row >= 0) {
            this.position = Math.min(row, this.rows.size() + 1);
        } else {
            this.position = Math.max(this.rows.size() + 1 + row, 0);
        }
        return this.position >= 1 && this.position <= this.rows.size();
    }

    /**
     * Clamped to 0..rows.size() + 1, e.g. with 3 rows at position 2, relative(5) goes to 4 (after
     * last) and relative(-7) goes to 0, both returning false. Unlike next, moving past the end
     * here never throws the stored error.
     */
    @Override
    public boolean relative(final int rows) throws SQLException {
        checkOpen();
        this.position = Math.max(0, Math.min(this.position + rows, this.rows.size() + 1));
        return this.position >= 1 && this.position <= this.rows.size();
    }

    /**
     * On an empty result absolute(1) sets position 1, which equals rows.size() + 1, so the cursor
     * is after last and the call returns false.
     */
    @Override
    public boolean first() throws SQLException {
        return absolute(1);
    }

    @Override
    public boolean last() throws SQLException {
        return absolute(-1);
    }

    @Override
    public void beforeFirst() throws SQLException {
        checkOpen();
        this.position = 0;
    }

    @Override
    public void afterLast() throws SQLException {
        checkOpen();
        this.position = this.rows.size() + 1;
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        checkOpen();
        // An empty result is never reported as before-first, even though its position is 0 there.
        return this.position == 0 && !this.rows.isEmpty();
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        checkOpen();
        return this.position > this.rows.size() && !this.rows.isEmpty();
    }

    @Override
    public boolean isFirst() throws SQLException {
        checkOpen();
        return this.position == 1 && !this.rows.isEmpty();
    }

    @Override
    public boolean isLast() throws SQLException {
        checkOpen();
        // The emptiness check matters because an empty result would otherwise match position 0 ==
        // size 0.
        return this.position == this.rows.size() && !this.rows.isEmpty();
    }

    @Override
    public int getRow() throws SQLException {
        checkOpen();
        // Returns 0 whenever the cursor is not on a row, both before-first and after-last.
        return this.position >= 1 && this.position <= this.rows.size() ? this.position : 0;
    }

    @Override
    public int getType() throws SQLException {
        checkOpen();
        // The rows are fixed in memory, so scrolling never sees later changes in the source.
        return ResultSet.TYPE_SCROLL_INSENSITIVE;
    }

    /**
     * Only checks that the result set is open; the direction has no effect on the movement
     * methods.
     */
    @Override
    public void setFetchDirection(final int direction) throws SQLException {
        checkOpen();
    }

    /**
     * The base close runs first; the rows are then dropped and the cursor is reset to
     * before-first.
     */
    @Override
    public void close() throws SQLException {
        super.close();
        this.rows = new Vector<ValueVO[]>();
        this.position = 0;
    }

    /**
     * Gives the {@link RowVOConverter} conversions of a {@link ValueVO} through the {@link ObjectConverter}
     * interface the result sets share.
     */
    private static class ValueVOConverter extends ObjectConverter {

        /**
         * Receives each value after the cast; the position and columnIndex arguments of the
         * adapter methods are never passed to it.
         */
        private final RowVOConverter rowConverter;

        ValueVOConverter(final RowVOConverter rowConverter) {
            this.rowConverter = rowConverter;
        }

        /**
         * A value that is not a ValueVO fails with ClassCastException here and in every sibling
         * method.
         */
        @Override
        public String convertString(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertString((ValueVO) val, type);
        }

        @Override
        public BigDecimal convertBigDecimal(final int position, final Object val, final TypeVO type)
                throws SQLException {
            return this.rowConverter.convertBigDecimal((ValueVO) val, type);
        }

        @Override
        public boolean convertBoolean(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertBoolean((ValueVO) val, type);
        }

        @Override
        public byte convertByte(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertByte((ValueVO) val, type);
        }

        @Override
        public byte[] convertBytes(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertBytes((ValueVO) val, type);
        }

        /**
         * The row converter's date is turned into a java.sql.Date through its millisecond value.
         */
        @Override
        public Date convertDate(final int position, final Object val, final TypeVO type) throws SQLException {
            return new Date(this.rowConverter.convertDate((ValueVO) val, type).getTime());
        }

        /**
         * DateVO values take the date path and keep the full millisecond value inside the Time;
         * other values use the row converter's own time conversion.
         */
        @Override
        public Time convertTime(final int position, final Object val, final TypeVO type) throws SQLException {
            if (val instanceof DateVO) {
                return new Time(this.rowConverter.convertDate((ValueVO) val, type).getTime());
            }
            return this.rowConverter.convertTime((ValueVO) val, type);
        }

        @Override
        public double convertDouble(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertDouble((ValueVO) val, type);
        }

        @Override
        public float convertFloat(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertFloat((ValueVO) val, type);
        }

        @Override
        public int convertInt(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertInt((ValueVO) val, type);
        }

        @Override
        public long convertLong(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertLong((ValueVO) val, type);
        }

        @Override
        public Object convertObject(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertObject((ValueVO) val, type);
        }

        @Override
        public short convertShort(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertShort((ValueVO) val, type);
        }

        @Override
        public Array convertArray(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertArray((ValueVO) val, type);
        }

        @Override
        public Blob convertBlob(final int position, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertBlob((ValueVO) val, type);
        }

        @Override
        public Reader convertCharacterStream(final int columnIndex, final Object val, final TypeVO type)
                throws SQLException {
            return this.rowConverter.convertCharacterStream((ValueVO) val, type);
        }

        @Override
        public InputStream convertAsciiStream(final int columnIndex, final Object val, final TypeVO type)
                throws SQLException {
            return this.rowConverter.convertAsciiStream((ValueVO) val, type);
        }

        @Override
        public InputStream convertUnicodeStream(final int columnIndex, final Object val, final TypeVO type)
                throws SQLException {
            return this.rowConverter.convertUnicodeStream((ValueVO) val, type);
        }

        @Override
        public InputStream convertBinaryStream(final int columnIndex, final Object val, final TypeVO type)
                throws SQLException {
            return this.rowConverter.convertBinaryStream((ValueVO) val, type);
        }

        @Override
        public URL convertURL(final int columnIndex, final Object val, final TypeVO type) throws SQLException {
            return this.rowConverter.convertURL((ValueVO) val, type);
        }
    }
}
