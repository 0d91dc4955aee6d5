/*
 * Declares the contract for turning a raw column value into each JDBC result type. Every method
 * takes the column position, the value as received, and its type description, and either returns
 * the converted value or throws SQLException. ObjectRowConverter in this package implements it,
 * mostly by routing the value through a visitor and then parsing, wrapping or encoding what the
 * visitor produced.
 */
package com.sollalia.vdb.jdbcdriver.conversion;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;

public abstract class ObjectConverter {

	/**
	 * The position is one-based: the implementation maps it to its per-column table at index
	 * position minus one.
	 */
	public abstract String convertString(int position, Object val, TypeVO type) throws SQLException;
	public abstract BigDecimal convertBigDecimal(int position, Object val, TypeVO type) throws SQLException;
	public abstract boolean convertBoolean(int position, Object val, TypeVO type) throws SQLException;
	public abstract byte convertByte(int position, Object val, TypeVO type) throws SQLException;
	public abstract byte[] convertBytes(int position, Object val, TypeVO type) throws SQLException;
	public abstract Date convertDate(int position, Object val, TypeVO type) throws SQLException;
	public abstract Time convertTime(int position, Object val, TypeVO type) throws SQLException;
	public abstract double convertDouble(int position, Object val, TypeVO type) throws SQLException;
	public abstract float convertFloat(int position, Object val, TypeVO type) throws SQLException;
	public abstract int convertInt(int position, Object val, TypeVO type) throws SQLException;
	public abstract long convertLong(int position, Object val, TypeVO type) throws SQLException;
	public abstract Object convertObject(int position, Object val, TypeVO type) throws SQLException;
	public abstract short convertShort(int position, Object val, TypeVO type) throws SQLException;
	public abstract Array convertArray( int position, Object val, TypeVO type	) throws SQLException;
	public abstract Blob convertBlob(int position, Object val, TypeVO type) throws SQLException;
	/**
	 * These stream methods name the position columnIndex, but it carries the same column position
	 * as the other methods.
	 */
	public abstract Reader convertCharacterStream(int  columnIndex, Object val, TypeVO type) throws SQLException;
	public abstract InputStream convertAsciiStream(int columnIndex, Object val, TypeVO type) throws SQLException;
	/**
	 * Suppresses deprecation warnings for the Unicode stream accessor, which JDBC marks deprecated
	 * on ResultSet.
	 */
	@SuppressWarnings("deprecation")
	public abstract InputStream convertUnicodeStream(int columnIndex, Object val, TypeVO type) throws SQLException;
	public abstract InputStream convertBinaryStream(int columnIndex, Object val, TypeVO type) throws SQLException;
	public abstract URL convertURL(int columnIndex, Object val, TypeVO type) throws SQLException;

}
