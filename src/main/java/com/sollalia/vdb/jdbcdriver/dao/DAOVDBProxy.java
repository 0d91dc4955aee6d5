/*
 * Runs the driver's queries against VDP through a pooled VDB connection. connect reads tuning and
 * ping settings from the Properties and reuses or creates a VDBDataSource, cached in a static map
 * under a key built from the sorted properties. It then opens a connection, resolves the i18n map
 * and the server's identifier length limit, and builds the query filter chain. Every execute path
 * passes the query through that chain, checks that the connection is open, and then either streams
 * rows through a VDBResultSetIterator or runs the query synchronously through the VDBJDBCPrinter
 * held in the printer field. A query exactly equal to the configured ping query runs on its own
 * thread and fails if it is not done within the ping timeout. connect must run before any other
 * call.
 */
package com.sollalia.vdb.jdbcdriver.dao;

import com.sollalia.vdb.jdbcdriver.VDBJDBCAsyncResultSet;
import com.sollalia.vdb.jdbcdriver.VDBJDBCStatement;
import com.sollalia.vdb.jdbcdriver.conversion.filter.AddI18nContextFilter;
import com.sollalia.vdb.jdbcdriver.conversion.filter.QueryFilter;
import com.sollalia.vdb.jdbcdriver.conversion.filter.RemoveSemicolonFilter;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.jdbcdriver.printer.VDBJDBCPrinter;
import com.sollalia.vdb.jdbcdriver.printer.ViewVOHandler;
import com.sollalia.vdb.vdbinterface.client.VDBProxy;
import com.sollalia.vdb.vdbinterface.client.printer.Printer;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardErrorVO;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardMessageVO;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardPrinter;
import com.sollalia.vdb.vdbinterface.client.printer.standard.StandardTableVO;
import com.sollalia.vdb.vdbinterface.client.util.iterator.VDBResultSetIterator;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.session.SessionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.connection.ConnectionConstants;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnectionException;
import com.sollalia.vdb.vdbinterface.common.datasource.DataSourceException;
import com.sollalia.vdb.vdbinterface.common.datasource.PoolConfig;
import com.sollalia.vdb.vdbinterface.common.datasource.VDBDataSource;

import java.net.URLDecoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * DAO implementation using VDBProxy to connect to VDP.
 *
 *
 */
public class DAOVDBProxy implements DAO {

    public static final String URL_REGEXP = "jdbc:vdb://([\\w|.|-]+)(:\\d+)?/([-a-zA-Z0-9+&*@#/%=~_|!:,.;]*)(\\?(.*))?";
    
    private static final Pattern urlPattern = Pattern.compile(URL_REGEXP);
    
    /**
     * Server parameter read after connecting to replace the default in identifiersMaxLength.
     */
    private static final String IDENTIFIERS_MAX_LENGTH_PARAM = "com.sollalia.vdb.catalog.Catalog.identifiersMaxLength";


    /**
     * Class logger
     */
    private static final Logger logger = Logger.getLogger(DAOVDBProxy.class);

    /**
     * Matched against the trimmed, upper-cased query. "desc extended view v" becomes "DESC
     * EXTENDED VIEW V" and matches, while a bare "DESC EXTENDED" does not, because the pattern
     * needs whitespace plus at least one more character.
     */
    private static final Pattern DESC_EXTENDED = Pattern.compile("DESC\\s+EXTENDED\\s.+");
    
    /**
     * May be the same instance other DAOs use, since non-ODBC datasources come from the shared
     * static cache.
     */
    private VDBDataSource vdbDataSource = null;

    private VDBConnection connection = null;

    /**
     * Replaced on every execute and executeDescSelect call, so it only ever refers to the printer
     * of the most recent synchronous query.
     */
    private Printer printer = null;

    private String databaseName = "VDP";

    /**
     * Built by setFilters and applied in list order by filterQuery. It stays null until connect,
     * so filterQuery cannot run before then.
     */
    private List<QueryFilter> filters;
    
    private long chunkSize;

    private long chunkTimeout;

