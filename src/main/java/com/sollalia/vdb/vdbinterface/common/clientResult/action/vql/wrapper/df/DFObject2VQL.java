/*
 * Turns a DF data source or DF wrapper description into an ordered list of VQL statements: an
 * optional cascading DROP ... IF EXISTS, one CREATE statement and an optional CHOWN. The interface
 * entry point stores the properties object and the datasource label in fields, checks the runtime
 * type and hands off to the matching builder. It derives that builder's flags from the CSV export
 * parameter map. The builders read those fields, so the direct public overloads see whatever the
 * last dispatch call stored, or null on a fresh instance. Names, folders, delimiters and
 * descriptions go through UtilConverter for identifier quoting and literal escaping, and the
 * trailing source-configuration text comes from SourceConfigurationVO2VQL.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.df;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.DFDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.DFWrapperVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Utility class to generate VQL sentences from VO objects.
 *
 */
public class DFObject2VQL implements VDBObject2VQLConverter {

    /**
     * Set on every call of the seven-argument toVQL and read by the data-source builder when it
     * renders the route; stays null if only the public builder overloads are ever called.
     */
    private VQLPropertiesVO vqlProperties = null;
    /**
     * Label passed on to datasource identifier and route rendering; like vqlProperties it is
     * overwritten by each dispatch call, so one instance carries the state of its last call into
     * later builder calls.
     */
    private String datasourceLabel = null;

    /**
     * Convenience form without properties or label; passing nulls also clears any values an
     * earlier call left in the fields.
     */
    @Override
    public List<String> toVQL (final VDBObject object, final boolean ifNotExists, final boolean replaceExists,
        final boolean exportOwnerAndTimestamp, final HashMap<String, String> csvExportParams)
        throws InvalidVDBObjectException {
        return this.toVQL(object, ifNotExists, replaceExists, exportOwnerAndTimestamp, csvExportParams, null, null);
    }

    @Override
    public List<String> toVQL (final VDBObject object, final boolean ifNotExists, final boolean replaceExists,
        final boolean exportOwnerAndTimestamp, final HashMap<String, String> csvExportParams,
        final VQLPropertiesVO vqlPropertiesVO, final String label) throws InvalidVDBObjectException {

        // Assigned before dispatch because the typed builders take neither value as an argument
        // and read them from the instance.
        this.vqlProperties = vqlPropertiesVO;
        this.datasourceLabel = label;

        List<String> vqlCommands = new ArrayList<String>();

        // Wrapper flags come from the export map: drop-types protection, and the
        // generate-properties flag, which is passed in the escapeCommas position of the builder.
        // Data sources get the generate-properties flag the same way, plus the legacy layout flag.
        if (object instanceof DFWrapperVO) {
            vqlCommands.addAll(this.toVQL((DFWrapperVO)object,ifNotExists,replaceExists,exportOwnerAndTimestamp,
                VDBObject2VQLConverterUtil.isWithDropTypesWrappers(csvExportParams),
                VDBObject2VQLConverterUtil.isGenerateProperties(csvExportParams)));
        } else if (object instanceof DFDataSourceVO) {
            vqlCommands.addAll(this.toVQL((DFDataSourceVO)object,ifNotExists,replaceExists,exportOwnerAndTimestamp,
                VDBObject2VQLConverterUtil.isGenerateProperties(csvExportParams),
                VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(csvExportParams)));
        } else {
            // Any other type ends here, including null, since instanceof is false for null.
            throw new InvalidVDBObjectException(object, "Object not is a DFWrapperVO nor DFDataSourceVO object");
        }

        return vqlCommands;
    }

    /**
     * Shorthand that renders with escapeCommas false.
     */
    public List<String> toVQL (DFWrapperVO dfWrapperVO, boolean ifNotExists, boolean replaceExists, boolean exportOwnerAndTimestamp, boolean withDropTypesProt) {
        return this.toVQL(dfWrapperVO, ifNotExists, replaceExists, exportOwnerAndTimestamp, withDropTypesProt, false);
    }

