/*
 * Adapts a ResultSetMetaData, passed in at construction, to the RowSetMetaData interface so that a
 * rowset can expose the description of its query result. Every getter hands its column index
 * straight to the wrapped object and returns that object's answer unchanged. Every setter throws
 * an SQLException, so the metadata can only be read, never changed. unwrap and isWrapperFor look
 * only at this adapter's own class, never at the wrapped object.
 */
package com.sollalia.vdb.jdbcdriver.x;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.sql.RowSetMetaData;

public class VDBJDBCRowSetMetaData implements RowSetMetaData{

	/** ResultSetMetaData. */
	private ResultSetMetaData rsmd = null;
	
	/**
	* 
	* @param rsmd
	*/	
	public VDBJDBCRowSetMetaData(ResultSetMetaData rsmd) {
		// The argument is stored without a check. If it is null, construction still succeeds, but
		// every getter then fails with a NullPointerException.
		this.rsmd = rsmd;
	}
	
	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setAutoIncrement(int, boolean)
	 */
	public void setAutoIncrement(int index, boolean property) throws SQLException{
		// This and every setter below reject the call without looking at the index or value, so
		// callers that try to fill in metadata get an SQLException.
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setCaseSensitive(int, boolean)
	 */
	public void setCaseSensitive(int index, boolean property) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setCatalogName(int, java.lang.String)
	 */
	public void setCatalogName(int index, String catalogName) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setColumnCount(int)
	 */
	public void setColumnCount(int number) throws SQLException{
		// Because the count cannot be set here, getColumnCount always reports the wrapped object's
		// count.
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setColumnDisplaySize(int, int)
	 */
	public void setColumnDisplaySize(int index, int newSize) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setColumnLabel(int, java.lang.String)
	 */
	public void setColumnLabel(int index, String columnLabel) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setColumnName(int, java.lang.String)
	 */
	public void setColumnName(int index, String columnName) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setColumnType(int, int)
	 */
	public void setColumnType(int index, int SQLType) throws SQLException{
		// A type code passed here is never stored, so getColumnType keeps reporting the wrapped
		// object's value.
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setColumnTypeName(int, java.lang.String)
	 */
	public void setColumnTypeName(int index, String columnTypeName) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setCurrency(int, boolean)
	 */
	public void setCurrency(int index, boolean property) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/*  (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setNullable(int, int)
	 */
	public void setNullable(int index, int property) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setPrecision(int, int)
	 */
	public void setPrecision(int index, int property) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setScale(int, int)
	 */
	public void setScale(int index, int property) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setSchemaName(int, java.lang.String)
	 */
	public void setSchemaName(int index, String schemaName) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setSearchable(int, boolean)
	 */
	public void setSearchable(int index, boolean seachable) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setSigned(int, boolean)
	 */
	public void setSigned(int index, boolean property) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#setTableName(int, java.lang.String)
	 */
	public void setTableName(int index, String tableName) throws SQLException{
		throw new SQLException ("This method isn´t neccessary.");
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getCatalogName(int)
	 */
	public String getCatalogName(int index) throws SQLException{		
		// The index is passed on unchanged, so the JDBC convention of 1-based columns holds. Any
		// range check, and the error for an index such as 0, comes from the wrapped object.
		return rsmd.getCatalogName(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getColumnClassName(int)
	 */
	public String getColumnClassName(int index) throws SQLException{		
		return rsmd.getColumnClassName(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getColumnCount()
	 */
	public int getColumnCount() throws SQLException{
		// For a result with three columns, this returns 3, and valid indexes for the getters are 1
		// to 3.
		return rsmd.getColumnCount();
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getColumnDisplaySize(int)
	 */
	public int getColumnDisplaySize(int index) throws SQLException{		
		return rsmd.getColumnDisplaySize(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getColumnLabel(int)
	 */
	public String getColumnLabel(int index) throws SQLException{
		return rsmd.getColumnLabel(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getColumnName(int)
	 */
	public String getColumnName(int index) throws SQLException{		
		return rsmd.getColumnName(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getColumnType(int)
	 */
	public int getColumnType(int index) throws SQLException{
		// Returns a java.sql.Types code exactly as the wrapped object reports it; no mapping is
		// applied.
		return rsmd.getColumnType(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getColumnTypeName(int)
	 */
	public String getColumnTypeName(int index) throws SQLException{		
		return rsmd.getColumnTypeName(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getPrecision(int)
	 */
	public int getPrecision(int index) throws SQLException{	
		return rsmd.getPrecision(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getScale(int)
	 */
	public int getScale(int index) throws SQLException{		
		return rsmd.getScale(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getSchemaName(int)
	 */
	public String getSchemaName(int index) throws SQLException{	
		return rsmd.getSchemaName(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#getTableName(int)
	 */
	public String getTableName(int index) throws SQLException{		
		return rsmd.getTableName(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#isAutoIncrement(int)
	 */
	public boolean isAutoIncrement(int index) throws SQLException{	
		return rsmd.isAutoIncrement(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#isCaseSensitive(int)
	 */
	public boolean isCaseSensitive(int index) throws SQLException{
		return rsmd.isCaseSensitive(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#isCurrency(int)
	 */
	public boolean isCurrency(int index) throws SQLException{		
		return rsmd.isCurrency(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#isDefinitelyWritable(int)
	 */
	public boolean isDefinitelyWritable(int index) throws SQLException{
		return rsmd.isDefinitelyWritable(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#isNullable(int)
	 */
	public int isNullable(int index) throws SQLException{	
		// Returns one of the ResultSetMetaData nullability constants (columnNoNulls,
		// columnNullable or columnNullableUnknown), not a boolean, as the wrapped object reports
		// it.
		return rsmd.isNullable(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#isReadOnly(int)
	 */
	public boolean isReadOnly(int index) throws SQLException{	
		return rsmd.isReadOnly(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#isSearchable(int)
	 */
	public boolean isSearchable(int index) throws SQLException{	
		return rsmd.isSearchable(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#isSigned(int)
	 */
	public boolean isSigned(int index) throws SQLException{
		return rsmd.isSigned(index);
	}

	/* (non-Javadoc)
	 * @see javax.sql.RowSetMetaData#isWritable(int)
	 */
	public boolean isWritable(int index) throws SQLException{	
		return rsmd.isWritable(index);
	}
	
    /* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#unwrap(java.lang.Class)
	 */
	@SuppressWarnings("unchecked")
	public <T> T unwrap(Class<T> iface) throws SQLException {
        // Returns this adapter itself, never the wrapped ResultSetMetaData. For example, both
        // unwrap(RowSetMetaData.class) and unwrap(ResultSetMetaData.class) return this, because
        // the class implements RowSetMetaData, which extends ResultSetMetaData.
        if (isWrapperFor(iface)) {
            return (T)this;
        }
        // Any interface this class does not implement, including vendor-specific metadata types
        // that the wrapped object might support, ends here. A null iface fails earlier, in
        // isWrapperFor, with a NullPointerException.
        throw new SQLException("Class is not a wrapper for " + iface.getName());
    }

	/* (non-Javadoc)
	 * @see java.sql.ResultSetMetaData#isWrapperFor(java.lang.Class)
	 */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
    	// True when iface is this runtime class or any of its superclasses or interfaces. For
    	// example, Object.class and RowSetMetaData.class give true, while String.class gives
    	// false.
    	return iface.isAssignableFrom(getClass());
    }
}
