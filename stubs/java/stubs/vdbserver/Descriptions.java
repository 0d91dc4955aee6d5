/*
 * Stand-in for the descriptions a VDB server gives (development and tests):
 * DESC / LIST statements answered with the project's value objects, built from
 * the stand-in's H2 metadata (INFORMATION_SCHEMA and result set metadata), and
 * the raw encoding of array / register values. It is not the product's server.
 */
package stubs.vdbserver;

import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorCodes;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.container.DescVQLContainer;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.index.IndexVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.QueryAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure.StoredProcedureParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure.StoredProcedureVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.util.JDBCTypeUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.BaseViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ProjectFunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldPropertyVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.constraint.ConstraintVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.listing.ListElementVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.listing.VDBObjectList;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers of the stand-in to DESC VIEW, DESC VQL VIEW, DESC PROCEDURE, DESC TYPE,
 * DESC QUERYPLAN, DESC &lt;select&gt;, LIST VIEWS, LIST PROCEDURES and LIST TYPES,
 * from H2's metadata; and the H2 ARRAY / ROW columns as VDB array / register
 * types. Arrays of VDB are arrays of registers: an H2 array of scalars becomes
 * an array of registers with one field "value".
 */
final class Descriptions {

    private static final String NAME = "(\"(?:[^\"]|\"\")*\"|\\S+)";
    private static final Pattern LIST_VIEWS = Pattern.compile("(?is)LIST\\s+VIEWS(\\s+ALL)?");
    private static final Pattern LIST_PROCEDURES = Pattern.compile("(?is)LIST\\s+PROCEDURES");
    private static final Pattern LIST_TYPES = Pattern.compile("(?is)LIST\\s+TYPES(?:\\s+(ARRAY|REGISTER|ENUMERATED))?");
    private static final Pattern DESC_VIEW = Pattern.compile("(?is)DESC\\s+VIEW\\s+" + NAME);
    private static final Pattern DESC_VQL_VIEW = Pattern.compile("(?is)DESC\\s+VQL\\s+VIEW\\s+" + NAME);
    private static final Pattern DESC_PROCEDURE = Pattern.compile("(?is)DESC\\s+PROCEDURE\\s+" + NAME);
    private static final Pattern DESC_TYPE = Pattern.compile("(?is)DESC\\s+TYPE\\s+" + NAME);
    private static final Pattern DESC_QUERYPLAN = Pattern.compile("(?is)DESC\\s+QUERYPLAN\\s+(.+)");
    private static final Pattern DESC_SELECT = Pattern.compile("(?is)DESC\\s+(\\(*\\s*SELECT\\b.+)");
    private static final Pattern ROW_FIELD = Pattern.compile("\"((?:[^\"]|\"\")*)\"\\s+(.+)", Pattern.DOTALL);

    /** Field of the register that holds each element of an H2 array of scalars. */
    static final String ARRAY_VALUE = "value";

    private Descriptions() {
    }

