/*
 * Builds the VQL text of foreign key constraint clauses from WrapperFKVO descriptions. The
 * collection method joins one clause for each non-null element. Each clause comes from the
 * single-element method, which writes an optional named CONSTRAINT prefix, the FOREIGN KEY column
 * list and a REFERENCES part. The referential actions and the check time in that part come from
 * the two enum-mapping methods. Every identifier goes through
 * UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP, and all methods are static and keep no
 * state.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperFKVO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class FK2VQLConverter {


    /**
     * Returns an empty string for null or empty input and skips null elements. Each clause starts
     * with a newline and indent, so the result holds one clause per line.
     */
    public static String toVQL(Collection<WrapperFKVO> fks) {
        StringBuilder sb = new StringBuilder();
        if (fks != null) {
            for (WrapperFKVO aux : fks) {
                if (aux != null) {
                    sb.append(toVQL(aux));
                }
            }
        }
        return sb.toString();
    }


    /**
     * Returns null for null input.
     */
    public static String toVQL(final WrapperFKVO current) {
        if (current == null) {
            return null;
        }
        StringBuilder fk = new StringBuilder();

        // Newline plus four spaces puts each clause on its own indented line when clauses are
        // joined.
        fk.append("\n").append("    ");
        // Only a non-empty name yields "CONSTRAINT name "; otherwise the clause starts directly
        // with FOREIGN KEY.
        if (!StringUtils.isEmpty(current.getName())) {
            fk.append("CONSTRAINT ")
                    .append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(current.getName()))
                    .append(" ");
        }

        fk.append("FOREIGN KEY ");

        // constrained columns
        List<String> localcolumns = current.getColumns();
        Map<String, String> columnCorrespondencies = current.getColumnCorrespondencies();
        StringBuilder constrainedColumns = new StringBuilder();
        StringBuilder referencedColumns = new StringBuilder();


        // Both lists are built side by side so that local and referenced columns stay paired in
        // the same order.
        constrainedColumns.append("( ");
        referencedColumns.append("( ");
        boolean firstColumn = true;
        if (CollectionUtils.isNotEmpty(localcolumns)) {
            // The order follows getColumns, not the map, and local columns with no entry in the
            // correspondence map are left out of both lists. Example: columns [a, b] with map
            // {a→x} give "( a ) " and "( x ) " (names escaped), and b is dropped.
            for (String localColumnName : localcolumns) {
                String referencedColumnName = columnCorrespondencies.get(localColumnName);
                if (referencedColumnName != null) {
                    // A flag, rather than the loop index, decides the comma, because skipped
                    // columns would otherwise leave a leading separator.
                    if (firstColumn) {
                        firstColumn = false;
                    } else {
                        constrainedColumns.append(", ");
                        referencedColumns.append(", ");
                    }
                    constrainedColumns.append(
                            UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(localColumnName)).append(" ");
                    referencedColumns.append(
                            UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(referencedColumnName)).append(
                            " ");

                }
            }
        }

        // With no matched columns, both lists become "( ) ".
        constrainedColumns.append(") ");
        referencedColumns.append(") ");

        fk.append(constrainedColumns);
        fk.append("\n").append("    ");

        // referenced table
        fk.append("REFERENCES ");
        // Without a referenced table name, the catalog, schema, referenced columns, actions and
        // check time are all omitted, so the clause ends at "REFERENCES ".
        if (StringUtils.isNotEmpty(current.getReferencedTableName())) {
            // Catalog and schema are each optional and followed by a dot, giving
            // catalog.schema.table, schema.table or table.
            if (StringUtils.isNotEmpty(current.getReferencedCatalogName())) {
                fk.append(
                        UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(current.getReferencedCatalogName()))
                        .append(".");
            }
            if (StringUtils.isNotEmpty(current.getReferencedSchemaName())) {
                fk.append(
                        UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(current.getReferencedSchemaName()))
                        .append(".");
            }
            fk.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(current.getReferencedTableName()));
            fk.append(referencedColumns);

            // on update
            if (current.getActionOnUpdate() != null) {
                // The action text comes from the ActionOnUpdateDelete overload.
                fk.append(" ON UPDATE ");
                fk.append(toVQL(current.getActionOnUpdate())).append(" ");
            }

            // on delete
            if (current.getActionOnDelete() != null) {
                fk.append(" ON DELETE ");
                fk.append(toVQL(current.getActionOnDelete())).append(" ");
            }

            // constraint check time
            if (current.getConstraintCheckTime() != null) {
                // No keyword is written first, because the Deferrability overload already returns
                // whole phrases such as "INITIALLY DEFERRED".
                fk.append(toVQL(current.getConstraintCheckTime())).append(" ");
            }

        }

        return fk.toString();
    }

    /**
     * The constant INITIALLY maps to INITIALLY DEFERRED and IMMEDIATE to INITIALLY IMMEDIATE; null
     * input or any other constant gives null.
     */
    public static String toVQL(WrapperFKVO.Deferrability deferrability) {
        if (deferrability == null) {
            return null;
        }
        String vql;
        switch (deferrability) {
            case NOT_DEFERRABLE:
                vql = "NOT DEFERRABLE";
                break;
            case INITIALLY:
                vql = "INITIALLY DEFERRED";
                break;
            case IMMEDIATE:
                vql = "INITIALLY IMMEDIATE";
                break;
            default:
                vql = null;
        }
        return vql;
    }

    /**
     * DEFAULT becomes "SET DEFAULT"; null input or an unlisted constant gives null.
     */
    public static String toVQL(WrapperFKVO.ActionOnUpdateDelete actionOnUpdateDelete) {
        if (actionOnUpdateDelete == null) {
            return null;
        }
        String vql;
        switch (actionOnUpdateDelete) {
            case NO_ACTION:
                vql = "NO ACTION";
                break;
            case SET_NULL:
                vql = "SET NULL";
                break;
            case CASCADE:
                vql = "CASCADE";
                break;
            case RESTRICT:
                vql = "RESTRICT";
                break;
            case DEFAULT:
                vql = "SET DEFAULT";
                break;
            default:
                vql = null;
        }
        return vql;
    }
}
