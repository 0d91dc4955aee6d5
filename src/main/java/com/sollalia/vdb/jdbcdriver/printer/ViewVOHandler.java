/*
 * Turns a described view into a JDBC result set in one of four layouts, chosen by boolean flags
 * that must be set through the setters before format is called. The default layout has one row per
 * view field, with its name, type name, type code, precision, decimals, radix and primary key
 * flag. The extended layout repeats the view's swap, cache and i18n settings on every row: one row
 * per schema field, then one per search method capacity. The other two layouts list primary key
 * columns or index columns, one row each. Every layout wraps its rows in a VDBJDBCResultSet with a
 * null last argument.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.index.IndexVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util.JDBCTypeUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.SearchMethodCapacityVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.SearchMethodVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldPropertyVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.IntVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.LongVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

/**
 * Class responsible for parsing view describe result.
 * 
 */
public class ViewVOHandler implements MessageVOHandler {

    /**
     * Layout flags kept on the instance, so they stay in force for every later format call until a
     * setter changes them; format checks extended, then pksDesc, then indexes.
     */
    private boolean extended = false;
    private boolean pksDesc = false;
    private boolean fksDesc = false;
    private boolean indexes = false;
    /**
     * Zero-based slot of the type code in a default-layout row array; the public twin adds 1
     * because JDBC result set columns are numbered from 1, so array slot 2 is column 3.
     */
    private static int FIELD_TYPE_CODE_POS = 2;
    public static int FIELD_TYPE_CODE_POS_AT_RESULT_SET = FIELD_TYPE_CODE_POS+1;
    /**
     * Array slot 3 holds the source size (shown as fieldPrecision); the result set column is 4.
     */
    private static int FIELD_SIZE_POS=3;
    public static int FIELD_SIZE_POS_AT_RESULT_SET =  FIELD_SIZE_POS+1;
    /**
     * Array slot 4 holds the source decimals; the result set column is 5.
     */
    private static int FIELD_DECIMALS_POS=4;
    public static int FIELD_DECIMALS_POS_AT_RESULT_SET = FIELD_DECIMALS_POS+1;
    /**
     * Array slot 5 holds the source radix; the result set column is 6.
     */
    private static int FIELD_RADIX_POS=5;
    public static int FIELD_RADIX_POS_AT_RESULT_SET = FIELD_RADIX_POS+1;
    /**
     * Array slot 6 holds the primary key flag; the result set column is 7.
     */
    private static int FIELD_IS_PK_POS =6;
    public static int FIELD_IS_PK_AT_RESULT_SET = FIELD_IS_PK_POS+1;    

        /**
     * Formats the view primary key to be displayed as a result set
     * 
     * @param statement statement
     * @param msg view
     * @return a result set with the view primary key
     * @throws SQLException
     */
    private static ResultSet formatPKs(final Statement statement, final MessageVO msg) throws SQLException {
        // Format VO to JDBC
        final ViewVO view = (ViewVO) msg;
        Field[] fields = null;
        ValueVO[] row = null;
        // Rows are collected in a linked list and copied into a Vector once, when the result set
        // is built.
        final List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
        TextVO pkColumn;
        TextVO pkName;

        int idx = 0;
        // Two text columns: the key name, repeated on each row, and one key column per row.
        fields = new Field[2];
        fields[idx++] = new Field("primary_key", "text");
        fields[idx++] = new Field("pk_column", "text");

        // A view with no primary key keeps this null and yields a result set with both columns but
        // no rows.
        pkName = null;
        if (view.hasPrimaryKey()) {
            // A null key name becomes an empty string, and this single TextVO is shared by every
            // row of the key.
            pkName = new TextVO(view.getPrimaryKey().getName() == null ? StringUtils.EMPTY : view.getPrimaryKey().getName());
            // Rows follow the order of getColumns, so a key on (id, code) gives two rows: id, then
            // code.
            for (final String col : view.getPrimaryKey().getColumns()) {
                pkColumn = new TextVO(col);
                row = new ValueVO[] { pkName, pkColumn };
                tuples.add(row);
            }
        }
        return new VDBJDBCResultSet(statement,
                                         fields, new Vector<ValueVO[]>(tuples),
                                        null);
    }