    /**
     * The answer to a description statement, or null when the statement is not one.
     */
    static PartialResult answer(Connection connection, String database, String vql) throws SQLException {
        Matcher m;
        if (LIST_VIEWS.matcher(vql).matches()) {
            return message(list(names(connection,
                    "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'public'")));
        }
        if (LIST_PROCEDURES.matcher(vql).matches()) {
            return message(list(names(connection,
                    "SELECT DISTINCT ROUTINE_NAME FROM INFORMATION_SCHEMA.ROUTINES WHERE ROUTINE_SCHEMA = 'public'")));
        }
        if ((m = LIST_TYPES.matcher(vql)).matches()) {
            List<String> names = new ArrayList<String>();
            String kind = m.group(1) == null ? null : m.group(1).toUpperCase();
            for (TypeVO type : types(connection).values()) {
                if (kind == null || kind.equals("ARRAY") && type instanceof ArrayVO
                        || kind.equals("REGISTER") && type instanceof RegisterVO) {
                    names.add(type.getName());
                }
            }
            return message(list(names));
        }
        if ((m = DESC_VIEW.matcher(vql)).matches()) {
            return found(view(new BaseViewVO(), connection, database, unquote(m.group(1))), "view", m.group(1));
        }
        if ((m = DESC_VQL_VIEW.matcher(vql)).matches()) {
            BaseViewVO view = view(new BaseViewVO(), connection, database, unquote(m.group(1)));
            return found(view == null ? null : new DescVQLContainer(view), "view", m.group(1));
        }
        if ((m = DESC_PROCEDURE.matcher(vql)).matches()) {
            return found(procedure(connection, database, unquote(m.group(1))), "procedure", m.group(1));
        }
        if ((m = DESC_TYPE.matcher(vql)).matches()) {
            return found(types(connection).get(unquote(m.group(1)).toLowerCase()), "type", m.group(1));
        }
        if ((m = DESC_QUERYPLAN.matcher(vql)).matches()) {
            return message(plan(connection, database, m.group(1)));
        }
        if ((m = DESC_SELECT.matcher(vql)).matches()) {
            ViewVO view = new BaseViewVO();
            view.setName("query");
            view.setDatabase(database);
            PreparedStatement ps = connection.prepareStatement(QueryExecutor.toH2(m.group(1)));
            try {
                view.setFields(fields(ps.getMetaData(), null));
            } finally {
                ps.close();
            }
            return message(view);
        }
        return null;
    }

    private static MessageResult message(MessageVO vo) {
        return new MessageResult(vo, vo.toString());
    }

    private static PartialResult found(MessageVO vo, String kind, String name) {
        if (vo == null) {
            return new ErrorResult(kind + " " + name + " not found", ErrorCodes.OBJECT_NOT_FOUND);
        }
        return message(vo);
    }

