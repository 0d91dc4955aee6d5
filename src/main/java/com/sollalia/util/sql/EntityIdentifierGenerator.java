package com.sollalia.util.sql;

import com.sollalia.util.exceptions.InternalErrorException;

import java.sql.Connection;

/**
 * Generates the identifiers of an entity's new rows.
 */
public interface EntityIdentifierGenerator {

    Long nextIdentifier(Connection dbConnection, String entityName) throws InternalErrorException;
}
