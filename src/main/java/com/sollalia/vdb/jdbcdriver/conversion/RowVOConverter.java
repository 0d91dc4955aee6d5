/*
 * Declares the same set of JDBC conversions as ObjectConverter, but over value objects and without
 * a column position. Each method receives only the ValueVO and its type description and returns
 * the converted value or throws SQLException. Unlike ObjectConverter, date conversion here is
 * declared to yield a Timestamp rather than a java.sql.Date.
 */
package com.sollalia.vdb.jdbcdriver.conversion;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

public abstract class RowVOConverter {

	/**
	 * Starts as null and nothing in this class assigns it; it is protected so subclasses can
	 * supply the visitor they convert with.
	 */
	protected VDBJDBCValueVOVisitor visitor = null;
	
	public abstract String convertString(ValueVO val, TypeVO type) throws SQLException;
	public abstract BigDecimal convertBigDecimal(ValueVO val, TypeVO type) throws SQLException;
	public abstract boolean convertBoolean(ValueVO val, TypeVO type) throws SQLException;
	public abstract byte convertByte(ValueVO val, TypeVO type) throws SQLException;
	public abstract byte[] convertBytes(ValueVO val, TypeVO type) throws SQLException;
	public abstract Timestamp convertDate(ValueVO val, TypeVO type) throws SQLException;
	public abstract Time convertTime(ValueVO val, TypeVO type) throws SQLException;
	public abstract double convertDouble(ValueVO val, TypeVO type) throws SQLException;
	public abstract float convertFloat(ValueVO val, TypeVO type) throws SQLException;
	public abstract int convertInt(ValueVO val, TypeVO type) throws SQLException;
	public abstract long convertLong(ValueVO val, TypeVO type) throws SQLException;
	public abstract Object convertObject(ValueVO val, TypeVO type) throws SQLException;
	public abstract short convertShort(ValueVO val, TypeVO type) throws SQLException;
	public abstract Array convertArray( ValueVO val, TypeVO type	) throws SQLException;
	public abstract Blob convertBlob(ValueVO val, TypeVO type) throws SQLException;
	public abstract Reader convertCharacterStream(ValueVO val, TypeVO type) throws SQLException;
	public abstract InputStream convertAsciiStream(ValueVO val, TypeVO type) throws SQLException;
	/**
	 * Suppresses deprecation warnings for the Unicode stream accessor, as ObjectConverter does.
	 */
	@SuppressWarnings("deprecation")
	public abstract InputStream convertUnicodeStream(ValueVO val, TypeVO type) throws SQLException;
	public abstract InputStream convertBinaryStream(ValueVO val, TypeVO type) throws SQLException;
	public abstract URL convertURL(ValueVO val, TypeVO type) throws SQLException;

}