    private static String unquote(String s) {
        if (s.length() > 1 && s.charAt(0) == '"') {
            return s.substring(1, s.length() - 1).replace("\"\"", "\"");
        }
        return s;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static List<String> names(Connection connection, String sql) throws SQLException {
        List<String> names = new ArrayList<String>();
        Statement st = connection.createStatement();
        try {
            ResultSet rs = st.executeQuery(sql + " ORDER BY 1");
            while (rs.next()) {
                names.add(rs.getString(1));
            }
        } finally {
            st.close();
        }
        return names;
    }

    private static VDBObjectList list(List<String> names) {
        List<ListElementVO> elements = new ArrayList<ListElementVO>();
        for (String name : names) {
            ListElementVO element = new ListElementVO();
            element.setName(name);
            elements.add(element);
        }
        VDBObjectList list = new VDBObjectList();
        list.setElements(elements);
        return list;
    }

    /** The H2 table or view of that name (any case), or null. */
    private static String table(Connection connection, String name) throws SQLException {
        for (String table : names(connection,
                "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'public'")) {
            if (table.equalsIgnoreCase(name)) {
                return table;
            }
        }
        return null;
    }

    private static ResultSetMetaData columns(Connection connection, String table, List<Statement> open)
            throws SQLException {
        PreparedStatement ps = connection.prepareStatement("SELECT * FROM " + quote(table));
        open.add(ps);
        return ps.getMetaData();
    }

    // ---- views

    /** A view described from an H2 table: fields, primary key and indexes; null when there is no such table. */
    private static <T extends ViewVO> T view(T view, Connection connection, String database, String name)
            throws SQLException {
        String table = table(connection, name);
        if (table == null) {
            return null;
        }
        view.setName(table);
        view.setDatabase(database);
        view.setSwapStatus("DEFAULT");
        view.setI18n("es_euro");
        List<Statement> open = new ArrayList<Statement>();
        try {
            List<TableFieldVO> fields = fields(columns(connection, table, open), table);
            view.setFields(fields);
            PreparedStatement ps = connection.prepareStatement("SELECT C.INDEX_NAME, C.COLUMN_NAME, "
                    + "C.ORDERING_SPECIFICATION, C.IS_UNIQUE, I.INDEX_TYPE_NAME FROM INFORMATION_SCHEMA.INDEX_COLUMNS C "
                    + "JOIN INFORMATION_SCHEMA.INDEXES I ON I.INDEX_SCHEMA = C.INDEX_SCHEMA "
                    + "AND I.INDEX_NAME = C.INDEX_NAME AND I.TABLE_NAME = C.TABLE_NAME "
                    + "WHERE C.TABLE_SCHEMA = 'public' AND C.TABLE_NAME = ? ORDER BY C.INDEX_NAME, C.ORDINAL_POSITION");
            open.add(ps);
            ps.setString(1, table);
            ResultSet rs = ps.executeQuery();
            LinkedHashMap<String, IndexVO> indexes = new LinkedHashMap<String, IndexVO>();
            while (rs.next()) {
                String indexName = rs.getString(1);
                String column = rs.getString(2);
                String type = rs.getString(5);
                IndexVO index = indexes.get(indexName);
                if (index == null) {
                    index = new IndexVO(indexName, new ArrayList<String>(), rs.getBoolean(4),
                            "PRIMARY KEY".equals(type), null,
                            type.contains("HASH") ? IndexVO.IndexType.HASH : IndexVO.IndexType.OTHER,
                            new LinkedHashMap<String, IndexVO.ColumnOrder>());
                    indexes.put(indexName, index);
                }
                index.getColumns().add(column);
                index.getColumnOrder().put(column,
                        "DESC".equals(rs.getString(3)) ? IndexVO.ColumnOrder.DESC : IndexVO.ColumnOrder.ASC);
                if (index.isPrimaryKey()) {
                    for (TableFieldVO field : fields) {
                        if (field.getFieldName().getAlias().equals(column)) {
                            field.setPrimaryKey(true);
                        }
                    }
                }
            }
            view.setIndexes(indexes);
            for (IndexVO index : indexes.values()) {
                if (index.isPrimaryKey()) {
                    view.setPrimaryKey(new ConstraintVO(index.getName(), index.getColumns()));
                }
            }
        } finally {
            for (Statement st : open) {
                st.close();
            }
        }
        return view;
    }

    /** The fields of a result (table or query), with their source type properties. */
    private static List<TableFieldVO> fields(ResultSetMetaData md, String table) throws SQLException {
        List<TableFieldVO> fields = new ArrayList<TableFieldVO>();
        for (int c = 1; c <= md.getColumnCount(); c++) {
            String name = md.getColumnLabel(c).toLowerCase();
            TableFieldVO field = new TableFieldVO();
            field.setFieldName(new ProjectFunctionVO(name, new FieldVO(name)));
            TypeVO type = type(md, c);
            field.setFieldType(type);
            if (!isCompound(type)) {
                int sqlType = md.getColumnType(c);
                field.addProperty(property(TableFieldPropertyVO.PROPERTY_SOURCETYPEID, sqlType == Types.TIME_WITH_TIMEZONE
                        ? Types.TIME : sqlType == Types.TIMESTAMP_WITH_TIMEZONE ? Types.TIMESTAMP : sqlType));
                field.addProperty(property(TableFieldPropertyVO.PROPERTY_SOURCETYPESIZE, md.getPrecision(c)));
                field.addProperty(property(TableFieldPropertyVO.PROPERTY_SOURCETYPEDECIMALS, md.getScale(c)));
                if (isNumber(type.getName())) {
                    field.addProperty(property(TableFieldPropertyVO.PROPERTY_SOURCETYPERADIX, 10));
                }
            }
            fields.add(field);
        }
        return fields;
    }

    private static boolean isNumber(String vdpType) {
        return Arrays.asList(TypeVO.INT, TypeVO.LONG, TypeVO.FLOAT, TypeVO.DOUBLE, TypeVO.DECIMAL).contains(vdpType);
    }

    private static TableFieldPropertyVO property(String name, int value) {
        TableFieldPropertyVO property = new TableFieldPropertyVO();
        property.setName(name);
        property.setValue(new SimpleLiteralVO(String.valueOf(value)));
        return property;
    }

    // ---- types

    /** The VDB type of a result column: a simple type, or an array / register named after table and column. */
    static TypeVO type(ResultSetMetaData md, int column) throws SQLException {
        String table = md.getTableName(column);
        String name = (table == null || table.isEmpty() ? "" : table + "_") + md.getColumnName(column);
        return type(md.getColumnTypeName(column), name.toLowerCase());
    }

    /** The VDB type of an H2 type name; compound types are named after {@code name}. */
    private static TypeVO type(String h2Type, String name) {
        String t = h2Type.trim().toUpperCase();
        Matcher array = Pattern.compile("(?s)(.*)\\s+ARRAY(\\s*\\[\\s*\\d+\\s*\\])?").matcher(t);
        if (array.matches()) {
            TypeVO element = type(h2Type.trim().substring(0, array.end(1)), name + "_item");
            RegisterVO register;
            if (element instanceof RegisterVO) {
                register = (RegisterVO) element;
            } else {
                register = new RegisterVO();
                register.setName(name + "_item");
                register.addElement(element(ARRAY_VALUE, element));
            }
            ArrayVO vo = new ArrayVO();
            vo.setName(name);
            vo.setArrayTypeVO(register);
            return vo;
        }
        if (t.startsWith("ROW")) {
            RegisterVO register = new RegisterVO();
            register.setName(name);
            String body = h2Type.trim();
            body = body.substring(body.indexOf('(') + 1, body.lastIndexOf(')'));
            for (String field : splitTopLevel(body)) {
                Matcher f = ROW_FIELD.matcher(field.trim());
                if (f.matches()) {
                    String fieldName = f.group(1).replace("\"\"", "\"");
                    register.addElement(element(fieldName, type(f.group(2), name + "_" + fieldName)));
                }
            }
            return register;
        }
        return new TypeVO(simpleType(t));
    }

    /** A register field; a simple one tells its SQL type as "sourcetypeid". */
    private static RegisterValueVO element(String name, TypeVO type) {
        RegisterValueVO element = new RegisterValueVO(name, type);
        if (!isCompound(type)) {
            element.addProperty(property(TableFieldPropertyVO.PROPERTY_SOURCETYPEID,
                    JDBCTypeUtil.getSimpleSQLType(type.getName(), null)));
        }
        return element;
    }

    private static List<String> splitTopLevel(String s) {
        List<String> parts = new ArrayList<String>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    /** The simple VDB type of an H2 type name (upper case). */
    private static String simpleType(String t) {
        if (t.startsWith("INT") || t.startsWith("SMALLINT") || t.startsWith("TINYINT")) {
            return TypeVO.INT;
        } else if (t.startsWith("BIGINT")) {
            return TypeVO.LONG;
        } else if (t.startsWith("REAL")) {
            return TypeVO.FLOAT;
        } else if (t.startsWith("DOUBLE") || t.startsWith("FLOAT") || t.startsWith("DECFLOAT")) {
            return TypeVO.DOUBLE;
        } else if (t.startsWith("NUMERIC") || t.startsWith("DECIMAL")) {
            return TypeVO.DECIMAL;
        } else if (t.startsWith("DATE") || t.startsWith("TIME")) {
            return TypeVO.DATE;
        } else if (t.startsWith("BOOLEAN")) {
            return TypeVO.BOOLEAN;
        } else if (t.startsWith("BINARY") || t.startsWith("VARBINARY") || t.startsWith("BLOB")) {
            return TypeVO.BLOB;
        }
        return TypeVO.TEXT;
    }

    /** The array and register types of the columns of every table, by name. */
    private static Map<String, TypeVO> types(Connection connection) throws SQLException {
        Map<String, TypeVO> types = new LinkedHashMap<String, TypeVO>();
        List<Statement> open = new ArrayList<Statement>();
        try {
            for (String table : names(connection,
                    "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'public'")) {
                ResultSetMetaData md = columns(connection, table, open);
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    collect(type(md, c), types);
                }
            }
        } finally {
            for (Statement st : open) {
                st.close();
            }
        }
        return types;
    }

    private static void collect(TypeVO type, Map<String, TypeVO> types) {
        if (type instanceof ArrayVO) {
            types.put(type.getName(), type);
            collect(((ArrayVO) type).getArrayTypeVO(), types);
        } else if (type instanceof RegisterVO) {
            types.put(type.getName(), type);
            for (RegisterValueVO element : ((RegisterVO) type).getElements()) {
                collect(element.getTypeVO(), types);
            }
        }
    }

    // ---- procedures and plans

    /** A stored procedure from an H2 alias: its parameters IN, its result OUT. */
    private static StoredProcedureVO procedure(Connection connection, String database, String name)
            throws SQLException {
        PreparedStatement ps = connection.prepareStatement("SELECT ROUTINE_NAME, SPECIFIC_NAME, DATA_TYPE "
                + "FROM INFORMATION_SCHEMA.ROUTINES WHERE ROUTINE_SCHEMA = 'public' AND LOWER(ROUTINE_NAME) = LOWER(?) "
                + "ORDER BY SPECIFIC_NAME");
        try {
            ps.setString(1, name);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                return null;
            }
            StoredProcedureVO procedure = new StoredProcedureVO();
            procedure.setName(rs.getString(1));
            procedure.setDatabase(database);
            String specificName = rs.getString(2);
            String result = rs.getString(3);
            List<StoredProcedureParameterVO> parameters = new ArrayList<StoredProcedureParameterVO>();
            PreparedStatement params = connection.prepareStatement("SELECT PARAMETER_NAME, DATA_TYPE "
                    + "FROM INFORMATION_SCHEMA.PARAMETERS WHERE SPECIFIC_SCHEMA = 'public' AND SPECIFIC_NAME = ? "
                    + "ORDER BY ORDINAL_POSITION");
            try {
                params.setString(1, specificName);
                ResultSet prs = params.executeQuery();
                while (prs.next()) {
                    parameters.add(parameter(prs.getString(1).toLowerCase(), prs.getString(2),
                            StoredProcedureParameterVO.DIRECTION_IN));
                }
            } finally {
                params.close();
            }
            if (result != null) {
                parameters.add(parameter("result", result, StoredProcedureParameterVO.DIRECTION_OUT));
            }
            procedure.setParameters(parameters);
            return procedure;
        } finally {
            ps.close();
        }
    }