    private long queryTimeout;

    private MapVO i18n;

    /**
     * Shared by all instances and keyed by getDataSourceId. Reads and inserts happen inside
     * synchronized (datasources), so two threads connecting with equal properties create the
     * source only once.
     */
    private static final Map<String, VDBDataSource> datasources = new HashMap<>();

    /**
     * The ping check applies only when pingQuery is non-empty after trimming and pingQueryTimeout,
     * in milliseconds, is positive. connect records whether both hold in checkPingQuery.
     */
    private String pingQuery = null;
    private int pingQueryTimeout = -1;
    private boolean checkPingQuery = false;

    private boolean identifiersUppercase = false;
	/**
	 * Kept when the server parameter is missing or not an integer.
	 */
	private int identifiersMaxLength = 100;

    public DAOVDBProxy() {
        super();
        // Holds -1 until connect parses the chunkSize property.
        this.chunkSize = -1L;
    }
    @Override
    public void connect(Properties properties) throws SQLException {

    	// Trimmed so that the exact-match comparison in the execute paths ignores surrounding
    	// whitespace in the configured value.
    	this.pingQuery = properties.getProperty("pingQuery");
    	if (this.pingQuery != null) {
    		this.pingQuery = this.pingQuery.trim();
    	}
    	
    	String pqt = properties.getProperty("pingQueryTimeout");
    	if (pqt != null) {
    		try {
				pingQueryTimeout = Integer.parseInt(pqt);
			} catch (Exception ex) {
				// A non-numeric timeout falls back to -1, which keeps checkPingQuery false and so
				// turns the ping handling off.
				pingQueryTimeout = -1;
			}
    	}
    	
    	if (pingQuery != null && !pingQuery.isEmpty() && pingQueryTimeout > 0) {
    		checkPingQuery = true;
    	}

        String identifiersUppercaseParamValue = properties.getProperty("identifiersUppercase");
        if (identifiersUppercaseParamValue != null) {
            try {
                this.identifiersUppercase = Boolean.valueOf(identifiersUppercaseParamValue);
            } catch (Exception e) {
                this.identifiersUppercase = false;
            }
        }
        
        String i18nCode = properties.getProperty("i18n");
        // These three properties must be present and numeric, or Long.parseLong throws a
        // NumberFormatException that escapes connect. They are parsed before createDatasource
        // because it writes them back into the properties.
        this.chunkSize = Long.parseLong(properties.getProperty("chunkSize"));
        this.queryTimeout = Long.parseLong(properties.getProperty("queryTimeout"));
        this.chunkTimeout = Long.parseLong(properties.getProperty("chunkTimeout"));

        // Computed before createDatasource adds its own keys to the same Properties object, so the
        // cache key reflects only what the caller passed in.
        String dataSourceId = getDataSourceId(properties);

        if (ConnectionConstants.AccessInterfaceType.ODBC.getName().equals(properties.getProperty("accessInterface"))) {
            // ODBC access always gets a fresh datasource that never goes into the shared cache.
            createDatasource(properties, dataSourceId);
        } else {
            synchronized (datasources) {

                this.vdbDataSource = datasources.get(dataSourceId);

                if (this.vdbDataSource == null) {
                    createDatasource(properties, dataSourceId);
                    datasources.put(dataSourceId, this.vdbDataSource);
                }
            }
        }

        try {
            this.connection = this.vdbDataSource.getConnection();
            // Throws VDBConnectionException if the datasource returned no connection. The catch
            // below turns that into an SQLException carrying only its message.
            checkConnection();

            // Keeps the default "VDP" when the URL does not match URL_REGEXP.
            String dbName = getDatabaseFromURL(properties.getProperty("dataSourceURL"));

            if (dbName != null) {
                this.databaseName = dbName;
            }

            if (i18nCode == null) {
                // Falls back to the session's own i18n when none was configured. That method
                // returns "es_euro" if the session cannot be described.
                i18nCode = getSessionI18n();
            }

            // May be null, and a null map makes setFilters leave out the i18n context filter.
            this.i18n = getI18nDetails(i18nCode);

            getIdentifiersMaxLengthFromServer();

            // Must come after the i18n map is resolved, because setFilters reads it.
            setFilters();


        } catch (VDBConnectionException e) {
            throw new SQLException(e.getMessage());
        }
    }

