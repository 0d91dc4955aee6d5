/*
 * Renders index definitions as indented VQL INDEX clauses. The collection overload concatenates
 * one clause per non-null index. The single-index overload writes the name, an optional type, the
 * UNIQUE and PRIMARY flags, the column list built by the column helper and an optional CONDITION,
 * taking the type keyword from the type helper.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.index.IndexVO;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class Index2VQLConverter {

    /**
     * A null collection gives an empty string and null entries are skipped, so this overload never
     * returns null.
     */
    public static String toVQL(Collection<? extends IndexVO> values) {
        StringBuilder index = new StringBuilder();
        if (values != null) {
            for (IndexVO indexVO : values) {
                if (indexVO != null) {
                    index.append(toVQL(indexVO));
                }
            }
        }
        return index.toString();
    }

    public static String toVQL(IndexVO indexVO) {
        // Unlike the collection overload, a null index here returns null.
        if (indexVO == null) {
            return null;
        }

        StringBuilder index = new StringBuilder();
        index.append("\n").append("    ");
        index.append("INDEX ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(indexVO.getName()))
                .append(" ");
        if (indexVO.getIndexType() != null) {
            index.append(Index2VQLConverter.toVQL(indexVO.getIndexType())).append(" ");
        }

        if (indexVO.isUnique()) {
            index.append("UNIQUE ");
        }
        if (indexVO.isPrimaryKey()) {
            index.append("PRIMARY ");
        }

        // Columns keep their list order; the ordering map only adds a keyword after a column.
        List<String> columnNames = indexVO.getColumns();
        LinkedHashMap<String, IndexVO.ColumnOrder> columnOrdering = indexVO.getColumnOrder();
        index.append("( ");
        index.append(toVQL(columnNames, columnOrdering));
        index.append(")");

        if (indexVO.getFilterCondition() != null) {
            index.append(" CONDITION ").append(
                    UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(indexVO.getFilterCondition()));
        }
        return index.toString();
    }

    /**
     * columnOrdering is read for every column, so it must be non-null whenever columnNames is
     * non-empty; a null or empty column list returns an empty buffer without reading it.
     */
    public static StringBuffer toVQL(List<String> columnNames, Map<String, IndexVO.ColumnOrder> columnOrdering) {
        StringBuffer index = new StringBuffer();
        if (!CollectionUtils.isEmpty(columnNames)) {
            boolean first = true;
            for (String columnName : columnNames) {
                if (first) {
                    first = false;
                } else {
                    index.append(", ");
                }

                // Every column is followed by a space, and an ordering adds its constant name plus
                // another space, so columns a and b with only b ordered give "a , b X " where X is
                // b's ordering name.
                index.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(columnName)).append(" ");
                if (columnOrdering.get(columnName) != null) {
                    index.append(columnOrdering.get(columnName).name()).append(" ");
                }
            }
        }
        return index;
    }

    public static String toVQL(IndexVO.IndexType indexType) {
        if (indexType == null) {
            return null;
        }
        // Every branch returns the constant's own name, so HASH yields "HASH" and any other
        // constant yields its name as well.
        switch (indexType) {
        case HASH:
            return IndexVO.IndexType.HASH.name();
        case CLUSTER:
            return IndexVO.IndexType.CLUSTER.name();
        case OTHER:
            return IndexVO.IndexType.OTHER.name();
        default:
            return indexType.name();
        }
    }

}
