/*
 * Stand-in for a VDB server session (IQueryExecutor), for development and
 * tests: each statement goes to the stand-in's in-memory H2 database and the
 * answers come back in the result shapes the client reads. It is not the
 * product's server.
 */
package stubs.vdbserver;

import com.sollalia.vdb.vdbinterface.client.VDBProxy;
import com.sollalia.vdb.vdbinterface.common.IQueryExecutor;
import com.sollalia.vdb.vdbinterface.common.ProgressInfo;
import com.sollalia.vdb.vdbinterface.common.clientResult.ChunkResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EndResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorCodes;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common.AffectedRowsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.session.SessionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BlobVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DateVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DecimalVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DoubleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.FloatVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.IntVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.LongVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;
import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;

import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Stand-in for a VDB server session (development and tests): runs VQL
 * statements on H2 and answers with MetadataResult / ChunkResult /
 * MessageResult / ErrorResult / EndResult.
 */
public class QueryExecutor implements IQueryExecutor {

    private static final Logger logger = Logger.getLogger(QueryExecutor.class);

    static final String IDENTIFIERS_MAX_LENGTH = "com.sollalia.vdb.catalog.Catalog.identifiersMaxLength";
    private static final long DEFAULT_CHUNK_SIZE = 1000;
    private static final String DEFAULT_I18N = "es_euro";
    private static final String[] TYPE_NAMES = {null, TypeVO.TEXT, TypeVO.INT, TypeVO.FLOAT, TypeVO.DOUBLE,
        TypeVO.LONG, TypeVO.DATE, TypeVO.BOOLEAN, TypeVO.BLOB, TypeVO.XML, TypeVO.REGISTER, TypeVO.ARRAY,
        TypeVO.DECIMAL};

    private static final String LITERAL = "('(?:[^']|'')*')";
    private static final Pattern CONTEXT = Pattern.compile(
            "(?is)\\s+context\\s*\\((?:[^()']|'(?:[^']|'')*')*\\)\\s*$");
    private static final Pattern DUAL = Pattern.compile("(?i)\\bDUAL\\s*\\(\\s*\\)");
    private static final Pattern TO_DATE = Pattern.compile("(?i)\\bTO_DATE\\s*\\(\\s*" + LITERAL
            + "\\s*,\\s*" + LITERAL + "\\s*(?:,\\s*" + LITERAL + "\\s*)?\\)");
    private static final Pattern BEGIN = Pattern.compile("(?i)BEGIN(\\s+(WORK|TRANSACTION))?");
    private static final Pattern COMMIT = Pattern.compile("(?i)COMMIT(\\s+WORK)?");
    private static final Pattern ROLLBACK = Pattern.compile("(?i)ROLLBACK(\\s+WORK)?");
    private static final Pattern DESC_SESSION = Pattern.compile("(?i)DESC\\s+SESSION");
    private static final Pattern DESC_MAP_I18N = Pattern.compile("(?is)DESC\\s+MAP\\s+I18N\\s+(\"(?:[^\"]|\"\")*\"|\\S+)");

    private final VDBServer server;
    private final Connection connection;
    private final String user;
    private final String database;
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();

    private final LinkedList<PartialResult> pending = new LinkedList<PartialResult>();
    private ResultSet open;
    private int[] openSqlTypes;
    private int[] openTypes;
    private TypeVO[] openVdpTypes;
    private boolean optimize;
    private long chunkRows;
    private ErrorResult chunkError;
    private long queryTimeout = 0;
    private volatile Statement running;

    QueryExecutor(VDBServer server, Connection connection, String user, String database) {
        this.server = server;
        this.connection = connection;
        this.user = user;
        this.database = database;
    }

    // ---- execution

    @Override
    public void executeStatement(String query) {
        execute(Collections.singletonList(query), false, 0, 0);
    }

    @Override
    public void executeStatement(byte[] imCloneTrees) {
        executeStatement(false, 0, imCloneTrees, null);
    }

    @Override
    public void executeStatement(boolean supportTrace, byte[] imCloneTrees) {
        executeStatement(supportTrace, 0, imCloneTrees, null);
    }

    @Override
    public void executeStatement(boolean supportTrace, byte[] imCloneTrees, Map<String, Object> options) {
        executeStatement(supportTrace, 0, imCloneTrees, options);
    }

    @Override
    public void executeStatement(boolean supportTrace, long queryTimeout, byte[] imCloneTrees) {
        executeStatement(supportTrace, queryTimeout, imCloneTrees, null);
    }