    private void createDatasource(Properties properties, String dataSourceId) throws SQLException {

        // The setters below modify the caller's Properties in place, and VDBDataSource is built
        // from that modified set.
        String url = properties.getProperty("dataSourceURL", "");

        try {
            boolean enabled = Boolean.parseBoolean(properties.getProperty("poolEnabled"));

            //reuse reuseRegistrySocket value in reuseSockets value
            properties.setProperty("reuseSockets",String.valueOf(Boolean.parseBoolean(properties.getProperty("reuseRegistrySocket"))));

            PoolConfig config = null;
            // Without poolEnabled set to "true", config stays null. Otherwise initSize, maxActive
            // and maxIdle must parse as ints, or a NumberFormatException propagates.
            if (enabled) {
                config = new PoolConfig();
                config.setInitialSize(Integer.parseInt(properties.getProperty("initSize")));
                config.setMaxActive(Integer.parseInt(properties.getProperty("maxActive")));
                config.setMaxIdle(Integer.parseInt(properties.getProperty("maxIdle")));
            }

            properties.setProperty("datasourceName", dataSourceId);

            if (url != null) {
                properties.setProperty("description", "DataSource: " + url);
                String serverUrl = getServerURL(url);
                if (serverUrl != null) {
                    properties.setProperty("serverUrl", serverUrl);
                }
            }

            properties.setProperty("queryTimeout", String.valueOf(this.queryTimeout));
            properties.setProperty("chunkTimeout", String.valueOf(this.chunkTimeout));
            properties.setProperty("chunkSize", String.valueOf(this.chunkSize));

            this.vdbDataSource = new VDBDataSource(properties, config);

        } catch (DataSourceException dse) {
            throw new SQLException(dse.getMessage());
        }

    }
    
    @Override
    public int getIdentifiersMaxLength() {
		return this.identifiersMaxLength;
	}

    private String getSessionI18n() {

        // Returned unchanged when the session reply has no messages, when the first message is not
        // a SessionVO, or when any exception occurs.
        String sessionI18n = "es_euro";

        try {
            StandardPrinter p = new StandardPrinter();
            this.connection.exec("DESC SESSION", p);
            Object result = p.getClientResult();
            if (result != null && result instanceof StandardTableVO) {
                StandardTableVO st = (StandardTableVO)result;
                if (st.getMessages() == null || st.getMessages().isEmpty()) {
                    return sessionI18n;
                }
                // Only the first message is read, and it is cast to StandardMessageVO without a
                // check.
                StandardMessageVO s = (StandardMessageVO)st.getMessages().get(0);
                if (s.getObject() instanceof SessionVO) {
                    SessionVO session = (SessionVO)s.getObject();
                    sessionI18n = session.getI18n();
                }
            }
        } catch (Exception e) {
            logger.error("Error obtaining session i18n", e);
        }

        return sessionI18n;
    }
    
    private void getIdentifiersMaxLengthFromServer() {
        try {
			if (this.connection != null) {
			    String identifiersStr = this.connection.getParameter(IDENTIFIERS_MAX_LENGTH_PARAM);
			    // Integer.parseInt throws on a null or non-numeric value. The catch then keeps the
			    // current value, 100 unless changed.
			    this.identifiersMaxLength =  Integer.parseInt(identifiersStr);
			}
		} catch (Exception e) {
			logger.warn("Error obtaining identifiers max length. Using default value");
		}    	
	}

