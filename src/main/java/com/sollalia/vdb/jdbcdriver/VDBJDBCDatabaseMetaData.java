/*
 * Answers JDBC metadata requests for a VDB connection by running VQL statements through the
 * connection's DAO and wrapping the answers in in-memory result sets. The catalog methods send
 * LIST VIEWS ALL, LIST PROCEDURES, DESC VIEW or DESC PROCEDURE through execute, which uses a
 * statement of its own. They filter names with JDBC search patterns converted by toPattern and
 * build rows of ValueVO cells whose order must match the name/type pairs handed to fields. The
 * only catalog accepted is null or the current database name, and schema arguments must be null
 * (or "%" where a pattern is allowed). Unsupported catalog calls return empty result sets with the
 * standard columns, and the capability methods return fixed answers.
 */
package com.sollalia.vdb.jdbcdriver;

import com.sollalia.vdb.jdbcdriver.conversion.TypeUtil;
import com.sollalia.vdb.jdbcdriver.dao.DAO;
import com.sollalia.vdb.jdbcdriver.dao.DAOVDBProxy;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util.JDBCTypeUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.IntVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * DatabaseMetaData of a VDB connection.
 * <p>
 * Views are the tables of the database ({@code LIST VIEWS ALL}); their columns, primary keys and indexes come
 * from {@code DESC VIEW} in the modes of {@link com.sollalia.vdb.jdbcdriver.printer.ViewVOHandler}. Stored
 * procedures come from {@code LIST PROCEDURES} and their parameters from {@code DESC PROCEDURE}. The current
 * database is the only catalog; there are no schemas.
 * </p>
 */
public class VDBJDBCDatabaseMetaData implements DatabaseMetaData {

    private static final String PRODUCT_NAME = "VDB";

    private static final String DRIVER_NAME = "VDB JDBC Driver";

    /**
     * Table type reported by getTables when the connection publishes views as tables;
     * getTableTypes lists it alongside VIEW.
     */
    private static final String TABLE = "TABLE";

    private static final String VIEW = "VIEW";

    /**
     * Owning connection: the source of the DAO, the driver, the read-only flag and statement
     * registration, and the object getConnection hands back.
     */
    private final VDBJDBCConnection connection;

    public VDBJDBCDatabaseMetaData(final VDBJDBCConnection connection) {
        this.connection = connection;
    }

    /* Helpers */

    private DAO getDAO() throws SQLException {
        // A null DAO is treated as a closed connection, so every method that needs the server
        // fails with this SQLException rather than a NullPointerException.
        final DAO dao = this.connection.getDAO();
        if (dao == null) {
            throw new SQLException("The connection is closed.");
        }
        return dao;
    }