    /**
     * The client sends the statement as UTF-8 bytes; its boolean is true when
     * it reads the chunks optimized (plain values, VDBResultSetIterator) and
     * false when it reads them as ChunkRows of ValueVOs. Of the options, LIMIT
     * caps the rows returned.
     */
    @Override
    public void executeStatement(boolean supportTrace, long queryTimeout, byte[] imCloneTrees,
            Map<String, Object> options) {
        Object limit = options == null ? null : options.get(VDBConnection.LIMIT_PARAMETER);
        execute(Collections.singletonList(new String(imCloneTrees, StandardCharsets.UTF_8)), supportTrace,
                queryTimeout, limit == null ? 0 : ((Number) limit).intValue());
    }

    @Override
    public void executeStatements(List<String> statements) {
        execute(statements, false, 0, 0);
    }

    /** Runs the statements in order; the last SELECT streams through getNextResult. */
    private synchronized void execute(List<String> statements, boolean optimized, long timeout, int maxRows) {
        closeOpen();
        pending.clear();
        this.optimize = optimized;
        for (int i = 0; i < statements.size(); i++) {
            if (!run(statements.get(i), timeout, maxRows)) {
                return;
            }
            while (open != null && i < statements.size() - 1) {
                ChunkResult chunk = nextChunk(Long.MAX_VALUE, 0);
                if (chunkRows > 0) {
                    pending.add(chunk);
                }
                if (chunkError != null) {
                    pending.add(chunkError);
                    return;
                }
            }
        }
        if (open == null) {
            pending.add(new EndResult());
        }
    }

    /** Runs one statement, queueing its answer; false after an error. */
    private boolean run(String statement, long timeout, int maxRows) {
        String vql = statement.trim();
        while (vql.endsWith(";")) {
            vql = vql.substring(0, vql.length() - 1).trim();
        }
        vql = CONTEXT.matcher(vql).replaceFirst("");
        logger.debug("Statement: " + vql);
        Statement st = null;
        try {
            if (BEGIN.matcher(vql).matches()) {
                connection.setAutoCommit(false);
                return true;
            }
            if (COMMIT.matcher(vql).matches()) {
                connection.commit();
                connection.setAutoCommit(true);
                return true;
            }
            if (ROLLBACK.matcher(vql).matches()) {
                connection.rollback();
                connection.setAutoCommit(true);
                return true;
            }
            if (DESC_SESSION.matcher(vql).matches()) {
                SessionVO session = new SessionVO();
                session.setUserName(user);
                session.setDatabaseName(database);
                session.setI18n(DEFAULT_I18N);
                session.setTransactionActive(!connection.getAutoCommit());
                pending.add(new MessageResult(session, session.toString()));
                return true;
            }
            Matcher m = DESC_MAP_I18N.matcher(vql);
            if (m.matches()) {
                return describeI18n(unquote(m.group(1)));
            }
            PartialResult description = Descriptions.answer(connection, database, vql);
            if (description != null) {
                pending.add(description);
                return !(description instanceof ErrorResult);
            }
            if (timeout != queryTimeout) {
                Statement set = connection.createStatement();
                set.execute("SET QUERY_TIMEOUT " + Math.max(0, timeout));
                set.close();
                queryTimeout = timeout;
            }
            st = connection.createStatement();
            st.setMaxRows(maxRows);
            running = st;
            if (st.execute(toH2(vql))) {
                open = st.getResultSet();
                pending.add(describe(open));
            } else {
                AffectedRowsVO rows = new AffectedRowsVO(kind(vql), st.getLargeUpdateCount());
                st.close();
                pending.add(new MessageResult(rows, rows.toString()));
            }
            return true;
        } catch (SQLException e) {
            close(st);
            pending.add(error(e));
            return false;
        } finally {
            running = null;
        }
    }

    private boolean describeI18n(String name) {
        String[] values = VDBServer.getI18nMap(name);
        if (values == null) {
            pending.add(new ErrorResult("map i18n '" + name + "' not found", ErrorCodes.OBJECT_NOT_FOUND));
            return false;
        }
        MapVO map = new MapVO();
        map.setName(name);
        map.setMapType(MapVO.I18N);
        map.addValue(new MapValueVO("language", values[0]));
        map.addValue(new MapValueVO("country", values[1]));
        map.addValue(new MapValueVO("timezone", values[2]));
        pending.add(new MessageResult(map, map.toString()));
        return true;
    }