    private MapVO getI18nDetails(String i18nCode) {

        try {
            StandardPrinter p = new StandardPrinter();
            // The code is passed through UtilConverter.getIdentifier before it goes into the DESC
            // MAP I18N statement.
            this.connection.exec("DESC MAP I18N " + UtilConverter.getIdentifier(i18nCode), p);
            Object result = p.getClientResult();
            // A null return at any of these checks leaves the DAO with no i18n map, and that turns
            // off the i18n context filter.
            if (result == null || !(result instanceof StandardTableVO)) {
                return null;
            }

            StandardTableVO st = (StandardTableVO)result;
            if (st.getMessages() == null || st.getMessages().isEmpty()) {
                return null;
            }

            StandardMessageVO s = (StandardMessageVO)st.getMessages().get(0);
            if (!(s.getObject() instanceof MapVO)) {
                return null;
            }

            return (MapVO)s.getObject();

        } catch (Exception e) {
            logger.error("Error obtaining i18n details", e);
            return null;
        }
    }

    private void setFilters() {

        // A new list is built on every call, so calling setI18n again replaces the filters instead
        // of adding to them.
        this.filters = new LinkedList<>();

        // Filters run in insertion order, so the semicolon removal always sees the query before
        // the i18n context is added.
        filters.add(new RemoveSemicolonFilter());

        if (this.i18n != null) {
            filters.add(new AddI18nContextFilter(this.i18n.getName()));
        }
    }


    @Override
    public void close() throws SQLException {
        try {
            // Runs before the fields are cleared. If close throws, the references stay as they
            // were. After a successful close, checkConnection rejects every later query.
            this.connection.close();
            this.vdbDataSource = null;
            this.connection = null;
            this.filters = null;
            this.printer = null;
        } catch (VDBConnectionException e) {
            throw new SQLException (e.getMessage());
        }
    }

    @Override
    public void cancel() throws SQLException{
        this.connection.cancel();
    }

    @Override
    public ResultSet executeDeferred(String query, VDBJDBCStatement stmt, long propertyQueryTimeout) throws SQLException{
        // A fetch size of -1 leaves the connection's chunk size unchanged.
        return executeDeferred(query, stmt, -1, propertyQueryTimeout);
    }

    @Override
    public ResultSet executeDeferred(String query, VDBJDBCStatement stmt, long fetchSize, long propertyQueryTimeout) throws SQLException{

        try {
        	boolean matchPingQuery = false;
        	// The length comparison is a cheap precheck before equals. Matching uses the raw query
        	// before filtering, so only an exact character-for-character equal of the trimmed ping
        	// query counts.
        	if (checkPingQuery && query.length() == pingQuery.length()) {
        		matchPingQuery = query.equals(pingQuery);
        	}
        	
        	String filteredQuery = filterQuery(query);
        	
        	checkConnection();

            if (fetchSize > 0) {
                // Changes the shared connection's chunk size, so the new value also stays in force
                // for later queries on this DAO.
                this.connection.setChunkSize(fetchSize);
            }

            VDBResultSetIterator vdbIterator = new VDBResultSetIterator(connection, filteredQuery);
            if (propertyQueryTimeout >= 0) {
                vdbIterator.setQueryTimeout(propertyQueryTimeout);
            }
            vdbIterator.setOptimized();

            long startingTime = System.currentTimeMillis();
            long maxEndTime = -1;
            if (matchPingQuery) {
            	// Deadline handed to the result set for fetching later rows. With a start of 1000
            	// ms and a timeout of 500, rows must arrive by 1500.
            	maxEndTime = startingTime + pingQueryTimeout;

            	ExecutionThread et = new ExecutionThread(vdbIterator, Thread.currentThread(), connection);
            	et.start();

            	try {
            		// The calling thread waits the full ping timeout. An interrupt during the wait
            		// is taken, by the catch below, as the execution having finished in time.
            		Thread.sleep(pingQueryTimeout);
            		// Called after the wait whether or not the execution thread has finished. The
            		// isFinished result then decides whether the ping counts as timed out.
            		et.timeoutExpired();

            		if (!et.isFinished()) {
            			logger.warn("Ping query timed out");
            			throw new SQLException("Ping query timed out");
            		}
            	} catch (InterruptedException e) {
            		logger.debug("Execute finished in time");
            	}

            	// Runs on both the interrupted and the non-interrupted path, so a result that was
            	// closed also fails the ping.
            	if (et.isClosed()) {
            		logger.warn("Ping query timed out (result was closed)");
            		throw new SQLException("Ping query timed out");
            	}
            } else {
            	vdbIterator.executeQuery();
            }
            
            Field[] metadata = null;

            // Metadata is built once a first chunk is available or the iterator already knows the
            // schema. Field names are upper-cased when identifiersUppercase is set.
            if (vdbIterator.hasNext(stmt.getFetchSize()) || vdbIterator.getSchema() != null) {

                metadata = new Field[vdbIterator.getSchema().length];

                for (int j = 0; j < vdbIterator.getSchema().length; j++) {
                    MetadataField field = vdbIterator.getSchema()[j];
                    String fieldName;
                    if (this.identifiersUppercase) {
                        fieldName = field.getName().toUpperCase();
                    } else {
                        fieldName = field.getName();
                    }
                    metadata[j] = new Field(fieldName, field.getType(), field.getProperties());
                }
            }

            // No schema means nothing usable came back. A server error with a message becomes a
            // full SQLException chain, and anything else gets the generic message.
            if (metadata == null) {
                String errorMsg = "Internal error executing query. No results returned.";
                StandardErrorVO error = vdbIterator.getError();
                if (error != null && error.getMessage() != null){
                    throw generateSQLException(null, error);
                }
                throw new SQLException(errorMsg);
            }

            if (matchPingQuery) {
            	return new VDBJDBCAsyncResultSet(stmt, metadata, vdbIterator, maxEndTime);
            } else {
            	return new VDBJDBCAsyncResultSet(stmt, metadata, vdbIterator);
            }            

        } catch (VDBConnectionException|RuntimeException e) {
            throw new SQLException (e.getMessage());
        }
    }

