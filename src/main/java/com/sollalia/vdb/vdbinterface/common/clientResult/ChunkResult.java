/*
 * Holds a table of typed cells as one flat byte stream and turns it back into rows when first
 * read. On the writing side each cell is written as a null flag and, if not null, its value.
 * resultAdded writes the flag and advances the cell and row counters, and addResult writes the
 * value. The reader expects the flag before the value, so resultAdded must come first for each
 * cell. serialize() copies the buffer into data, which must happen before getResults().
 * getResults() decodes rowCount rows of valueTypes.length cells and caches them.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class ChunkResult extends PartialResult
{


	protected static final long serialVersionUID = 3256446923367135025L;
	private static final Logger logger = Logger.getLogger("com.sollalia.vdb.vdbinterface.common.clientResult.ChunkResult");
	//index of the current cell inside the row being written
	private transient int cellIndex;
	//field types
	private int[] valueTypes;
	//number of rows in the result table
	private int rowCount = 0;
	//input and output data streams
	private transient ByteArrayOutputStream buffer;
	/**
	 * The writer-side fields are transient, so after Java serialization only data, valueTypes,
	 * rowCount and optimize remain for the reader.
	 */
	private transient DataOutputStream      dataOutput;
	//serialized data
	private byte[] data;
	//deserialized table
	private transient List rows = null;
	//lazy deserialization options
	private transient SimpleDateFormat dateFormat = null;
	/**
	 * These formats are created inside getResults(), so deserializeValue depends on that call
	 * having set them before any date with a subtype is parsed.
	 */
	private transient SimpleDateFormat timeFormat = null;

	//when set, rows are deserialized as plain object arrays instead of ChunkRows
	private boolean optimize;

	/**
	 * vtypes gives one type code per column, and its length is the row width; an empty array makes
	 * the modulo in resultAdded divide by zero.
	 */
	public ChunkResult( int[] vtypes )
	{
		valueTypes = vtypes;
		buffer = new ByteArrayOutputStream();
		dataOutput = new DataOutputStream( buffer );
	}

	public ChunkResult( int[] vtypes, PartialResult decorated )
	{
		this( vtypes );
		_decorated = decorated;
	}


	/**
	 * Writes only the value bytes, with no null flag and no counter change. An IOException is
	 * logged and swallowed, so the stream may hold a partly written cell.
	 */
	public void addResult( ValueVO value )
	{
		try{
			value.serialize( dataOutput );
		}
		catch( IOException e )
		{
			logger.error( "Error serializing result: " + e.getMessage(), e);

		}
	}

	/**
	 * With 3 columns, the third call raises cellIndex to 3, and 3 % 3 == 0 resets it to 0 and
	 * makes rowCount 1; a trailing partial row is never counted.
	 */
	public void resultAdded( boolean isNull )
	{
		try{
			dataOutput.writeBoolean( isNull );
		}
		catch( IOException e )
		{
			logger.error( "Error serializing result: " + e.getMessage(), e);
		}
		cellIndex ++;
		if( (cellIndex % valueTypes.length) == 0 )
		{
			cellIndex = 0;
			rowCount ++;
		}
	}

	/**
	 * Takes a snapshot of the buffer, so cells written later are not in data unless this runs
	 * again. Without it, data is null and getResults() fails when it builds the input stream.
	 */
	public void serialize()
	{
		this.data = this.buffer.toByteArray();
	}


	/**
	 * Decodes only on the first call and returns the same cached list afterwards, even if more
	 * cells were serialized since.
	 */
	public List getResults()
	{
		if( this.rows == null )
		{
			dateFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
			dateFormat.setTimeZone( TimeZone.getDefault( ) );
			timeFormat = new SimpleDateFormat( "HH:mm:ss", Locale.getDefault() );
			timeFormat.setTimeZone( TimeZone.getDefault( ) );

			this.rows = new LinkedList();
			ByteArrayInputStream bis = new ByteArrayInputStream( this.data );
			DataInputStream dis = new DataInputStream( bis );

			// In optimize mode each row becomes an Object[] built by deserializeValue; otherwise
			// it is a ChunkRow filled through ValueVO.deserialize.
			if( this.optimize )
			{
				for( int i = 0; i  < this.rowCount; i ++ )
				{
					Object[] row = new Object[ this.valueTypes.length ];
					for( int j = 0; j < this.valueTypes.length; j ++ )
					{
						Object value= null;

						try{
							boolean isNull = dis.readBoolean();
							if( !isNull )
								value = this.deserializeValue( dis, valueTypes[j] );
						}
						catch( Exception e )
						{
							// A cell that fails to decode is logged and stored as null, and
							// reading goes on with the next cell.
							logger.error( "Error deserializing results: " + e.getMessage(), e);
						}
						row[j] = value;
					}
					this.rows.add( row );
				}

			}
			else
			{
				ValueVO value;
				for( int i = 0; i  < this.rowCount; i ++ )
				{
					ChunkRow row = new ChunkRow();

					for( int j = 0; j < this.valueTypes.length; j ++ )
					{
						value= null;

						try{
							boolean isNull = dis.readBoolean();
							if( !isNull )
								value = ValueVO.deserialize( dis, valueTypes[j] );
						}
						catch( Exception e )
						{
							logger.error( "Error deserializing results: " + e.getMessage(), e);
						}
						row.addValue( value );
					}

					this.rows.add( row );

				}
			}
		}
		return this.rows;
	}

	public DataOutputStream getDataOutputStream()
	{
		return this.dataOutput;
	}

	/**
	 * Maps a column type code to a Java object read from the stream. Any IOException is rethrown
	 * as a VQLException, and an unknown code throws at once.
	 */
	private Object deserializeValue( DataInputStream stream, int typevalue ) throws VQLException
	{
		Object v = null;
		try{
			switch( typevalue )
			{
			case 1:
				v = ChunkResult.readString(stream);
				break;
			case 2:
				v = new Integer( stream.readInt() );
				break;
			case 3:
				v = new Float( stream.readFloat() );
				break;
			case 4:
				v = new Double( stream.readDouble() );
				break;
			case 5:
				v = new Long( stream.readLong() );
				break;
			case 6:
			{
				// With a subtype, the value is a text string parsed by dateFormat or timeFormat;
				// without one, it is epoch milliseconds.
				boolean hasSubType = stream.readBoolean();
				if( hasSubType )
				{
					int subtype = stream.readInt();
					String d = ChunkResult.readString( stream );
					try {
						//91: date only, 92: time only
						if( subtype == 91 )
							v = dateFormat.parse(d);
						else if( subtype == 92 )
							v = timeFormat.parse( d );
						else
							throw new IOException("Unknown date subtype");
					} catch (ParseException e) {
						throw new IOException(e.getMessage() );
					}
				}
				else
				{
					long time = stream.readLong();
					v = new Date( time );
				}
				break;
			}
			case 7:
				v = new Boolean( stream.readBoolean());
				break;
			case 8:
			{
				// The blob is a length-prefixed byte run checked against the remaining bytes,
				// followed by an optional content type. It is returned as a map keyed "blob" and
				// "contenttype".
				int size = stream.readInt();
				if( size < 0 || size > stream.available() )
					throw new IOException( "Data truncated" );
				byte[] data = new byte[ size ];
				final int read = stream.read(data, 0, size );
				if( read != size )
					throw new IOException( "Data truncated" );
				final boolean hasContenttype = stream.readBoolean();
				String contenttype = null;
				if( hasContenttype )
					contenttype = ChunkResult.readString(stream);
				Map m = new LinkedHashMap();
				m.put( "blob", data );
				m.put( "contenttype", contenttype );

				v = m;
				break;

			}
			case 9:
				v = ChunkResult.readString(stream);
				break;
			case 10:
			{
				Map struct = new LinkedHashMap();
				// A struct is a field count, then for each field its name, a null flag and, if not
				// null, a type code followed by the value, decoded recursively.
				int n = stream.readInt();
				for( int c = 0; c < n; c ++ )
				{
					String sfield = ChunkResult.readString(stream);
					boolean isNull = stream.readBoolean();
					Object sv = null;
					if( !isNull )
						sv = this.deserializeValue( stream, stream.readInt() );
					struct.put( sfield, sv );
				}
				v = struct;
				break;
			}
			case 11:
			{
				//array elements are always read as structures
				List list = new LinkedList();
				// Each non-null list element is decoded as a struct (code 10), so its own count
				// and fields follow the flag.
				int n = stream.readInt();
				for( int c = 0; c < n; c ++ )
				{
					boolean isNull = stream.readBoolean();
					if( !isNull)
						list.add( deserializeValue( stream, 10));
					else
						list.add( null );
				}
				v = list;
				break;
			}
			case 12:
				// The decimal is stored as UTF-8 text of its digits.
				v = ChunkResult.readBigDecimal( stream );
				break;
			default:
				throw new VQLException("Invalid data type: " + typevalue);
			}
		}
		catch( IOException e )
		{
			throw new VQLException( "Error deserializing results: " + e.getMessage() );
		}
		return v;
	}

	/**
	 * Reads an int length and then that many UTF-8 bytes; a length of 3 consumes the next 3 bytes,
	 * and a zero or negative length gives an empty string without reading more.
	 */
	private static String readString( DataInputStream stream ) throws IOException
	{
		int size = stream.readInt();
		if( size <= 0 )
			return new String( new byte[0], "UTF-8" );
		if( size > stream.available() )
			throw new IOException( "Error deserializing results: Missing data" );
		byte[] bytes = new byte[ size ];
		final int read = stream.read( bytes, 0, size );
		if( read != size )
			throw new IOException( "Error deserializing results: Missing data" );
		return new String( bytes, "UTF-8" );
	}


	/**
	 * Unlike readString, a zero or negative length throws, because an empty decimal text cannot be
	 * parsed.
	 */
	private static BigDecimal readBigDecimal( DataInputStream stream ) throws IOException
	{
		int size = stream.readInt();
		if( size <= 0 || size > stream.available() )
			throw new IOException( "Error deserializing results: Missing data" );
		byte[] bytes = new byte[ size ];
		final int read = stream.read( bytes, 0, size );
		if( read != size )
			throw new IOException( "Error deserializing results: Missing data" );
		return new BigDecimal( new String( bytes, "UTF-8" ));
	}


	/**
	 * Returns the array passed to the constructor itself.
	 */
	public int[] getValueVOTypes()
	{
		return this.valueTypes;
	}

	/**
	 * This must be set before the first getResults() call, since the decoded rows are cached in
	 * whichever form was chosen then.
	 */
	public void setOptimize( boolean value )
	{
		this.optimize = value;
	}

	public boolean isOptimize()
	{
		return this.optimize;
	}

	/**
	 * Double dispatch selects the visitor's format(ChunkResult) overload.
	 */
	@Override
	public void accept(PartialResultVisitor visitor) throws VQLException {
		visitor.format(this);
	}


}
