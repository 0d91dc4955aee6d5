/*
 * Turns OLAP data source and OLAP wrapper value objects into ordered lists of VQL statements: an
 * optional DROP, one CREATE whose clauses each sit on their own indented line, and an optional
 * CHOWN. The generic toVQL entry stores the properties object and context name in instance fields,
 * then dispatches on the runtime type and reads the boolean options from the params map. The typed
 * overloads read those fields instead of taking them as arguments. The data source path uses them
 * for property extraction when syntaxFix is set, and the wrapper path uses the context name for
 * its data source identifier. Calling a typed overload directly therefore uses whatever the last
 * generic call left in the fields, or null.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.olap;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.OLAPDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.OLAPWrapperVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OLAPObject2VQL implements VDBObject2VQLConverter {

    /**
     * Properties object from the most recent generic call; it is used only on the data source
     * path, and only when syntaxFix is true.
     */
    private VQLPropertiesVO vqlProperties;

    /**
     * Context name from the most recent generic call; it feeds data source property extraction and
     * the DATASOURCENAME identifier of wrappers.
     */
    private String contextName;

    /**
     * Erzeuge aus eine OLAPDataSourceVO und eine OLAPWrapperVO die dazugehörige VQL.
     *
     * @param vo
     *            {@link OLAPDataSourceVO} oder {@link OLAPWrapperVO}
     * @param dropFirst
     *            ist true, wenn ein DROP vor dem CREATE ausgeführt werden soll
     */
    @Override
    public List<String> toVQL(VDBObject vo, boolean dropFirst, boolean orReplace, boolean owner,
            HashMap<String, String> params) throws InvalidVDBObjectException {
        // Passing null for both extras also overwrites the fields with null for this conversion.
        return toVQL(vo, dropFirst, orReplace, owner, params, null, null);
    }

    /**
     * Erzeuge aus eine OLAPDataSourceVO und eine OLAPWrapperVO die dazugehörige VQL.
     *
     * @param vo
     *            {@link OLAPDataSourceVO} oder {@link OLAPWrapperVO}
     * @param dropFirst
     *            ist true, wenn ein DROP vor dem CREATE ausgeführt werden soll
     */
    @Override
    public List<String> toVQL(VDBObject vo, boolean dropFirst, boolean orReplace, boolean owner,
            HashMap<String, String> params, VQLPropertiesVO vqlPropertiesVO, String contextName)
            throws InvalidVDBObjectException {

        // These fields must be assigned before dispatch, because the typed overloads read them
        // rather than taking them as parameters.
        this.vqlProperties = vqlPropertiesVO;
        this.contextName = contextName;
        List<String> vqls = new ArrayList<String>();
        if (vo instanceof OLAPDataSourceVO) {

            // For data sources, isGenerateProperties becomes syntaxFix, and the legacy repository
            // layout flag is passed through to property extraction.
            vqls.addAll(toVQL((OLAPDataSourceVO) vo, dropFirst, orReplace, owner,
                    VDBObject2VQLConverterUtil.isGenerateProperties(params),
                    VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(params)));

        } else if (vo instanceof OLAPWrapperVO) {
            // For wrappers, isWithDropTypesWrappers becomes withDropTypes and isGenerateProperties
            // becomes syntaxFix; there is no legacy layout flag on this path.
            vqls.addAll(toVQL((OLAPWrapperVO) vo, dropFirst, orReplace, owner,
                    VDBObject2VQLConverterUtil.isWithDropTypesWrappers(params),
                    VDBObject2VQLConverterUtil.isGenerateProperties(params)));

        } else {
            // Every other type is rejected, and so is null, since instanceof is false for null.
            throw new InvalidVDBObjectException(vo, "Object not is a OLAPDataSourceVO object");
        }

        return vqls;
    }

    public List<String> toVQL(OLAPDataSourceVO olapDataSourceVO, boolean dropFirst, boolean orReplace, boolean owner) {
        // With syntaxFix and legacy layout both false, the stored URI, user name and password are
        // written as they are, with no property extraction.
        return toVQL(olapDataSourceVO, dropFirst, orReplace, owner, false, false);
    }

    /**
     * Erzeuge aus eine OLAPDataSourceVO die dazugehörige VQL.
     *
     * @param olapDataSourceVO
     *            {@link OLAPDataSourceVO}
     * @param dropFirst
     *            ist true, wenn ein DROP vor dem CREATE ausgeführt werden soll
     */
    public List<String> toVQL(OLAPDataSourceVO olapDataSourceVO, boolean dropFirst, boolean orReplace, boolean owner,
            boolean syntaxFix, boolean legacyRepositoryLayout) {
        // The result keeps this order: the DROP if requested, then the CREATE, then the CHOWN if
        // one applies.
        List<String> vqls = new LinkedList<String>();
        if (dropFirst) {
            // The DROP uses the same identifier conversion as the CREATE below, so both statements
            // name the same object.
            vqls.add("DROP DATASOURCE OLAP IF EXISTS " + UtilConverter.getIdentifier(olapDataSourceVO.getName(), syntaxFix)
                    + " CASCADE");
        }

        StringBuilder sb = new StringBuilder();
        String extOREP = "";
        if (orReplace) {
            extOREP = " OR REPLACE";
        }
        sb.append("CREATE" + extOREP + " DATASOURCE OLAP "
                + UtilConverter.getIdentifier(olapDataSourceVO.getName(), syntaxFix));
        // add folder key
        if (olapDataSourceVO.getFolder() != null && !"/".equals(olapDataSourceVO.getFolder())) {
            // The folder clause is left out when the folder is null or the root "/".
            sb.append('\n').append("    ").append(
                    "FOLDER = "
                            + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(olapDataSourceVO.getFolder(),
                                    syntaxFix));
        }
        // DATABASEVERSION is written only together with DATABASENAME, so a version without a name
        // is dropped.
        if (StringUtils.isNotEmpty(olapDataSourceVO.getDatabaseName())) {
            sb.append('\n').append("    ").append(
                    "DATABASENAME = "
                            + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(olapDataSourceVO.getDatabaseName()));
            sb.append('\n').append("    ").append(
                    "DATABASEVERSION = "
                            + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(olapDataSourceVO
                                    .getDatabaseVersion()));
        }

        String xmlAURI = olapDataSourceVO.getXmlaUri();

        String isGlobal = "";
        // Under syntaxFix, the literal written is whatever the extraction utility returns for key
        // "XMLAURI" given the context name and properties; otherwise the stored URI is used.
        if (syntaxFix)
            xmlAURI =
                    VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(contextName, olapDataSourceVO, "XMLAURI",
                            olapDataSourceVO.getXmlaUri(), vqlProperties, legacyRepositoryLayout);

        sb.append('\n').append("    ").append(
                "XMLAURI = " + isGlobal
                        + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(xmlAURI));

        isGlobal = "";
        String username = olapDataSourceVO.getUserName();

        // Same extraction as for XMLAURI, under key "USERNAME".
        if (syntaxFix)
            username =
                    VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(contextName, olapDataSourceVO, "USERNAME",
                            olapDataSourceVO.getUserName(), vqlProperties, legacyRepositoryLayout);

        sb.append('\n').append("    ").append(
                "USERNAME = " + isGlobal
                        + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(username));

        isGlobal = "";
        // The suffix after the password literal defaults to ENCRYPTED; under syntaxFix the suffix
        // itself is also run through extraction, under key "USERPASSWORD.ENCRYPTED".
        String encrypted = "ENCRYPTED";
        final String userPassword = olapDataSourceVO.getUserPassword();
        String password = userPassword;
        if (syntaxFix) {
            password =
                    VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(contextName, olapDataSourceVO, "USERPASSWORD",
                            userPassword, vqlProperties, legacyRepositoryLayout);
            encrypted =
                    VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(contextName, olapDataSourceVO,
                            "USERPASSWORD.ENCRYPTED", encrypted, vqlProperties, legacyRepositoryLayout);
        }

        // The emptiness test looks at the stored password, not the extracted one; a null password
        // or one flagged empty gives USERPASSWORD = '' with no suffix.
        if (userPassword == null || olapDataSourceVO.isEmptyUserPassword()) {
            sb.append('\n').append("    ").append("USERPASSWORD = ''");
        } else {
            sb.append('\n').append("    ").append("USERPASSWORD = ").append(isGlobal).append(
                    UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(password)).append(" ").append(
                    encrypted);
        }

        // The size check guarantees the first next() succeeds, and writing that entry before the
        // loop puts commas only between entries. For example, entries a=1 and b=2 give PROPERTIES
        // (a=1, b=2), each side escaped. Keys use the plain helper and values use the syntaxFix
        // variant. The order follows the map's iteration order.
        if (olapDataSourceVO.getProperties() != null && olapDataSourceVO.getProperties().size() > 0) {
            sb.append('\n').append("    ").append("PROPERTIES (");
            Iterator<String> itProperty = olapDataSourceVO.getProperties().keySet().iterator();

            // first entry....
            String key = itProperty.next();
            String value = olapDataSourceVO.getProperties().get(key);

            sb.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(key)).append("=").append(
                    UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value, syntaxFix));

            while (itProperty.hasNext()) {
                // loop over others entries
                key = itProperty.next();
                value = olapDataSourceVO.getProperties().get(key);
                sb.append(", ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(key)).append("=").append(
                        UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value, syntaxFix));
            }

            sb.append(")");
        }

        if (olapDataSourceVO.getInitialSize() != null) {
            // INITIALSIZE and MAXACTIVE are written together
            sb.append('\n').append("    ").append("INITIALSIZE = " + olapDataSourceVO.getInitialSize());
            // MAXACTIVE depends only on INITIALSIZE being present and is written by plain
            // concatenation of whatever getMaxActive returns.
            sb.append('\n').append("    ").append("MAXACTIVE = " + olapDataSourceVO.getMaxActive());
        }

        // Both null and empty descriptions leave the clause out.
        if (olapDataSourceVO.getElementDescription() != null && olapDataSourceVO.getElementDescription().length() > 0) {
            sb.append('\n').append("    ").append(
                    "DESCRIPTION = "
                            + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(olapDataSourceVO
                                    .getElementDescription(), syntaxFix));

        }
        // The source configuration text is appended directly after the last clause, with no
        // newline or indent added here.
        sb.append(SourceConfigurationVO2VQL.toVQL(olapDataSourceVO.getModifiedSourceConfigurationVO()));
        vqls.add(sb.toString());

        // A CHOWN is emitted only when owner output is requested and the owner is set and is not
        // the sentinel **NO_OWNER**, compared ignoring case.
        if (owner && olapDataSourceVO.getOwner() != null && !olapDataSourceVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            sb = new StringBuilder();
            sb.append("CHOWN ").append(UtilConverter.getIdentifier(olapDataSourceVO.getOwner(), syntaxFix));
            sb.append(" DATASOURCE OLAP ").append(UtilConverter.getIdentifier(olapDataSourceVO.getName(), syntaxFix));

            // LASTMODIFICATIONUSER follows the same sentinel rule; getElementProperties() is
            // dereferenced here without a null check.
            if (owner && olapDataSourceVO.getElementProperties().getLastUserModifier() != null
                    && !olapDataSourceVO.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
                sb.append(" LASTMODIFICATIONUSER ").append(
                        UtilConverter.getIdentifier(olapDataSourceVO.getElementProperties().getLastUserModifier(),
                                syntaxFix));
            }

            // The CHOWN is a separate statement, so it always comes after the CREATE in the list.
            vqls.add(sb.toString());
        }

        return vqls;
    }

    /**
     * Erzeuge aus eine OLAPWrapperVO die dazugehörige VQL.
     *
     * @param olapWrapperVO
     *            {@link OLAPWrapperVO}
     * @param dropFirst
     *            ist true, wenn ein DROP vor dem CREATE ausgeführt werden soll
     */
    public List<String> toVQL(OLAPWrapperVO olapWrapperVO, boolean dropFirst, boolean orReplace, boolean owner,
            boolean withDropTypes) {
        // Convenience overload with syntaxFix false, which gives plain identifier and literal
        // conversion.
        return toVQL(olapWrapperVO, dropFirst, orReplace, owner, withDropTypes, false);
    }

    public List<String> toVQL(OLAPWrapperVO olapWrapperVO, boolean dropFirst, boolean orReplace, boolean owner,
            boolean withDropTypes, boolean syntaxFix) {
        List<String> vqls = new LinkedList<String>();
        if (dropFirst) {
            // Same DROP pattern as for data sources, applied to the wrapper name.
            vqls
                    .add("DROP WRAPPER OLAP IF EXISTS "
                            + UtilConverter.getIdentifier(olapWrapperVO.getName(), syntaxFix) + " CASCADE");
        }

        // The wrapper CREATE is built as a MessageFormat pattern. Each clause value is a {n}
        // placeholder, and the value for index n is added to objects, so count must advance in
        // step with every add. For example, a name, a folder and a data source give "CREATE
        // WRAPPER OLAP {0}", "FOLDER = {1}" and "DATASOURCENAME = {2}", with objects holding three
        // values.
        int count = 0;
        List<String> objects = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        String extOREP = "";
        if (orReplace) {
            extOREP = " OR REPLACE";
        }
        sb.append("CREATE" + extOREP + " WRAPPER OLAP {" + (count++) + "}");
        objects.add(UtilConverter.getIdentifier(olapWrapperVO.getName(), syntaxFix));
        // add folder
        if (olapWrapperVO.getFolder() != null && !"/".equals(olapWrapperVO.getFolder())) {
            sb.append('\n').append("    ").append("FOLDER = {" + (count++) + "}");
            objects.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(olapWrapperVO.getFolder(), syntaxFix));
        }
        sb.append('\n').append("    ").append("DATASOURCENAME = {" + (count++) + "}");

        // The data source reference is resolved through the helper, with this instance's context
        // name.
        objects.add(UtilConverter.getDatasourceIdentifier(olapWrapperVO, this.contextName, syntaxFix));
        // With no MDX sentence, null or empty, the wrapper targets a cube. A missing catalog or
        // schema becomes an empty literal, and the cube name is passed as is.
        if (olapWrapperVO.getMdxSentence() == null || olapWrapperVO.getMdxSentence().equals("")) {
            sb.append('\n').append("    ").append("CATALOGNAME = {" + (count++) + "}");

            objects.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                    ((olapWrapperVO.getCatalogName() != null) ? (olapWrapperVO.getCatalogName()) : ""), syntaxFix));

            sb.append('\n').append("    ").append("SCHEMANAME = {" + (count++) + "}");
            objects.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                    ((olapWrapperVO.getSchemaName() != null) ? (olapWrapperVO.getSchemaName()) : ""), syntaxFix));

            sb.append('\n').append("    ").append("CUBENAME = {" + (count++) + "}");
            objects.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(olapWrapperVO.getCubeName(), syntaxFix));
        } else {
            // With an MDX sentence, schema and cube are omitted and CATALOGNAME appears only when
            // a catalog is set.
            sb.append('\n').append("    ").append("MDXSENTENCE = {" + (count++) + "}");
            objects.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(olapWrapperVO.getMdxSentence(), syntaxFix));

            if ((olapWrapperVO.getCatalogName() != null)) {
                sb.append('\n').append("    ").append("CATALOGNAME = {" + (count++) + "}");
                objects.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                        ((olapWrapperVO.getCatalogName() != null) ? (olapWrapperVO.getCatalogName()) : ""), syntaxFix));
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        // The values go in as arguments, not as pattern text, so quotes or braces inside them are
        // inserted literally and not parsed as MessageFormat syntax.
        stringBuilder.append(MessageFormat.format(sb.toString(), objects.toArray()));

        // The output schema is appended after formatting, so the visitor's text never passes
        // through MessageFormat. The visitor walks the metadata with a four-space indent, and its
        // result is wrapped in parentheses.
        if (olapWrapperVO.getMetadata() != null) {
            stringBuilder.append('\n').append("    ").append("OUTPUTSCHEMA (");

            OLAPWrapperMetaRawValue2VQLVisitor wrapperMetaRawValueVO2VQLVisitor =
                    new OLAPWrapperMetaRawValue2VQLVisitor(syntaxFix, "    ");

            olapWrapperVO.getMetadata().accept(wrapperMetaRawValueVO2VQLVisitor);
            stringBuilder.append(wrapperMetaRawValueVO2VQLVisitor.getVQL());

            stringBuilder.append('\n').append("    ").append(")");

        }
        // Source configuration follows the schema, and the WITH DROP TYPES WRAPPERS suffix, when
        // requested, comes at the very end of the CREATE.
        stringBuilder.append(SourceConfigurationVO2VQL.toVQL(olapWrapperVO.getModifiedSourceConfigurationVO()));

        if (withDropTypes) {
            stringBuilder.append(" WITH DROP TYPES WRAPPERS");
        }

        vqls.add(stringBuilder.toString());

        // The same CHOWN rule as for data sources applies, but the last modifier comes from
        // getLastModificationUser on the wrapper itself.
        if (owner && olapWrapperVO.getOwner() != null && !olapWrapperVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            sb = new StringBuilder();
            sb.append("CHOWN ").append(UtilConverter.getIdentifier(olapWrapperVO.getOwner(), syntaxFix));
            sb.append(" WRAPPER OLAP ").append(UtilConverter.getIdentifier(olapWrapperVO.getName(), syntaxFix));

            if (owner && olapWrapperVO.getLastModificationUser() != null
                    && !olapWrapperVO.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
                sb.append(" LASTMODIFICATIONUSER ").append(
                        UtilConverter.getIdentifier(olapWrapperVO.getLastModificationUser(), syntaxFix));
            }

            vqls.add(sb.toString());
        }

        return vqls;
    }

}
