/*
 * Close helpers for JDBC result sets and statements that accept null and turn a SQLException from
 * close into the checked InternalErrorException, so callers handle one exception type.
 */
package com.sollalia.util.sql;

import com.sollalia.util.exceptions.InternalErrorException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * JDBC helpers.
 */
public final class GeneralOperations {

    private GeneralOperations() {
    }

    public static void closeResultSet(ResultSet resultSet) throws InternalErrorException {
        // A null argument is ignored, so these helpers can run in a finally block however far the
        // work got.
        if (resultSet != null) {
            try {
                resultSet.close();
            } catch (SQLException e) {
                throw new InternalErrorException(e);
            }
        }
    }

    public static void closeStatement(Statement statement) throws InternalErrorException {
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {
                throw new InternalErrorException(e);
            }
        }
    }
}