    /**
     * Builds SQLExceptions recursively: getCause becomes the initCause chain, and getNext is
     * linked through setNextException. An error A with cause B and next C returns SQLException(A)
     * with cause SQLException(B) and next exception SQLException(C). A null error returns null.
     */
    public static SQLException generateSQLException(SQLException previous, StandardErrorVO error) {
        if (error == null) {
            return null;
        }
        SQLException cause = generateSQLException(null, error.getCause());
        SQLException result = new SQLException(error.getMessage(), error.getSqlState(), error.getErrorCode());
        result.initCause(cause);

        if (previous != null) {
            previous.setNextException(result);
        }
        if (error.getNext() != null) {
            generateSQLException(result, error.getNext());
        }
        return result;
    }


    @Override
    public ResultSet executeDescQueryPlan(VDBJDBCStatement statement, String query, long propertyQueryTimeout) throws SQLException{
        try {
        	boolean matchPingQuery = false;
        	if (checkPingQuery && query.length() == pingQuery.length()) {
        		matchPingQuery = query.equals(pingQuery);
        	}
        	
        	String filteredQuery = filterQuery(query);
        	checkConnection();
        	
            VDBResultSetIterator vdbIterator = new VDBResultSetIterator(connection, filteredQuery);
            if (propertyQueryTimeout >= 0) {
                vdbIterator.setQueryTimeout(propertyQueryTimeout);
            }
            vdbIterator.setOptimized();

            long startingTime = System.currentTimeMillis();
            long maxEndTime = -1;
            if (matchPingQuery) {
            	maxEndTime = startingTime + pingQueryTimeout;

            	ExecutionThread et = new ExecutionThread(vdbIterator, Thread.currentThread(), connection);
            	et.start();

            	try {
            		Thread.sleep(pingQueryTimeout);

            		et.timeoutExpired();

            		if (!et.isFinished()) {
            			logger.warn("Ping query timed out");
            			throw new SQLException("Ping query timed out");
            		}
            } catch (InterruptedException e) {
                logger.debug("Execute finished in time");
            }

            if (et.isClosed()) {
                logger.warn("Ping query timed out (result was closed)");
                throw new SQLException("Ping query timed out");
            }
        } else {
            vdbIterator.executeQuery();
        }

            // Fetches the first chunk so that server errors show up here instead of on the first
            // read by the caller.
            vdbIterator.hasNext();

            StandardErrorVO error = vdbIterator.getError();
            if (error != null && error.getMessage() != null){
                // Only the message is copied here. The SQL state, the error code and any chained
                // errors are not carried over, unlike the generateSQLException path.
                throw new SQLException(error.getMessage());
            }

            if (matchPingQuery) {
            	return new VDBJDBCAsyncResultSet(statement, null, vdbIterator, maxEndTime);
            } else {
            	return new VDBJDBCAsyncResultSet(statement, null, vdbIterator);
            }

        } catch (VDBConnectionException|RuntimeException e) {
            throw new SQLException (e.getMessage());
        }

    }

