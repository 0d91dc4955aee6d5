/*
 * Turns one result value, paired with its declared type, into the Java value a JDBC getter asks
 * for. Most methods run the value through the visitor via doAccept, which installs the type, lets
 * the value dispatch to its matching visite method, and restores the old type. They then read the
 * visitor's result, either as-is or through its toString text parsed into the target type.
 * Decimal, double, float, int and long read the value directly when it is already of the matching
 * kind, while boolean, date and blob accept only their own kind. Conversion failures are mostly
 * rethrown as SQLException carrying only the original message.
 */
package com.sollalia.vdb.jdbcdriver.conversion;

import com.sollalia.vdb.jdbcdriver.VDBJDBCBlob;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BlobVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DateVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DecimalVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DoubleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.FloatVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.IntVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.LongVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

public class StandardRowVOConverter extends RowVOConverter {

	public StandardRowVOConverter() {
		super();
		// Each converter owns one visitor whose result and type are overwritten by every
		// conversion, so a result has to be read before the next doAccept on the same converter.
		this.visitor = new VDBJDBCValueVOVisitor();
	}

	@Override
	public Array convertArray(ValueVO value, TypeVO type) throws SQLException {
		// Only ArrayVO values get through; the visitor builds a VDBJDBCArray, named after the
		// element type when the installed type describes an array.
		if (value instanceof ArrayVO) {
			this.doAccept(value, type);
			return ((Array) this.visitor.getResult());
		}
		throw new SQLException("SQL Type conversion from "+value.getClass().getName()+" to Array is not allowed.");
	}

	@Override
	public Object convertObject(ValueVO value, TypeVO type) throws SQLException {
		this.doAccept(value, type);
		return this.visitor.getResult();
	}

	@Override
	public String convertString(ValueVO value, TypeVO type) throws SQLException {
		String string = null;
		this.doAccept(value, type);
		// The text is the visitor result's toString, so a DateVO gives the Timestamp text form and
		// a BooleanVO gives "true" or "false".
		string = this.visitor.getResult().toString();
		return string;
	}

	@Override
	public InputStream convertAsciiStream(ValueVO value, TypeVO type)
	throws SQLException {
		// Blob values stream their raw bytes; anything else streams its text encoded with the
		// platform default charset, e.g. IntVO 42 gives the two bytes of "42".
		if (value instanceof BlobVO) {
			return convertBlob(value, type).getBinaryStream();
		} else {
			ByteArrayInputStream bais = null;
			byte[] bts;
			this.doAccept(value, type);
			bts = this.visitor.getResult().toString().getBytes();
			bais = new ByteArrayInputStream(bts);
			return bais;
		}
	}

	@Override
	public InputStream convertBinaryStream(ValueVO value, TypeVO type)
	throws SQLException {
		// Same split as convertAsciiStream: blobs give their raw bytes, other values give their
		// default-charset text bytes.
		if (value instanceof BlobVO) {
			return convertBlob(value, type).getBinaryStream();
		}
		ByteArrayInputStream bais = null;
		byte[] bts;
		this.doAccept(value, type);
		bts = this.visitor.getResult().toString().getBytes();
		bais = new ByteArrayInputStream(bts);
		return bais;
	}

