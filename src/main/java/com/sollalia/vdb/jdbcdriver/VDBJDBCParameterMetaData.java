/*
 * Reports metadata for a fixed number of parameters: the constructor sizes two arrays to that
 * count and marks every parameter as IN and non-nullable, the mode and nullability getters read
 * those arrays by 1-based index, and the remaining type queries throw SQLException.
 */
package com.sollalia.vdb.jdbcdriver;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * This class represents the JDBC driver's parameter metadata.
 *
 */


public class VDBJDBCParameterMetaData implements ParameterMetaData {
    private int count_parameters;
    private int[] mode_parameters = null;
    private int[] value_parameters = null;


	/**
	 * A negative cparam makes the array allocation throw NegativeArraySizeException, while zero
	 * gives empty arrays on which every lookup fails.
	 */
	public VDBJDBCParameterMetaData(int cparam) {
		count_parameters = cparam;
		mode_parameters = new int[cparam]; 
		for(int i=0; i<cparam; i++){
			mode_parameters[i]=1; //IN parameter
		}
		value_parameters = new int[cparam];
		for(int i=0; i<cparam; i++){
			value_parameters[i]=0; //not nullable parameter
		}
	}


	public String getParameterClassName(int param) throws SQLException {
		throw new SQLException("This driver does not implement ParameterMetadata operations.");
	}

	public int getParameterCount() throws SQLException {
		return count_parameters;
	}

	public int getParameterMode(int param) throws SQLException {
		// JDBC indexes parameters from 1, so param 1 reads slot 0; 0 or a value above the count
		// throws ArrayIndexOutOfBoundsException, not SQLException.
		return mode_parameters[param - 1];
	}

	public int getParameterType(int param) throws SQLException {
		throw new SQLException("This driver does not implement ParameterMetadata operations.");
	}

	public String getParameterTypeName(int param) throws SQLException {
		throw new SQLException("This driver does not implement ParameterMetadata operations.");
	}

	public int getPrecision(int param) throws SQLException {
		throw new SQLException("This driver does not implement ParameterMetadata operations.");
	}

	public int getScale(int param) throws SQLException {
		throw new SQLException("This driver does not implement ParameterMetadata operations.");
	}

	public int isNullable(int param) throws SQLException {
		return value_parameters[param - 1];
	}

	public boolean isSigned(int param) throws SQLException {
		throw new SQLException("This driver does not implement ParameterMetadata operations.");
	}


	// from Wrapper interface
	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (isWrapperFor(iface)) {
			// The cast is unchecked, but isWrapperFor has just confirmed that this object is
			// assignable to iface.
			return (T) this;
		} else {
			throw new SQLException("Class is not a wrapper for " + iface.getName());
		}
	}


	// from Wrapper interface
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isAssignableFrom(this.getClass());
	}
}