    /**
     * VQL in H2 terms: the escapes \' and \\ inside a string literal, and what the driver adds,
     * DUAL() and TO_DATE(pattern, value[, i18n]).
     */
    static String toH2(String vql) {
        StringBuilder unescaped = new StringBuilder();
        boolean literal = false;
        for (int i = 0; i < vql.length(); i++) {
            char c = vql.charAt(i);
            char next = i + 1 < vql.length() ? vql.charAt(i + 1) : 0;
            if (literal && c == '\\' && (next == '\'' || next == '\\')) {
                unescaped.append(next == '\'' ? "''" : "\\");
                i++;
            } else if (literal && c == '\'' && next == '\'') {
                unescaped.append("''");
                i++;
            } else {
                literal ^= c == '\'';
                unescaped.append(c);
            }
        }
        String sql = DUAL.matcher(unescaped).replaceAll("DUAL");
        Matcher m = TO_DATE.matcher(sql);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String[] i18n = m.group(3) == null ? null : VDBServer.getI18nMap(unquote(m.group(3)));
            String h2 = "CAST(PARSEDATETIME(" + m.group(2) + ", " + m.group(1)
                    + (i18n == null ? "" : ", '" + i18n[0] + "', '" + i18n[2] + "'") + ") AS TIMESTAMP)";
            m.appendReplacement(sb, Matcher.quoteReplacement(h2));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String unquote(String s) {
        if (s.length() > 1 && (s.charAt(0) == '\'' || s.charAt(0) == '"')) {
            String q = s.substring(0, 1);
            return s.substring(1, s.length() - 1).replace(q + q, q);
        }
        return s;
    }

    private static int kind(String vql) {
        String word = vql.split("\\s+", 2)[0].toLowerCase();
        if (word.equals("insert")) {
            return AffectedRowsVO.INSERT_QUERY;
        } else if (word.equals("update")) {
            return AffectedRowsVO.UPDATE_QUERY;
        } else if (word.equals("delete")) {
            return AffectedRowsVO.DELETE_QUERY;
        }
        return -1;
    }

    private static ErrorResult error(SQLException e) {
        String state = e.getSQLState() == null ? "" : e.getSQLState();
        int code = ErrorCodes.INTERNAL_ERROR;
        if (state.equals("42S02") || state.equals("42S22")) {
            code = ErrorCodes.OBJECT_NOT_FOUND;
        } else if (state.equals("42S01")) {
            code = ErrorCodes.DUPLICATE_OBJECT;
        } else if (state.equals("42000") || state.equals("42001")) {
            code = ErrorCodes.SYNTAX_ERROR;
        }
        ErrorResult result = new ErrorResult(e.getMessage(), code);
        result.setSqlState(state);
        return result;
    }

    // ---- results

    private MetadataResult describe(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        openSqlTypes = new int[n];
        openTypes = new int[n];
        openVdpTypes = new TypeVO[n];
        List<MetadataField> fields = new ArrayList<MetadataField>(n);
        for (int i = 0; i < n; i++) {
            int sqlType = md.getColumnType(i + 1);
            openSqlTypes[i] = sqlType;
            openTypes[i] = typeCode(sqlType);
            openVdpTypes[i] = Descriptions.type(md, i + 1);
            if (Descriptions.isCompound(openVdpTypes[i])) {
                openTypes[i] = Descriptions.typeCode(openVdpTypes[i]); // array / register
            } else {
                openVdpTypes[i] = new TypeVO(TYPE_NAMES[openTypes[i]]);
            }
            // field names travel in lower case, as the client's row maps look them up
            MetadataField field = new MetadataField(md.getColumnLabel(i + 1).toLowerCase(),
                    openVdpTypes[i]);
            field.addProperty("sourcetypeid", Integer.valueOf(sqlType == Types.TIME_WITH_TIMEZONE ? Types.TIME
                    : sqlType == Types.TIMESTAMP_WITH_TIMEZONE ? Types.TIMESTAMP : sqlType));
            field.addProperty("sourcetypesize", Integer.valueOf(md.getPrecision(i + 1)));
            field.addProperty("sourcetypedecimals", Integer.valueOf(md.getScale(i + 1)));
            fields.add(field);
        }
        return new MetadataResult(fields);
    }

    /** The client's type code (ValueVO constants) for an H2 column type. */
    private static int typeCode(int sqlType) {
        switch (sqlType) {
        case Types.INTEGER:
        case Types.SMALLINT:
        case Types.TINYINT:
            return ValueVO.INT;
        case Types.BIGINT:
            return ValueVO.LONG;
        case Types.REAL:
            return ValueVO.FLOAT;
        case Types.FLOAT:
        case Types.DOUBLE:
            return ValueVO.DOUBLE;
        case Types.DECIMAL:
        case Types.NUMERIC:
            return ValueVO.DECIMAL;
        case Types.DATE:
        case Types.TIME:
        case Types.TIMESTAMP:
        case Types.TIME_WITH_TIMEZONE:
        case Types.TIMESTAMP_WITH_TIMEZONE:
            return ValueVO.DATE;
        case Types.BOOLEAN:
        case Types.BIT:
            return ValueVO.BOOLEAN;
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY:
        case Types.BLOB:
            return ValueVO.BLOB;
        default:
            return ValueVO.TEXT;
        }
    }

    /**
     * Reads up to chunkSize rows (or what chunkTimeout allows) of the open
     * result; sets chunkRows, and chunkError when reading failed.
     */
    private ChunkResult nextChunk(long chunkSize, long chunkTimeout) {
        ChunkResult chunk = new ChunkResult(openTypes);
        chunk.setOptimize(optimize);
        long end = chunkTimeout > 0 ? System.currentTimeMillis() + chunkTimeout : Long.MAX_VALUE;
        chunkRows = 0;
        chunkError = null;
        try {
            while (chunkRows < chunkSize && (chunkRows == 0 || System.currentTimeMillis() < end)) {
                if (!open.next()) {
                    closeOpen();
                    break;
                }
                for (int i = 0; i < openTypes.length; i++) {
                    addCell(chunk, i);
                }
                chunkRows++;
            }
        } catch (SQLException e) {
            closeOpen();
            chunkError = error(e);
        } catch (IOException e) {
            closeOpen();
            chunkError = new ErrorResult(e.getMessage(), ErrorCodes.ERROR_GETTING_RESULTS);
        }
        chunk.serialize();
        return chunk;
    }

    private void addCell(ChunkResult chunk, int i) throws SQLException, IOException {
        int c = i + 1;
        boolean isNull = open.getObject(c) == null;
        chunk.resultAdded(isNull);
        if (isNull) {
            return;
        }
        if (!optimize) {
            chunk.addResult(valueVO(i));
            return;
        }
        DataOutputStream out = chunk.getDataOutputStream();
        switch (openTypes[i]) {
        case ValueVO.INT:
            out.writeInt(open.getInt(c));
            break;
        case ValueVO.FLOAT:
            out.writeFloat(open.getFloat(c));
            break;
        case ValueVO.DOUBLE:
            out.writeDouble(open.getDouble(c));
            break;
        case ValueVO.LONG:
            out.writeLong(open.getLong(c));
            break;
        case ValueVO.DATE:
            out.writeBoolean(false);
            out.writeLong(millis(i));
            break;
        case ValueVO.BOOLEAN:
            out.writeBoolean(open.getBoolean(c));
            break;
        case ValueVO.BLOB:
            byte[] bytes = open.getBytes(c);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.writeBoolean(false);
            break;
        case ValueVO.DECIMAL:
            writeString(out, open.getBigDecimal(c).toString());
            break;
        case ValueVO.ARRAY:
        case ValueVO.REGISTER:
            Descriptions.write(out, open.getObject(c), openVdpTypes[i]);
            break;
        default:
            writeString(out, open.getString(c));
        }
    }

    private ValueVO valueVO(int i) throws SQLException {
        int c = i + 1;
        String text = open.getString(c);
        switch (openTypes[i]) {
        case ValueVO.INT:
            return new IntVO(text, Integer.valueOf(open.getInt(c)));
        case ValueVO.FLOAT:
            return new FloatVO(text, Float.valueOf(open.getFloat(c)));
        case ValueVO.DOUBLE:
            return new DoubleVO(text, Double.valueOf(open.getDouble(c)));
        case ValueVO.LONG:
            return new LongVO(text, Long.valueOf(open.getLong(c)));
        case ValueVO.DATE:
            return new DateVO(text, millis(i));
        case ValueVO.BOOLEAN:
            return new BooleanVO(text, Boolean.valueOf(open.getBoolean(c)));
        case ValueVO.BLOB:
            return new BlobVO(text, open.getBytes(c));
        case ValueVO.DECIMAL:
            BigDecimal decimal = open.getBigDecimal(c);
            return new DecimalVO(decimal.toString(), decimal);
        default:
            return new TextVO(text);
        }
    }

    private long millis(int i) throws SQLException {
        int c = i + 1;
        switch (openSqlTypes[i]) {
        case Types.DATE:
            return open.getDate(c).getTime();
        case Types.TIME:
        case Types.TIME_WITH_TIMEZONE:
            return open.getTime(c).getTime();
        default:
            return open.getTimestamp(c).getTime();
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private void closeOpen() {
        if (open != null) {
            try {
                close(open.getStatement());
            } catch (SQLException e) {
                logger.debug(e.getMessage());
            }
            open = null;
        }
    }

    private static void close(Statement st) {
        if (st != null) {
            try {
                st.close();
            } catch (SQLException e) {
                logger.debug(e.getMessage());
            }
        }
    }

    /** Order as declared: chunk size, chunk timeout, query timeout (ms). */
    @Override
    public synchronized PartialResult getNextResult(long chunkSize, long chunkTimeout, long queryTimeout) {
        if (pending.isEmpty() && open != null) {
            ChunkResult chunk = nextChunk(chunkSize > 0 ? chunkSize : DEFAULT_CHUNK_SIZE, chunkTimeout);
            if (chunkError != null) {
                pending.add(chunkError);
            }
            if (chunkRows > 0) {
                return chunk;
            }
        }
        return pending.isEmpty() ? new EndResult() : pending.removeFirst();
    }

    @Override
    public PartialResult getNextResult() {
        return getNextResult(DEFAULT_CHUNK_SIZE, 0, 0);
    }

    @Override
    public PartialResult tryGetNextResult() {
        return getNextResult();
    }

    /** Cancels the running H2 statement, or drops the open result. */
    @Override
    public void cancelExecution() {
        Statement st = running;
        if (st != null) {
            try {
                st.cancel();
            } catch (SQLException e) {
                logger.debug(e.getMessage());
            }
            return;
        }
        synchronized (this) {
            closeOpen();
            pending.clear();
        }
    }

    @Override
    public void ping() {
    }

    @Override
    public void notifyEndRequest() {
    }

    @Override
    public ProgressInfo getProgressInfo() {
        return new ProgressInfo(running != null || open != null ? VDBProxy.State.RUNNING : VDBProxy.State.READY);
    }

    /** Closes the H2 session and unexports this executor. */
    @Override
    public void destroy() {
        cancelExecution();
        synchronized (this) {
            closeOpen();
            try {
                connection.close();
            } catch (SQLException e) {
                logger.debug(e.getMessage());
            }
        }
        server.removeSession(this);
        VDBServer.unexport(this);
    }

    // ---- parameters

    @Override
    public synchronized void setParameter(String parameter, String value) {
        parameters.put(parameter, value);
    }

    @Override
    public synchronized void setParameters(Map<String, String> parameterValues) {
        parameters.putAll(parameterValues);
    }

    @Override
    public synchronized Map<String, String> getConfiguration() {
        return new LinkedHashMap<String, String>(parameters);
    }

    @Override
    public synchronized void setConfiguration(Map<String, String> conf) {
        parameters.clear();
        parameters.putAll(conf);
    }

    @Override
    public synchronized void removeParameter(String parameter) {
        parameters.remove(parameter);
    }

    @Override
    public synchronized void removeParameters(List<String> parameters) {
        for (String parameter : parameters) {
            removeParameter(parameter);
        }
    }

    /** identifiersMaxLength is H2's own limit unless set in this session. */
    @Override
    public synchronized String getParameter(String parameter) throws RemoteException {
        String value = parameters.get(parameter);
        if (value == null && IDENTIFIERS_MAX_LENGTH.equals(parameter)) {
            value = String.valueOf(org.h2.engine.Constants.MAX_IDENTIFIER_LENGTH);
        }
        if (value == null) {
            throw new RemoteException("parameter '" + parameter + "' not found");
        }
        return value;
    }

    @Override
    public synchronized Map<String, String> getParameter(List<String> parameters) throws RemoteException {
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (String parameter : parameters) {
            values.put(parameter, getParameter(parameter));
        }
        return values;
    }

    @Override
    public synchronized Map<String, String> getOptionalParameter(List<String> parameters) {
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (String parameter : parameters) {
            try {
                values.put(parameter, getParameter(parameter));
            } catch (RemoteException e) {
                // optional: left out
            }
        }
        return values;
    }
}
