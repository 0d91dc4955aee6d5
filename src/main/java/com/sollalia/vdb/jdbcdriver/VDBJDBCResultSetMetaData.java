/*
 * Answers column metadata from a Field array, mapping JDBC's one-based column index onto the array
 * through getField, which rejects out-of-range indexes. The SQL type code, name, length, size and
 * decimal digits come from each Field. Type and class names are derived from the type code. The
 * remaining answers are constants that still validate the index first.
 */
package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util.JDBCTypeUtil;

import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * ResultSetMetaData built from the fields of a result.
 */
public class VDBJDBCResultSetMetaData implements ResultSetMetaData {

	/**
	 * Never null; a null array becomes empty, so getColumnCount returns 0 and every indexed call
	 * throws.
	 */
	private Field[] fields;

	public VDBJDBCResultSetMetaData(Field[] fields) {
		this.fields = fields != null ? fields : new Field[0];
	}

	/**
	 * With 3 fields, index 1 reads fields[0], and index 0 or 4 throws with a message giving 3 as
	 * the maximum.
	 */
	private Field getField(int index) throws SQLException {
		if (index < 1 || index > this.fields.length) {
			throw new SQLException("The column index is not valid: " + index + ". Max index = " + this.fields.length);
		}
		return this.fields[index - 1];
	}

	@Override
	public int getColumnCount() throws SQLException {
		return this.fields.length;
	}

	@Override
	public String getColumnName(int index) throws SQLException {
		return getField(index).getName();
	}

	@Override
	public String getColumnLabel(int index) throws SQLException {
		// The label is always the field name, since fields carry no separate label.
		return getColumnName(index);
	}

	@Override
	public int getColumnType(int index) throws SQLException {
		return getField(index).getSQLType();
	}

	/**
	 * Only STRUCT and ARRAY report the field's own type text; every other code is named by
	 * JDBCTypeUtil from the code alone.
	 */
	@Override
	public String getColumnTypeName(int index) throws SQLException {
		Field field = getField(index);
		int sqlType = field.getSQLType();
		if (sqlType == Types.STRUCT || sqlType == Types.ARRAY) {
			// compound types show their own name
			return field.getType();
		}
		return JDBCTypeUtil.getSQLTypeName(sqlType);
	}

	/**
	 * DATE, TIME and TIMESTAMP all report java.sql.Timestamp, and the binary codes report Blob.
	 * Any code not listed, such as VARCHAR, reports String.
	 */
	@Override
	public String getColumnClassName(int index) throws SQLException {
		switch (getField(index).getSQLType()) {
		case Types.BIT:
		case Types.BOOLEAN:
			return Boolean.class.getName();
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
			return Integer.class.getName();
		case Types.BIGINT:
			return Long.class.getName();
		case Types.REAL:
			return Float.class.getName();
		case Types.FLOAT:
		case Types.DOUBLE:
			return Double.class.getName();
		case Types.NUMERIC:
		case Types.DECIMAL:
			return BigDecimal.class.getName();
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return java.sql.Timestamp.class.getName();
		case Types.BLOB:
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			return java.sql.Blob.class.getName();
		case Types.ARRAY:
			return java.sql.Array.class.getName();
		case Types.STRUCT:
			return java.sql.Struct.class.getName();
		default:
			return String.class.getName();
		}
	}

	@Override
	public int getColumnDisplaySize(int index) throws SQLException {
		// The display size is the field length, while the precision below is its size.
		return getField(index).getLength();
	}

	@Override
	public int getPrecision(int index) throws SQLException {
		return getField(index).getSize();
	}

	@Override
	public int getScale(int index) throws SQLException {
		return getField(index).getDecimalDigits();
	}

	@Override
	public String getCatalogName(int index) throws SQLException {
		// The lookup is kept only to throw for a bad index; the answer itself is constant.
		getField(index);
		return "";
	}

	@Override
	public String getSchemaName(int index) throws SQLException {
		getField(index);
		return "";
	}

	@Override
	public String getTableName(int index) throws SQLException {
		getField(index);
		return "";
	}

	@Override
	public boolean isAutoIncrement(int index) throws SQLException {
		getField(index);
		return false;
	}

	/**
	 * Only the character, CLOB and SQLXML type codes count as case sensitive.
	 */
	@Override
	public boolean isCaseSensitive(int index) throws SQLException {
		switch (getField(index).getSQLType()) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.NCHAR:
		case Types.NVARCHAR:
		case Types.LONGNVARCHAR:
		case Types.CLOB:
		case Types.SQLXML:
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean isCurrency(int index) throws SQLException {
		getField(index);
		return false;
	}

	@Override
	public boolean isDefinitelyWritable(int index) throws SQLException {
		getField(index);
		return false;
	}

	@Override
	public int isNullable(int index) throws SQLException {
		getField(index);
		// The fields carry no nullability, so every valid column reports columnNullableUnknown.
		return columnNullableUnknown;
	}

	@Override
	public boolean isReadOnly(int index) throws SQLException {
		getField(index);
		return true;
	}

	@Override
	public boolean isSearchable(int index) throws SQLException {
		getField(index);
		return true;
	}

	/**
	 * Only numeric type codes are signed; dates, strings and binary types are not.
	 */
	@Override
	public boolean isSigned(int index) throws SQLException {
		switch (getField(index).getSQLType()) {
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.REAL:
		case Types.FLOAT:
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean isWritable(int index) throws SQLException {
		getField(index);
		return false;
	}

	/**
	 * The cast is unchecked but holds, since isWrapperFor has confirmed that this object is an
	 * instance of iface.
	 */
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (isWrapperFor(iface)) {
			return (T)this;
		}

		throw new SQLException("Class is not a wrapper for " + iface.getName());
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isAssignableFrom(getClass());
	}
}
