/*
 * Converts raw row values to the JDBC types a result set asks for. The constructor reads each
 * field's source type id once and records whether that column needs date or time handling, which
 * convertObject applies by position. Every other path hands the value to one shared
 * ObjectJDBCVisitor and then casts, parses, wraps or encodes its result. Parse failures are
 * rethrown as SQLException carrying only the original message. Because the one visitor holds the
 * last result, a converter must not be used by more than one thread at a time.
 */
package com.sollalia.vdb.jdbcdriver.conversion;

import com.sollalia.vdb.jdbcdriver.VDBJDBCBlob;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util.JDBCTypeUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BlobVO;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ObjectRowConverter extends ObjectConverter {

	private static final Logger logger = Logger.getLogger(ObjectRowConverter.class);
			
    /**
     * Marker values for per-column handling; table entries are these same instances, so the
     * reference comparison in convertObject matches them.
     */
    private static Integer NO_CONVERSION = new Integer(0);
	private static Integer TIME_CONVERSION = new Integer(1);
	private static Integer DATE_CONVERSION = new Integer(2);
	
	/**
	 * One entry per field, where index position minus one belongs to that column position; left
	 * empty when no fields are given.
	 */
	private Integer[] conversionsByPosition;
	ObjectJDBCVisitor visitor = null;

	public ObjectRowConverter (Field[] fields) {
		visitor = new ObjectJDBCVisitor();
		
		if (fields != null) {
			conversionsByPosition = new Integer[fields.length];

			for (int i = 0; i < fields.length ; i++) {
				Field field = fields[i];
				
				Integer conversion = NO_CONVERSION;
				// Columns without properties, or whose source type id is absent or any value other
				// than 91 or 92, keep NO_CONVERSION.
				if (field.getFieldProperties() != null) {
					Integer sourceTypeId = JDBCTypeUtil.getSourcePropertyValueFromProperties(
							"sourcetypeid",
							field.getFieldProperties());
	
					// 91 = java.sql.Types.DATE, 92 = java.sql.Types.TIME
					if (sourceTypeId != null) {
						if (sourceTypeId == 91) {
							conversion = DATE_CONVERSION;
						} else if (sourceTypeId == 92) {
							conversion = TIME_CONVERSION;
						}
					}
				}
				conversionsByPosition[i] = conversion;
			}
		}
		else { 
			conversionsByPosition = new Integer[0];
		}
	}

	@Override
	public Array convertArray( int position, Object val, TypeVO type ) throws SQLException {
		if ( val instanceof List )
        {
			// A list makes the visitor build a VDBJDBCArray, which is then cast to Array.
			doAccept(val, type); 
        	return (Array)visitor.getResult();
        }
        else
        {
            throw new SQLException( "SQL Type conversion from " + val.getClass().getName()
                    + " to Array is not allowed." );
        }

	}

	@Override
	public Object convertObject(int position, Object val, TypeVO type ) throws SQLException {
		Integer conversion = null;
	    // Positions outside one to the table length, such as zero, skip the special handling and
	    // go straight to the visitor.
	    if(position > 0 && position <= this.conversionsByPosition.length) 
	    	conversion = this.conversionsByPosition[position - 1];
		// Example: if the third field's source type id is 91, position 3 returns a java.sql.Date
		// built from the value's milliseconds.
		if ( conversion != null && conversion != NO_CONVERSION) {
			if (conversion.equals(DATE_CONVERSION)) {
				return convertDate(position, val, type);
			}
			if (conversion.equals(TIME_CONVERSION)) {
				return convertTime(position, val, type);
			}
		} 
		doAccept(val, type); 
		return  visitor.getResult();
	}

	@Override
	public String convertString(int position, Object val, TypeVO type ) throws SQLException {
		String string = null;
		// Strings are returned as they are; anything else is converted and then printed, so a Long
		// 42 becomes "42" and a struct or array yields its own toString.
		if ( val instanceof String ) {
			string = (String)val;
		} else{
			doAccept(val, type);
			string = visitor.getResult().toString();
		}

		return string;
	}

	@Override
	public InputStream convertAsciiStream(int position, Object val, TypeVO type) throws SQLException {
		// Byte arrays are exposed as the bytes themselves through a blob; other values are
		// rendered as text and encoded with the platform default charset.
		if (val instanceof byte[]) {
			return convertBlob(position, val, type).getBinaryStream();
		}
		ByteArrayInputStream bais = null;
		doAccept(val, type);
		byte[] bts = visitor.getResult().toString().getBytes();
		bais = new ByteArrayInputStream(bts);
		return bais;
	}

	@Override
	public InputStream convertBinaryStream(int position, Object val, TypeVO type) throws SQLException {
		if (val instanceof byte[]) {
			return convertBlob(position, val, type).getBinaryStream();
		}
		// A map carrying a blob entry is unwrapped, and that inner value is converted instead.
		if (val instanceof Map) {
            Map m = (Map) val;
            if (m.containsKey("blob")) {
                return convertBinaryStream(position, m.get("blob"), type);
            }
        }
		ByteArrayInputStream bais = null;
		doAccept(val, type);
		byte[] bts = visitor.getResult().toString().getBytes();
		bais = new ByteArrayInputStream(bts);
		return bais;
	}

	@Override
	public Blob convertBlob( int position, Object val, TypeVO type ) throws SQLException {
        // Serialized blob maps are decoded to bytes first; after that, anything that is not a byte
        // array is rejected.
        if(val instanceof Map) {
            logger.trace("Converting blob value");
            val = BlobVO.getBytesFromOptimSerialized(val);
        }

		if ( val instanceof byte[] )
        {
            return new VDBJDBCBlob((byte[])val);
        }
        else
        {
            throw new SQLException( "SQL Type conversion from " + val.getClass().getName() + " to Blob is not allowed." );
        }
	}

	@Override
	public BigDecimal convertBigDecimal( int position, Object val,
			TypeVO type) throws SQLException {

		try
        {
			if ( val instanceof BigDecimal )
			{
				return (BigDecimal)val;
			}
			else{
				doAccept(val, type);
				// Non-decimal values are parsed from their text form, so a Double 1.5 becomes
				// BigDecimal 1.5; unparsable text becomes SQLException.
				return new BigDecimal(visitor.getResult().toString());
			}
        }
        catch( Exception e )
        {
            throw new SQLException( e.getMessage() );
        }

	}

	@Override
	public boolean convertBoolean(int position, Object val, TypeVO type) throws SQLException {
		try
		{
			if ( val instanceof Boolean )
			{
				return ((Boolean)val).booleanValue();
			}
			else{
				doAccept(val, type);
				// parseBoolean yields true only for the text true in any letter case, so an
				// Integer 1 becomes "1" and converts to false.
				return Boolean.parseBoolean(visitor.getResult().toString());
			}
		}
		catch( Exception e )
		{
			throw new SQLException( e.getMessage() );
		}

	}

	@Override
	public byte convertByte(int position, Object val,TypeVO type) throws SQLException {
		byte[] bts = null;
		doAccept(val, type);
		String string = visitor.getResult().toString();

		try
		{
			// Numeric text is tried first, so "12" gives 12, while "300" fails because it lies
			// beyond the byte range.
			return Byte.parseByte(string);
		}
		catch( NumberFormatException e )
		{
			// not a numeric value, map a single character instead
		}
		// A single character falls back to the first byte of its default-charset encoding; longer
		// text, such as "300", is rejected.
		if ( string.length() == 1 )
		{
			bts = string.getBytes();
			return bts[0];
		}
		else
		{
			throw new SQLException( "Invalid mapping to BYTE." );
		}

	}

	@Override
	public byte[] convertBytes( int position, Object val, TypeVO type ) throws SQLException {
		doAccept(val, type);
		Object obj = visitor.getResult();
		// A decoded blob already arrives as a byte array and is returned directly; other values
		// become the bytes of their text.
		if(obj instanceof byte[])
			return (byte[]) obj;
		return obj.toString().getBytes();
	}

	@Override
	public Reader convertCharacterStream( int columnIndex, Object val,TypeVO type) throws SQLException {
		doAccept(val, type);
		StringReader srdr = new StringReader(visitor.getResult().toString());
		return srdr;	
	}

	@Override
	public Date convertDate(int position, Object val, TypeVO type )  throws SQLException {
		Date date = null;
		try {
			// A Long is taken as milliseconds since the epoch; any other non-date value must print
			// as such a number, so "0" gives the epoch start.
			if(val instanceof Long){
				date = new Date((Long)val);
			} else if(val instanceof java.util.Date){
				date = new Date(((java.util.Date)val).getTime());
			} else{
				doAccept(val, type);
				long time = Long.parseLong(visitor.getResult().toString());
				date = new Date(time);
			}
			return date;
		} catch (Exception e) {
			throw new SQLException( e.getMessage() );
		}

	}

	@Override
	public double convertDouble( int position, Object val, TypeVO type)throws SQLException {
		try
		{
			double d = 0;
			if ( val instanceof Double )
			{
				d = ((Double)val).doubleValue();
			}
			else{
				doAccept(val, type);
				d = Double.parseDouble(visitor.getResult().toString());
			}
			return d;
		}
		catch( Exception e )
		{
			throw new SQLException( e.getMessage() );
		}
	}

	@Override
	public float convertFloat( int position, Object val, TypeVO type)  throws SQLException {
		try
		{
			float f = 0;
			if ( val instanceof Float)
			{
				f = ((Float)val).floatValue();
			}
			else{
				doAccept(val, type);
				f = Float.parseFloat(visitor.getResult().toString());
			}
			return f;
		}
		catch( Exception e )
		{
			throw new SQLException( e.getMessage() );
		}

	}

	@Override
	public int convertInt( int position, Object val, TypeVO type ) throws SQLException {
		try
		{
			int i = 0;
			if ( val instanceof Integer )
			{
				i = ((Integer)val).intValue();
			}
			else{
				doAccept(val, type);
				// Values outside the int range, such as the Long 3000000000, fail parsing and
				// surface as SQLException.
				i = Integer.parseInt(visitor.getResult().toString());
			}
			return i;
		}
		catch( Exception e )
		{
			throw new SQLException( e.getMessage() );
		}

	}

	@Override
	public long convertLong( int position, Object val, TypeVO type ) throws SQLException {
		try
		{
			long l = 0;
			if ( val instanceof Long )
			{
				l = ((Long)val).longValue();
			}
			else{
				doAccept(val, type);
				l = Long.parseLong(visitor.getResult().toString());
			}
			return l;
		}
		catch( Exception e )
		{
			throw new SQLException( e.getMessage() );
		}
	}

	@Override
	public short convertShort( int position, Object val, TypeVO type ) throws SQLException {
		short s = 0;
		// Visitor errors pass through unchanged here, while parse failures such as "40000", beyond
		// the short range, are wrapped.
		doAccept(val, type);
		try{
			s = Short.parseShort(visitor.getResult().toString());
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		return s;

	}

	@Override
	public Time convertTime( int position, Object val, TypeVO type ) throws SQLException {
		try
		{
			long l = 0;
			// Only dates typed as date use their own milliseconds; other values must print as a
			// millisecond count. A null type fails inside the try and so comes out as
			// SQLException.
			if(type.getName().equals("date") && val instanceof java.util.Date) {
				l = ((java.util.Date)val).getTime();
			} else {
				doAccept(val, type);
				l = Long.parseLong(visitor.getResult().toString());
			}
			return new Time(l);
		}
		catch( Exception e )
		{
			throw new SQLException( e.getMessage() );
		}
	}

	@Override
	public URL convertURL( int position, Object val, TypeVO type ) throws SQLException {
		doAccept(val, type);
		try {
			return new URL(visitor.getResult().toString());
		} catch (MalformedURLException e) {
			throw new SQLException(e.getMessage());
		}
	}

	@Override
	public InputStream convertUnicodeStream( int position, Object val, TypeVO type ) throws SQLException {
		ByteArrayInputStream bais = null;
		doAccept(val, type);
		byte[] bts = visitor.getResult().toString().getBytes();
		bais = new ByteArrayInputStream(bts);
		return bais;
	}

	/**
	 * Sets the type before every conversion because the visitor keeps whatever type its last
	 * nested element used; the caller then reads the result from the visitor.
	 */
	private void doAccept(Object val, TypeVO type  )  throws SQLException {
		visitor.setType(type);
		visitor.convert(val);
    }
}