    @Override
    public Field[] executeDescSelect(VDBJDBCStatement stmt, String query) throws SQLException {

        Field[] metadata = null;

        try {
        	String filteredQuery = filterQuery(query);
        	checkConnection();
            this.printer = new VDBJDBCPrinter(stmt);

            if (logger.isDebugEnabled()) {
                logger.debug("Query = " + filteredQuery);
            }

            checkConnection();

            if (this.connection != null) {
                Object result = this.connection.exec(filteredQuery, this.printer);
                if (result instanceof ResultSet) {

                    ResultSet rs = (ResultSet)result;
                    List<Field> fields = new LinkedList<>();

                    // Each row describes one column: column 1 is the name, column 2 is the type
                    // name, and optional numeric attributes come from the positions in
                    // ViewVOHandler.
                    while (rs.next()) {
                        String fieldName = rs.getString(1);
                        String fieldType = rs.getString(2);

                        fields.add(
                            new Field(
                                fieldName,
                                new TypeVO(fieldType),
                                getPropertiesMapFromResultSet(rs)));
                    }

                    metadata = new Field[fields.size()];
                    for (int i = 0; i < fields.size(); i++) {
                        metadata[i] = fields.get(i);
                    }

                } else if (result == null) {
                    // A null result with errors collected by the printer rethrows those errors
                    // unchanged.
                    if (this.printer != null && ((VDBJDBCPrinter)this.printer).getErrors() != null) {
                        throw ((VDBJDBCPrinter)this.printer).getErrors();
                    }
                }
            }

        } catch (VDBConnectionException | VQLException ex) {
            throw new SQLException (ex.getMessage());
        }

        return metadata;
    }

    @Override
    public Object execute(String query, VDBJDBCStatement stmt, long propertyQueryTimeout) throws SQLException{
        // A fetch size of -1 keeps the current chunk size, and the 4-argument overload works out
        // whether the query is DESC EXTENDED.
        return execute(query, stmt, -1L, propertyQueryTimeout);
    }

    public Object execute(String query, VDBJDBCStatement stmt, long fetchSize, boolean extended, boolean pks, boolean fks, boolean indexes, long propertyQueryTimeout) throws SQLException{
    	return execute(query, stmt, fetchSize, extended, pks, fks, indexes, null, propertyQueryTimeout);
    }
    /**
     * Runs the query synchronously through a new VDBJDBCPrinter set up with the extended, primary
     * key, foreign key, index and view-name options. The printer's output is returned as the
     * result.
     */
    public Object execute(String query, VDBJDBCStatement stmt, long fetchSize, boolean extended, boolean pks, boolean fks, boolean indexes, String viewName, long propertyQueryTimeout) throws SQLException {

        Object result = null;

        // Starts out empty and is only used when exec returns null. The printer's format then
        // supplies the exception that is thrown.
        SQLException e = new SQLException("");

        this.printer = new VDBJDBCPrinter(stmt, extended);

        ((VDBJDBCPrinter)this.printer).setPksDesc(pks);
        ((VDBJDBCPrinter)this.printer).setFksDesc(fks);
        ((VDBJDBCPrinter)this.printer).setIndexes(indexes);
        ((VDBJDBCPrinter)this.printer).setViewName(viewName);

        String filterdQuery = filterQuery(query);

        if (logger.isDebugEnabled()) {
            logger.debug("Query = " + filterdQuery);
        }

        try {
            checkConnection();

            if (this.connection != null) {

                // Only a positive value that differs from the connection's current chunk size is
                // applied, which avoids a redundant set.
                if (fetchSize > 0 && fetchSize != this.connection.getChunkSize()) {
                    this.connection.setChunkSize(fetchSize);
                }

                if (propertyQueryTimeout >= 0) {
                    // A negative per-statement timeout falls back to the connection's own query
                    // timeout.
                    result = this.connection.exec(filterdQuery, this.printer, propertyQueryTimeout);
                }else{
                    result = this.connection.exec(filterdQuery, this.printer, this.connection.getQueryTimeout());
                }
            }
        } catch (VDBConnectionException|VQLException ex) {
            throw new SQLException (ex.getMessage());
        }

        if (result == null) {
            try {
                e = (SQLException) this.printer.format(e);
            } catch (VQLException ex) {
                throw new SQLException (ex.getMessage());
            }
            throw e;
        }
        return result;
    }

