/*
 * Turns an Essbase data source or Essbase wrapper description into an ordered list of VQL
 * statements: an optional cascading DROP ... IF EXISTS, one CREATE statement and an optional
 * CHOWN. The interface entry point stores the properties object and the datasource label in
 * fields, checks the runtime type and hands off to the matching builder, with flags read from the
 * CSV export parameter map. When escapeCommas is set, the data-source builder passes URI, user
 * name and password through VQLPropertiesExtractorUtil using those fields. Otherwise it writes the
 * values read from the object. The wrapper builder assembles its CREATE head as a MessageFormat
 * pattern with numbered placeholders and a matching argument list.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.essbase;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.EssbaseDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.EssbaseWrapperVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class EssbaseObject2VQL implements VDBObject2VQLConverter {

    /**
     * Written by the seven-argument toVQL and read by the data-source builder when it extracts the
     * URI and credential properties; null until that call runs.
     */
    private VQLPropertiesVO vqlProperties;
    /**
     * Label used for property extraction and for the wrapper's datasource identifier; overwritten
     * on each dispatch call and kept for later direct builder calls.
     */
    private String datasourceLabel;

    /**
     * Forwards with null properties and label, which also resets any values stored by an earlier
     * call.
     */
    @Override
    public List<String> toVQL(final VDBObject object, final boolean ifNotExists, final boolean replaceExists,
        final boolean exportOwnerAndTimestamp, final HashMap<String, String> csvExportParams)
        throws InvalidVDBObjectException {
        return this.toVQL(object, ifNotExists, replaceExists, exportOwnerAndTimestamp, csvExportParams, null, null);
    }

    @Override
    public List<String> toVQL(final VDBObject object, final boolean ifNotExists, final boolean replaceExists,
        final boolean exportOwnerAndTimestamp, final HashMap<String, String> csvExportParams,
        final VQLPropertiesVO vqlPropertiesVO, final String label) throws InvalidVDBObjectException {

        // Stored first because the typed builders read these from the instance rather than taking
        // them as arguments.
        this.vqlProperties = vqlPropertiesVO;
        this.datasourceLabel = label;

        List<String> vqlCommands = new ArrayList<String>();

        // Data sources are checked before wrappers. Each receives the generate-properties flag in
        // its escapeCommas position, plus the legacy layout flag for data sources or drop-types
        // protection for wrappers. Anything else, including null, reaches the exception.
        if (object instanceof EssbaseDataSourceVO) {
            vqlCommands.addAll(this.toVQL((EssbaseDataSourceVO)object,ifNotExists,replaceExists,exportOwnerAndTimestamp,
                VDBObject2VQLConverterUtil.isGenerateProperties(csvExportParams),
                VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(csvExportParams)));
        } else if (object instanceof EssbaseWrapperVO) {
            vqlCommands.addAll(this.toVQL((EssbaseWrapperVO)object,ifNotExists,replaceExists,exportOwnerAndTimestamp,
                VDBObject2VQLConverterUtil.isWithDropTypesWrappers(csvExportParams),
                VDBObject2VQLConverterUtil.isGenerateProperties(csvExportParams)));
        } else {
            throw new InvalidVDBObjectException(object, "Object not is a EssbaseDataSourceVO object");
        }

        return vqlCommands;
    }

    /**
     * Shorthand with escapeCommas and legacyRepositoryLayout false, so URI and credentials are
     * written straight from the object.
     */
    public List<String> toVQL (EssbaseDataSourceVO dataSourceVO, boolean ifNotExists, boolean replaceExists, boolean exportOwnerAndTimestamp) {
        return this.toVQL(dataSourceVO, ifNotExists, replaceExists, exportOwnerAndTimestamp, false, false);
    }

    /**
     * Builds the data source statements in drop, create, chown order, appending each clause on its
     * own indented line.
     */
    public List<String> toVQL (EssbaseDataSourceVO dataSourceVO, boolean ifNotExists, boolean replaceExists, boolean exportOwnerAndTimestamp,
                               boolean escapeCommas, boolean legacyRepositoryLayout)
    {
        List<String> result = new LinkedList<String>();

        if (ifNotExists) {

            StringBuilder sqlCreateDrop = new StringBuilder();
            sqlCreateDrop.append("DROP DATASOURCE ESSBASE IF EXISTS ").append(
                    UtilConverter.getIdentifier(dataSourceVO.getName(), escapeCommas)).append(" CASCADE");

            result.add(sqlCreateDrop.toString());
        }

        // Generating create statement:
        StringBuilder sqlCreate = new StringBuilder();

        String orReplaceStmt = (replaceExists ? " OR REPLACE" : "");
        sqlCreate.append("CREATE").append(orReplaceStmt).append(" DATASOURCE ESSBASE ").append(
                UtilConverter.getIdentifier(dataSourceVO.getName(), escapeCommas));

        if (dataSourceVO.getFolder() != null && !"/".equals(dataSourceVO.getFolder())) {
            sqlCreate.append('\n').append("    ").append("FOLDER = ").append(
                UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dataSourceVO.getFolder(), escapeCommas));
        }

        // DATABASEVERSION, and below it URI and USERNAME, are escaped with the one-argument
        // surroundAndEscapeDSOrWrapperLiteralNotITP, not the form that takes escapeCommas.
        sqlCreate.append('\n').append("    ").append("DATABASEVERSION=").append(
                UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dataSourceVO.getDatabaseVersion()));

        // With escapeCommas, the URI written is whatever the extractor returns for the URI key,
        // given the object's URI as the value; without it, the raw URI is written. USERNAME
        // follows the same pattern below.
        String uri = "";
        if (escapeCommas) {
            uri = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(datasourceLabel, dataSourceVO, "URI", dataSourceVO.getUri(), this.vqlProperties, legacyRepositoryLayout);
        }
        else {
            uri = dataSourceVO.getUri();
        }
        sqlCreate.append('\n').append("    ").append("URI=").append(
                UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(uri));

        String username = "";
        if (escapeCommas) {
            username = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(datasourceLabel, dataSourceVO, "USERNAME", dataSourceVO.getUserName(), this.vqlProperties, legacyRepositoryLayout);
        }
        else {
            username = dataSourceVO.getUserName();
        }
        sqlCreate.append('\n').append("    ").append("USERNAME=").append(
            UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(username));

        // A null password is turned into an empty string first, so neither the extractor nor the
        // literal escaper receives null.
        String clearText = dataSourceVO.getUserPassword();
        if (clearText == null) {
            clearText = "";
        }

        String password = "";
        // ENCRYPTED is the default suffix after the password literal. With escapeCommas it is also
        // passed through the extractor under the USERPASSWORD.ENCRYPTED key, and the returned text
        // becomes the suffix.
        String encryptedStr ="ENCRYPTED";
        if (escapeCommas) {
            password = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(datasourceLabel, dataSourceVO, "USERPASSWORD", clearText, this.vqlProperties, legacyRepositoryLayout);
            encryptedStr = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(datasourceLabel, dataSourceVO, "USERPASSWORD.ENCRYPTED", encryptedStr, this.vqlProperties, legacyRepositoryLayout);
        }
        else {
            password = clearText;
        }

        // clearText is non-null here, so isEmptyUserPassword() alone decides the branch. A
        // non-empty password is written as the escaped value followed by the suffix; otherwise an
        // empty literal with no suffix is written.
        if (clearText != null && !dataSourceVO.isEmptyUserPassword()) {
            sqlCreate.append('\n').append("    ").append("USERPASSWORD=").append(
                UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(password)).append(" ").append(encryptedStr);
        } else {
            sqlCreate.append('\n').append("    ").append("USERPASSWORD=''");
        }

        // Unlike the connection values, the description is escaped with the escapeCommas flag; an
        // empty description is skipped.
        if (dataSourceVO.getElementDescription() != null && dataSourceVO.getElementDescription().length() > 0) {
            sqlCreate.append('\n').append("    ").append("DESCRIPTION=").append(
                UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dataSourceVO.getElementDescription(), escapeCommas));
        }

        // Source configuration text is appended last, after the description.
        sqlCreate.append(SourceConfigurationVO2VQL.toVQL(dataSourceVO.getModifiedSourceConfigurationVO()));
        result.add(sqlCreate.toString());


        // Create Modification sentence if exist:

        if (exportOwnerAndTimestamp && dataSourceVO.getOwner() != null && !dataSourceVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {

            // CHOWN is built only when exporting and the owner is non-null and not "**NO_OWNER**"
            // in any letter case. The last modifier, read through getElementProperties(), is added
            // only within this statement.
            StringBuilder sqlChown = new StringBuilder();
            sqlChown.append("CHOWN ").append(UtilConverter.getIdentifier(dataSourceVO.getOwner(), escapeCommas));
            sqlChown.append(" DATASOURCE ESSBASE ").append(UtilConverter.getIdentifier(dataSourceVO.getName(), escapeCommas));

            if (exportOwnerAndTimestamp && dataSourceVO.getElementProperties().getLastUserModifier() != null && !dataSourceVO.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
                sqlChown.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(dataSourceVO.getElementProperties().getLastUserModifier(), escapeCommas));
            }

            result.add(sqlChown.toString());
        }

        // Return list of VQL string sentences

        return result;
    }

    /**
     * Shorthand that renders with escapeCommas false.
     */
    public List<String> toVQL (EssbaseWrapperVO essbaseWrapperVO, boolean ifNotExists, boolean replaceExists, boolean exportOwnerAndTimestamp,
            boolean withDropTypesProt) {

        return this.toVQL(essbaseWrapperVO, ifNotExists, replaceExists, exportOwnerAndTimestamp, withDropTypesProt, false);
    }

    /**
     * Builds the wrapper statements in drop, create, chown order. Every optional clause must
     * append its placeholder and add its argument in the same step, or placeholder numbers and
     * arguments fall out of line.
     */
    public List<String> toVQL (EssbaseWrapperVO essbaseWrapperVO, boolean ifNotExists, boolean replaceExists, boolean exportOwnerAndTimestamp, boolean withDropTypesProt,
                               boolean escapeCommas)
    {

        List<String> result = new LinkedList<String>();

        if (ifNotExists) {

            StringBuilder sqlCreateDrop = new StringBuilder();
            sqlCreateDrop.append("DROP WRAPPER ESSBASE IF EXISTS ").append(
                    UtilConverter.getIdentifier(essbaseWrapperVO.getName(), escapeCommas)).append(" CASCADE");

            result.add(sqlCreateDrop.toString());
        }

        // Generating create statement:
        int paramIndex = 0;
        List<String> parameterList = new ArrayList<>();

        StringBuilder pattern = new StringBuilder();

        String orReplaceStmt = (replaceExists ? " OR REPLACE" : "");
        // Worked numbering: with a folder and an MDX sentence, the name is {0}, FOLDER {1},
        // DATASOURCENAME {2}, SERVERNAME {3}, APPLICATIONNAME {4}, CUBENAME {5} and MDXSENTENCE
        // {6}. With the root folder and no MDX sentence, CUBENAME is {4} and the three flag
        // clauses take {5} to {7}.
        pattern.append("CREATE").append(orReplaceStmt).append(" WRAPPER ESSBASE {").append(paramIndex++).append("}");
        parameterList.add(UtilConverter.getIdentifier(essbaseWrapperVO.getName(), escapeCommas));

        if (essbaseWrapperVO.getFolder() != null && !"/".equals(essbaseWrapperVO.getFolder())) {
            pattern.append('\n').append("    ").append("FOLDER = {").append(paramIndex++)
                    .append("}");
            parameterList.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(essbaseWrapperVO.getFolder(),
                    escapeCommas));
        }

        pattern.append('\n').append("    ").append("DATASOURCENAME={").append(paramIndex++)
                .append("}");
        parameterList.add(UtilConverter.getDatasourceIdentifier(essbaseWrapperVO, this.datasourceLabel, escapeCommas));

        pattern.append('\n').append("    ").append("SERVERNAME={").append(paramIndex++)
                .append("}");
        parameterList.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(essbaseWrapperVO.getServerName(),
                escapeCommas));

        // NONAPSSERVERNAME is plain pattern text on the SERVERNAME line and uses no placeholder.
        if (essbaseWrapperVO.isNonApsServerName()) {
            pattern.append(" NONAPSSERVERNAME");
        }

        pattern.append('\n').append("    ").append("APPLICATIONNAME={").append(paramIndex++)
                .append("}");
        parameterList.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                essbaseWrapperVO.getApplicationName(), escapeCommas));

        pattern.append('\n').append("    ").append("CUBENAME={").append(paramIndex++)
                .append("}");
        parameterList
                .add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(essbaseWrapperVO.getCubeName(),
                        escapeCommas));

        // A non-empty MDX sentence takes the place of the three row and dimension flags, which are
        // written only when the sentence is null or empty.
        if (essbaseWrapperVO.getMdxSentence() != null && !essbaseWrapperVO.getMdxSentence().equals("")) {
            pattern.append('\n').append("    ").append("MDXSENTENCE={").append(paramIndex++)
                    .append("}");
            parameterList.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                    essbaseWrapperVO.getMdxSentence(), escapeCommas));
        } else {
            pattern.append('\n').append("    ").append("INCLUDEEMPTYROWS={")
                    .append(paramIndex++).append("}");
            // Each flag is added as the upper-case text TRUE or FALSE, so it lands in the
            // statement exactly as written.
            parameterList.add((essbaseWrapperVO.isIncludeEmptyRows() ? "TRUE" : "FALSE"));

            pattern.append('\n').append("    ").append("DIMENSIONALIASFIELDS={")
                    .append(paramIndex++).append("}");
            parameterList.add((essbaseWrapperVO.getIncludeAliasFields() ? "TRUE" : "FALSE"));

            pattern.append('\n').append("    ").append("DIMENSIONCOMMENTSFIELDS={")
                    .append(paramIndex++).append("}");
            parameterList.add((essbaseWrapperVO.getIncludeCommentsFields() ? "TRUE" : "FALSE"));
        }

        StringBuilder sqlCreate = new StringBuilder();
        // All arguments are Strings, so MessageFormat inserts each one as is; only the pattern,
        // which holds just keywords and placeholders, is parsed.
        sqlCreate.append(MessageFormat.format(pattern.toString(), parameterList.toArray()));

        // Unlike the DF wrapper, the output schema is written whenever metadata is non-null, with
        // no check for raw values, and the visitor indents by four spaces.
        if (essbaseWrapperVO.getMetadata() != null) {
            sqlCreate.append('\n').append("    ").append("OUTPUTSCHEMA (");
            EssbaseWrapperMetaRawValue2VQLVisitor metaVisitor = new EssbaseWrapperMetaRawValue2VQLVisitor(escapeCommas, "    ");
            essbaseWrapperVO.getMetadata().accept(metaVisitor);
            sqlCreate.append(metaVisitor.getVQL());
            sqlCreate.append('\n').append("    ").append(")");
        }

        // Source configuration text and the WITH DROP TYPES WRAPPERS suffix close the CREATE
        // statement, after the schema.
        sqlCreate.append(SourceConfigurationVO2VQL.toVQL(essbaseWrapperVO.getModifiedSourceConfigurationVO()));
        if (withDropTypesProt)
        {
            sqlCreate.append(" WITH DROP TYPES WRAPPERS");
        }

        result.add(sqlCreate.toString());

        // Same owner rule as for the data source, except the last modifier comes from
        // getLastModificationUser() on the wrapper itself.
        if (exportOwnerAndTimestamp && essbaseWrapperVO.getOwner() != null && !essbaseWrapperVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            // Create Modification sentence if exist:
            StringBuilder sqlChown = new StringBuilder();
            sqlChown.append("CHOWN ").append(UtilConverter.getIdentifier(essbaseWrapperVO.getOwner(), escapeCommas));
            sqlChown.append(" WRAPPER ESSBASE ").append(UtilConverter.getIdentifier(essbaseWrapperVO.getName(), escapeCommas));

            if (exportOwnerAndTimestamp && essbaseWrapperVO.getLastModificationUser() != null && !essbaseWrapperVO.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
                sqlChown.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(essbaseWrapperVO.getLastModificationUser(), escapeCommas));
            }

            result.add(sqlChown.toString());
        }

        // Return list of VQL string sentences

        return result;
    }

}