	@Override
	public Blob convertBlob(ValueVO value, TypeVO type) throws SQLException {
		byte[] bytes = null;
		try {
			// The cast means only BlobVO is accepted; any other value, or a failure reading the
			// bytes, becomes an SQLException with the original message.
			bytes = ((BlobVO) value).getBytesAsPrimitive();
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		return new VDBJDBCBlob(bytes);
	}

	@Override
	public BigDecimal convertBigDecimal(ValueVO value, TypeVO type) throws SQLException {
		try {
			// A DecimalVO is returned as is; other kinds are parsed from their text, e.g. IntVO 42
			// gives "42" and BigDecimal 42, while a boolean's "true" throws NumberFormatException,
			// rethrown below.
			if (value instanceof DecimalVO) {
				return ((DecimalVO) value).getDecimal();
			}
			this.doAccept(value, type);
			return new BigDecimal(this.visitor.getResult().toString());
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public boolean convertBoolean(ValueVO value, TypeVO type)
			throws SQLException {
		boolean booleanValue = false;
		try {
			// No parsing fallback: only BooleanVO converts, and anything else fails the cast and
			// becomes an SQLException.
			booleanValue = ((BooleanVO) value).getBoolean();
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		return booleanValue;
	}

	@Override
	public byte convertByte(ValueVO value, TypeVO type) throws SQLException {
		this.doAccept(value, type);
		String string = this.visitor.getResult().toString();
		try {
			// Numeric text in -128..127 parses directly, e.g. "12" gives 12; "300" fails here and,
			// being longer than one character, ends in the exception below.
			return Byte.parseByte(string);
		} catch (NumberFormatException e) {
			// not a numeric value, map a single character instead
		}
		// A one-character text maps to the first byte of its default-charset encoding, e.g. "A"
		// gives 65 under an ASCII-compatible charset.
		if (string.length() == 1) {
			byte[] bts = string.getBytes();
			return bts[0];
		}
		throw new SQLException("Invalid mapping to BYTE.");
	}

	@Override
	public byte[] convertBytes(ValueVO value, TypeVO type) throws SQLException {
		this.doAccept(value, type);
		// Encodes the text form with the platform default charset, whatever the value's kind.
		byte[] bts = this.visitor.getResult().toString().getBytes();
		return bts;
	}

	@Override
	public Reader convertCharacterStream(ValueVO value, TypeVO type)
	throws SQLException {
		this.doAccept(value, type);
		StringReader srdr = new StringReader(this.visitor.getResult().toString());
		return srdr;
	}

	@Override
	public Timestamp convertDate(ValueVO value, TypeVO type) throws SQLException {
		Timestamp date = null;
		try {
			// Only DateVO converts, its time being handed to Timestamp(long); any other kind fails
			// the cast.
			date = new Timestamp(((DateVO) value).getTime());
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		return date;
	}

	@Override
	public double convertDouble(ValueVO value, TypeVO type) throws SQLException {
		try {
			double doubleValue = 0;
			// Non-double kinds are parsed from their text, e.g. FloatVO 0.1f prints as "0.1" and
			// parses to the double 0.1 rather than the float's widened binary value.
			if (value instanceof DoubleVO) {
				doubleValue = ((DoubleVO) value).getDouble();
			} else {
				this.doAccept(value, type);
				doubleValue = Double.parseDouble(this.visitor.getResult().toString());
			}
			return doubleValue;
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public float convertFloat(ValueVO value, TypeVO type) throws SQLException {
		try {
			float floatValue = 0;
			// Other kinds are parsed from text, so DoubleVO 1e40 prints "1.0E40" and parses to
			// float Infinity without an error.
			if (value instanceof FloatVO) {
				floatValue = ((FloatVO) value).getFloat();
			} else {
				this.doAccept(value, type);
				floatValue = Float.parseFloat(this.visitor.getResult().toString());
			}
			return floatValue;
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public int convertInt(ValueVO value, TypeVO type) throws SQLException {
		try {
			int intValue = 0;
			// Other kinds must print as a plain integer in int range, so LongVO 3000000000 or
			// DecimalVO 1.5 raise NumberFormatException, rethrown as SQLException.
			if (value instanceof IntVO) {
				intValue = ((IntVO) value).getInt();
			} else {
				this.doAccept(value, type);
				intValue = Integer.parseInt(this.visitor.getResult().toString());
			}
			return intValue;
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public long convertLong(ValueVO value, TypeVO type) throws SQLException {
		try {
			long longValue = 0;
			// IntVO text parses fine, but DecimalVO 1.5 or a double's "2.0" fail to parse.
			if (value instanceof LongVO) {
				longValue = ((LongVO) value).getLong();
			} else {
				this.doAccept(value, type);
				longValue = Long.parseLong(this.visitor.getResult().toString());
			}
			return longValue;
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public short convertShort(ValueVO value, TypeVO type) throws SQLException {
		short shortValue = 0;
		// No fast path: every kind is parsed from its text, so only whole numbers in -32768..32767
		// succeed.
		this.doAccept(value, type);
		try {
			shortValue = Short.parseShort(this.visitor.getResult().toString());
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		return shortValue;
	}

	@Override
	public Time convertTime(ValueVO value, TypeVO type) throws SQLException {
		try {
			long millis = 0;
			this.doAccept(value, type);
			// The text must be a plain integer taken as milliseconds, e.g. LongVO 3600000 gives
			// one hour after the epoch.
			millis = Long.parseLong(this.visitor.getResult().toString());
			return new Time(millis);
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public URL convertURL(ValueVO value, TypeVO type) throws SQLException {
		this.doAccept(value, type);
		try {
			// The text must form an absolute URL with a known protocol, otherwise the
			// MalformedURLException is rethrown.
			return new URL(this.visitor.getResult().toString());
		} catch (MalformedURLException e) {
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public InputStream convertUnicodeStream(ValueVO value, TypeVO type)
	throws SQLException {
		ByteArrayInputStream bais = null;
		byte[] bts;
		this.doAccept(value, type);
		// Unlike the ascii and binary streams there is no blob branch; every kind, blobs included,
		// streams its text form's default-charset bytes.
		bts = this.visitor.getResult().toString().getBytes();
		bais = new ByteArrayInputStream(bts);
		return bais;
	}

	/**
	 * Visits the value with the given type, restoring the visitor's previous type afterwards.
	 */
	private void doAccept(ValueVO value, TypeVO type) throws SQLException {
		try {
			// Nested register and array visits overwrite the visitor's type, so saving and
			// restoring it leaves the type as the caller found it rather than the last nested
			// field or element type.
			TypeVO previousType = this.visitor.getType();
			this.visitor.setType(type);
			value.accept(this.visitor);
			this.visitor.setType(previousType);
		} catch (ValueVOVisitorException e) {
			// Visitor failures keep only their message when rethrown.
			throw new SQLException(e.getMessage());
		}
	}
}