    private static StoredProcedureParameterVO parameter(String name, String h2Type, int direction) {
        StoredProcedureParameterVO parameter = new StoredProcedureParameterVO();
        parameter.setName(name);
        parameter.setVDPType(simpleType(h2Type.toUpperCase()));
        parameter.setDirection(direction);
        return parameter;
    }

    /** The plan of a query, not run: H2's EXPLAIN as the plan's name. */
    private static ExecutionPlanVO plan(Connection connection, String database, String query) throws SQLException {
        Statement st = connection.createStatement();
        try {
            ResultSet rs = st.executeQuery("EXPLAIN " + QueryExecutor.toH2(query));
            rs.next();
            QueryAccessPlanVO plan = new QueryAccessPlanVO();
            plan.setName(rs.getString(1));
            plan.setDatabase(database);
            plan.setState(ExecutionPlanVO.OK);
            plan.setSubExecutionPlans(new ArrayList<ExecutionPlanVO>());
            return plan;
        } finally {
            st.close();
        }
    }

    // ---- raw values of arrays and registers (type codes 11 and 10)

    static boolean isCompound(TypeVO type) {
        return type instanceof ArrayVO || type instanceof RegisterVO;
    }

    /** The client's type code (ValueVO constants) of a VDB type. */
    static int typeCode(TypeVO type) {
        if (type instanceof ArrayVO) {
            return ValueVO.ARRAY;
        } else if (type instanceof RegisterVO) {
            return ValueVO.REGISTER;
        }
        List<String> names = Arrays.asList(null, TypeVO.TEXT, TypeVO.INT, TypeVO.FLOAT, TypeVO.DOUBLE, TypeVO.LONG,
                TypeVO.DATE, TypeVO.BOOLEAN, TypeVO.BLOB, TypeVO.XML, TypeVO.REGISTER, TypeVO.ARRAY, TypeVO.DECIMAL);
        return names.indexOf(type.getName());
    }

