package com.sollalia.vdb.vdbinterface.client.shell.command;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.repository.MissingImportPropertiesException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilities for the commands of the VQL shell.
 */
public final class CommandsUtil {

    /** A ${property} placeholder left in a VQL script */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{([^{}]+)\\}");

    private CommandsUtil() {
    }

    /**
     * Splits a VQL script into its statements. Statements end with ';' (a ';'
     * inside a 'literal' or a "quoted identifier" does not count); lines whose
     * first non-blank character is '#' are comments and are dropped, as are
     * empty statements. Each statement is returned trimmed and without its ';'.
     *
     * @param vql the VQL script
     * @return the statements of the script, in order
     * @throws MissingImportPropertiesException if a statement still holds a
     *             ${property} placeholder, so the script needs a properties
     *             file to be run
     */
    public static List<String> parseVQLString(final String vql) throws MissingImportPropertiesException {

        final List<String> statements = new ArrayList<String>();
        final StringBuilder statement = new StringBuilder();
        boolean inLiteral = false;
        boolean inIdentifier = false;
        boolean lineStart = true;

        int i = 0;
        while (i < vql.length()) {
            final char c = vql.charAt(i);

            if (!inLiteral && !inIdentifier && c == '#'
                    && (lineStart || statement.toString().trim().length() == 0)) {
                // comment: skip to the end of the line
                while (i < vql.length() && vql.charAt(i) != '\n') {
                    i++;
                }
                continue;
            }

            if (c == '\'' && !inIdentifier) {
                inLiteral = !inLiteral;
            } else if (c == '"' && !inLiteral) {
                inIdentifier = !inIdentifier;
            }

            if (c == ';' && !inLiteral && !inIdentifier) {
                addStatement(statements, statement);
                statement.setLength(0);
            } else {
                statement.append(c);
            }

            if (c == '\n') {
                lineStart = true;
            } else if (!Character.isWhitespace(c)) {
                lineStart = false;
            }
            i++;
        }
        addStatement(statements, statement);

        final Set<String> missing = new LinkedHashSet<String>();
        for (final String vqlStatement : statements) {
            final Matcher m = PLACEHOLDER_PATTERN.matcher(vqlStatement);
            while (m.find()) {
                missing.add(m.group(1));
            }
        }
        if (!missing.isEmpty()) {
            throw new MissingImportPropertiesException("Missing properties: " + missing);
        }

        return statements;
    }

    private static void addStatement(final List<String> statements, final StringBuilder statement) {
        final String trimmed = statement.toString().trim();
        if (trimmed.length() > 0) {
            statements.add(trimmed);
        }
    }
}
