/*
 * Describes the two-column result set built from an array: column 1 is an Integer named index, and
 * column 2 is named value and carries the SQL type given at construction. The Java class of column
 * 2 is taken from the first list element, falling back to Object when the list is null or empty.
 * Any column index other than 1 or 2 makes the name, type and class lookups throw SQLException.
 * Most other properties are fixed: empty names, zero sizes, read-only and unknown nullability.
 */
package com.sollalia.vdb.jdbcdriver;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

public class VDBJDBCArrayResultSetMetaData implements ResultSetMetaData {

	private int sqlType;
	/**
	 * Only the first element is sampled, so a list mixing classes reports the first one's class
	 * for every row.
	 */
	private Object dataSample;

	public VDBJDBCArrayResultSetMetaData(int sqlType, List<Object> data) {
		this.sqlType = sqlType;
		if (data != null && data.size() > 0) {
			this.dataSample = data.get(0);
		}
	}

	@Override
	public String getCatalogName(int index) throws SQLException {
		return "";
	}

	@Override
	public String getColumnClassName(int index) throws SQLException {
		if (index == 1) {
			return Integer.class.getName();
		}
		else if (index == 2) {
			if (this.dataSample != null) {
				return this.dataSample.getClass().getName();
			}
			return Object.class.getName();
		}
		else {
			throw new SQLException("Error in method getColumnClassName();the index is not valid: " + index + ". Max index = 2");
		}
	}

	@Override
	public int getColumnCount() throws SQLException {
		return (2);
	}

	@Override
	public int getColumnDisplaySize(int index) throws SQLException {
		// Not supported by VDB
		return 0;
	}

	@Override
	public String getColumnLabel(int index) throws SQLException {
		return getColumnName(index);
	}

	@Override
	public String getColumnName(int index) throws SQLException {
		if (index == 1) {
			return "index";
		}
		else if (index == 2) {
			return "value";
		}
		else {
			throw new SQLException("Error in method getColumnName();the index is not valid: " + index + ". Max index = 2");
		}
	}

	@Override
	public int getColumnType(int index) throws SQLException {
		if (index == 1) {
			return Types.INTEGER;
		}
		else if (index == 2) {
			return this.sqlType;
		}
		else {
			throw new SQLException("Error in method getColumnType();the index is not valid: " + index + ". Max index = 2");
		}
	}

	@Override
	public String getColumnTypeName(int index) throws SQLException {
		// For column 2 the type name is the Java class name of the sample, not an SQL type name.
		if (index == 1) {
			return "Integer";
		}
		else if (index == 2) {
			if (this.dataSample != null) {
				return this.dataSample.getClass().getName();
			}
			return Object.class.getName();
		}
		else {
			throw new SQLException("Error in method getColumnTypeName();the index is not valid: " + index + ". Max index = 2");
		}
	}

	@Override
	public int getPrecision(int index) throws SQLException {
		return 0;
	}

	@Override
	public int getScale(int index) throws SQLException {
		return 0;
	}

	@Override
	public String getSchemaName(int index) throws SQLException {
		return "";
	}

	@Override
	public String getTableName(int index) throws SQLException {
		return "";
	}

	@Override
	public boolean isAutoIncrement(int index) throws SQLException {
		return false;
	}

	/**
	 * Case sensitivity depends only on the column 2 type, whatever index is asked for, so the
	 * index column follows it too. Numeric and date/time types are insensitive, and every other
	 * type, strings included, is sensitive.
	 */
	@Override
	public boolean isCaseSensitive(int index) throws SQLException {
		switch(this.sqlType){
		case Types.BIGINT:
		case Types.DECIMAL:
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return false;
		default:
			return true;
		}
	}

	@Override
	public boolean isCurrency(int index) throws SQLException {
		return false;
	}

	@Override
	public boolean isDefinitelyWritable(int index) throws SQLException {
		return false;
	}

	@Override
	public int isNullable(int index) throws SQLException {
		return columnNullableUnknown;
	}

	@Override
	public boolean isReadOnly(int index) throws SQLException {
		return true;
	}

	@Override
	public boolean isSearchable(int index) throws SQLException {
		return true;
	}

	/**
	 * Only the numeric types listed are signed; dates, times and any other type report unsigned,
	 * again for both columns alike.
	 */
	@Override
	public boolean isSigned(int index) throws SQLException {
		switch(this.sqlType){
		case Types.BIGINT:
		case Types.DECIMAL:
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
			return true;
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
		default:
			return false;
		}
	}

	@Override
	public boolean isWritable(int index) throws SQLException {
		return false;
	}

	/**
	 * Returns this object itself when the requested interface is one this class implements, such
	 * as ResultSetMetaData, and otherwise throws.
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