    public Object execute(String query, VDBJDBCStatement stmt, long fetchSize, long propertyQueryTimeout) throws SQLException{
        // Never asks for primary keys, foreign keys or indexes. Only the DESC_EXTENDED match turns
        // on the extended output.
        return execute(query, stmt, fetchSize, DESC_EXTENDED.matcher(query.trim().toUpperCase()).matches() , false, false, false, propertyQueryTimeout);
    }

    @Override
    public String getUserName() {
        // Throws a NullPointerException after close, because close sets vdbDataSource to null.
        return this.vdbDataSource.getUserName();
    }

    @Override
    public String getDatabaseName() {
        return this.databaseName;
    }

    private static String getDatabaseFromURL(String url) {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("getDatabaseFromURL - url: " + url);
            }

            Matcher m = urlPattern.matcher(url);
            if (m.matches()) {
                String host = m.group(1);
                String port = m.group(2);
                String db = m.group(3);

                if (db != null) {
                    db = URLDecoder.decode(db, "UTF-8");
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("getDatabaseFromURL - host: " + host);
                    logger.debug("getDatabaseFromURL - port: " + (port != null ? port : "<none>"));
                    logger.debug("getDatabaseFromURL - database: " + (db != null ? db : "<none>"));
                }

                return db;
            }