    /**
     * Formats the view indexes to be displayed as a result set
     * 
     * @param statement statement
     * @param msg view
     * @return a result set with the view indexes
     * @throws SQLException
     */
    private static ResultSet formatIndexes(final Statement statement, final MessageVO msg) throws SQLException {
        // Format VO to JDBC
        final ViewVO view = (ViewVO) msg;
        Field[] fields = null;
        ValueVO[] row = null;
        final List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
        BooleanVO nonUnique;
        TextVO indexName;
        IntVO type;
        IntVO posVO;
        TextVO columnName;
        TextVO columnOrder;
        TextVO filterCond;
        int pos;
        IndexVO.ColumnOrder order;

        int idx = 0;
        // Seven columns, one row per column of each index, so an index on three columns gives
        // three rows that repeat the same index-level values.
        fields = new Field[7];
        fields[idx++] = new Field("non_unique", "boolean");
        fields[idx++] = new Field("index_name", "text");
        fields[idx++] = new Field("type", "int");
        fields[idx++] = new Field("ordinal_position", "int");
        fields[idx++] = new Field("column_name", "text");
        fields[idx++] = new Field("asc_or_desc", "text");
        fields[idx++] = new Field("filter_condition", "text");
        // Cache mode 2 is full cache: its indexes are the cache indexes
        final LinkedHashMap<String, IndexVO> view_indexes = view.getCacheMode() == 2 ? view.getCacheIndexes()
                : view.getIndexes();
        // A null index map yields a result set with the seven columns and no rows.
        if (view_indexes != null) {
            for (final IndexVO index : view_indexes.values()) {
                // JDBC reports non-uniqueness, so the unique flag is negated: a unique index gives
                // false.
                nonUnique = new BooleanVO(String.valueOf(!index.isUnique()), !index.isUnique());
                indexName = new TextVO(index.getName() != null ? index.getName() : StringUtils.EMPTY);
                // May be null when the index type matches none of the three known types; that null
                // goes into the row unchanged.
                type = getIndexType(index.getIndexType());
                // Reset for each index so ordinal_position starts at 1 within every index; an
                // index on (a, b) gives positions 1 and 2.
                pos = 0;
                final LinkedHashMap<String, IndexVO.ColumnOrder> columnOrderMap = index.getColumnOrder();
                for (final String idxCol : index.getColumns()) {
                    pos++;
                    posVO = new IntVO(String.valueOf(pos), pos);
                    columnName = new TextVO(idxCol);
                    columnOrder = null;
                    order = null;
                    // A column with no entry in the order map leaves asc_or_desc null in its row.
                    if ((order = columnOrderMap.get(idxCol)) != null) {
                        columnOrder = new TextVO(getColumnOrder(order));
                    }
                    // The filter condition belongs to the index, so every column row of one index
                    // gets the same text, or null when there is none.
                    filterCond = null;
                    if (index.getFilterCondition() != null) {
                        filterCond = new TextVO(index.getFilterCondition());
                    }
                    // Value order must match the fields array declared above, one value per
                    // column.
                    row = new ValueVO[] { nonUnique, indexName, type, posVO, columnName, columnOrder, filterCond };
                    tuples.add(row);
                }
            }
        }
        return new VDBJDBCResultSet(statement,
                                         fields, new Vector<ValueVO[]>(tuples),
                                        null);
    }

    /**
     * Gets the column order as a string value containing "A" for ascending or
     * "D" for descending.
     * 
     * @param order order
     * @return the column order
     */
    private static String getColumnOrder(final IndexVO.ColumnOrder order) {
        // Every value other than ASC is reported as "D".
        if (order.equals(IndexVO.ColumnOrder.ASC)) {
            return "A";
        } else {
            return "D";
        }
    }

    /**
     * Gets the index type.
     * 
     * @param indexType index type
     * @return
     *         <ul>
     *         <li>1 - CLUSTER</li>
     *         <li>2 - HASH</li>
     *         <li>3 - OTHER</li>
     *         </ul>
     *         Returns {@code null} if the index type doesn't match with any of
     *         the three possible values
     */
    private static IntVO getIndexType(final IndexVO.IndexType indexType) {
        // compareTo returns 0 only for the same enum constant, so each test is an equality check
        // against one type.
        if (indexType.compareTo(IndexVO.IndexType.CLUSTER) == 0) {
            // The DatabaseMetaData constants are shorts, hence the int cast for the IntVO value.
            return new IntVO(String.valueOf(DatabaseMetaData.tableIndexClustered),
                                  (int) DatabaseMetaData.tableIndexClustered);
        } else if (indexType.compareTo(IndexVO.IndexType.HASH) == 0) {
            return new IntVO(String.valueOf(DatabaseMetaData.tableIndexHashed),
                                                       (int) DatabaseMetaData.tableIndexHashed);
        } else if (indexType.compareTo(IndexVO.IndexType.OTHER) == 0) {
            return new IntVO(String.valueOf(DatabaseMetaData.tableIndexOther),
                                  (int) DatabaseMetaData.tableIndexOther);
        }
        // Any other index type gives null, which becomes a null type cell in the index result set.
        return null;
    }