    /**
     * Consumes alternating name/type strings, so the array holds half as many fields as arguments:
     * ("TABLE_CAT","text","KEY_SEQ","int") gives two fields. Integer division drops an odd
     * trailing element, since 5 strings give 2 fields.
     */
    private static Field[] fields(final String... namesAndTypes) {
        final Field[] fields = new Field[namesAndTypes.length / 2];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new Field(namesAndTypes[2 * i], namesAndTypes[2 * i + 1]);
        }
        return fields;
    }

    /**
     * The rows are copied into a new Vector, so later changes to the caller's list do not reach
     * the result set; the first and last constructor arguments are null because no statement
     * produced these rows.
     */
    private static ResultSet result(final Field[] fields, final List<ValueVO[]> rows) throws SQLException {
        return new VDBJDBCResultSet(null, fields, new Vector<ValueVO[]>(rows), null);
    }

    /**
     * Lets unsupported metadata calls still expose the standard column names and types, with zero
     * rows.
     */
    private static ResultSet empty(final String... namesAndTypes) throws SQLException {
        return result(fields(namesAndTypes), Collections.<ValueVO[]>emptyList());
    }

    /**
     * Keeps null as a null cell, so absent values read back as SQL NULL instead of an empty text.
     */
    private static TextVO text(final String value) {
        return value == null ? null : new TextVO(value);
    }

    /**
     * Builds the cell from both the text form and the value, e.g. 7 becomes IntVO("7", 7); null
     * stays a null cell.
     */
    private static IntVO integer(final Integer value) {
        return value == null ? null : new IntVO(String.valueOf(value), value);
    }

    /**
     * Turns a JDBC search pattern ('%', '_' and '\' as escape) into a case insensitive regular expression.
     *
     * @return the expression, or null when the pattern matches everything
     */
    private static Pattern toPattern(final String searchPattern) {
        // A null pattern or a lone "%" needs no expression; matches() reads the null result as
        // "accept every name", which skips regex work for the common case.
        if (searchPattern == null || "%".equals(searchPattern)) {
            return null;
        }
        final StringBuilder regex = new StringBuilder();
        // A backslash makes the next character literal, so "a\_b" matches only "a_b". A trailing
        // backslash with nothing after it adds nothing to the expression.
        boolean escaped = false;
        for (final char c : searchPattern.toCharArray()) {
            if (escaped) {
                regex.append(Pattern.quote(String.valueOf(c)));
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == '%') {
                // '%' stands for any run of characters and '_' for exactly one, so "V_%" becomes
                // ".\Q...\E"-style pieces that match "v1abc" but not "v".
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else {
                // Every other character is quoted so regex metacharacters such as '.', '$' or '('
                // in a name stay literal.
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        // CASE_INSENSITIVE lets "EMP%" match "employees"; DOTALL lets '%' and '_' also cover line
        // breaks. Callers use matches(), so the whole name must fit, not just a part of it.
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    private static boolean matches(final Pattern pattern, final String value) {
        // A null pattern accepts everything, even a null name; with a real pattern a null name
        // never matches.
        return pattern == null || (value != null && pattern.matcher(value).matches());
    }

    private static boolean isPattern(final String name) {
        // Any name containing '%' or '_' counts as a pattern, including an escaped one such as
        // "a\_b" or a plain name like "my_view". Such names go through LIST and filtering, where
        // an unescaped '_' also matches any single character, so "my_view" would also select
        // "myXview".
        return name == null || name.indexOf('%') >= 0 || name.indexOf('_') >= 0;
    }

    /**
     * Runs a statement whose answer is a result set, through a statement of its own.
     *
     * @param mode {@code null} for a plain statement, else "pks" or "indexes" (modes of DESC VIEW)
     */
    private ResultSet execute(final String query, final String mode, final String viewName) throws SQLException {
        // The DAO is fetched first so a closed connection fails before a statement is created and
        // registered.
        final DAO dao = getDAO();
        // A fresh statement keeps metadata queries from replacing the results of statements the
        // application holds.
        final VDBJDBCStatement stmt = new VDBJDBCStatement(this.connection);
        try {
            final Object result;
            // The "pks" and "indexes" modes reach the server only through DAOVDBProxy; with any
            // other DAO the query runs as a plain statement and the mode is not passed on.
            if (mode != null && dao instanceof DAOVDBProxy) {
                // The mode travels as two flags, the first true for "pks" and the second true for
                // "indexes", together with the view name the DESC VIEW refers to.
                result = ((DAOVDBProxy) dao).execute(query, stmt, -1L, false, "pks".equals(mode), false,
                        "indexes".equals(mode), viewName, -1L);
            } else {
                result = dao.execute(query, stmt, -1L);
            }
            // Any answer that is not a ResultSet, such as an update count or null, is turned into
            // an SQLException naming the statement.
            if (result instanceof ResultSet) {
                return (ResultSet) result;
            }
            throw new SQLException("The statement '" + query + "' does not return a result set.");
        } finally {
            // closing the statement would cancel the execution of the connection
            this.connection.unregisterStatement(stmt);
        }
    }

    /**
     * Names given by a LIST statement that match the pattern.
     */
    private List<String> listNames(final String listQuery, final String namePattern) throws SQLException {
        final List<String> names = new ArrayList<String>();
        final Pattern pattern = toPattern(namePattern);
        final ResultSet rs = execute(listQuery, null, null);
        while (rs.next()) {
            // The first column of a LIST answer holds the object name; every other column is
            // ignored.
            final String name = rs.getString(1);
            if (matches(pattern, name)) {
                names.add(name);
            }
        }
        rs.close();
        // Sorting ignores case, e.g. "b", "A", "c" come out as "A", "b", "c", so rows follow name
        // order whatever case the server used.
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    private List<String> getViewNames(final String tableNamePattern) throws SQLException {
        // An exact name skips the LIST round trip and is returned as given, so it is not checked
        // against the server here; the DESC VIEW that follows is the first statement to touch it.
        if (!isPattern(tableNamePattern)) {
            return Collections.singletonList(tableNamePattern);
        }
        // Only the pattern case lists every view and filters them with listNames.
        return listNames("LIST VIEWS ALL", tableNamePattern);
    }

    private List<String> getProcedureNames(final String procedureNamePattern) throws SQLException {
        // Same shortcut as getViewNames: an exact procedure name goes straight to DESC PROCEDURE.
        if (!isPattern(procedureNamePattern)) {
            return Collections.singletonList(procedureNamePattern);
        }
        return listNames("LIST PROCEDURES", procedureNamePattern);
    }

    private boolean isCurrentCatalog(final String catalog) throws SQLException {
        // Null means "any catalog" and, through short-circuit evaluation, does not consult the
        // DAO. Otherwise the name is compared ignoring case, so "SALES" matches a database named
        // "sales"; any other name makes the callers return no rows.
        return catalog == null || catalog.equalsIgnoreCase(getDAO().getDatabaseName());
    }

    private String getTableType() {
        // The same string is used for the TABLE_TYPE cell and for matching the types requested in
        // getTables, so both always agree.
        return this.connection.isPublishViewsAsTables() ? TABLE : VIEW;
    }

    /**
     * Returns null for null or unparsable text instead of throwing, e.g. " 12 " gives 12 after
     * trim and "abc" gives null, which the callers then turn into a default or a null cell.
     */
    private static Integer parseInteger(final String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (final NumberFormatException e) {
            return null;
        }
    }

    /* Catalog functions */

    private static final String[] TABLES_COLUMNS = { "TABLE_CAT", "text", "TABLE_SCHEM", "text", "TABLE_NAME", "text",
            "TABLE_TYPE", "text", "REMARKS", "text", "TYPE_CAT", "text", "TYPE_SCHEM", "text", "TYPE_NAME", "text",
            "SELF_REFERENCING_COL_NAME", "text", "REF_GENERATION", "text" };

    /**
     * Lists every view of the current database as a table or view row, depending on the connection
     * setting. Unlike getColumns, even an exact name goes through LIST VIEWS ALL, so only views
     * that exist are returned.
     */
    @Override
    public ResultSet getTables(final String catalog, final String schemaPattern, final String tableNamePattern,
            final String[] types) throws SQLException {
        final List<ValueVO[]> rows = new ArrayList<ValueVO[]>();
        final String tableType = getTableType();
        // Null types means every type; otherwise the view rows appear only if the requested array
        // names the current type, ignoring case. With views published as views, {"TABLE"} yields
        // an empty result.
        boolean typeWanted = types == null;
        if (types != null) {
            for (final String type : types) {
                typeWanted |= tableType.equalsIgnoreCase(type);
            }
        }
        // Because there are no schemas, only a null or "%" schema pattern can match; any other
        // value still returns the full column layout with no rows.
        if (typeWanted && isCurrentCatalog(catalog) && (schemaPattern == null || "%".equals(schemaPattern))) {
            final String database = getDAO().getDatabaseName();
            for (final String name : listNames("LIST VIEWS ALL", tableNamePattern)) {
                // Ten cells in TABLES_COLUMNS order: catalog, null schema, name, type, empty
                // remarks and five null type/self-reference cells.
                rows.add(new ValueVO[] { text(database), null, text(name), text(tableType), text(""), null, null,
                        null, null, null });
            }
        }
        return result(fields(TABLES_COLUMNS), rows);
    }

    /**
     * Twenty-four name/type pairs; each row built in getColumns must hold exactly this many cells
     * in this order.
     */
    private static final String[] COLUMNS_COLUMNS = { "TABLE_CAT", "text", "TABLE_SCHEM", "text", "TABLE_NAME", "text",
            "COLUMN_NAME", "text", "DATA_TYPE", "int", "TYPE_NAME", "text", "COLUMN_SIZE", "int", "BUFFER_LENGTH",
            "int", "DECIMAL_DIGITS", "int", "NUM_PREC_RADIX", "int", "NULLABLE", "int", "REMARKS", "text",
            "COLUMN_DEF", "text", "SQL_DATA_TYPE", "int", "SQL_DATETIME_SUB", "int", "CHAR_OCTET_LENGTH", "int",
            "ORDINAL_POSITION", "int", "IS_NULLABLE", "text", "SCOPE_CATALOG", "text", "SCOPE_SCHEMA", "text",
            "SCOPE_TABLE", "text", "SOURCE_DATA_TYPE", "int", "IS_AUTOINCREMENT", "text", "IS_GENERATEDCOLUMN",
            "text" };

    /**
     * For every matched view, each DESC VIEW row gives the column name, type name, type code,
     * size, decimal digits and radix in its first six columns, and becomes one JDBC column row.
     */
    @Override
    public ResultSet getColumns(final String catalog, final String schemaPattern, final String tableNamePattern,
            final String columnNamePattern) throws SQLException {
        final List<ValueVO[]> rows = new ArrayList<ValueVO[]>();
        if (isCurrentCatalog(catalog) && (schemaPattern == null || "%".equals(schemaPattern))) {
            final String database = getDAO().getDatabaseName();
            final Pattern columnPattern = toPattern(columnNamePattern);
            for (final String view : getViewNames(tableNamePattern)) {
                // The view name is turned into an identifier by UtilConverter before it is put
                // into the statement.
                final ResultSet desc = execute("DESC VIEW " + UtilConverter.getIdentifier(view), null, null);
                int position = 0;
                while (desc.next()) {
                    // The position is counted before the name filter, so ORDINAL_POSITION stays
                    // the column's place in the view: when only the third column matches, it is
                    // still reported as 3.
                    position++;
                    final String columnName = desc.getString(1);
                    if (!matches(columnPattern, columnName)) {
                        continue;
                    }
                    final String typeName = desc.getString(2);
                    // The server's type code wins; when the third column is empty or not a number,
                    // the code is derived from the type name through TypeUtil.
                    Integer dataType = parseInteger(desc.getString(3));
                    if (dataType == null) {
                        dataType = TypeUtil.getSQLType(typeName, this.connection, null);
                    }
                    final Integer size = parseInteger(desc.getString(4));
                    final Integer decimals = parseInteger(desc.getString(5));
                    // A missing or unparsable radix is reported as 10.
                    Integer radix = parseInteger(desc.getString(6));
                    if (radix == null) {
                        radix = 10;
                    }
                    // The size fills both COLUMN_SIZE and CHAR_OCTET_LENGTH. Nullability is
                    // unknown (columnNullableUnknown and an empty IS_NULLABLE), and every column
                    // is reported as neither auto-increment nor generated.
                    rows.add(new ValueVO[] { text(database), null, text(view), text(columnName), integer(dataType),
                            text(typeName), integer(size), null, integer(decimals), integer(radix),
                            integer(columnNullableUnknown), text(""), null, null, null, integer(size),
                            integer(position), text(""), null, null, null, null, text("NO"), text("NO") });
                }
                // Each DESC answer is closed before the next view is described.
                desc.close();
            }
        }
        return result(fields(COLUMNS_COLUMNS), rows);
    }

    /**
     * The table argument is used as an exact view name, not a pattern, and the schema must be
     * null; "%" is not accepted here as it is in the pattern methods. Each row of the "pks" answer
     * holds the key name in column 1 and the column name in column 2.
     */
    @Override
    public ResultSet getPrimaryKeys(final String catalog, final String schema, final String table)
            throws SQLException {
        final List<ValueVO[]> rows = new ArrayList<ValueVO[]>();
        if (table != null && isCurrentCatalog(catalog) && schema == null) {
            final String database = getDAO().getDatabaseName();
            final ResultSet pks = execute("DESC VIEW " + UtilConverter.getIdentifier(table), "pks", table);
            int keySeq = 0;
            while (pks.next()) {
                // KEY_SEQ counts from 1 in the order the server lists the key columns, e.g. a
                // two-column key gives 1 and 2.
                keySeq++;
                final String pkName = pks.getString(1);
                // An empty key name is reported as null, the same as a missing one.
                rows.add(new ValueVO[] { text(database), null, text(table), text(pks.getString(2)), integer(keySeq),
                        text(pkName == null || pkName.isEmpty() ? null : pkName) });
            }
            pks.close();
        }
        return result(fields("TABLE_CAT", "text", "TABLE_SCHEM", "text", "TABLE_NAME", "text", "COLUMN_NAME", "text",
                "KEY_SEQ", "int", "PK_NAME", "text"), rows);
    }

    /**
     * Reads the "indexes" answer of DESC VIEW, whose columns are non-unique flag, index name,
     * type, ordinal, column name, sort order and filter condition. The approximate flag does not
     * change the result.
     */
    @Override
    public ResultSet getIndexInfo(final String catalog, final String schema, final String table,
            final boolean unique, final boolean approximate) throws SQLException {
        final List<ValueVO[]> rows = new ArrayList<ValueVO[]>();
        if (table != null && isCurrentCatalog(catalog) && schema == null) {
            final String database = getDAO().getDatabaseName();
            final ResultSet indexes = execute("DESC VIEW " + UtilConverter.getIdentifier(table), "indexes", table);
            while (indexes.next()) {
                final boolean nonUnique = indexes.getBoolean(1);
                // With unique requested, rows flagged non-unique are skipped, so only unique
                // indexes remain.
                if (unique && nonUnique) {
                    continue;
                }
                // Type and ordinal are read as text and parsed, so a non-numeric value becomes a
                // null cell instead of an error.
                final String type = indexes.getString(3);
                final String ordinal = indexes.getString(4);
                // Thirteen cells matching the field list below; INDEX_QUALIFIER, CARDINALITY and
                // PAGES are always null.
                rows.add(new ValueVO[] { text(database), null, text(table),
                        new BooleanVO(String.valueOf(nonUnique), nonUnique), null, text(indexes.getString(2)),
                        integer(parseInteger(type)), integer(parseInteger(ordinal)), text(indexes.getString(5)),
                        text(indexes.getString(6)), null, null, text(indexes.getString(7)) });
            }
            indexes.close();
        }
        return result(fields("TABLE_CAT", "text", "TABLE_SCHEM", "text", "TABLE_NAME", "text", "NON_UNIQUE",
                "boolean", "INDEX_QUALIFIER", "text", "INDEX_NAME", "text", "TYPE", "int", "ORDINAL_POSITION", "int",
                "COLUMN_NAME", "text", "ASC_OR_DESC", "text", "CARDINALITY", "long", "PAGES", "long",
                "FILTER_CONDITION", "text"), rows);
    }

    /**
     * One row per procedure from LIST PROCEDURES, filtered by the pattern; PROCEDURE_TYPE is
     * always unknown and SPECIFIC_NAME repeats the procedure name.
     */
    @Override
    public ResultSet getProcedures(final String catalog, final String schemaPattern,
            final String procedureNamePattern) throws SQLException {
        final List<ValueVO[]> rows = new ArrayList<ValueVO[]>();
        if (isCurrentCatalog(catalog) && (schemaPattern == null || "%".equals(schemaPattern))) {
            final String database = getDAO().getDatabaseName();
            for (final String name : listNames("LIST PROCEDURES", procedureNamePattern)) {
                rows.add(new ValueVO[] { text(database), null, text(name), null, null, null, text(""),
                        integer(procedureResultUnknown), text(name) });
            }
        }
        return result(fields("PROCEDURE_CAT", "text", "PROCEDURE_SCHEM", "text", "PROCEDURE_NAME", "text",
                "RESERVED1", "text", "RESERVED2", "text", "RESERVED3", "text", "REMARKS", "text", "PROCEDURE_TYPE",
                "int", "SPECIFIC_NAME", "text"), rows);
    }

    /**
     * Each matched procedure is described with DESC PROCEDURE, whose rows give the parameter name,
     * type name and direction in their first three columns.
     */
    @Override
    public ResultSet getProcedureColumns(final String catalog, final String schemaPattern,
            final String procedureNamePattern, final String columnNamePattern) throws SQLException {
        final List<ValueVO[]> rows = new ArrayList<ValueVO[]>();
        if (isCurrentCatalog(catalog) && (schemaPattern == null || "%".equals(schemaPattern))) {
            final String database = getDAO().getDatabaseName();
            final Pattern columnPattern = toPattern(columnNamePattern);
            for (final String procedure : getProcedureNames(procedureNamePattern)) {
                final ResultSet desc = execute("DESC PROCEDURE " + UtilConverter.getIdentifier(procedure), null,
                        null);
                int position = 0;
                while (desc.next()) {
                    // As in getColumns, the position counts every parameter before filtering, so
                    // it stays the parameter's place in the procedure.
                    position++;
                    final String columnName = desc.getString(1);
                    if (!matches(columnPattern, columnName)) {
                        continue;
                    }
                    final String typeName = desc.getString(2);
                    final String direction = desc.getString(3);
                    final int columnType;
                    // Direction text is compared ignoring case; any other value, including null,
                    // becomes procedureColumnUnknown.
                    if ("IN".equalsIgnoreCase(direction)) {
                        columnType = procedureColumnIn;
                    } else if ("OUT".equalsIgnoreCase(direction)) {
                        columnType = procedureColumnOut;
                    } else if ("INOUT".equalsIgnoreCase(direction)) {
                        columnType = procedureColumnInOut;
                    } else {
                        columnType = procedureColumnUnknown;
                    }
                    // DESC PROCEDURE offers no type code, so the JDBC type is always derived from
                    // the type name.
                    final int dataType = TypeUtil.getSQLType(typeName, this.connection, null);
                    // Twenty cells in field order; precision, length and scale stay null, RADIX is
                    // fixed at 10 and nullability is unknown.
                    rows.add(new ValueVO[] { text(database), null, text(procedure), text(columnName),
                            integer(columnType), integer(dataType), text(typeName), null, null, null,
                            integer(10), integer(procedureNullableUnknown), text(""), null, null, null, null,
                            integer(position), text(""), text(procedure) });
                }
                // Each description is closed before the next procedure is described.
                desc.close();
            }
        }
        return result(fields("PROCEDURE_CAT", "text", "PROCEDURE_SCHEM", "text", "PROCEDURE_NAME", "text",
                "COLUMN_NAME", "text", "COLUMN_TYPE", "int", "DATA_TYPE", "int", "TYPE_NAME", "text", "PRECISION",
                "int", "LENGTH", "int", "SCALE", "int", "RADIX", "int", "NULLABLE", "int", "REMARKS", "text",
                "COLUMN_DEF", "text", "SQL_DATA_TYPE", "int", "SQL_DATETIME_SUB", "int", "CHAR_OCTET_LENGTH", "int",
                "ORDINAL_POSITION", "int", "IS_NULLABLE", "text", "SPECIFIC_NAME", "text"), rows);
    }

    /**
     * The current database is the only catalog, so this is a single row; it needs the DAO and
     * fails when the connection is closed.
     */
    @Override
    public ResultSet getCatalogs() throws SQLException {
        final List<ValueVO[]> rows = new ArrayList<ValueVO[]>();
        rows.add(new ValueVO[] { text(getDAO().getDatabaseName()) });
        return result(fields("TABLE_CAT", "text"), rows);
    }

    /**
     * No schemas exist, so the answer is always empty; it does not touch the DAO and also works on
     * a closed connection.
     */
    @Override
    public ResultSet getSchemas() throws SQLException {
        return empty("TABLE_SCHEM", "text", "TABLE_CATALOG", "text");
    }

    /**
     * Both arguments are ignored, because every schema list is empty.
     */
    @Override
    public ResultSet getSchemas(final String catalog, final String schemaPattern) throws SQLException {
        return getSchemas();
    }

    /**
     * Both type names are offered, whichever one getTables currently reports.
     */
    @Override
    public ResultSet getTableTypes() throws SQLException {
        final List<ValueVO[]> rows = new ArrayList<ValueVO[]>();
        rows.add(new ValueVO[] { text(TABLE) });
        rows.add(new ValueVO[] { text(VIEW) });
        return result(fields("TABLE_TYPE", "text"), rows);
    }

    /**
     * Describes a fixed list of ten VDB type names, mapping each through JDBCTypeUtil to a JDBC
     * type code, precision and maximum scale.
     */
    @Override
    public ResultSet getTypeInfo() throws SQLException {
        final List<ValueVO[]> rows = new ArrayList<ValueVO[]>();
        final String[] types = { "text", "int", "long", "float", "double", "decimal", "date", "boolean", "blob",
                "xml" };
        for (final String type : types) {
            // A name JDBCTypeUtil cannot map yields null, which is reported as Types.OTHER.
            final Integer sqlType = JDBCTypeUtil.getSimpleSQLType(type, null);
            // Only text and xml take quoted literals and are reported as case-sensitive; every
            // other type has null prefix and suffix.
            final boolean isText = "text".equals(type) || "xml".equals(type);
            // Eighteen cells in field order; minimum scale is 0, radix is 10, and every type is
            // nullable, searchable, signed-or-not unknown to the driver (false) and not
            // auto-increment.
            rows.add(new ValueVO[] { text(type), integer(sqlType != null ? sqlType : Types.OTHER),
                    integer(JDBCTypeUtil.getTypePrecision(type)), text(isText ? "'" : null),
                    text(isText ? "'" : null), null, integer(typeNullable),
                    new BooleanVO(String.valueOf(isText), isText), integer(typeSearchable),
                    new BooleanVO("false", false), new BooleanVO("false", false), new BooleanVO("false", false),
                    text(type), integer(0), integer(JDBCTypeUtil.getTypeScale(type)), null, null, integer(10) });
        }
        return result(fields("TYPE_NAME", "text", "DATA_TYPE", "int", "PRECISION", "int", "LITERAL_PREFIX", "text",
                "LITERAL_SUFFIX", "text", "CREATE_PARAMS", "text", "NULLABLE", "int", "CASE_SENSITIVE", "boolean",
                "SEARCHABLE", "int", "UNSIGNED_ATTRIBUTE", "boolean", "FIXED_PREC_SCALE", "boolean",
                "AUTO_INCREMENT", "boolean", "LOCAL_TYPE_NAME", "text", "MINIMUM_SCALE", "int", "MAXIMUM_SCALE",
                "int", "SQL_DATA_TYPE", "int", "SQL_DATETIME_SUB", "int", "NUM_PREC_RADIX", "int"), rows);
    }

    /**
     * No privileges are reported; this and the other empty results ignore their arguments and
     * never touch the DAO, so they also work on a closed connection.
     */
    @Override
    public ResultSet getColumnPrivileges(final String catalog, final String schema, final String table,
            final String columnNamePattern) throws SQLException {
        return empty("TABLE_CAT", "text", "TABLE_SCHEM", "text", "TABLE_NAME", "text", "COLUMN_NAME", "text",
                "GRANTOR", "text", "GRANTEE", "text", "PRIVILEGE", "text", "IS_GRANTABLE", "text");
    }

    @Override
    public ResultSet getTablePrivileges(final String catalog, final String schemaPattern,
            final String tableNamePattern) throws SQLException {
        return empty("TABLE_CAT", "text", "TABLE_SCHEM", "text", "TABLE_NAME", "text", "GRANTOR", "text", "GRANTEE",
                "text", "PRIVILEGE", "text", "IS_GRANTABLE", "text");
    }

    @Override
    public ResultSet getBestRowIdentifier(final String catalog, final String schema, final String table,
            final int scope, final boolean nullable) throws SQLException {
        return empty("SCOPE", "int", "COLUMN_NAME", "text", "DATA_TYPE", "int", "TYPE_NAME", "text", "COLUMN_SIZE",
                "int", "BUFFER_LENGTH", "int", "DECIMAL_DIGITS", "int", "PSEUDO_COLUMN", "int");
    }

    @Override
    public ResultSet getVersionColumns(final String catalog, final String schema, final String table)
            throws SQLException {
        return empty("SCOPE", "int", "COLUMN_NAME", "text", "DATA_TYPE", "int", "TYPE_NAME", "text", "COLUMN_SIZE",
                "int", "BUFFER_LENGTH", "int", "DECIMAL_DIGITS", "int", "PSEUDO_COLUMN", "int");
    }

    /**
     * Shared fourteen-column layout for imported keys, exported keys and cross references, all
     * three of which are always empty.
     */
    private static final String[] KEYS_COLUMNS = { "PKTABLE_CAT", "text", "PKTABLE_SCHEM", "text", "PKTABLE_NAME",
            "text", "PKCOLUMN_NAME", "text", "FKTABLE_CAT", "text", "FKTABLE_SCHEM", "text", "FKTABLE_NAME", "text",
            "FKCOLUMN_NAME", "text", "KEY_SEQ", "int", "UPDATE_RULE", "int", "DELETE_RULE", "int", "FK_NAME", "text",
            "PK_NAME", "text", "DEFERRABILITY", "int" };

    @Override
    public ResultSet getImportedKeys(final String catalog, final String schema, final String table)
            throws SQLException {
        return empty(KEYS_COLUMNS);
    }

    @Override
    public ResultSet getExportedKeys(final String catalog, final String schema, final String table)
            throws SQLException {
        return empty(KEYS_COLUMNS);
    }

    @Override
    public ResultSet getCrossReference(final String parentCatalog, final String parentSchema,
            final String parentTable, final String foreignCatalog, final String foreignSchema,
            final String foreignTable) throws SQLException {
        return empty(KEYS_COLUMNS);
    }

    /**
     * User-defined types, type hierarchies, attributes, functions and pseudo columns are never
     * reported; these methods only fix the column layout.
     */
    @Override
    public ResultSet getUDTs(final String catalog, final String schemaPattern, final String typeNamePattern,
            final int[] types) throws SQLException {
        return empty("TYPE_CAT", "text", "TYPE_SCHEM", "text", "TYPE_NAME", "text", "CLASS_NAME", "text",
                "DATA_TYPE", "int", "REMARKS", "text", "BASE_TYPE", "int");
    }

    @Override
    public ResultSet getSuperTypes(final String catalog, final String schemaPattern, final String typeNamePattern)
            throws SQLException {
        return empty("TYPE_CAT", "text", "TYPE_SCHEM", "text", "TYPE_NAME", "text", "SUPERTYPE_CAT", "text",
                "SUPERTYPE_SCHEM", "text", "SUPERTYPE_NAME", "text");
    }

    @Override
    public ResultSet getSuperTables(final String catalog, final String schemaPattern, final String tableNamePattern)
            throws SQLException {
        return empty("TABLE_CAT", "text", "TABLE_SCHEM", "text", "TABLE_NAME", "text", "SUPERTABLE_NAME", "text");
    }

    @Override
    public ResultSet getAttributes(final String catalog, final String schemaPattern, final String typeNamePattern,
            final String attributeNamePattern) throws SQLException {
        return empty("TYPE_CAT", "text", "TYPE_SCHEM", "text", "TYPE_NAME", "text", "ATTR_NAME", "text",
                "DATA_TYPE", "int", "ATTR_TYPE_NAME", "text", "ATTR_SIZE", "int", "DECIMAL_DIGITS", "int",
                "NUM_PREC_RADIX", "int", "NULLABLE", "int", "REMARKS", "text", "ATTR_DEF", "text", "SQL_DATA_TYPE",
                "int", "SQL_DATETIME_SUB", "int", "CHAR_OCTET_LENGTH", "int", "ORDINAL_POSITION", "int",
                "IS_NULLABLE", "text", "SCOPE_CATALOG", "text", "SCOPE_SCHEMA", "text", "SCOPE_TABLE", "text",
                "SOURCE_DATA_TYPE", "int");
    }

    @Override
    public ResultSet getClientInfoProperties() throws SQLException {
        // Client info properties are likewise never listed.
        return empty("NAME", "text", "MAX_LEN", "int", "DEFAULT_VALUE", "text", "DESCRIPTION", "text");
    }

    @Override
    public ResultSet getFunctions(final String catalog, final String schemaPattern,
            final String functionNamePattern) throws SQLException {
        return empty("FUNCTION_CAT", "text", "FUNCTION_SCHEM", "text", "FUNCTION_NAME", "text", "REMARKS", "text",
                "FUNCTION_TYPE", "int", "SPECIFIC_NAME", "text");
    }

    @Override
    public ResultSet getFunctionColumns(final String catalog, final String schemaPattern,
            final String functionNamePattern, final String columnNamePattern) throws SQLException {
        return empty("FUNCTION_CAT", "text", "FUNCTION_SCHEM", "text", "FUNCTION_NAME", "text", "COLUMN_NAME",
                "text", "COLUMN_TYPE", "int", "DATA_TYPE", "int", "TYPE_NAME", "text", "PRECISION", "int", "LENGTH",
                "int", "SCALE", "int", "RADIX", "int", "NULLABLE", "int", "REMARKS", "text", "CHAR_OCTET_LENGTH",
                "int", "ORDINAL_POSITION", "int", "IS_NULLABLE", "text", "SPECIFIC_NAME", "text");
    }

    @Override
    public ResultSet getPseudoColumns(final String catalog, final String schemaPattern,
            final String tableNamePattern, final String columnNamePattern) throws SQLException {
        return empty("TABLE_CAT", "text", "TABLE_SCHEM", "text", "TABLE_NAME", "text", "COLUMN_NAME", "text",
                "DATA_TYPE", "int", "COLUMN_SIZE", "int", "DECIMAL_DIGITS", "int", "NUM_PREC_RADIX", "int",
                "COLUMN_USAGE", "text", "REMARKS", "text", "CHAR_OCTET_LENGTH", "int", "IS_NULLABLE", "text");
    }

    /* Product, driver and connection */

    @Override
    public Connection getConnection() throws SQLException {
        // Returns the owning connection even after it has been closed.
        return this.connection;
    }

    @Override
    public String getURL() throws SQLException {
        // The URL comes from the driver that opened the connection; a connection without a driver
        // gives null.
        final VDBJDBCDriver driver = this.connection.getDriver();
        return driver != null ? driver.sURL : null;
    }

    @Override
    public String getUserName() throws SQLException {
        // Needs the DAO, so it fails on a closed connection.
        return getDAO().getUserName();
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        // Read-only state is whatever the connection reports at the time of the call.
        return this.connection.isReadOnly();
    }

    @Override
    public String getDatabaseProductName() throws SQLException {
        return PRODUCT_NAME;
    }

    @Override
    public String getDatabaseProductVersion() throws SQLException {
        // The product version is assembled from the same driver numbers as the driver version,
        // e.g. major 5 and minor 2 give "5.2".
        return getDatabaseMajorVersion() + "." + getDatabaseMinorVersion();
    }

    @Override
    public int getDatabaseMajorVersion() throws SQLException {
        return VDBJDBCDriver.majorVersion;
    }

    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        return VDBJDBCDriver.minorVersion;
    }

    @Override
    public String getDriverName() throws SQLException {
        return DRIVER_NAME;
    }

    @Override
    public String getDriverVersion() throws SQLException {
        return getDriverMajorVersion() + "." + getDriverMinorVersion();
    }

    @Override
    public int getDriverMajorVersion() {
        return VDBJDBCDriver.majorVersion;
    }

    @Override
    public int getDriverMinorVersion() {
        return VDBJDBCDriver.minorVersion;
    }

    @Override
    public int getJDBCMajorVersion() throws SQLException {
        // Together with getJDBCMinorVersion this reports JDBC 4.1.
        return 4;
    }

    @Override
    public int getJDBCMinorVersion() throws SQLException {
        return 1;
    }

    @Override
    public int getSQLStateType() throws SQLException {
        // SQLSTATE values are declared to follow the SQL standard convention.
        return sqlStateSQL;
    }

    @Override
    public RowIdLifetime getRowIdLifetime() throws SQLException {
        return RowIdLifetime.ROWID_UNSUPPORTED;
    }

    @Override
    public int getDefaultTransactionIsolation() throws SQLException {
        // Serializable is also the only level supportsTransactionIsolationLevel accepts.
        return Connection.TRANSACTION_SERIALIZABLE;
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        // Matches supportsResultSetHoldability, which accepts only this holdability.
        return ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    /* Terms and syntax */

    @Override
    public String getCatalogTerm() throws SQLException {
        // Catalogs are called databases, matching getCatalogs, which returns the database name.
        return "database";
    }

    @Override
    public String getSchemaTerm() throws SQLException {
        // An empty schema term matches the absence of schemas everywhere else in this class.
        return "";
    }

    @Override
    public String getProcedureTerm() throws SQLException {
        return "procedure";
    }

    @Override
    public String getCatalogSeparator() throws SQLException {
        // Qualified names put the catalog first with a dot, e.g. database.view, which
        // isCatalogAtStart confirms.
        return ".";
    }

    @Override
    public boolean isCatalogAtStart() throws SQLException {
        return true;
    }

    @Override
    public String getIdentifierQuoteString() throws SQLException {
        // Quoted identifiers use double quotes; storesMixedCaseQuotedIdentifiers says their case
        // is kept.
        return "\"";
    }

    @Override
    public String getSearchStringEscape() throws SQLException {
        // Backslash is the escape toPattern honours, so clients escaping '%' or '_' with it get
        // literal matches.
        return "\\";
    }

    @Override
    public String getExtraNameCharacters() throws SQLException {
        return "";
    }

    @Override
    public String getSQLKeywords() throws SQLException {
        // No extra keywords or function names are advertised.
        return "";
    }

    @Override
    public String getNumericFunctions() throws SQLException {
        return "";
    }

    @Override
    public String getStringFunctions() throws SQLException {
        return "";
    }

    @Override
    public String getSystemFunctions() throws SQLException {
        return "";
    }

    @Override
    public String getTimeDateFunctions() throws SQLException {
        return "";
    }

    /* Limits: 0 means no known limit */

    private int getIdentifiersMaxLength() throws SQLException {
        // Every identifier-based length limit comes from the DAO, so these limits fail on a closed
        // connection.
        return getDAO().getIdentifiersMaxLength();
    }

    @Override
    public int getMaxCatalogNameLength() throws SQLException {
        return getIdentifiersMaxLength();
    }

    @Override
    public int getMaxColumnNameLength() throws SQLException {
        return getIdentifiersMaxLength();
    }

    @Override
    public int getMaxProcedureNameLength() throws SQLException {
        return getIdentifiersMaxLength();
    }

    @Override
    public int getMaxTableNameLength() throws SQLException {
        return getIdentifiersMaxLength();
    }

    @Override
    public int getMaxUserNameLength() throws SQLException {
        return getIdentifiersMaxLength();
    }

    @Override
    public int getMaxSchemaNameLength() throws SQLException {
        // No schemas exist, so there is no schema name limit.
        return 0;
    }

    @Override
    public int getMaxCursorNameLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxBinaryLiteralLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxCharLiteralLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInGroupBy() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInIndex() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInOrderBy() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInSelect() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInTable() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxConnections() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxIndexLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxRowSize() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxStatementLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxStatements() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxTablesInSelect() throws SQLException {
        return 0;
    }

    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        // With no row size limit declared, whether blobs count toward it is reported as false.
        return false;
    }

    /* Features */

    @Override
    public boolean allProceduresAreCallable() throws SQLException {
        // Every listed procedure is declared callable and every listed view selectable.
        return true;
    }

    @Override
    public boolean allTablesAreSelectable() throws SQLException {
        return true;
    }

    @Override
    public boolean nullsAreSortedHigh() throws SQLException {
        // All four null-ordering questions answer false, so no null sort position is declared.
        return false;
    }

    @Override
    public boolean nullsAreSortedLow() throws SQLException {
        return false;
    }

    @Override
    public boolean nullsAreSortedAtStart() throws SQLException {
        return false;
    }

    @Override
    public boolean nullsAreSortedAtEnd() throws SQLException {
        return false;
    }

    @Override
    public boolean usesLocalFiles() throws SQLException {
        return false;
    }

    @Override
    public boolean usesLocalFilePerTable() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesLowerCaseIdentifiers() throws SQLException {
        // Unquoted identifiers are declared as stored in lower case, while quoted ones keep mixed
        // case.
        return true;
    }

    @Override
    public boolean storesMixedCaseIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        return true;
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsColumnAliasing() throws SQLException {
        return true;
    }

    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException {
        // Concatenating or combining null with a value is declared to give null.
        return true;
    }

    @Override
    public boolean supportsConvert() throws SQLException {
        // No CONVERT support is declared for any pair of types.
        return false;
    }

    @Override
    public boolean supportsConvert(final int fromType, final int toType) throws SQLException {
        return false;
    }

    @Override
    public boolean supportsTableCorrelationNames() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsOrderByUnrelated() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupBy() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupByUnrelated() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsLikeEscapeClause() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsMultipleResultSets() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsMultipleTransactions() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsNonNullableColumns() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsANSI92FullSQL() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsOuterJoins() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsFullOuterJoins() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        // Schemas cannot appear anywhere in statements, while catalogs may qualify data
        // manipulation and procedure calls.
        return false;
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsPositionedDelete() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsPositionedUpdate() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsSelectForUpdate() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsStoredProcedures() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInComparisons() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInExists() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInIns() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsCorrelatedSubqueries() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsUnion() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsUnionAll() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsTransactions() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsTransactionIsolationLevel(final int level) throws SQLException {
        // Only TRANSACTION_SERIALIZABLE is accepted, the same level getDefaultTransactionIsolation
        // returns.
        return level == Connection.TRANSACTION_SERIALIZABLE;
    }

    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        // Transactions are declared to cover data manipulation only, not data definition.
        return false;
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        return true;
    }

    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        return false;
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsResultSetType(final int type) throws SQLException {
        // Only forward-only result sets are declared, and supportsResultSetConcurrency further
        // requires read-only concurrency.
        return type == ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public boolean supportsResultSetConcurrency(final int type, final int concurrency) throws SQLException {
        return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
    }

    @Override
    public boolean supportsResultSetHoldability(final int holdability) throws SQLException {
        return holdability == ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    @Override
    public boolean ownUpdatesAreVisible(final int type) throws SQLException {
        // No change made through a result set, by this or other transactions, is declared visible
        // or detected.
        return false;
    }

    @Override
    public boolean ownDeletesAreVisible(final int type) throws SQLException {
        return false;
    }

    @Override
    public boolean ownInsertsAreVisible(final int type) throws SQLException {
        return false;
    }

    @Override
    public boolean othersUpdatesAreVisible(final int type) throws SQLException {
        return false;
    }

    @Override
    public boolean othersDeletesAreVisible(final int type) throws SQLException {
        return false;
    }

    @Override
    public boolean othersInsertsAreVisible(final int type) throws SQLException {
        return false;
    }

    @Override
    public boolean updatesAreDetected(final int type) throws SQLException {
        return false;
    }

    @Override
    public boolean deletesAreDetected(final int type) throws SQLException {
        return false;
    }

    @Override
    public boolean insertsAreDetected(final int type) throws SQLException {
        return false;
    }

    @Override
    public boolean supportsBatchUpdates() throws SQLException {
        // Batch updates are declared supported; savepoints, named parameters and generated keys
        // are not.
        return true;
    }

    @Override
    public boolean supportsSavepoints() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsNamedParameters() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsMultipleOpenResults() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsGetGeneratedKeys() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsStatementPooling() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        return false;
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        return false;
    }

    @Override
    public boolean locatorsUpdateCopy() throws SQLException {
        return false;
    }

    @Override
    public boolean generatedKeyAlwaysReturned() throws SQLException {
        return false;
    }

    @Override
    public <T> T unwrap(final Class<T> iface) throws SQLException {
        // Returns this object cast to the requested interface when isWrapperFor allows it;
        // otherwise the SQLException names the interface.
        if (isWrapperFor(iface)) {
            return iface.cast(this);
        }
        throw new SQLException("Class is not a wrapper for " + iface.getName());
    }

    @Override
    public boolean isWrapperFor(final Class<?> iface) throws SQLException {
        // True for any type this class is assignable to, such as DatabaseMetaData, Wrapper or
        // Object, so unwrap(DatabaseMetaData.class) returns this.
        return iface.isAssignableFrom(getClass());
    }
}
