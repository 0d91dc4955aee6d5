package com.sollalia.util.sql.sequence;

import com.sollalia.util.exceptions.InternalErrorException;
import com.sollalia.util.sql.EntityIdentifierGenerator;
import com.sollalia.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * SequenceBlockIdentifierGenerator provides a block sequence generator.
 * 
 */
public class SequenceBlockIdentifierGenerator implements
        EntityIdentifierGenerator {

    /** The Constant _log. */
    private static final Logger _log =
        Logger.getLogger(SequenceBlockIdentifierGenerator.class);

    /** The Constant DEFAULT_IDENTIFIER_SQL_TYPE. */
    private static final String DEFAULT_IDENTIFIER_SQL_TYPE = "NUMERIC";

    /** The _sequence block map. */
    private Map<String, SequenceBlock> _sequenceBlockMap =
        new HashMap<String, SequenceBlock>();

    /** The _table name. */
    private String _tableName;

    /** The _allow for update. */
    private boolean _allowForUpdate = false;

    /** The _instances. */
    private static Map<String, SequenceBlockIdentifierGenerator> _instances =
        new HashMap<String, SequenceBlockIdentifierGenerator>();

    /**
     * Instantiates a new sequence block identifier generator.
     *
     * @param dbConnection
     *            the database connection
     * @param tableName
     *            the table name
     * @param identifierSQLType
     *            the identifier SQL type
     * @param allowForUpdate
     *            the allow for update
     * @param tableExists
     *            whether the table exists, or null to test it
     * @throws InternalErrorException
     *             the internal error exception
     */
    private SequenceBlockIdentifierGenerator(Connection dbConnection,
            String tableName, String identifierSQLType, boolean allowForUpdate,
            Boolean tableExists) throws InternalErrorException {

        _tableName = tableName;
        _allowForUpdate = allowForUpdate;

        if ( tableExists == null ) {
            try {
                // Any SQLException from this probe is taken to mean the table is missing, and
                // creating it is then tried.
                executeSelectionTest(dbConnection,_tableName);
                _log.debug(" Table " + _tableName + " already exists");
               
            } catch (SQLException e) {
                try {
                    createTable(dbConnection, identifierSQLType);
                    _log.debug("The table did not exist and has been created");
                } catch (SQLException e1) {
                    _log.error("Error accessing database: " + e1.getMessage());
                    throw new InternalErrorException(e1);
                }
            }
        } else if ( tableExists ) {
            _log.debug(" Table " + _tableName + " already exists");

        } else {
            try {
                createTable(dbConnection, identifierSQLType);
                _log.debug("The table did not exist and has been created");
            } catch (SQLException e1) {
                throw new InternalErrorException(e1);
            }
        }
    }

    /**
     * Gets the single instance of SequenceBlockIdentifierGenerator.
     *
     * @param dbConnection
     *            the database connection
     * @param tableName
     *            the table name
     * @return single instance of SequenceBlockIdentifierGenerator
     */
    public static synchronized SequenceBlockIdentifierGenerator getInstance(
            Connection dbConnection, String tableName) {

        return getInstance(dbConnection, tableName, null);
    }

    /**
     * Gets the single instance of SequenceBlockIdentifierGenerator.
     *
     * @param dbConnection
     *            the database connection
     * @param tableName
     *            the table name
     * @param identifierSQLType
     *            the identifier SQL type
     * @return single instance of SequenceBlockIdentifierGenerator
     */
    public static synchronized SequenceBlockIdentifierGenerator getInstance(
            Connection dbConnection, String tableName, String identifierSQLType) {

        return getInstance(dbConnection, tableName, identifierSQLType, false);
    }

    /**
     * Gets the single instance of SequenceBlockIdentifierGenerator.
     *
     * @param dbConnection
     *            the database connection
     * @param tableName
     *            the table name
     * @param identifierSQLType
     *            the identifier SQL type
     * @param allowForUpdate
     *            the allow for update
     * @return single instance of SequenceBlockIdentifierGenerator
     */
    public static synchronized SequenceBlockIdentifierGenerator getInstance(
            Connection dbConnection, String tableName,
            String identifierSQLType, boolean allowForUpdate) {
    	return getInstance(dbConnection,tableName,identifierSQLType,allowForUpdate,null);
    }
    
    /**
     * Gets the single instance of SequenceBlockIdentifierGenerator.
     *
     * @param dbConnection
     *            the database connection
     * @param tableName
     *            the table name
     * @param identifierSQLType
     *            the identifier SQL type
     * @param allowForUpdate
     *            the allow for update
     * @param tableExists
     *            whether the table exists, or null to test it
     * @return single instance of SequenceBlockIdentifierGenerator
     */
    public static synchronized SequenceBlockIdentifierGenerator getInstance(
            Connection dbConnection, String tableName,
            String identifierSQLType, boolean allowForUpdate,Boolean tableExists) {

        SequenceBlockIdentifierGenerator instance = null;
        try {
            // There is one instance per table name. Once cached, later calls get the same instance
            // and their SQL type, allowForUpdate and tableExists arguments are ignored.
            instance = _instances.get(tableName);
            if (instance == null) {
                instance = new SequenceBlockIdentifierGenerator(dbConnection,
                        tableName, identifierSQLType, allowForUpdate, tableExists);
                _instances.put(tableName, instance);
            }
        } catch (InternalErrorException e) {
            // On failure nothing is cached and null is returned, so callers must handle null and a
            // later call will try creating the table again.
            _log.error("getInstance: Error accessing database: "
                    + e.getMessage(), e);
        }

        return instance;
    }

    /**
     * Reset instance.
     *
     * @param tableName
     *            the table name
     */
    public static synchronized void resetInstance(String tableName) {

        // Holders of the removed instance keep their in-memory blocks. A new instance reads a
        // fresh block from the table, so the two never hand out the same identifier.
        _instances.remove(tableName);
    }
    
    @Override
    public Long nextIdentifier(Connection dbConnection, String entityName)
            throws InternalErrorException {
 
        // The first call for each entity after an instance is created always hits the database.
        // Identifiers left unused in a block are never handed out, so gaps are expected.
        return findNextIdentifier(dbConnection, entityName);
    }

    /**
     * Initialize sequence.
     *
     * @param dbConnection
     *            the database connection
     * @param entityName
     *            the entity name
     * @param blockSize
     *            the block size
     * @throws InternalErrorException
     *             the internal error exception
     */
    public void initializeSequence(Connection dbConnection, String entityName,
            int blockSize) throws InternalErrorException {
    	initialize(dbConnection, entityName, blockSize);
    	
    }
    
    /**
     * Find the next identifier in the sequence. If blockSize for this sequence
     * is reached, a new block for the sequence is generated.
     * 
     * @param dbConnection the db connection
     * @param entityName the entity name
     * @return the identifier value
     * @throws InternalErrorException 
     */
    private synchronized Long findNextIdentifier(Connection dbConnection,String entityName)
    throws InternalErrorException{
        Long newKey = null;
        SequenceBlock sequenceBlock = _sequenceBlockMap.get(entityName);

        // The block is exhausted when the next value reaches lower plus size. For example, lower
        // 100 and size 10 run out once next is 110.
        if (sequenceBlock == null  //First time or no more entities
                || sequenceBlock.getNextIdentifier() >= 
                    sequenceBlock.getLowerIdentifier()+sequenceBlock.getBlockSize() ) {
            // Each entity has its own block, and the method is synchronized, so within one
            // instance an entity's block is never read and advanced by two threads at once.
            sequenceBlock = execute(dbConnection, entityName);
            _sequenceBlockMap.put(entityName, sequenceBlock);
        }
        // The value is read before next() so that the first identifier of a block is lower itself.
        newKey = new Long(sequenceBlock.getNextIdentifier());
        sequenceBlock.next(); //Increment block value
        return newKey; //return new value
    }
    
    /**
     * Esecution of command to get the next block value.
     *
     * @param dbConnection the db connection
     * @param entityName the entity name
     * @return the sequence block
     * @throws InternalErrorException the internal error exception
     */
    private SequenceBlock execute(Connection dbConnection, String entityName)
            throws InternalErrorException {

        boolean commited = false;
        boolean settedIsolation = false;
        boolean autoCommit = false;
        int isolation = 0;
        SequenceBlock sequenceBlock = null;
        SQLException exception = null;

        try {
            autoCommit = dbConnection.getAutoCommit();
            isolation = dbConnection.getTransactionIsolation();
            if (_log.isTraceEnabled()) {
                _log.trace("execute: autoCommit=" + autoCommit + " - isolation="
                        + isolation);
            }
            // The transaction is only managed here when the connection is in auto-commit mode.
            // Otherwise the read and update run inside the caller's transaction and are not
            // committed here, so the caller must commit.
            if (autoCommit) {
                dbConnection.setAutoCommit(false);
                // An existing READ_COMMITTED or SERIALIZABLE level is kept as it is. Any other
                // level is raised so the read and the update of the row are not interleaved with
                // another allocator.
                if ((isolation != Connection.TRANSACTION_SERIALIZABLE)
                        && (isolation != Connection.TRANSACTION_READ_COMMITTED)) {
                    // With allowForUpdate the row lock comes from SELECT ... FOR UPDATE, which
                    // findByKey only adds under READ_COMMITTED.
                    if (_allowForUpdate) {
                        dbConnection
                                .setTransactionIsolation(
                                        Connection.TRANSACTION_READ_COMMITTED);
                    } else {
                        dbConnection
                                .setTransactionIsolation(
                                        Connection.TRANSACTION_SERIALIZABLE);
                    }
                    settedIsolation = true;
                }
            }

            sequenceBlock = findByKey(dbConnection, entityName);

            if (autoCommit) {
                dbConnection.commit();
            }
            // This is also set when auto-commit was off, so the finally block never rolls back a
            // caller's transaction.
            commited = true;
            if (_log.isTraceEnabled()) {
                _log.trace("execute: Finished get next block");
            }
        } catch (SQLException e) {
            _log.error("Error in execute: " + e.getMessage(), e);
            exception = e;
            throw new InternalErrorException(e);
        } finally {
            try {
                if (dbConnection != null) {
                    // Rollback, restoring auto-commit and restoring isolation only happen when
                    // this method turned auto-commit off.
                    if (!commited && autoCommit) {
                        dbConnection.rollback();
                    }
                    if (autoCommit) {
                        dbConnection.setAutoCommit(autoCommit);

                        if (settedIsolation) {
                            dbConnection.setTransactionIsolation(isolation);
                        }
                    }
                }

            } catch (SQLException e) {
                _log.error("Error closing resources: " + e.getMessage(), e);
                // If cleanup fails after an earlier error, the earlier error is the one reported.
                if (exception != null) {
                    throw new InternalErrorException(exception);
                }
                throw new InternalErrorException(e);

            }
        }
        return sequenceBlock;

    }

    /**
     * Find by key from sequence.
     *
     * @param connection
     *            the connection
     * @param entityName
     *            the entity name
     * @return the sequence block
     * @throws InternalErrorException
     *             the internal error exception
     */
    private SequenceBlock findByKey(Connection connection, String entityName)
            throws InternalErrorException {

        SequenceBlock sequenceBlock = null;
        
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            if (_log.isTraceEnabled()) {
                _log.trace("findByKey: Get current values for entity: "
                        + entityName);
            }

            String queryString = "SELECT sequenceName, lowerIdentifier, blockSize"
                    + " FROM " + _tableName + " where sequenceName=?";
            // Under SERIALIZABLE, FOR UPDATE is never added, even when allowForUpdate is set.
            if ((connection.getTransactionIsolation() == Connection.TRANSACTION_READ_COMMITTED)
                    && _allowForUpdate) {
                queryString += " FOR UPDATE";
            }
            if (_log.isTraceEnabled()) {
                _log.trace("findByKey: query executed: " + queryString);
            }
            statement = connection.prepareStatement(queryString);
            statement.setString(1, entityName);
            resultSet = statement.executeQuery();
            // A missing row is an error; initializeSequence must have created the row first.
            if (!resultSet.next()) {
                throw new SQLException("Sequence '" + entityName + "'"
                        + " does not return next value");
            }
            // Columns 2 and 3 are lowerIdentifier and blockSize. The block size always comes from
            // the table row, not from the value given to initializeSequence.
            sequenceBlock =
                new SequenceBlock(resultSet.getLong(2), resultSet.getLong(3));
            if (_log.isTraceEnabled()) {
                _log.trace("findByKey: Current values for entity: "
                        + entityName + " lowerId="
                        + sequenceBlock.getLowerIdentifier() + " - blockSize="
                        + sequenceBlock.getBlockSize());
            }

        } catch (Exception e) {
            if (_log.isDebugEnabled()) {
                _log.debug("Exception in findByKey: " + e.getMessage(), e);
            }
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(statement);
    
        }
        try {
            if (_log.isTraceEnabled()) {
                _log.trace("findByKey: Update values for next block");
            }

            // Writing lower plus size back reserves the whole block that was just read. For
            // example, reading 100 and 10 stores 110 for the next fetch.
            String queryString =
                "UPDATE " + _tableName + " SET lowerIdentifier = "
                        + (sequenceBlock.getLowerIdentifier()
                                + sequenceBlock.getBlockSize())
                        + " WHERE sequenceName = ?";
            
            statement = 
                connection.prepareStatement(queryString);
            statement.setString(1, entityName);
            int inserted = statement.executeUpdate();
            // Zero updated rows is only logged, and the block is still returned.
            if (inserted == 0) {
                _log.warn("UPDATE return 0 tuples modified in " + _tableName
                        + ". Check manually");
            }

            // More than one row for the same name aborts the fetch, so no block is handed out.
            if (inserted > 1) {
                throw new SQLException("Duplicate row for identifier = '"
                        + entityName + "' in table '" + _tableName + "'");
            }
            if (_log.isTraceEnabled()) {
                _log.trace("findByKey: Finished updating values for next block. Updated rows: "
                        + inserted);
            }

        } catch (Exception e) {
            if (_log.isDebugEnabled()) {
                _log.error("Exception in findByKey: " + e.getMessage(), e);
            }
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(statement);        }
        return sequenceBlock;
    }

    /**
     * Initialize.
     *
     * @param dbConnection
     *            the db connection
     * @param entityName
     *            the entity name
     * @param blockSize
     *            the block size
     * @throws InternalErrorException
     *             the internal error exception
     */
    private synchronized void initialize(Connection dbConnection,
            String entityName, int blockSize) throws InternalErrorException {

        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {

            // A row that already exists is left unchanged, including its lowerIdentifier and
            // blockSize.
            String queryString = "SELECT sequenceName, lowerIdentifier, blockSize" +
            		      " FROM " + _tableName + " where sequenceName=?";
            statement = 
                dbConnection.prepareStatement(queryString);
            statement.setString(1, entityName);
            resultSet = statement.executeQuery();
            if (!resultSet.next()) {
                // The values are bound positionally in the column order created by createTable:
                // name, lower identifier, block size.
                queryString = "INSERT INTO " + _tableName + " VALUES ( ?, ?, ?)";
                statement = dbConnection.prepareStatement(queryString);
                statement.setString(1, entityName);
                // A new sequence starts at 1, so with block size 50 the first block is 1 to 50.
                statement.setLong(2, new Long(1));
                statement.setInt(3, blockSize);
                // No commit is issued here, so the insert follows the connection's own auto-commit
                // mode.
                int inserted = statement.executeUpdate();
                if (inserted == 0) {
                    _log.warn("INSERT return 0 tuples inserted in "
                            + _tableName + ". Check manually");
                }
    
            }
            _log.debug("initialize: Sequence initialized :" + entityName);

        } catch (Exception e) {
            throw new InternalErrorException(e);
        }
    }
    /**
     * Create the table.
     *
     * @param dbConnection
     *            the db connection
     * @param identifierSQLType
     *            the identifier SQL type, or null for the default
     * @throws SQLException
     *             the SQL exception
     */
    private void createTable(Connection dbConnection, String identifierSQLType)
            throws SQLException {

        try {
            // With no type given, both lowerIdentifier and blockSize are NUMERIC columns.
            String columnType = DEFAULT_IDENTIFIER_SQL_TYPE;
            if (identifierSQLType != null) {
                columnType = identifierSQLType;
            }
            String query =
                "CREATE TABLE " + _tableName + " ("
                        + " sequenceName VARCHAR(255), " + " lowerIdentifier "
                        + columnType + ", " + " blockSize " + columnType + " )";
            PreparedStatement smt = dbConnection.prepareStatement(query);
            smt.execute();
            smt.close();

        } catch (SQLException sqlE) {
            _log.error("Error creating table " + _tableName + " : "
                    + sqlE.getMessage());
            throw sqlE;
        }
    }
    /**
     * Execute selection test for the table creation. 
     *
     *
     * @param con
     *            the db connection
     * @param tableName
     *            the table name
     * @throws SQLException
     *             the SQL exception
     */
    private void executeSelectionTest(Connection con, String tableName) throws SQLException {

        Statement smt = con.createStatement();
        // The rows are ignored; this query only has to throw when the table does not exist.
        smt.execute("SELECT * from "+tableName);
        smt.close();


}
}