    /**
     * Builds the wrapper statements in order: optional DROP, then CREATE, then optional CHOWN. The
     * CREATE head is a MessageFormat pattern with numbered placeholders and a parallel argument
     * list, so each optional clause must add its placeholder and its argument together.
     */
    public List<String> toVQL (DFWrapperVO dfWrapperVO, boolean ifNotExists, boolean replaceExists, boolean exportOwnerAndTimestamp, boolean withDropTypesProt, boolean escapeCommas) {
        List<String> result = new LinkedList<String>();

        // With ifNotExists, a cascading drop is emitted ahead of the create so the create does not
        // collide with an existing wrapper of that name.
        if (ifNotExists) {

            StringBuilder sqlCreateDrop = new StringBuilder();
            sqlCreateDrop.append("DROP WRAPPER DF IF EXISTS ")
                    .append(UtilConverter.getIdentifier(dfWrapperVO.getName(), escapeCommas))
                    .append(" CASCADE");

            result.add(sqlCreateDrop.toString());
        }

        // Generating create statement:
        int paramIndex = 0;
        List<String> parameterList = new ArrayList<String>();

        StringBuilder pattern = new StringBuilder();

        String orReplaceStmt = (replaceExists ? " OR REPLACE" : "");
        // paramIndex numbers placeholders in append order. For example, with folder "/" the name
        // is {0} and DATASOURCENAME is {1}, while a folder "/sales" shifts DATASOURCENAME to {2}.
        pattern.append("CREATE").append(orReplaceStmt).append(" WRAPPER DF {").append(paramIndex++).append("}");
        parameterList.add(UtilConverter.getIdentifier(dfWrapperVO.getName(), escapeCommas));

        // A null folder or the root "/" emits no FOLDER clause and uses no placeholder.
        if (dfWrapperVO.getFolder() != null && !"/".equals(dfWrapperVO.getFolder())) {
            pattern.append('\n').append("    ").append("FOLDER = {").append(paramIndex++)
                    .append("}");
            parameterList.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dfWrapperVO.getFolder(),
                    escapeCommas));
        }

        pattern.append('\n').append("    ").append("DATASOURCENAME={").append(paramIndex++)
                .append("}");
        parameterList.add(UtilConverter.getDatasourceIdentifier(dfWrapperVO, this.datasourceLabel, escapeCommas));

        StringBuilder sqlCreate = new StringBuilder();
        // Every argument is a String, so MessageFormat inserts each one as is. Only the pattern,
        // which holds just keywords and placeholders, is parsed for quotes and braces, so quotes
        // inside escaped values come through unchanged.
        sqlCreate.append(MessageFormat.format(pattern.toString(), parameterList.toArray()));

        // The output schema is written only when metadata exists and holds at least one raw value;
        // the visitor renders the columns with an eight-space indent inside the parentheses.
        if (dfWrapperVO.getMetadata() != null && dfWrapperVO.getMetadata().getMetaRawValues().size() > 0) {
            sqlCreate.append('\n').append("    ").append("OUTPUTSCHEMA (");
            DFWrapperMetaRawValue2VQLVisitor metaVisitor = new DFWrapperMetaRawValue2VQLVisitor(escapeCommas, "        ");
            dfWrapperVO.getMetadata().accept(metaVisitor);
            sqlCreate.append(metaVisitor.getVQL());
            sqlCreate.append('\n').append("    ").append(')');
        }

        // Source configuration text and then the drop-types suffix close the CREATE statement,
        // after the schema.
        sqlCreate.append(SourceConfigurationVO2VQL.toVQL(dfWrapperVO.getModifiedSourceConfigurationVO()));
        if (withDropTypesProt)
        {
            sqlCreate.append(" WITH DROP TYPES WRAPPERS");
        }


        result.add(sqlCreate.toString());

        // The owner statement needs the export flag and a real owner: a null owner or the
        // "**NO_OWNER**" marker in any letter case skips it. LASTMODIFICATIONUSER is only ever
        // emitted inside this statement, so without an owner the last modifier is dropped too.
        if (exportOwnerAndTimestamp && dfWrapperVO.getOwner() != null
                && !dfWrapperVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            // Create Modification sentence if exist:
            StringBuilder sqlChown = new StringBuilder();
            sqlChown.append("CHOWN ").append(UtilConverter.getIdentifier(dfWrapperVO.getOwner(), escapeCommas));
            sqlChown.append(" WRAPPER DF ").append(UtilConverter.getIdentifier(dfWrapperVO.getName(), escapeCommas));

            if (exportOwnerAndTimestamp && dfWrapperVO.getLastModificationUser() != null
                    && !dfWrapperVO.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
                sqlChown.append(" LASTMODIFICATIONUSER ").append(
                        UtilConverter.getIdentifier(dfWrapperVO.getLastModificationUser(), escapeCommas));
            }

            result.add(sqlChown.toString());
        }

        // Return list of VQL string sentences

        return result;
    }

    /**
     * Shorthand with escapeCommas and legacyRepositoryLayout both false.
     */
    public List<String> toVQL (DFDataSourceVO dfDataSourceVO, boolean ifNotExists, boolean replaceExists, boolean exportOwnerAndTimestamp) {
        return this.toVQL(dfDataSourceVO, ifNotExists, replaceExists, exportOwnerAndTimestamp, false, false);
    }

    /**
     * Builds the data source statements in the same drop, create, chown order as the wrapper
     * builder, but appends each clause straight into the StringBuilder rather than through
     * MessageFormat.
     */
    public List<String> toVQL (DFDataSourceVO dfDataSourceVO, boolean ifNotExists, boolean replaceExists, boolean exportOwnerAndTimestamp, boolean escapeCommas, boolean legacyRepositoryLayout){
        List<String> result = new LinkedList<String>();

        if (ifNotExists) {
            StringBuilder sqlCreateDrop = new StringBuilder();
            sqlCreateDrop.append("DROP DATASOURCE DF IF EXISTS ")
                    .append(UtilConverter.getIdentifier(dfDataSourceVO.getName(), escapeCommas))
                    .append(" CASCADE");

            result.add(sqlCreateDrop.toString());
        }

        // Generating create statement:

        StringBuilder sqlCreate = new StringBuilder();

        String orReplaceStmt = (replaceExists ? " OR REPLACE" : "");
        sqlCreate.append("CREATE").append(orReplaceStmt).append(" DATASOURCE DF ").append(
                UtilConverter.getIdentifier(dfDataSourceVO.getName(), escapeCommas));
        if (dfDataSourceVO.getFolder() != null && !"/".equals(dfDataSourceVO.getFolder())) {
            sqlCreate.append('\n').append("    ").append("FOLDER = ").append(
                UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dfDataSourceVO.getFolder(), escapeCommas));
        }

        // The clause is written only when the flag is false, so its text is always
        // IGNOREMATCHINGERRORS = FALSE; a true value emits nothing.
        if (!dfDataSourceVO.isIgnoreMatchingErrors()) {
            sqlCreate.append('\n').append("    ").append("IGNOREMATCHINGERRORS = ").append(
                    String.valueOf(dfDataSourceVO.isIgnoreMatchingErrors()).toUpperCase());
        }

        // Create Data route
        String routePart = UtilConverter
                .toVQL(dfDataSourceVO.getDataRoute(), true, escapeCommas, vqlProperties, datasourceLabel,
                    dfDataSourceVO.getType(), dfDataSourceVO.getName(), null, dfDataSourceVO.getFolder(), legacyRepositoryLayout);

        // ROUTE has no guard and is always written. UtilConverter renders it from the instance's
        // properties and label together with the source type, name and folder.
        sqlCreate.append('\n').append("    ").append("ROUTE ").append(routePart);

        // Each text option below is skipped when null or empty, so an empty delimiter string emits
        // nothing rather than an empty literal.
        if (dfDataSourceVO.getColumnDelimiter() != null && !"".equals(dfDataSourceVO.getColumnDelimiter())) {
            sqlCreate.append('\n').append("    ").append(
                    UtilConverter.getStrKeyValuePair("COLUMNDELIMITER", dfDataSourceVO.getColumnDelimiter(),
                            escapeCommas));
        }

        if (dfDataSourceVO.getTuplePattern() != null && !"".equals(dfDataSourceVO.getTuplePattern())) {
            sqlCreate.append('\n').append("    ").append(
                    UtilConverter.getStrKeyValuePair("TUPLEPATTERN", dfDataSourceVO.getTuplePattern(), escapeCommas));
        }

        if (dfDataSourceVO.getHeaderPattern() != null && !"".equals(dfDataSourceVO.getHeaderPattern())) {
            sqlCreate.append('\n').append("    ").append(
                    UtilConverter
                            .getStrKeyValuePair("HEADERPATTERN", dfDataSourceVO.getHeaderPattern(), escapeCommas));
        }

        if (dfDataSourceVO.getEolDelimiter() != null && !"".equals(dfDataSourceVO.getEolDelimiter())) {
            sqlCreate.append('\n').append("    ").append(
                    UtilConverter.getStrKeyValuePair("ENDOFLINEDELIMITER", dfDataSourceVO.getEolDelimiter(), escapeCommas));
        }

        // A begin delimiter marked as coming from a variable is written after VAR as an
        // identifier, not as a quoted key-value pair. A null flag counts as not from a variable.
        if ((dfDataSourceVO.getBeginDelimiter() != null && !"".equals(dfDataSourceVO.getBeginDelimiter()))) {
            if (dfDataSourceVO.getBeginDelimiterFromVariable() != null
                    && dfDataSourceVO.getBeginDelimiterFromVariable()) {
                sqlCreate.append('\n').append("    ").append("BEGINDELIMITER VAR ").append(
                        UtilConverter.getIdentifier(dfDataSourceVO.getBeginDelimiter(), escapeCommas));
            } else {
                sqlCreate.append('\n').append("    ").append(
                        UtilConverter.getStrKeyValuePair("BEGINDELIMITER", dfDataSourceVO.getBeginDelimiter(),
                                escapeCommas));
            }
            // ISDATA goes on the same line as the delimiter it qualifies, so it is never written
            // when that delimiter is absent.
            if (dfDataSourceVO.isIncludeBeginDelimiter()) {
                sqlCreate.append("  ISDATA");
            }
        }

        // The end delimiter has no variable form and is always written as a key-value pair.
        if ((dfDataSourceVO.getEndDelimiter() != null && !"".equals(dfDataSourceVO.getEndDelimiter()))) {
            sqlCreate.append('\n').append("    ").append(
                    UtilConverter.getStrKeyValuePair("ENDDELIMITER", dfDataSourceVO.getEndDelimiter(), escapeCommas));

            if (dfDataSourceVO.isIncludeEndDelimiter()) {
                sqlCreate.append("  ISDATA");
            }
        }

        // Unlike the options above, HEADER is always written, as TRUE or FALSE.
        if (!dfDataSourceVO.isHeader()) {
            sqlCreate.append('\n').append("    ").append("HEADER = FALSE");
        } else {
            sqlCreate.append('\n').append("    ").append("HEADER = TRUE");
        }

        // An empty description is skipped the same way as a null one.
        if (dfDataSourceVO.getElementDescription() != null && dfDataSourceVO.getElementDescription().length() > 0) {
            sqlCreate.append('\n').append("    ").append("DESCRIPTION = ").append(
                    UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dfDataSourceVO.getElementDescription(),
                            escapeCommas));
        }

        sqlCreate.append(SourceConfigurationVO2VQL.toVQL(dfDataSourceVO.getModifiedSourceConfigurationVO()));

        result.add(sqlCreate.toString());

        // Same owner rule as for wrappers, but the last modifier is read through
        // getElementProperties() instead of a getter on the object.
        if (exportOwnerAndTimestamp && dfDataSourceVO.getOwner() != null
                && !dfDataSourceVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            // Create Modification sentence if exist:
            StringBuilder sqlChown = new StringBuilder();
            sqlChown.append("CHOWN ").append(UtilConverter.getIdentifier(dfDataSourceVO.getOwner(), escapeCommas));
            sqlChown.append(" DATASOURCE DF ")
                    .append(UtilConverter.getIdentifier(dfDataSourceVO.getName(), escapeCommas));

            if (exportOwnerAndTimestamp && dfDataSourceVO.getElementProperties().getLastUserModifier() != null
                    && !dfDataSourceVO.getElementProperties().getLastUserModifier()
                            .equalsIgnoreCase("**NO_OWNER**")) {
                sqlChown.append(" LASTMODIFICATIONUSER ").append(
                        UtilConverter.getIdentifier(dfDataSourceVO.getElementProperties().getLastUserModifier(),
                                escapeCommas));
            }

            result.add(sqlChown.toString());
        }

        // Return list of VQL string sentences

        return result;
    }

}