    /** Writes a non-null value of an H2 column or field in the raw form the client reads for its type. */
    static void write(DataOutputStream out, Object value, TypeVO type) throws IOException, SQLException {
        switch (typeCode(type)) {
        case ValueVO.ARRAY:
            Object[] items = value instanceof Array ? (Object[]) ((Array) value).getArray() : (Object[]) value;
            RegisterVO element = (RegisterVO) ((ArrayVO) type).getArrayTypeVO();
            out.writeInt(items.length);
            for (Object item : items) {
                out.writeBoolean(item == null);
                if (item != null) {
                    write(out, item, element);
                }
            }
            break;
        case ValueVO.REGISTER:
            List<RegisterValueVO> elements = ((RegisterVO) type).getElements();
            Object[] values = { value };
            if (value instanceof ResultSet) {
                ResultSet row = (ResultSet) value;
                row.next();
                values = new Object[elements.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = row.getObject(i + 1);
                }
            }
            out.writeInt(elements.size());
            for (int i = 0; i < elements.size(); i++) {
                writeString(out, elements.get(i).getName());
                out.writeBoolean(values[i] == null);
                if (values[i] != null) {
                    out.writeInt(typeCode(elements.get(i).getTypeVO()));
                    write(out, values[i], elements.get(i).getTypeVO());
                }
            }
            break;
        case ValueVO.INT:
            out.writeInt(((Number) value).intValue());
            break;
        case ValueVO.LONG:
            out.writeLong(((Number) value).longValue());
            break;
        case ValueVO.FLOAT:
            out.writeFloat(((Number) value).floatValue());
            break;
        case ValueVO.DOUBLE:
            out.writeDouble(((Number) value).doubleValue());
            break;
        case ValueVO.BOOLEAN:
            out.writeBoolean(((Boolean) value).booleanValue());
            break;
        case ValueVO.DATE:
            out.writeBoolean(false);
            out.writeLong(millis(value));
            break;
        case ValueVO.BLOB:
            byte[] bytes = value instanceof Blob ? ((Blob) value).getBytes(1, (int) ((Blob) value).length())
                    : (byte[]) value;
            out.writeInt(bytes.length);
            out.write(bytes);
            out.writeBoolean(false);
            break;
        default:
            writeString(out, value.toString());
        }
    }

    private static long millis(Object value) {
        if (value instanceof java.util.Date) {
            return ((java.util.Date) value).getTime();
        } else if (value instanceof LocalDate) {
            return java.sql.Date.valueOf((LocalDate) value).getTime();
        } else if (value instanceof LocalDateTime) {
            return Timestamp.valueOf((LocalDateTime) value).getTime();
        } else if (value instanceof OffsetDateTime) {
            return ((OffsetDateTime) value).toInstant().toEpochMilli();
        }
        return Timestamp.valueOf(value.toString()).getTime();
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }
}
