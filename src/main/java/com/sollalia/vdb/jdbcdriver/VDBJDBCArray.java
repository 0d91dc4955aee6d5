/*
 * Wraps a list of values as a JDBC Array, reporting the STRUCT base type. getArray returns the
 * list's elements as an Object array, and getResultSet hands them to VDBJDBCArrayResultSet. The
 * ranged variants first cut the list with getSubArray, and the map variants ignore the map and
 * delegate to the plain forms.
 */
package com.sollalia.vdb.jdbcdriver;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Array Interface implementation.
 * 
 */
public class VDBJDBCArray implements Array {

	private List values;
	private String registerTypeName;
	
	public VDBJDBCArray(List values, String registerTypeName) throws SQLException {
		this.values = values;
		this.registerTypeName = registerTypeName;
	}

	@Override
	public String toString() {
		return values.toString();
	}
	
	@Override
	public Object getArray() throws SQLException {
		return values.toArray();
	}

	@Override
	public Object getArray(Map map) throws SQLException {
		// TODO use the given map
		return this.getArray();
	}

	@Override
	public Object getArray(long index, int count) throws SQLException {
		Collection subArray = this.getSubArray(index,count);
		
		return subArray.toArray();
	}

	
	@Override
	public Object getArray(long index, int count, Map map) throws SQLException {
		// TODO use the given map
		return this.getArray(index, count);
	}

	@Override
	public int getBaseType() throws SQLException {
		return Types.STRUCT;
	}

	@Override
	public String getBaseTypeName() throws SQLException {
		return this.registerTypeName;
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return new VDBJDBCArrayResultSet(values, Types.STRUCT);
	}

	@Override
	public ResultSet getResultSet(Map map) throws SQLException {
		// TODO use the given map
		return this.getResultSet();
	}

	@Override
	public ResultSet getResultSet(long index, int count) throws SQLException {
		return new VDBJDBCArrayResultSet(this.getSubArray(index, count), Types.STRUCT);
	}

	@Override
	public ResultSet getResultSet(long index, int count, Map map) throws SQLException {
		// TODO use the given map
		return this.getResultSet(index, count);
	}

	/**
	 * Index is 1-based: with four values, index 2 and count 2, the counter i runs 1, 2, 3, adding
	 * the second and third elements and stopping when c reaches 2. An index of 0 or below starts
	 * from the first element.
	 */
	private List getSubArray(long index, int count) {
		List subArray = new LinkedList();
		
		// An index past the size returns an empty list, and an index equal to the size returns
		// just the last element.
		if (index <= this.values.size()) {
		
			Iterator it = this.values.iterator();

			Object element;
			int i = 0;
			int c = 0;
			boolean finished = false;
			while (it.hasNext() && !finished) {
				element = it.next();
				i++;
				if (i >= index) {
					subArray.add(element);
					c++;
				}
				finished = (c == count);
			}
		}
		return subArray;
	}

	/**
	 * Not supported by VDB
	 */
	@Override
	public void free() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

}
