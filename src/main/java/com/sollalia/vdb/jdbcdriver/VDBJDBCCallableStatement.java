package com.sollalia.vdb.jdbcdriver;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Callable statement that supports only IN and INOUT parameters. Named setters are mapped to
 * placeholder positions and handed to the prepared-statement setters. Every OUT-style getter and
 * registerOutParameter throws.
 */
public class VDBJDBCCallableStatement extends VDBJDBCPreparedStatement implements CallableStatement {

    /** Maps an input parameter to its position in the stored procedure call. */
    private Map<String, Integer> paramPositions;
    
    /**
     * The parent prepares the call with its surrounding braces removed, so the JDBC escape braces
     * never reach the prepared statement.
     */
    public VDBJDBCCallableStatement(VDBJDBCConnection conn, String sql) throws SQLException {
    	super(conn, process(sql));
    	// init parses the same brace-stripped text, because it splits on the first "(" and drops
    	// the final character as the closing ")".
    	init(conn, process(sql));
    }

    /** Maps each input parameter name of the procedure to the position of its placeholder. */
    private void init(VDBJDBCConnection conn, String sql) throws SQLException {
        // obtain procedure name
        String withoutParams = sql.substring(0, sql.indexOf("("));
        // obtain args 
        String params = sql.substring(sql.indexOf("(") + 1, sql.length() - 1);
        // Example: "{call getUser(?, 'x', ?)}" becomes "call getUser(?, 'x', ?)", with
        // withoutParams "call getUser" and params "?, 'x', ?". The text must contain "(", and its
        // last character is always dropped.
        StringTokenizer st = new StringTokenizer(withoutParams, " ");
        // Only spaces separate tokens, so a space before "(" is tolerated. The first token is
        // skipped without checking that it reads "call".
        if (st.countTokens() != 2) {
            throw new SQLException("Invalid stored procedure call syntax. The correct syntax is: {call <procedure> ([?, ?, .. ?]) }");
        }

        //call 'procedure'
        st.nextToken();
        String procName = st.nextToken();
        
        //only the names of the INPUT | INPUT_OUTPUT parameters
        List<String> inputColumns = new LinkedList<String>();
        // The procedure name is passed as a name pattern, with null catalog and schema.
        ResultSet rs = conn.getMetaData().getProcedureColumns(null, null, procName, null);
        while (rs.next()) {
            
            String columnName = rs.getString("COLUMN_NAME");
            int type = rs.getInt("COLUMN_TYPE");
            
            // OUT and other column kinds are skipped. A list position therefore counts only
            // IN/INOUT columns, in the order the metadata returns them.
            if (type != DatabaseMetaData.procedureColumnIn && type != DatabaseMetaData.procedureColumnInOut) {
                continue;
            }
            // Names are lowercased so that getParamIndex, which also lowercases, matches
            // regardless of case.
            inputColumns.add(columnName.toLowerCase());
            
        }
        
        //count params  
        boolean inQuotes = false;
        // totalParamIndex is the argument slot, counted by top-level commas. paramIndex counts '?'
        // placeholders and gives the 1-based JDBC index.
        int totalParamIndex = 0;
        int paramIndex = 0;
        paramPositions = new HashMap<String, Integer>();
        
        // Example with IN columns [a, b, c] and params "?, 'x', ?": a maps to 1 and c maps to 2. b
        // is a literal, so it gets no entry and cannot be set by name.
        for (int i = 0; i < params.length(); i++) {
       
            int c = params.charAt(i);
            
            // Single and double quotes flip the same flag, so a quote character of the other kind
            // inside a literal also flips it.
            if (c == '\'' || c == '"') {
                inQuotes = !inQuotes;
            }
            
            // Commas inside quoted literals do not start a new argument slot.
            if (c == ',' && !inQuotes) {
                totalParamIndex++;
            }
           
            if (c == '?' && !inQuotes) {
                
                // There must be no more argument slots than IN/INOUT columns, or get throws
                // IndexOutOfBoundsException. A repeated column name keeps the last position.
                paramPositions.put(inputColumns.get(totalParamIndex), new Integer(paramIndex + 1));
                paramIndex++;
                
            }
        }
        
    }

    /** Returns the prepareCall equivalent query. */
    private static String process(String sql) throws SQLException {

        //removes the surrounding "{ }"
        String result = new String(sql);
               
        // A null sql fails at the copy above, outside this try, as NullPointerException.
        try {
        	
        	result = result.trim();

        	// Braces are checked after trim, so surrounding whitespace is allowed but the braces
        	// must be the outermost characters.
        	if (!result.startsWith("{") || !result.endsWith("}")) {
                throw new SQLException("Invalid stored procedure call syntax. The correct syntax is: {call <procedure> ([?, ?, .. ?]) }");
            }

        	// Exactly one character is removed from each end. "{call p(?)}" becomes "call p(?)".
        	result = result.substring(1, result.length() - 1);
        	
            return result;

        } catch (Exception e) {
            // This also catches the SQLException thrown above and replaces it with one carrying
            // the same message.
            throw new SQLException("Invalid stored procedure call syntax. The correct syntax is: {call <procedure> ([?, ?, .. ?]) }");
        }   	

    }
    
