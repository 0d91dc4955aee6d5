package com.sollalia.vdb.jdbcdriver.dao;

import com.sollalia.vdb.jdbcdriver.VDBJDBCStatement;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Data Access Object (DAO) interface to abstract the access to different
 * services (RMI, WS, ...) 
 */

public interface DAO {

    /**
     * Create the connection
     * Launches SQLException
     * @param parameters
     */
    public void connect(Properties parameters) throws SQLException;

    /**
     * Execute the query passed
     * Returns the:
     * 
     * - RESULTSET (in case of SELECT query)
     * - UPDATE COUNT (in case of non SELECT query)
     * Launches SQLException
     * 
     * @param query
     * @param vdbJDBCStatement (useful to access to the uSQLWarnings attribute)
     * @param batchSize (useful to know the size of the chunks of data to fetch to client)
     */
    public Object execute(String query, VDBJDBCStatement vdbJDBCStatement, long batchSize) throws SQLException;
    
    /**
     * Execute the query passed
     * Returns the:
     * 
     * - Field[] - for SELECT query
     * Launches SQLException
     * 
     * @param vdbJDBCStatement (useful to access to the uSQLWarnings attribute)
     * @param query
     */    
    public Field[] executeDescSelect(VDBJDBCStatement vdbJDBCStatement, String query) throws SQLException;
    
    /**
     * Reset execution 
     */
    public void resetExecution();
    
    /**
     * Close the connection 
     */
    public void close() throws SQLException;
    
    /**
     * Cancel the execution of the queries
     */
    public void cancel() throws SQLException;
    
    /** 
     * Execution in deferred mode
     * 
     * @param queryString
     * @param vdbJDBCStatement
     * @param timeout of the query execution
     */
    public ResultSet executeDeferred(String queryString, VDBJDBCStatement vdbJDBCStatement, long timeout) throws SQLException;
    
    /** 
     * Execution in deferred mode
     * 
     * @param queryString
     * @param vdbJDBCStatement
     * @param timeout of the query execution
     * @param chunkSize
     */
    public ResultSet executeDeferred(String queryString, VDBJDBCStatement vdbJDBCStatement, long timeout, long chunkSize) throws SQLException;
    
    /** 
     * Execute describe query plan
     * 
     * @param vdbJDBCStatement
     * @param query
     * @param timeout of the query execution
     */
    public ResultSet executeDescQueryPlan(VDBJDBCStatement vdbJDBCStatement, String query, long timeout) throws SQLException;
  
    // Getters 
    
    /** 
     * Returns the user name
     */
    public String getUserName();
 
    /** 
     * Returns the database name 
     */
    public String getDatabaseName();
    
    /** 
     * Returns the size of the block of data to fetch to client 
     */
    public long getChunkSize();
    
    /** 
     * Returns the time (in milliseconds) to wait for insert the next block in memory 
     */
    public long getChunkTimeout();
    
    /** 
     * Returns the maximum number of milliseconds to wait for the query execution 
     */
    public long getQueryTimeout();
    
    /** 
     * Getter method for Locale
     */
    public MapVO getI18n();
    
    /**
     * Returns the default identifier length for the data source
     */
    public int getIdentifiersMaxLength();
    
    // Setters 
    public void setChunkSize(long chunkSize);
    
    /**
     * Milliseconds to wait before inserting the next block in memory, as reported by
     * getChunkTimeout.
     */
    public void setChunkTimeout(long chunkTimeout);
    
    /**
     * Maximum milliseconds to wait for query execution, as reported by getQueryTimeout.
     */
    public void setQueryTimeout(long queryTimeout);
    
    /** 
     * Set the i18n value
     */
    public void setI18n(String i18n);
    
    /** 
     * Checks the connection with the server
     */
    public void ping() throws VQLException;

}