            logger.warn("getDatabaseFromURL: Malformed URL");

        } catch (Exception e) {
            logger.warn("getDatabaseFromURL: Malformed URL", e);
        }

        return null;
    }

    /**
     * Rebuilds "//host[:port][/db]" from the same pattern and decodes the database name first.
     * Port group 2 already includes its colon, so it is appended as it is.
     */
    private static String getServerURL(String url) {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("getServerURL - url: " + url);
            }

            Matcher m = urlPattern.matcher(url);
            if (m.matches()) {
                String host = m.group(1);
                String port = m.group(2);
                String db = m.group(3);

                if (db != null) {
                    db = URLDecoder.decode(db, "UTF-8");
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("getServerURL - host: " + host);
                    logger.debug("getServerURL - port: " + (port != null ? port : "<none>"));
                    logger.debug("getServerURL - database: " + (db != null ? db : "<none>"));
                }

                StringBuilder sb = new StringBuilder("//");
                sb.append(host);
                if (port != null) {
                    sb.append(port);
                }
                if (db != null) {
                    sb.append('/').append(db);
                }

                return sb.toString();
            }

            logger.warn("getServerURL: Malformed URL");

        } catch (Exception e) {
            logger.warn("getServerURL: Malformed URL", e);
        }

        return null;
    }



    private String filterQuery(String query) {
        String result = query;
        // Each filter receives the previous filter's output, so the order in which setFilters adds
        // them decides the result.
        for (QueryFilter f : this.filters) {
            result = f.filter(result);
        }
        return result;
    }

    private static Map<String, Object> getPropertiesMapFromResultSet(ResultSet rs){

        // A LinkedHashMap keeps the keys in insertion order. A key is left out when its column is
        // null or not an integer.
        Map<String, Object> result = new LinkedHashMap<>(8);

        Integer value = getIntegerProperty(rs, ViewVOHandler.FIELD_DECIMALS_POS_AT_RESULT_SET);
        if (value != null ) {
            result.put("sourcetypedecimals", value);
        }

        value = getIntegerProperty(rs, ViewVOHandler.FIELD_SIZE_POS_AT_RESULT_SET);
        if (value != null ) {
            result.put("sourcetypesize", value);
        }

        value = getIntegerProperty(rs, ViewVOHandler.FIELD_RADIX_POS_AT_RESULT_SET);
        if (value != null ) {
            result.put("sourcetyperadix", value);
        }

        value = getIntegerProperty(rs, ViewVOHandler.FIELD_TYPE_CODE_POS_AT_RESULT_SET);
        if (value != null ) {
            result.put("sourcetypeid", value);
        }

        return result;
    }

    /**
     * Returns null for a null value, a non-integer value such as "abc", or a position that cannot
     * be read. "12" gives 12.
     */
    private static Integer getIntegerProperty(ResultSet rs, int position){

        try {
            String result = rs.getString(position);
            if (result == null) {
                return null;
            }
            return Integer.valueOf(result);
        } catch (Exception e) {
            return null;
        }
    }

    private void checkConnection() throws VDBConnectionException {
        if (this.connection == null) {
            throw new VDBConnectionException("Unable to open connection");
        }
    }

    private static String getDataSourceId(Properties properties) {

        // Sorting makes the key independent of insertion order. For {user=a, pwd=b} the key is
        // "pwdbusera". KRBClientToken is left out, so changing only that token still reuses the
        // cached datasource.
        TreeSet<String> orderedKeys = new TreeSet<>(properties.stringPropertyNames());

        // The argument is only an initial capacity taken from the key count. The builder grows as
        // needed.
        StringBuilder builder = new StringBuilder(orderedKeys.size());

        for (String key : orderedKeys) {
            if (!"KRBClientToken".equals(key)) {
                builder.append(key).append(properties.getProperty(key));
            }
        }

        return builder.toString();
    }

    @Override
    public long getChunkSize() {
        return this.chunkSize;
    }

    @Override
    public long getChunkTimeout() {
        return this.chunkTimeout;
    }

    @Override
    public long getQueryTimeout() {
        return this.queryTimeout;
    }

    @Override
    public MapVO getI18n() {
        return this.i18n;
    }

    @Override
    public void setChunkSize(long chunkSize) {
        // Also pushed to the datasource, which the static cache may share with other DAO instances
        // using identical properties.
        this.chunkSize = chunkSize;

        if (this.connection != null) {
            this.connection.setChunkSize(chunkSize);
        }

        if (this.vdbDataSource != null) {
            vdbDataSource.setChunkSize(chunkSize);
        }
    }

    @Override
    public void setChunkTimeout(long timeout) {
        // Unlike setChunkSize, these setters update only this DAO's connection and not the
        // datasource.
        this.chunkTimeout = timeout;
        if (this.connection != null) {
            this.connection.setChunkTimeout(timeout);
        }
    }

    @Override
    public void setQueryTimeout(long timeout) {
        this.queryTimeout = timeout;
        if (this.connection != null) {
            this.connection.setQueryTimeout(timeout);
        }
    }

    @Override
    public void setI18n(String i18n) {
        // Passing a code that cannot be resolved leaves i18n null, and the rebuilt filter chain
        // then only removes semicolons.
        this.i18n = getI18nDetails(i18n);
        setFilters();
    }

    @Override
    public void ping() throws VQLException {
        if (connection == null) {
            throw new VQLException("Connection closed");
        }

        // Pings through the static VDBProxy using the open connection's database URI instead of
        // running a query on the connection.
        VDBProxy.ping(connection.getDbURI());
    }

	@Override
	public void resetExecution() {
		// Does nothing once close has cleared the connection.
		if (this.connection != null){
			this.connection.resetExecution();
		}
	}
}