    public void close() throws SQLException {

    	super.close();
    	// After close, getParamIndex dereferences a null map, so named setters throw
    	// NullPointerException.
    	paramPositions = null;
    }

    // ------------------------- Getters --------------------------------------- 
    //
    public Array getArray(int index) throws SQLException {
        // Getters taking a parameter name, and the types never supported here, throw
        // SQLFeatureNotSupportedException.
        throw new SQLFeatureNotSupportedException();
    }

    public Array getArray(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public BigDecimal getBigDecimal(int index) throws SQLException {
        // Typed getters taking an int index throw a plain SQLException whose message points
        // callers to getResultSet().
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public BigDecimal getBigDecimal(int index, int scale) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public BigDecimal getBigDecimal(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Blob getBlob(int index) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Blob getBlob(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public boolean getBoolean(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public boolean getBoolean(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public byte getByte(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public byte getByte(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public byte[] getBytes(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public byte[] getBytes(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Clob getClob(int index) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Clob getClob(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Date getDate(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public Date getDate(int index, Calendar cal) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public Date getDate(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Date getDate(String name, Calendar cal) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public double getDouble(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public double getDouble(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public float getFloat(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public float getFloat(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public int getInt(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public int getInt(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public long getLong(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public long getLong(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Object getObject(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public Object getObject(int index, Map map) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Object getObject(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Object getObject(String name, Map map) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }
    
    @Override
    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
    	throw new SQLFeatureNotSupportedException();
    }
    
    @Override
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
    	throw new SQLFeatureNotSupportedException();
    }

    public Ref getRef(int index) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Ref getRef(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public short getShort(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public short getShort(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public String getString(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }
    
    @Override
    public String getNString(int parameterIndex) throws SQLException {
    	// Delegates, so it throws the same exception as getString(int).
    	return getString(parameterIndex);
    }

    public String getString(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }
    
    @Override
    public String getNString(String parameterName) throws SQLException {
    	// Delegates, so it throws SQLFeatureNotSupportedException like getString(String).
    	return getString(parameterName);
    }

    public Time getTime(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public Time getTime(int index, Calendar cal) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public Time getTime(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Time getTime(String name, Calendar cal) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Timestamp getTimestamp(int index) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public Timestamp getTimestamp(int index, Calendar cal) throws SQLException {
        throw new SQLException(getOutParamsNotSupportedMessage());
    }

    public Timestamp getTimestamp(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public Timestamp getTimestamp(String name, Calendar cal) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

	@Override
	public URL getURL(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public URL getURL(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public NClob getNClob(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public NClob getNClob(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Reader getNCharacterStream(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		throw new SQLException(getOutParamsNotSupportedMessage());
	}

	@Override
	public Reader getCharacterStream(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

    // ------------------------- Other Prepared setters ---------------------------

    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
    	// Each named setter resolves the name to its placeholder position, then uses the
    	// positional setter. Unknown names, OUT columns and arguments given as literals fail in
    	// getParamIndex.
    	super.setAsciiStream(getParamIndex(parameterName), x, length);
    }

    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
    	super.setAsciiStream(getParamIndex(parameterName), x, length);
    }
    
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
    	super.setAsciiStream(getParamIndex(parameterName), x);
    }

    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
    	super.setBigDecimal(getParamIndex(parameterName), x);
    }

    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
    	super.setBinaryStream(getParamIndex(parameterName), x, length);
    }

    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
    	super.setBinaryStream(getParamIndex(parameterName), x, length);
    }
    
    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
    	super.setBinaryStream(getParamIndex(parameterName), x);
    }

    public void setBoolean(String parameterName, boolean x) throws SQLException {
    	super.setBoolean(getParamIndex(parameterName), x);
    }

    public void setByte(String parameterName, byte x) throws SQLException {
    	super.setByte(getParamIndex(parameterName), x);
    }

    public void setBytes(String parameterName, byte[] x) throws SQLException {
    	super.setBytes(getParamIndex(parameterName), x);
    }

    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
    	super.setCharacterStream(getParamIndex(parameterName), reader, length);
    }
    
    @Override
    public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
    	// Delegates to the long-length setCharacterStream overload below, so the N variant binds
    	// like a plain character stream.
    	setCharacterStream(parameterName, value, length);
    }

    public void setDate(String parameterName, Date x) throws SQLException {
    	super.setDate(getParamIndex(parameterName), x);
    }

    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
    	super.setDate(getParamIndex(parameterName), x, cal);
    }

    public void setDouble(String parameterName, double x) throws SQLException {
    	super.setDouble(getParamIndex(parameterName), x);
    }

    public void setFloat(String parameterName, float x) throws SQLException {
    	super.setFloat(getParamIndex(parameterName), x);
    }

    public void setInt(String parameterName, int x) throws SQLException {
    	super.setInt(getParamIndex(parameterName), x);
    }

    public void setLong(String parameterName, long x) throws SQLException {
    	super.setLong(getParamIndex(parameterName), x);
    }

    public void setNull(String parameterName, int sqltype) throws SQLException {
    	super.setNull(getParamIndex(parameterName), sqltype);
    }

    public void setNull(String parameterName, int sqltype, String typename) throws SQLException {
    	super.setNull(getParamIndex(parameterName), sqltype, typename);
    }

    public void setObject(String parameterName, Object x) throws SQLException {
    	super.setObject(getParamIndex(parameterName), x);
    }

    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
    	super.setObject(getParamIndex(parameterName), x, targetSqlType);
    }

    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
    	super.setObject(getParamIndex(parameterName), x, targetSqlType, scale);
    }

    public void setShort(String parameterName, short x) throws SQLException {
    	super.setShort(getParamIndex(parameterName), x);
    }

    public void setString(String parameterName, String x) throws SQLException {
    	super.setString(getParamIndex(parameterName), x);
    }
    
    @Override
    public void setNString(String parameterName, String value) throws SQLException {
    	// Binds through setString, with the same name lookup.
    	setString(parameterName, value);
    }

    public void setTime(String parameterName, Time x) throws SQLException {
    	super.setTime(getParamIndex(parameterName), x);
    }

    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
    	super.setTime(getParamIndex(parameterName), x, cal);
    }

    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
    	super.setTimestamp(getParamIndex(parameterName), x);
    }

    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
    	super.setTimestamp(getParamIndex(parameterName), x, cal);
    }

	@Override
	public void setURL(String parameterName, URL x) throws SQLException {
		super.setURL(getParamIndex(parameterName), x);
	}

	// ------------------------- Other methods -------------------------------------
    public void registerOutParameter(int index, int type) throws SQLException {
        // OUT registration is rejected in every overload, which is why no getter ever returns a
        // value.
        throw new SQLFeatureNotSupportedException();
    }
    
    public void registerOutParameter(String parameterName, int type) throws SQLException {
    	throw new SQLFeatureNotSupportedException();
    }
    
    public void registerOutParameter(String parameterName, int type, int scale) throws SQLException {
    	throw new SQLFeatureNotSupportedException();
    }

    public void registerOutParameter(int index, int type, int scale) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void registerOutParameter(int index, int type, String typename) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void registerOutParameter(String parameterName, int type, String typename) throws SQLException {
    	throw new SQLFeatureNotSupportedException();
    }

    public boolean wasNull() throws SQLException {
        // Since no OUT value is ever read, there is nothing to report, and this throws the same
        // message as the index getters.
        throw new SQLException(getOutParamsNotSupportedMessage());
    }
    
    // ---------------------------- Helpers -----------------------------------------

	private int getParamIndex(String paramName) throws SQLException {

    	// Lookup is case-insensitive because the keys were lowercased in init. A null paramName
    	// throws NullPointerException here.
    	Integer pos = this.paramPositions.get(paramName.toLowerCase());
    	
    	if (pos != null) {
    		return pos.intValue();
    	}
    	
    	// Reached for names without a '?' placeholder, as well as for names the procedure does not
    	// have.
    	throw new SQLException("Parameter not found: " + paramName);
	}

	private static String getOutParamsNotSupportedMessage() {
	    return "OUT parameters are not supported. Use the method getResultSet() to obtain the stored procedure results.";
      }

    @Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		// The positional RowId setter is overridden to throw, so RowId cannot be bound by index or
		// by name.
		throw new SQLFeatureNotSupportedException();	
	}

	@Override
	public RowId getRowId(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public RowId getRowId(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setRowId(String parameterName, RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public SQLXML getSQLXML(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}
	
	@Override
	public void setNClob(String parameterName, NClob value) throws SQLException {
		super.setNClob(getParamIndex(parameterName), value);
	}

	@Override
	public void setClob(String parameterName, Reader reader, long length) throws SQLException {
		super.setClob(getParamIndex(parameterName), reader, length);
	}

	@Override
	public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
		super.setBlob(getParamIndex(parameterName), inputStream, length);
	}

	@Override
	public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
		super.setNClob(getParamIndex(parameterName), reader, length);
	}
	
	@Override
	public void setBlob(String parameterName, Blob x) throws SQLException {
		super.setBlob(getParamIndex(parameterName), x);
	}
	
	@Override
	public void setClob(String parameterName, Clob x) throws SQLException {
		super.setClob(getParamIndex(parameterName), x);
	}
	
	@Override
	public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		super.setCharacterStream(getParamIndex(parameterName), reader, length);
	}
	
	@Override
	public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
		super.setCharacterStream(getParamIndex(parameterName), reader);
	}
	
	@Override
	public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
		super.setNCharacterStream(getParamIndex(parameterName), value);
	}
	
	@Override
	public void setClob(String parameterName, Reader reader) throws SQLException {
		super.setClob(getParamIndex(parameterName), reader);		
	}
	
	@Override
	public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
		super.setBlob(getParamIndex(parameterName), inputStream);		
	}
	
	@Override
	public void setNClob(String parameterName, Reader reader) throws SQLException {
		super.setNClob(getParamIndex(parameterName), reader);		
	}
}