    /**
     * Gets the cache status as a string based on the cache parameters.
     * 
     * @param cacheMode cache mode
     * @param exact flag indicating if it is an exact cache
     * @param explicit flag indicating if it is an explicit cache
     * @return the cache status
     */
    private static String getCacheStatus(final int cacheMode, final boolean exact, final boolean explicit) {
        // Modes 0, 1 and 2 are known; any other value is reported as UNKNOWN.
        switch (cacheMode) {
            case 0:
                return "OFF";
            // Only partial mode takes the two flags, appended in a fixed order: exact and explicit
            // both true give "PARTIAL EXACT PRELOAD", explicit alone gives "PARTIAL PRELOAD".
            case 1: {
                String status = "PARTIAL";
                if (exact) {
                    status += " EXACT";
                }
                if (explicit) {
                    status += " PRELOAD";
                }

                return status;
            }
            case 2:
                return "FULL";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Gets the cache status as a string based on the TTL.
     * 
     * @param ttl ttl value
     * @return the cache status
     */
    private static String getTtlAsString(final long ttl) {
        // Checks run from positive down: 300 gives CUSTOM, 0 gives DEFAULT, -1 gives NOEXPIRE, and
        // any value below -1, such as -5, gives UNKNOWN.
        if (ttl > 0) {
            return "CUSTOM";
        }
        if (ttl == 0) {
            return "DEFAULT";
        }
        if (ttl == -1) {
            return "NOEXPIRE";
        }
        return "UNKNOWN";
    }

    /**
     * Formats the view extended description to be displayed as a result set
     * 
     * @param statement statement
     * @param msg view
     * @return a result set with the view extended description
     * @throws SQLException
     */
    private static ResultSet formatExtended(final Statement statement, final MessageVO msg) throws SQLException {
        // Format VO to JDBC
        final ViewVO view = (ViewVO) msg;
        Field[] fields = null;
        ValueVO[] row = null;
        final List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
        TextVO swapStatus;
        LongVO swapSize;
        TextVO cacheStatus;
        TextVO cacheTTLStatus;
        LongVO cacheTTL;
        TextVO i18n;
        TextVO namevalue;
        BooleanVO viewSchema;
        TextVO typevalue;
        TextVO smname;
        BooleanVO outValue;
        TextVO multValue;
        TextVO oblValue;
        TextVO operatorsValue;

        int idx = 0;
        // Fourteen columns: six view-level settings, a schema flag, then field columns; a row
        // leaves null the columns that do not apply to its kind.
        fields = new Field[14];
        fields[idx++] = new Field("swap_status", "text");
        fields[idx++] = new Field("swap_max_size", "long");
        fields[idx++] = new Field("cache_status", "text");
        fields[idx++] = new Field("cache_ttl_status", "text");
        fields[idx++] = new Field("cache_ttl", "long");
        fields[idx++] = new Field("i18n", "text");
        fields[idx++] = new Field("view_schema", "boolean");
        fields[idx++] = new Field("fieldname", "text");
        fields[idx++] = new Field("fieldtype", "text");
        fields[idx++] = new Field("sm_name", "text");
        fields[idx++] = new Field("multiplicity", "text");
        fields[idx++] = new Field("obligatority", "text");
        fields[idx++] = new Field("operators", "text");
        fields[idx++] = new Field("output", "boolean");

        // These view-level values are built once and the same objects are placed in every row of
        // the result.
        swapStatus = new TextVO(view.getSwapStatus());
        swapSize = new LongVO(String.valueOf(view.getSwapMaxSize()), view.getSwapMaxSize());
        cacheStatus = new TextVO(getCacheStatus(view.getCacheMode(), view.isCacheExact(), view.isCacheExplicit()));
        cacheTTLStatus = new TextVO(getTtlAsString(view.getTtlInCache()));
        cacheTTL = new LongVO(String.valueOf(view.getTtlInCache()), view.getTtlInCache());
        i18n = new TextVO(view.getI18n());
        // View Schema has all fields
        for (final TableFieldVO tableFieldVO : view.getFields()) {
            namevalue = new TextVO(tableFieldVO.getFieldName().getAlias());
            viewSchema = new BooleanVO(String.valueOf(true), true);
            typevalue = new TextVO(tableFieldVO.getFieldType().getName());
            row = new ValueVO[] { swapStatus, swapSize, cacheStatus, cacheTTLStatus, cacheTTL, i18n, viewSchema,
                    namevalue, typevalue, null, null, null, null, null };
            tuples.add(row);
        }

        // Search Method Capacities contain all input fields and method
        // outputs
        for (final SearchMethodVO sm : view.getSearchMethods()) {
            // Search method rows have view_schema false and a null fieldtype; one row is added per
            // capacity of each method.
            viewSchema = new BooleanVO(String.valueOf(false), false);
            smname = new TextVO(sm.getName());

            final List<com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO> outputs = sm.getOutputs();

            final List<SearchMethodCapacityVO> smcap = sm.getCapacities();
            for (final SearchMethodCapacityVO searchMethodCapacityVO : smcap) {
                outValue = null;
                namevalue = new TextVO(searchMethodCapacityVO.getField().toString(false));

                // output is true when the capacity's field is among the method's outputs; the
                // match uses the outputs list's contains, so it depends on how the field type
                // defines equals.
                if (outputs.contains(searchMethodCapacityVO.getField())) {
                    outValue = new BooleanVO(String.valueOf(true), true);
                } else {
                    outValue = new BooleanVO(String.valueOf(false), false);
                }
                multValue = new TextVO(SearchMethodCapacityVO.toMultiplicityString(searchMethodCapacityVO.getMultiplicity()));
                oblValue = new TextVO(SearchMethodCapacityVO.toObligatorityString(searchMethodCapacityVO.getObligatority()));
                final List<String> operators = searchMethodCapacityVO.getOperators();
                final StringBuilder sb = new StringBuilder();
                // Joins the operators with ", " and no trailing separator: ["=", "<"] becomes "=,
                // <", and an empty list gives an empty string.
                for (final Iterator<String> iterator = operators.iterator(); iterator.hasNext();) {
                    final String op = iterator.next();
                    sb.append(op);
                    if (iterator.hasNext()) {
                        sb.append(", ");
                    }
                }
                operatorsValue = new TextVO(sb.toString());
                row = new ValueVO[] { swapStatus, swapSize, cacheStatus, cacheTTLStatus, cacheTTL, i18n, viewSchema,
                        namevalue, null, smname, multValue, oblValue, operatorsValue, outValue };
                tuples.add(row);
            }
        }

        // Schema rows come first, then search method rows in method order and capacity order.
        return new VDBJDBCResultSet(statement,
                fields, new Vector<ValueVO[]>(tuples), null);
    }

    /**
     * {@inheritDoc}
     * 
     * @see MessageVOHandler#format(java.sql.Statement,
     *      com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
     */
    @Override
    public ResultSet format(final Statement statement, final MessageVO msg) throws SQLException {
        // Format VO to JDBC
        final ViewVO view = (ViewVO) msg;
        Field[] fields = null;
        ValueVO[] row = null;
        final List<ValueVO[]> tuples = new LinkedList<ValueVO[]>();
        TextVO namevalue;
        TextVO typevalue;
        BooleanVO isPrimaryKey;
        final List<TableFieldVO> value = view.getFields();


        // The default layout applies only when all four flags are false.
        if (!extended && !pksDesc && !fksDesc && !indexes) { // Default
                                                                // output
            fields = new Field[7];
            // Column positions here match the static *_POS constants, which the code below uses to
            // fill the row array.
            fields[0] = new Field("fieldname", "text");
            // This column serves to display the logical field type
            fields[1] = new Field("fieldtype", "text");
            fields[2] = new Field("fieldTypeCode", "text");
            fields[3] = new Field("fieldPrecision", "text");
            fields[4] = new Field("fieldDecimals", "text");
            fields[5] = new Field("fieldRadix", "text");
            fields[6] = new Field("isPrimaryKey", "boolean");

            int rowIndex = 0;
            while (rowIndex < value.size()) {
                final TableFieldVO tableFieldVO = value.get(rowIndex);
                // A fresh array per field starts all null, so precision, decimals and radix stay
                // null unless a property supplies them.
                row = new ValueVO[fields.length];
                row[0] = new TextVO(tableFieldVO.getFieldName().getAlias());

                // Use the SQL type name of the field when it has one,
                // otherwise derive it from the field type
                final String sqlFieldTypeName = tableFieldVO.getSQLFieldTypeName();

                // isNotBlank treats null, empty and whitespace-only names alike, so any of these
                // falls back to the name derived from the field type.
                if (StringUtils.isNotBlank(sqlFieldTypeName)) {
                    row[1] = new TextVO(sqlFieldTypeName);
                } else {
                    row[1] = new TextVO(JDBCTypeUtil.getSQLTypeName(JDBCTypeUtil.getSQLType(tableFieldVO.getFieldType(), null)));

                }
                row[FIELD_IS_PK_POS] = new BooleanVO(String.valueOf(tableFieldVO.isPrimaryKey()),
                        tableFieldVO.isPrimaryKey());

                // Set when a sourcetypeid property is seen; it decides whether the type code is
                // computed further down.
                boolean typeCodeDefined = false;
                final boolean isComplexType = tableFieldVO.getFieldType() instanceof RegisterVO
                                              || tableFieldVO.getFieldType() instanceof ArrayVO;

                if (tableFieldVO.getProperties() != null) {
                    for (final TableFieldPropertyVO propVO : tableFieldVO.getProperties()) {
                        // Format property
                        int pos = -1;
                        if (propVO.getName().equals("sourcetypedecimals")) {
                            pos = FIELD_DECIMALS_POS;
                        } else if (propVO.getName().equals("sourcetypesize")) {
                            pos = FIELD_SIZE_POS;
                        } else if (propVO.getName().equals("sourcetyperadix")) {
                            pos = FIELD_RADIX_POS;
                        } else if (propVO.getName().equals("sourcetypeid")) {
                            pos = FIELD_TYPE_CODE_POS;
                            // This is set before the null check below, so a sourcetypeid with a
                            // null value still counts as defined and leaves the type code slot
                            // null.
                            typeCodeDefined = true;
                        }
                        // If the same property name appears twice, the later one overwrites the
                        // earlier value in its slot.
                        if (pos != -1 && propVO.getValue() != null) {
                            // A simple literal contributes its raw value; any other value type
                            // contributes its toString text.
                            if (propVO.getValue() instanceof SimpleLiteralVO) {
                                row[pos] = new TextVO(((SimpleLiteralVO) propVO.getValue()).getValue());
                            } else {
                                row[pos] = new TextVO(propVO.getValue().toString());
                            }
                        }
                    }
                }

                // For register and array types the type's own name replaces row[1], even when an
                // SQL type name was set above.
                if (isComplexType) {
                    // Complex types always show their id and not their sql type
                    row[1] = new TextVO(tableFieldVO.getFieldType().getName());
                }

                // Type code precedence: a sourcetypeid property wins; otherwise a register gives
                // Types.STRUCT and an array Types.ARRAY; every other type uses the code from
                // JDBCTypeUtil.
                if (isComplexType && !typeCodeDefined) {
                    final Integer code = getComplexTypeCode(tableFieldVO.getFieldType());
                    if (code != null) {
                        row[FIELD_TYPE_CODE_POS] = new TextVO(String.valueOf(code));
                    }
                } else if (!typeCodeDefined) {
                    row[FIELD_TYPE_CODE_POS] = new TextVO(String.valueOf(JDBCTypeUtil.getSQLType(tableFieldVO.getFieldType(), null)));
                }

                // Rows are added in field order, so result set row n is field n.
                rowIndex++;
                tuples.add(row);
            }
            return new VDBJDBCResultSet(statement,
                                             fields,
                                            new Vector<ValueVO[]>(tuples), null);
        } else if (extended) {
            return formatExtended(statement, msg);
        } else if (pksDesc) {
            return formatPKs(statement, msg);
        } else if (indexes) {
            return formatIndexes(statement, msg);
        }
        // Reached only when fksDesc is the sole flag set; fields is still null here and tuples is
        // empty.
        return new VDBJDBCResultSet(statement,
                fields,
                new Vector<ValueVO[]>(tuples), null);

    }

    /**
     * Returns null for any type that is neither a register nor an array; format calls it only for
     * those two types.
     */
    private static Integer getComplexTypeCode(TypeVO type) {
        Integer code = null;
        if (type instanceof RegisterVO) {
            code = Types.STRUCT;
        } else if (type instanceof ArrayVO) {
            code = Types.ARRAY;
        }

        return code;
    }

    /**
     * The setters only store a flag; none of them resets the others.
     */
    public void setExtended(final boolean value) {
        this.extended = value;
    }

    public void setPksDesc(final boolean pksDesc) {
        this.pksDesc = pksDesc;
    }

    public void setFksDesc(final boolean fksDesc) {
        this.fksDesc = fksDesc;
    }

    public void setIndexes(final boolean indexes) {
        this.indexes = indexes;
    }
}
