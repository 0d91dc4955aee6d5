/*
 * Implements a JDBC prepared statement by plain text substitution. The constructor splits the SQL
 * at each '?' that lies outside quoted literals and identifiers. The setters render each value as
 * an SQL fragment into a parameter slot, and inProgress puts the fragments back between the
 * template pieces. The finished text goes to the inherited Statement execute methods, so nothing
 * is bound on the server. Every parameter must be set, null included, before addBatch or any
 * execute call; clearParameters resets the slots. Dates become TO_DATE calls that use a shared
 * configured pattern and a locale and time zone read lazily from the i18n settings exposed by dao.
 */
package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.jdbcdriver.configuration.ConfigurationParametersManager;
import com.sollalia.vdb.jdbcdriver.configuration.MissingConfigurationParameterException;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.client.util.DateUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapValueVO;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class VDBJDBCPreparedStatement extends VDBJDBCStatement implements
		PreparedStatement {

	private static final Logger _log = Logger
			.getLogger("com.sollalia.vdb.jdbcdriver.VDBJDBCPreparedStatement");

	// CONSTANTES
	protected static final String LANGUAGE_STR = "language";
	protected static final String COUNTRY_STR = "country";
	protected static final String DATE_PATTERN_STR = "datepattern";
	protected static final String TIMEZONE_STR = "timezone";

	// Símbolo que marca la posición de un parámetro en la query
	protected static final char PARAM_SYMBOL = '?';

	/**
	 * Codes for the kind of quoted run the constructor's scanner is inside. Each kind ends only at
	 * its own quote character, and a doubled quote character inside the run stays part of it.
	 */
	private static final int SINGLE_QUOTE_LITERAL = 1;
	private static final int DOUBLE_QUOTE_IDENTIFIER = 2;
	private static final int SINGLE_QUOTE_IDENTIFIER = 3;

	private static final char SINGLE_QUOTE = '\'';

	private static final char DOUBLE_QUOTE = '"';

	protected static final String DOUBLE_QUOTE_STR = String
			.valueOf(DOUBLE_QUOTE);

	/**
	 * The backquote opens an identifier run, tracked as SINGLE_QUOTE_IDENTIFIER.
	 */
	private static final char FRENCH_QUOTE = '`';

	/**
	 * Set once in the static initializer and shared by all statements; the escaped form is the
	 * first TO_DATE argument that setDate writes.
	 */
	private static String JDBC_DATE_PATTERN;

	private static String SURROUNDED_AND_ESCAPED_JDBC_DATE_PATTERN;

	private static final String JDBC_DATE_PATTERN_PARAMETER = "com.sollalia.vdb.jdbcdriver.PreparedStatement.datePattern";

	private static final String JDBC_DATE_PATTERN_DEFAULT = "yyyy-MM-dd'T'HH:mm:ss";

	/**
	 * Both are resolved by setDate on first use and then reused. When no time zone is configured,
	 * timezone stays null, the formatter keeps its default zone and the i18n lookup runs again on
	 * later calls.
	 */
	private Locale locale = null; // Locale para formatear fechas con los

	// patterns.
	private java.util.TimeZone timezone = null; // TimeZome para formatear las

	// fechas con los patterns.

	// Metadata del resultado de la query.
	private ResultSetMetaData metadata = null;

	// QUERY a ser enviada.
	private String sqlQuery = null;

	// Contendrá los parámetros enviados en el statement.
	private String[] parameters = null;

	// Indica qué parámetros han sido seteados para ver si el preparedstatement
	// tiene todos los parametros seteados.
	private boolean[] setParams = null;

	// Contiene la query dividida en sub-strings
	private String[] templateStrings = null;

	// ParameterMetadata
	private ParameterMetaData pm = null;

	static {
		
	    // A missing configuration entry is not an error; the default pattern is used instead.
	    try {
	        JDBC_DATE_PATTERN = ConfigurationParametersManager.getParameter(JDBC_DATE_PATTERN_PARAMETER);    
	    } catch (MissingConfigurationParameterException e) {                    
	        JDBC_DATE_PATTERN = JDBC_DATE_PATTERN_DEFAULT;
	    }

		// The pattern is quoted once here, so setDate does not redo it on every call.
		SURROUNDED_AND_ESCAPED_JDBC_DATE_PATTERN = UtilConverter
				.surroundAndEscapeLiteral(JDBC_DATE_PATTERN);

		_log.trace("Using '" + JDBC_DATE_PATTERN + "' as date pattern");
	}

	// CONSTRUCTOR
	public VDBJDBCPreparedStatement(VDBJDBCConnection conexion, String sql)
			throws SQLException {

		super(conexion);

		if (sql == null)
			throw new SQLException("SQL String can not be NULL");

		// lastParamEnd marks where the current template piece starts. ignoreNextChar skips the
		// second character of a doubled quote, so that character is not taken as a closing quote.
		int lastParamEnd = 0;
		boolean inQuotes = false;
		boolean ignoreNextChar = false;
		int literalType = 0;
		Vector<String> v = new Vector<String>();
		char c, next;
		this.sqlQuery = new String(sql);

		for (int i = 0; i < this.sqlQuery.length(); i++) {

			if (ignoreNextChar) {
				ignoreNextChar = false;
				continue;
			}

			c = this.sqlQuery.charAt(i);

			// Outside quotes, a quote character opens a run and a '?' ends the current template
			// piece; inside a run, '?' is ordinary text. Example: for "a = ? AND b = 'x?'" only
			// the first '?' splits, giving the pieces "a = " and " AND b = 'x?'".
			if (!inQuotes) {

				// we are outside a quote string literal or identifier
				switch (c) {
				case SINGLE_QUOTE:
					literalType = SINGLE_QUOTE_LITERAL;
					inQuotes = true;
					break;
				case DOUBLE_QUOTE:
					literalType = DOUBLE_QUOTE_IDENTIFIER;
					inQuotes = true;
					break;
				case FRENCH_QUOTE:
					literalType = SINGLE_QUOTE_IDENTIFIER;
					inQuotes = true;
					break;
				case PARAM_SYMBOL:
					v.addElement(sql.substring(lastParamEnd, i));
					lastParamEnd = i + 1;
					break;
				}

			} else {

				// we are inside a quote string literal or identifier
				switch (literalType) {

				case DOUBLE_QUOTE_IDENTIFIER:

					if (c == DOUBLE_QUOTE) {

						// getChar yields the char 0 past the end of the string, so a quote as the
						// last character closes the run.
						next = getChar(this.sqlQuery, i, +1);

						if (next == DOUBLE_QUOTE) {
							// Two quotes in a row stand for one quote inside the run, and skipping
							// the second keeps the run open.
							ignoreNextChar = true;
						} else {
							inQuotes = false;
						}
					}
					break;

				case SINGLE_QUOTE_LITERAL:

					if (c == SINGLE_QUOTE) {

						next = getChar(this.sqlQuery, i, +1);

						if (next == SINGLE_QUOTE) {
							ignoreNextChar = true;
						} else {
							inQuotes = false;
						}
					}
					break;

				case SINGLE_QUOTE_IDENTIFIER:

					if (c == FRENCH_QUOTE) {

						next = getChar(this.sqlQuery, i, +1);

						if (next == FRENCH_QUOTE) {
							ignoreNextChar = true;
						} else {
							inQuotes = false;
						}
					}
					break;

				}

			}

		}

		// The text after the last '?' is always added, so n placeholders yield n+1 pieces even
		// when a piece is empty ("x = ?" gives "x = " and ""). An unterminated quote leaves the
		// rest of the query in this last piece without any split.
		v.addElement(sql.substring(lastParamEnd, sql.length()));

		this.templateStrings = new String[v.size()];
		// parameters and setParams have one slot per placeholder, indexed by JDBC position minus
		// one.
		this.parameters = new String[v.size() - 1];
		this.setParams = new boolean[v.size() - 1];

		for (int i = 0; i < this.parameters.length; i++) {
			this.parameters[i] = null;
			this.setParams[i] = false;
		}
		for (int i = 0; i < this.templateStrings.length; i++) {
			this.templateStrings[i] = v.elementAt(i);
		}
		
		// The parameter metadata is built from the placeholder count alone.
		pm = new VDBJDBCParameterMetaData(this.parameters.length);
	}

	/**
	 * Returns the character at index+shift, or the char 0 when that position lies outside the
	 * string.
	 */
	private static char getChar(String query, int index, int shift) {
		char result = 0;
		if (index + shift >= 0 && index + shift < query.length()) {
			result = query.charAt(index + shift);
		}
		return result;
	}

	/**
	 * The batch stores the fully substituted SQL text, so later setter calls do not change an
	 * entry already added.
	 */
	public void addBatch() throws SQLException {
		String Sql = inProgress();
		super.addBatch(Sql);
	}

	/**
	 * Every slot becomes unset, so execute fails until each placeholder gets a value again.
	 */
	public void clearParameters() throws SQLException {
		for (int i = 0; i < this.parameters.length; i++) {
			this.parameters[i] = null;
			this.setParams[i] = false;
		}
	}

	/**
	 * Drops the parsed template and the parameter state after the base statement is closed; the
	 * setters and inProgress rely on these arrays.
	 */
	public void close() throws SQLException {
		super.close();
		this.pm = null;
		this.parameters = null;
		this.setParams = null;
		this.templateStrings = null;
	}

	/**
	 * Each execute variant builds its text through inProgress, which throws before anything is
	 * sent if a parameter is missing.
	 */
	public boolean execute() throws SQLException {
		String Sql = inProgress();
		_log.debug("Sentence: " + Sql);
		_log.debug("Executing preparedStatement EXECUTE().");
		return super.execute(Sql);
	}

	public ResultSet executeQuery() throws SQLException {
		String sql = inProgress();
		_log.debug("Executing preparedStatement executeQuery().");
		return super.executeQuery(sql);
	}

	public int executeUpdate() throws SQLException {
		String sql = inProgress();
		_log.debug("Executing preparedStatement executeUpdate().");
		return super.executeUpdate(sql);
	}

	/**
	 * Interleaves pieces and values as piece0 value0 piece1 ... pieceN. A slot set by setNull
	 * holds null, which StringBuffer.append writes as the text null. Example: pieces "a = " and "
	 * AND b = " with the fragments 5 and 'x' give "a = 5 AND b = 'x'".
	 */
	public String inProgress() throws SQLException {
		// Mesclamos templateStrings con parameters
		int i = 0;
		StringBuffer sqlinProgress = new StringBuffer();
		for (i = 0; i < this.parameters.length; i++) {
			if (!this.setParams[i])
				throw new SQLException("The value for the parameter " + (i + 1)
						+ " has not been set");
			sqlinProgress.append(this.templateStrings[i]);

			sqlinProgress.append(this.parameters[i]);
		}
		sqlinProgress.append(this.templateStrings[this.parameters.length]);
		return sqlinProgress.toString();
	}

	/**
	 * Returns the live slot array of rendered SQL fragments, not the original Java values; string
	 * slots hold their quoted form.
	 */
	public Object[] getParametersValues() {
		return this.parameters;
	}

	// ResultSetMetaData
	public ResultSetMetaData getMetaData() throws SQLException {
		// Computed once and then cached. With no result set yet and a query that isSelectStatement
		// accepts, the template text, placeholders included, is sent as "DESC <query>" and the
		// returned fields build the metadata. Otherwise the current result set's metadata is used.
		// When neither case applies, null is returned and a later call tries again.
		if (this.metadata == null && this.sqlQuery != null) {
			ResultSet rs = this.getResultSet();
			if (rs == null && this.isSelectStatement(this.sqlQuery)) {
				// Enviar DESC query
				String sql = "DESC " + this.sqlQuery.trim();
				Field[] fields = dao.executeDescSelect(this, sql);
				this.metadata = new VDBJDBCResultSetMetaData(fields);
			} else if (rs != null) {
				this.metadata = rs.getMetaData();
			}
		}
		return this.metadata;
	}
	
	public ParameterMetaData getParameterMetaData() throws SQLException {		
		return pm;
	}

	// Métodos set
	public void setArray(int index, Array arr) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The index is checked before reading, so a bad index takes nothing from the stream. Then up
	 * to length bytes go into a buffer of exactly that size, are decoded with the platform default
	 * charset and are stored as a quoted string.
	 */
	public void setAsciiStream(int index, InputStream is, int length)
			throws SQLException {
		checkParameterIndex(index);
		byte[] b = new byte[length];
		try {
			IOUtils.read(is, b);
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		String s = new String(b);
		this.setString(index, s);
	}
	
    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        // Narrows the long length to int and delegates to the int overload.
        this.setAsciiStream(parameterIndex, x, Long.valueOf(length).intValue());
    }	

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        // Reads the stream to its end instead of a fixed length.
        checkParameterIndex(parameterIndex);
        
        byte[] b;
        try {
            b = IOUtils.toByteArray(x);
        } catch (IOException e) {
            throw new SQLException(e.getMessage());
        }
        String s = new String(b);
        this.setString(parameterIndex, s);        
    }	

	public void setBigDecimal(int index, BigDecimal d) throws SQLException {
		checkParameterIndex(index);
		// Numbers go in unquoted; a null value becomes SQL NULL through setString.
		this.setString(index, d == null ? null : d.toString(), false);
	}

	/**
	 * Uses the same byte-to-text path as setAsciiStream, so the bytes become a quoted string
	 * literal, not a binary value.
	 */
	public void setBinaryStream(int index, InputStream is, int length)
			throws SQLException {
		checkParameterIndex(index);
		byte[] b = new byte[length];
		try {
			IOUtils.read(is, b);
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		String s = new String(b);
		this.setString(index, s);
	}
	
    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        this.setBinaryStream(parameterIndex, x, Long.valueOf(length).intValue());
    }	
	
    @Override
    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        checkParameterIndex(parameterIndex);
        
        byte[] b;
        try {
            b = IOUtils.toByteArray(x);
        } catch (IOException e) {
            throw new SQLException(e.getMessage());
        }
        String s = new String(b);
        this.setString(parameterIndex, s);        
    }    

	/**
	 * Large objects, arrays, refs, row ids and XML are refused with
	 * SQLFeatureNotSupportedException.
	 */
	public void setBlob(int index, Blob b) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}
	
    @Override
    public void setBlob(final int parameterIndex, final InputStream inputStream, final long length)
            throws SQLException {
		throw new SQLFeatureNotSupportedException();     
    }
    
    @Override
    public void setBlob(final int parameterIndex, final InputStream inputStream)
            throws SQLException {
        throw new SQLFeatureNotSupportedException();  
    }	

	public void setBoolean(int index, boolean b) throws SQLException {

		checkParameterIndex(index);
		// Written as the unquoted word true or false.
		this.setString(index, (new Boolean(b)).toString(), false);
	}

	public void setByte(int index, byte b) throws SQLException {
		checkParameterIndex(index);
		Byte bufferbyte = new Byte(b);
		this.setString(index, bufferbyte.toString(), false);
	}

	/**
	 * Null goes to setNull. Otherwise the bytes are decoded with the platform default charset and
	 * quoted like any string.
	 */
	public void setBytes(int index, byte[] bts) throws SQLException {
		checkParameterIndex(index);
		if (bts == null)
			this.setNull(index, Types.VARBINARY);
		else {
			this.setString(index, new String(bts));
		}
	}

	public void setCharacterStream(int index, Reader rdr, int length)
			throws SQLException {
		checkParameterIndex(index);
		// Reads up to length chars into a buffer of that size before quoting.
		char[] cbuf = new char[length];
		try {
			IOUtils.read(rdr, cbuf);
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		String s = new String(cbuf);
		this.setString(index, s);
	}
	
    @Override
    public void setCharacterStream(int parameterIndex,
                                   Reader reader,
                                   long length) throws SQLException {
        this.setCharacterStream(parameterIndex, reader, Long.valueOf(length).intValue());
    }

    @Override
    public void setCharacterStream(int parameterIndex,
                                   Reader reader) throws SQLException {
        checkParameterIndex(parameterIndex);
        
        char[] cbuf;
        try {
            cbuf = IOUtils.toCharArray(reader);
        } catch (IOException e) {
            throw new SQLException(e.getMessage());
        }
        String s = new String(cbuf);
        this.setString(parameterIndex, s);        
    }    	

    @Override
    public void setNCharacterStream(final int parameterIndex, final Reader value, final long length)
            throws SQLException {
        // The national-character variants share the plain character path.
        this.setCharacterStream(parameterIndex, value, length);
    }

    @Override
    public void setNCharacterStream(final int parameterIndex, final Reader value) throws SQLException {
        this.setCharacterStream(parameterIndex, value);
    }

	public void setClob(int index, Clob c) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}
	
    @Override
    public void setClob(final int parameterIndex, final Reader reader, final long length)
            throws SQLException {
        throw new SQLFeatureNotSupportedException();              
    }

    @Override
    public void setClob(final int parameterIndex, final Reader reader)
            throws SQLException {
        throw new SQLFeatureNotSupportedException();  
    }
    
    @Override
    public void setNClob(final int parameterIndex, final Reader reader, final long length)
            throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }
    
    @Override
    public void setNClob(final int parameterIndex, final Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();        
    }
    
    @Override
    public void setNClob(final int parameterIndex, final NClob value) throws SQLException {
        throw new SQLFeatureNotSupportedException();  
    }

	/**
	 * Renders the value as TO_DATE(<quoted pattern>, <quoted formatted value>, <quoted i18n
	 * name>).
	 */
	public void setDate(int index, java.sql.Date d) throws SQLException {
		checkParameterIndex(index);

		if (d == null) {
			this.setNull(index, Types.DATE);
		} else {
			// Throws if dao has no i18n settings. The map entries are matched by name, ignoring
			// case, against language, country and timezone. A locale needs both language and
			// country, or else the JVM default locale is used.
			if (this.locale == null || this.timezone == null) {
				MapValueVO mv = null;
				MapVO i18n = dao.getI18n();
				Iterator<MapValueVO> it = null;
				String country = null, language = null, tz = null;
				if (i18n == null)
					throw new SQLException("I18n not configured");

				it = i18n.getValues().iterator();
				while (it.hasNext()) {
					mv = (MapValueVO) it.next();
					if (mv.getName().equalsIgnoreCase(LANGUAGE_STR))
						language = mv.getValue();
					if (mv.getName().equalsIgnoreCase(COUNTRY_STR))
						country = mv.getValue();
					if (mv.getName().equalsIgnoreCase(TIMEZONE_STR))
						tz = mv.getValue();
				}

				if (country != null && language != null)
					this.locale = new Locale(language, country);
				if (this.locale == null) {
					this.locale = Locale.getDefault();
				}
				if (this.timezone == null && tz != null)
					this.timezone = TimeZone.getTimeZone(tz);
			}

			StringBuffer sb = new StringBuffer("TO_DATE(");
			sb.append(SURROUNDED_AND_ESCAPED_JDBC_DATE_PATTERN).append(",");
			SimpleDateFormat df = null;
			try {
				// If building the formatter with the locale fails, the formatter falls back to the
				// default locale.
				df = new SimpleDateFormat(JDBC_DATE_PATTERN, this.locale);
			} catch (Exception e) {
				df = new SimpleDateFormat(JDBC_DATE_PATTERN);
			}
			if (this.timezone != null)
				df.setTimeZone(this.timezone);

			// Copying the millis into a java.util.Date formats the full instant, time of day
			// included, with the configured pattern.
			java.util.Date ud = new java.util.Date(d.getTime());
			sb.append(UtilConverter.surroundAndEscapeLiteral(df.format(ud)));
			// The third TO_DATE argument reads dao.getI18n() again here, outside the cache check.
			sb.append(", ").append(
					UtilConverter
							.surroundAndEscapeLiteral(dao.getI18n().getName()))
					.append(")");
			this.parameters[index - 1] = sb.toString();
			this.setParam(index);
		}
	}

	public void setDate(int index, java.sql.Date d, Calendar cal)
			throws SQLException {
		checkParameterIndex(index);
		// A null calendar or date falls back to the two-argument form. Otherwise the millis go
		// through DateUtil.convertDateTimezone, with the calendar's zone and the JVM default zone
		// as arguments, before rendering.
		if (cal == null || d == null)
			this.setDate(index, d);
		else {

			Timestamp t = DateUtil.convertDateTimezone(new Date(d.getTime()),
					cal.getTimeZone(), java.util.Calendar.getInstance()
							.getTimeZone());
			this.setDate(index, new Date(t.getTime()));
		}
	}

	public void setDouble(int index, double x) throws SQLException {
		checkParameterIndex(index);
		this.setString(index, Double.toString(x), false);
	}

	public void setFloat(int index, float f) throws SQLException {
		checkParameterIndex(index);
		this.setString(index, Float.toString(f), false);
	}

	public void setInt(int index, int x) throws SQLException {
		checkParameterIndex(index);
		this.setString(index, Integer.toString(x), false);
	}

	public void setLong(int index, long x) throws SQLException {
		checkParameterIndex(index);
		this.setString(index, Long.toString(x), false);
	}

	/**
	 * Marks the slot as set while it holds null, which inProgress writes as the text null. The
	 * type code is not used.
	 */
	public void setNull(int index, int type) throws SQLException {
		checkParameterIndex(index);
		this.parameters[index - 1] = null;
		this.setParam(index);
	}

	public void setNull(int index, int type, String tname) throws SQLException {
		this.setNull(index, type);
	}

	/**
	 * Dispatches on the runtime class to the typed setter, and the unsupported JDBC types throw.
	 * Any unlisted class, Byte for example, is stored as its toString() in quotes.
	 */
	public void setObject(int index, Object ob) throws SQLException {

		checkParameterIndex(index);
		if (ob == null) {
			this.setNull(index, Types.JAVA_OBJECT);
		} else {

			if (ob instanceof Ref) {
				this.setRef(index, (Ref) ob);
			} else if (ob instanceof Blob) {
				this.setBlob(index, (Blob) ob);
			} else if (ob instanceof Clob) {
				this.setClob(index, (Clob) ob);
			} else if (ob instanceof Array) {
				this.setArray(index, (Array) ob);
			} else if (ob instanceof String) {
				this.setString(index, (String) ob);
			} else if (ob instanceof Integer) {
				this.setInt(index, ((Integer) ob).intValue());
			} else if (ob instanceof Float) {
				this.setFloat(index, ((Float) ob).floatValue());
			} else if (ob instanceof Double) {
				this.setDouble(index, ((Double) ob).doubleValue());
			} else if (ob instanceof BigDecimal) {
				this.setBigDecimal(index, (BigDecimal) ob);
			} else if (ob instanceof Long) {
				this.setLong(index, ((Long) ob).longValue());
			} else if (ob instanceof Boolean) {
				this.setBoolean(index, ((Boolean) ob).booleanValue());
			} else if (ob instanceof Short) {
				this.setShort(index, ((Short) ob).shortValue());
			} else if (ob instanceof Timestamp) {
				this.setTimestamp(index, (Timestamp) ob);
			} else if (ob instanceof java.sql.Date) {
				this.setDate(index, (java.sql.Date) ob);
			} else if (ob instanceof Time) {
				this.setTime(index, (Time) ob);
			} else {
				this.setString(index, ob.toString());
			}
		}
	}

	/**
	 * The target type only matters for null; a non-null value is dispatched by its own class.
	 */
	public void setObject(int index, Object ob, int type) throws SQLException {
		checkParameterIndex(index);
		if (ob != null)
			this.setObject(index, ob);
		else {
			this.setNull(index, type);
		}
	}

	/**
	 * Scale is not used either.
	 */
	public void setObject(int index, Object ob, int type, int scale)
			throws SQLException {
		checkParameterIndex(index);
		if (ob != null)
			this.setObject(index, ob);
		else {
			this.setNull(index, type);
		}
	}

	public void setRef(int index, Ref ref) throws SQLException {
		// Todavía no se implementa
		throw new SQLFeatureNotSupportedException();
	}

	public void setShort(int index, short s) throws SQLException {
		checkParameterIndex(index);
		this.setString(index, Short.toString(s), false);
	}

	/**
	 * Public strings are always quoted. The numeric and boolean setters call the private overload
	 * with false instead.
	 */
	public void setString(int index, String str) throws SQLException {
		checkParameterIndex(index);
		this.setString(index, str, true);
	}

	public void setNString(final int parameterIndex, final String value) throws SQLException {
	    this.setString(parameterIndex, value);
	}

	/**
	 * Times share the date path, so the value is written with the full date pattern, not a
	 * time-only one.
	 */
	public void setTime(int index, Time t) throws SQLException {
		checkParameterIndex(index);
		if (t == null)
			this.setNull(index, Types.TIME);
		else
			this.setDate(index, new Date(t.getTime()));
	}

	public void setTime(int index, Time t, Calendar cal) throws SQLException {
		checkParameterIndex(index);
		if (cal == null || t == null)
			this.setTime(index, t);
		else {

			Timestamp tstmp = DateUtil.convertDateTimezone(new Date(t
					.getTime()), cal.getTimeZone(), java.util.Calendar
					.getInstance().getTimeZone());
			this.setTime(index, new Time(tstmp.getTime()));
		}
	}

	public void setTimestamp(int index, Timestamp ts) throws SQLException {
		// Timestamps are reduced to java.sql.Date through their millis and rendered like dates.
		this.setDate(index, ts == null ? null : new Date(ts.getTime()));
	}

	public void setTimestamp(int index, Timestamp ts, Calendar cal)
			throws SQLException {
		this.setDate(index, ts == null ? null : new Date(ts.getTime()), cal);
	}

	public void setUnicodeStream(int index, InputStream is, int length)
			throws SQLException {
		checkParameterIndex(index);
		byte[] b = new byte[length];
		try {
			IOUtils.read(is, b);
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		String s = new String(b);
		this.setString(index, s);
	}

	public void setURL(int parameterIndex, URL x) throws SQLException {
		checkParameterIndex(parameterIndex);
		// A URL becomes its quoted string form.
		if (x != null)
			this.setString(parameterIndex, x.toString());
		else
			this.setNull(parameterIndex, Types.DATALINK);
	}

	/**
	 * Checks if a given parameter index falls into the range of defined
	 * parameters.
	 * 
	 * @param index
	 *            Parameter position
	 * @throws SQLException
	 *             If index falls out of the range of defined parameters.
	 */
	private void checkParameterIndex(int index) throws SQLException {
		// Positions are 1-based, and valid values run from 1 to the placeholder count, so a
		// statement without '?' rejects every index.
		if ((index < 1) || (index > this.parameters.length)) {
			String message = null;
			if (this.parameters.length > 0) {
				message = "Parameter out of range in PreparedStatement: "
						+ index + ". Index must be between 1 and "
						+ this.parameters.length;
			} else {
				message = "This statement has no parameters";
			}
			throw new SQLException(message);
		}
	}

	// Private methods
	private void setParam(int index) {
		// inProgress reads this flag to decide whether the slot may be used.
		this.setParams[index - 1] = true;
	}

	/**
	 * Core writer for non-null values: withQuotes chooses a quoted literal for strings and raw
	 * text for numbers and booleans. A null str is passed to setNull, so the slot still counts as
	 * set.
	 */
	private void setString(int index, String str, boolean withQuotes)
			throws SQLException {

		if (str != null) {
			StringBuffer sb = new StringBuffer("");

			if (withQuotes)
				sb.append(UtilConverter.surroundAndEscapeLiteral(str));
			else
				sb.append(str);
			this.parameters[index - 1] = sb.toString();
			this.setParam(index);
		} else {
			setNull(index, Types.VARCHAR);
		}
	}

    @Override
    public void setRowId(final int parameterIndex, final RowId x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public void setSQLXML(final int parameterIndex, final SQLXML xmlObject) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }        
}
