/*
 * Builds the PRIMARY KEY clause of a VQL statement from a key name and its ordered columns,
 * returning null when there are no columns so callers can leave the clause out. The dataSource
 * flag picks which escaping routine quotes the name and each column.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Constraint2VQLConverter {

    
    public static String toVQL(String constraintName, List<String> columnNames,
            boolean dataSource, boolean generateProperties) {
        // Null and empty lists both yield null rather than an empty clause, so no "PRIMARY KEY (
        // )" is emitted.
        if (columnNames == null || columnNames.isEmpty()) {
            return null;
        }
        boolean first = true;
        StringBuilder str = new StringBuilder();
        str.append("\n").append("    ");
        // An empty or null name drops the CONSTRAINT prefix, leaving an unnamed key.
        if (!StringUtils.isEmpty(constraintName)) {
            String name = null;
            if (dataSource) {
                name = UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(constraintName);
            } else {
                name = UtilConverter.surroundAndEscapeLiteral(constraintName);
            }
            str.append("CONSTRAINT ").append(name).append(" ");
        }
        str.append("PRIMARY KEY ");
        str.append("( ");
        // Each column is followed by a space and columns are joined with ", ", so escaped columns
        // a and b give "( a , b )".
        for (String column : columnNames) {
            if (first) {
                first = false;
            } else {
                str.append(", ");
            }
            String col = null;
            if (dataSource) {
                col = UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(column, generateProperties);
            } else {
                col = UtilConverter.surroundAndEscapeLiteral(column, generateProperties);
            }
            str.append(col).append(" ");
        }
        str.append(")");
        return str.toString();
    }
    
}
