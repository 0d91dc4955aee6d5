package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.FTPRouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.HTTPRouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.LocalRouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.VariableRouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperVO;

import java.sql.Connection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Helpers shared by the VQL converters: identifiers, literals, escaping of the
 * <code>${...}</code> property placeholders and routes.
 * <p>
 * Identifiers are written as they are when they are plain words that are not
 * reserved, otherwise between double quotes (inner double quotes doubled).
 * Literals are written between simple quotes (inner simple quotes doubled).
 * When VQL properties are generated, the braces of the literal contents are
 * doubled so that they can not be taken for a <code>${...}</code> placeholder;
 * {@link #unEscapeVQLVariablesCharacters(String)} undoes it once the
 * placeholders are filled.
 */
public final class UtilConverter {

    private static final Pattern PLAIN_IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    /** VQL reserved words: used as identifiers they must be quoted. */
    private static final Set<String> RESERVED_WORDS = new HashSet<String>(Arrays.asList(
            "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "BASE", "BOTH", "CASE", "CONNECT", "CONTEXT",
            "CREATE", "CROSS", "CURRENT_DATE", "CURRENT_TIMESTAMP", "CUSTOM", "DATABASE", "DEFAULT", "DELETE",
            "DESC", "DF", "DISTINCT", "DROP", "ELSE", "END", "ESCAPE", "EXCEPT", "EXISTS", "FALSE", "FETCH",
            "FLATTEN", "FROM", "FULL", "GRANT", "GROUP", "HASH", "HAVING", "HTML", "IF", "IN", "INNER", "INSERT",
            "INTERSECT", "INTO", "IS", "JDBC", "JOIN", "LDAP", "LEADING", "LEFT", "LIKE", "LIMIT", "LOCAL",
            "MERGE", "MINUS", "MY", "NATURAL", "NESTED", "NOT", "NULL", "OBL", "ODBC", "OF", "OFF", "OFFSET",
            "ON", "ONE", "OPT", "OR", "ORDER", "OUTER", "OUTPUTSCHEMA", "REVERSEORDER", "RIGHT", "ROW",
            "SELECT", "SET", "SWAP", "TABLE", "TO", "TOP", "TRACE", "TRAILING", "TRUE", "UNION", "UPDATE",
            "USER", "USING", "VALUES", "VIEW", "WHEN", "WHERE", "WITH", "WS", "ZERO"));

    private UtilConverter() {
    }

    /**
     * @return <code>identifier</code> ready to be written in a VQL statement.
     */
    public static String getIdentifier(String identifier) {
        if (identifier == null) {
            return null;
        }
        if (PLAIN_IDENTIFIER.matcher(identifier).matches()
                && !RESERVED_WORDS.contains(identifier.toUpperCase())) {
            return identifier;
        }
        return "\"" + StringUtils.replace(identifier, "\"", "\"\"") + "\"";
    }

    /**
     * @param escapeVariables <code>true</code> when VQL properties are generated.
     * @return <code>identifier</code> ready to be written in a VQL statement.
     */
    public static String getIdentifier(String identifier, boolean escapeVariables) {
        String result = getIdentifier(identifier);
        return escapeVariables ? escapeVQLVariablesCharacters(result) : result;
    }

    /**
     * @param databaseName database being converted.
     * @return the data source of <code>wrapper</code>, qualified with its database when this one
     *         is not <code>databaseName</code>.
     */
    public static String getDatasourceIdentifier(WrapperVO wrapper, String databaseName, boolean escapeVariables) {
        String dataSource = getIdentifier(wrapper.getDataSourceName(), escapeVariables);
        String dataSourceDatabase = wrapper.getDataSourceDatabase();
        if (dataSourceDatabase == null || dataSourceDatabase.equalsIgnoreCase(databaseName)) {
            return dataSource;
        }
        return getIdentifier(dataSourceDatabase, escapeVariables) + "." + dataSource;
    }

    /**
     * Doubles the simple quotes of <code>str</code>.
     */
    public static String escapeSimpleQuote(String str) {
        return StringUtils.replace(str, "'", "''");
    }

    /**
     * Doubles the simple quotes of <code>str</code> and, if <code>escapeVariables</code>,
     * its braces.
     */
    public static String escapeSimpleQuote(String str, boolean escapeVariables) {
        String result = escapeSimpleQuote(str);
        return escapeVariables ? escapeVQLVariablesCharacters(result) : result;
    }

    /**
     * Doubles the simple quotes of a literal value (e.g. a value stored in a properties file).
     */
    public static String escapeSimpleQuotesOfLiteral(String literal) {
        return escapeSimpleQuote(literal);
    }

    /**
     * Doubles the braces of <code>str</code>, so that it does not contain <code>${...}</code> placeholders.
     */
    public static String escapeVQLVariablesCharacters(String str) {
        return StringUtils.replace(StringUtils.replace(str, "{", "{{"), "}", "}}");
    }

    /**
     * Undoes {@link #escapeVQLVariablesCharacters(String)}.
     */
    public static String unEscapeVQLVariablesCharacters(String str) {
        return StringUtils.replace(StringUtils.replace(str, "{{", "{"), "}}", "}");
    }

    /**
     * @return <code>literal</code> between simple quotes (<code>''</code> for <code>null</code>).
     */
    public static String surroundAndEscapeLiteral(String literal) {
        return surroundAndEscapeLiteral(literal, false);
    }

    /**
     * @return <code>literal</code> between simple quotes (<code>''</code> for <code>null</code>),
     *         with its braces doubled if <code>escapeVariables</code>.
     */
    public static String surroundAndEscapeLiteral(String literal, boolean escapeVariables) {
        return "'" + escapeSimpleQuote(StringUtils.defaultString(literal), escapeVariables) + "'";
    }

    /**
     * Literal of a data source or a wrapper that is not an ITP one.
     */
    public static String surroundAndEscapeDSOrWrapperLiteralNotITP(String literal) {
        return surroundAndEscapeLiteral(literal, false);
    }

    /**
     * Literal of a data source or a wrapper that is not an ITP one.
     */
    public static String surroundAndEscapeDSOrWrapperLiteralNotITP(String literal, boolean escapeVariables) {
        return surroundAndEscapeLiteral(literal, escapeVariables);
    }

    /**
     * Literal of an ITP wrapper (scripts, scanners...).
     */
    public static String surroundAndEscapeITPWrapperLiteral(String literal) {
        return surroundAndEscapeLiteral(literal, false);
    }

    /**
     * Literal of an ITP wrapper (scripts, scanners...).
     */
    public static String surroundAndEscapeITPWrapperLiteral(String literal, boolean escapeVariables) {
        return surroundAndEscapeLiteral(literal, escapeVariables);
    }

    /**
     * @param isVariable <code>true</code> when <code>value</code> is a <code>${...}</code> placeholder
     *        (its value is escaped in the properties file), <code>false</code> for a plain value.
     */
    public static String surroundAndEscapeVariableLiteral(String value, boolean isVariable) {
        return isVariable ? "'" + value + "'" : surroundAndEscapeLiteral(value);
    }

    /**
     * @return the literals of <code>elements</code> separated by commas.
     */
    public static String surroundAndEscapeLiteralList(List<String> elements) {
        StringBuilder result = new StringBuilder();
        for (Iterator<String> it = elements.iterator(); it.hasNext();) {
            result.append(surroundAndEscapeLiteral(it.next()));
            if (it.hasNext()) {
                result.append(", ");
            }
        }
        return result.toString();
    }

    /**
     * @return <code>KEY = 'value'</code>; <code>value</code> may be a <code>${...}</code> placeholder.
     */
    public static String getStrKeyValuePair(String key, String value) {
        return getStrKeyValuePair(key, value, false);
    }

    /**
     * @return <code>KEY = 'value'</code>, with the braces of the value doubled if <code>escapeVariables</code>.
     */
    public static String getStrKeyValuePair(String key, String value, boolean escapeVariables) {
        return key + " = " + surroundAndEscapeDSOrWrapperLiteralNotITP(value, escapeVariables);
    }

    /**
     * @param level one of the <code>java.sql.Connection.TRANSACTION_*</code> levels.
     * @return the VQL name of the level.
     */
    public static String getTransactionIsolationAsText(int level) {
        switch (level) {
        case Connection.TRANSACTION_NONE:
            return "TRANSACTION_NONE";
        case Connection.TRANSACTION_READ_UNCOMMITTED:
            return "TRANSACTION_READ_UNCOMMITTED";
        case Connection.TRANSACTION_READ_COMMITTED:
            return "TRANSACTION_READ_COMMITTED";
        case Connection.TRANSACTION_REPEATABLE_READ:
            return "TRANSACTION_REPEATABLE_READ";
        case Connection.TRANSACTION_SERIALIZABLE:
            return "TRANSACTION_SERIALIZABLE";
        default:
            return String.valueOf(level);
        }
    }

    /**
     * Appends <code>str</code> between brackets.
     */
    public static void appendBrackets(StringBuffer buffer, String str) {
        appendBrackets(buffer, str, false);
    }

    /**
     * Appends <code>str</code> between brackets, on its own lines if <code>newLines</code>.
     */
    public static void appendBrackets(StringBuffer buffer, String str, boolean newLines) {
        String eol = newLines ? "\n" : "";
        buffer.append('(').append(eol).append(str).append(eol).append(')');
    }

    /**
     * @return <code>str</code> without the brackets that enclose it as a whole, if any.
     */
    public static String removeBrackets(String str) {
        String trimmed = str.trim();
        if (!trimmed.startsWith("(") || !trimmed.endsWith(")")) {
            return str;
        }
        int depth = 0;
        boolean inLiteral = false;
        for (int i = 0; i < trimmed.length() - 1; i++) {
            char c = trimmed.charAt(i);
            if (c == '\'') {
                inLiteral = !inLiteral;
            } else if (!inLiteral && c == '(') {
                depth++;
            } else if (!inLiteral && c == ')' && --depth == 0) {
                // the first bracket closes before the end: "(a) ... (b)"
                return str;
            }
        }
        return trimmed.substring(1, trimmed.length() - 1).trim();
    }

    /**
     * @return <code> (key = 'value', ...)</code> for the properties of a wrapper field, or an
     *         empty string if there are none.
     */
    public static String getPropertiesMap(Map<String, String> properties) {
        if (properties == null || properties.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder(" (");
        for (Iterator<Map.Entry<String, String>> it = properties.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> entry = it.next();
            result.append(getStrKeyValuePair(entry.getKey(), entry.getValue()));
            if (it.hasNext()) {
                result.append(", ");
            }
        }
        return result.append(')').toString();
    }

    /**
     * @return the VQL of <code>route</code> (what follows the <code>ROUTE</code> keyword).
     */
    public static String toVQL(RouteVO route) {
        return toVQL(route, true, false, null, null, null, null, null, null, false);
    }

    /**
     * @see #toVQL(RouteVO, boolean, boolean, VQLPropertiesVO, String, String, String, String, String, boolean, String, boolean)
     */
    public static String toVQL(RouteVO route, boolean dataSourceRoute, boolean generateProperties,
            VQLPropertiesVO vqlProperties, String databaseName, String elementType, String elementName,
            String propertyPrefix, String folder, boolean newSyntax) {
        return toVQL(route, dataSourceRoute, generateProperties, vqlProperties, databaseName, elementType,
                elementName, propertyPrefix, folder, newSyntax, "    ", false);
    }

    /**
     * Returns the VQL of <code>route</code> (what follows the <code>ROUTE</code> keyword), e.g.
     * <code>LOCAL 'LocalConnection' '/data/file.csv'</code>, <code>FTP 'ftp.FtpConnection' 'ftp://host/file'
     * LOGIN = 'user' PASSWORD = 'pwd' ENCRYPTED</code> or
     * <code>HTTP 'http.CommonsHttpClientConnection' GET 'http://host/file'</code>.
     *
     * @param dataSourceRoute <code>true</code> if the route belongs to a data source, <code>false</code> if it
     *        belongs to a wrapper (where its properties are stored).
     * @param generateProperties <code>true</code> to move the route values to VQL properties
     *        (only when <code>vqlProperties</code> is given).
     * @param propertyPrefix prefix of the names of the properties (<code>ROUTE</code> if <code>null</code>).
     * @param indent indent of the clauses when <code>multiline</code>.
     * @param multiline <code>true</code> to write each clause on its own line.
     */
    public static String toVQL(RouteVO route, boolean dataSourceRoute, boolean generateProperties,
            VQLPropertiesVO vqlProperties, String databaseName, String elementType, String elementName,
            String propertyPrefix, String folder, boolean newSyntax, String indent, boolean multiline) {
        // the values that depend on the environment become properties when they are generated
        String prefix = (propertyPrefix == null) ? "ROUTE" : propertyPrefix;
        boolean extract = generateProperties && vqlProperties != null;
        BiFunction<String, String, String> literal = (property, value) -> (!extract || property == null)
                ? surroundAndEscapeDSOrWrapperLiteralNotITP(value, generateProperties)
                : surroundAndEscapeVariableLiteral(dataSourceRoute
                        ? VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(databaseName, elementType,
                                elementName, folder, prefix + "." + property, value, vqlProperties, newSyntax)
                        : VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForWrapper(databaseName, elementType,
                                elementName, folder, prefix + "." + property, value, vqlProperties, newSyntax), true);
        String sep = multiline ? "\n" + indent : " ";
        StringBuilder vql = new StringBuilder();

        if (route instanceof VariableRouteVO || "VARIABLE".equals(route.getType())) {
            String content = (route instanceof VariableRouteVO) ? ((VariableRouteVO) route).getContent()
                    : route.getSpecification();
            return vql.append("VARIABLE ").append(surroundAndEscapeLiteral(content, generateProperties)).toString();
        }
        vql.append(route.getType()).append(' ')
                .append(surroundAndEscapeLiteral(route.getConnectionClassName(), generateProperties));

        if (route instanceof LocalRouteVO) {
            vql.append(' ').append(literal.apply("PATH", ((LocalRouteVO) route).getPath()));

        } else if (route instanceof FTPRouteVO) {
            FTPRouteVO ftp = (FTPRouteVO) route;
            vql.append(' ').append(literal.apply("URL", ftp.getUrl()));
            if (ftp.getLogin() != null) {
                vql.append(sep).append("LOGIN = ").append(literal.apply("LOGIN", ftp.getLogin()));
                vql.append(sep).append("PASSWORD = ").append(literal.apply("PASSWORD", ftp.getPassword()))
                        .append(" ENCRYPTED");
            }

        } else if (route instanceof HTTPRouteVO) {
            appendHTTP(vql, (HTTPRouteVO) route, literal, sep);
        }
        return vql.toString();
    }

    /**
     * Appends the HTTP part of a route; <code>literal</code> writes a value given the name of its property
     * (<code>null</code> for values that never become properties).
     */
    private static void appendHTTP(StringBuilder vql, HTTPRouteVO http, BiFunction<String, String, String> literal,
            String sep) {
        vql.append(' ').append(http.getMethod()).append(' ').append(literal.apply("URL", http.getUrl()));
        if (http.getPostBody() != null) {
            vql.append(sep).append("POSTBODY ").append(literal.apply(null, http.getPostBody()));
            if (http.getPostBodyMime() != null) {
                vql.append(" MIME ").append(literal.apply(null, http.getPostBodyMime()));
            }
        }
        if (http.isWithUserCredentials()) {
            vql.append(sep).append("WITH PASS-THROUGH SESSION CREDENTIALS");
        }
        if (http.getHttpUser() != null) {
            vql.append(sep).append("HTTP_AUTHENTICATION ")
                    .append(http.isDigestAuthentication() ? "DIGEST" : http.isNtlmAuthentication() ? "NTLM"
                            : http.isSPNEGOAuthentication() ? "SPNEGO" : "BASIC")
                    .append(" (USER = ").append(literal.apply("HTTP.USER", http.getHttpUser()))
                    .append(" PASSWORD = ").append(literal.apply("HTTP.PASSWORD", http.getHttpPassword()))
                    .append(" ENCRYPTED");
            if (http.getHttpDomain() != null) {
                vql.append(" DOMAIN = ").append(literal.apply("HTTP.DOMAIN", http.getHttpDomain()));
            }
            vql.append(')');
        }
        switch (http.getProxyState()) {
        case HTTPRouteVO.PROXY_ON:
            vql.append(sep).append("PROXY ON (HOST = ").append(literal.apply("PROXY.HOST", http.getProxyHost()))
                    .append(" PORT = ").append(http.getProxyPort());
            if (http.getProxyUser() != null) {
                vql.append(" USER = ").append(literal.apply("PROXY.USER", http.getProxyUser()))
                        .append(" PASSWORD = ").append(literal.apply("PROXY.PASSWORD", http.getProxyPassword()))
                        .append(" ENCRYPTED");
            }
            vql.append(')');
            break;
        case HTTPRouteVO.PROXY_DEFAULT:
            vql.append(sep).append("PROXY DEFAULT");
            break;
        case HTTPRouteVO.PROXY_AUTOMATIC:
            vql.append(sep).append("PROXY AUTOMATIC (PACURI = ")
                    .append(literal.apply("PROXY.PACURI", http.getProxyPacUri())).append(')');
            break;
        }
        if (http.isCheckHttpsCertificates()) {
            vql.append(sep).append("CHECKCERTIFICATES");
        }
        if (http.getHeaders() != null && !http.getHeaders().isEmpty()) {
            vql.append(sep).append("HEADERS (");
            for (Iterator<Map.Entry<String, String>> it = http.getHeaders().entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, String> header = it.next();
                vql.append(literal.apply(null, header.getKey())).append(" = ")
                        .append(literal.apply(null, header.getValue()));
                if (it.hasNext()) {
                    vql.append(", ");
                }
            }
            vql.append(')');
        }
    }
}
