/*
 * Builds the VQL for a widget definition as a list of up to three statements in run order: an
 * optional DROP WIDGET IF EXISTS, the CREATE [OR REPLACE] WIDGET statement and an optional CHOWN.
 * The CREATE text is a header line followed by one indented "NAME = value" line per option,
 * produced by appendOption, which skips options whose value is null, and ends with the OPTIONS
 * clause from buildOptionsClause. The generate-properties flag from the options map is passed to
 * every identifier and literal formatting call.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.widgetconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig.PortletJSR286TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig.WidgetConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig.WidgetTypeVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Converts to VQL a {@link WidgetConfigVO}.
 */
public class WidgetConfig2VQLConverter implements VDBObject2VQLConverter {

	private static final Logger LOGGER = Logger.getLogger(WidgetConfig2VQLConverter.class);

	@Override
	public List<String> toVQL(final VDBObject object, final boolean dropIfExists, final boolean orReplace,
							  final boolean backupOwnerFlag, final HashMap<String, String> options) throws InvalidVDBObjectException {
		return toVQL(object, dropIfExists, orReplace, backupOwnerFlag, options, null, null);
	}

	@Override
	public List<String> toVQL(final VDBObject object, final boolean dropIfExists, final boolean orReplace,
							  final boolean backupOwnerFlag, final HashMap<String, String> options,
							  final VQLPropertiesVO vqlPropertiesVO, final String currentDatabase) throws InvalidVDBObjectException {

		final boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(options);
		final List<String> vql = new LinkedList<String>();

		final WidgetConfigVO vo = (WidgetConfigVO) object;

		// DROP WIDGET STATEMENT
		if (dropIfExists) {
			// The drop is added first so that, run in list order, it removes an existing widget
			// before the create.
			vql.add("DROP WIDGET IF EXISTS "
					+ UtilConverter.getIdentifier(vo.getName(), generateProperties));
		}

		// CREATE WIDGET STATEMENT
		final StringBuilder createWidgetVql = new StringBuilder("CREATE ");
		if (orReplace)
			createWidgetVql.append("OR REPLACE ");
		// The header ends in a newline so each option line that follows starts on its own line.
		createWidgetVql.append("WIDGET ").append(UtilConverter.getIdentifier(vo.getName(), generateProperties)).append('\n');

		// WIDGET METADATA
		if (vo.getDisplayName() != null) {
			// Display name and description are written as quoted, escaped literals, and only when
			// set.
			appendOption(createWidgetVql, "DISPLAYNAME",
					UtilConverter.surroundAndEscapeLiteral(vo.getDisplayName(), generateProperties));
		}
		if (vo.getDescription() != null) {
			appendOption(createWidgetVql, "DESCRIPTION",
					UtilConverter.surroundAndEscapeLiteral(vo.getDescription(), generateProperties));
		}
		String widgetFolder = vo.getFolder();
		// The folder is omitted when empty or the root "/", so only a sub-folder is written.
		if (StringUtils.isNotEmpty(widgetFolder) && !"/".equals(widgetFolder)) {
			appendOption(createWidgetVql, "FOLDER", UtilConverter.surroundAndEscapeLiteral(widgetFolder, generateProperties));
		}

		// FORM ETP PART: [db_name.]viewName
		StringBuilder etpValueBuilder = new StringBuilder();
		// The qualifier is added whenever the element's database is set and differs from the
		// current one, including when the current database is null; database sales with current
		// admin gives "sales." before the view identifier.
		if (vo.getElementToPublishDatabase() != null
				&& !vo.getElementToPublishDatabase().equals(currentDatabase)) {
			etpValueBuilder.append(UtilConverter.getIdentifier(vo.getElementToPublishDatabase(), generateProperties)).append(".");
		}
		etpValueBuilder.append(UtilConverter.getIdentifier(vo.getElementToPublish(), generateProperties));
		appendOption(createWidgetVql, "ELEMENTTOPUBLISH", etpValueBuilder.toString());

		// ELEMENTTOPUBLISHTYPE
		appendOption(createWidgetVql, "ELEMENTTOPUBLISHTYPE", vo.getElementToPublishType().toString());

		// CHUNK SIZE AND TIMEOUT
		appendOption(createWidgetVql, "CHUNKSIZE", vo.getChunkSize());
		appendOption(createWidgetVql, "CHUNKTIMEOUT", vo.getChunkTimeout());

		// QUERY TIMEOUT
		appendOption(createWidgetVql, "QUERYTIMEOUT", vo.getQueryTimeout());

		// CONNECTION POOL
		appendOption(createWidgetVql, "POOLENABLED", BooleanUtils.toStringTrueFalse(vo.getPoolEnabled()));
		appendOption(createWidgetVql, "POOLINITSIZE", vo.getPoolInitSize());
		appendOption(createWidgetVql, "POOLMAXACTIVE", vo.getPoolMaxActive());

		// I18N
		appendOption(createWidgetVql, "I18N", UtilConverter.getIdentifier(vo.getI18n(), generateProperties));

		// Help mode and its customized contents
		appendOption(createWidgetVql, "HELPMODEENABLED", BooleanUtils.toStringTrueFalse(vo.getHelpModeEnabled()));
		// Customized help contents are written only when present, as a quoted, escaped literal.
		if (vo.getCustomizedHelpModeContents() != null) {
			appendOption(createWidgetVql, "CUSTOMIZEDHELPMODECONTENTS",
					UtilConverter.surroundAndEscapeLiteral(vo.getCustomizedHelpModeContents(), generateProperties));
		}

		// OPTIONS
		createWidgetVql.append(buildOptionsClause(vo));

		// The whole CREATE statement, including any OPTIONS clause, is added as one multi-line
		// string.
		vql.add(createWidgetVql.toString());

		// CHOWN STATEMENT
		if (vo.getElementProperties() != null && backupOwnerFlag == true && vo.getElementProperties().getUserCreator() != null
				&& !vo
						.getElementProperties()
						.getUserCreator()
						.equalsIgnoreCase("**NO_OWNER**")) {

			StringBuffer chownVQL = new StringBuffer();
			StringBuffer chownVQLBuffer = new StringBuffer();
			// CHOWN is emitted only when backupOwnerFlag is set, element properties exist and the
			// creator is non-null and not the "**NO_OWNER**" marker, compared ignoring case.
			chownVQLBuffer.append("CHOWN "
					+ UtilConverter.getIdentifier(vo.getElementProperties().getUserCreator(), generateProperties));

			chownVQLBuffer
					.append(" WIDGET " + UtilConverter.getIdentifier(vo.getName(), generateProperties));

			// The last modifier is appended under the same marker rule, giving the form CHOWN
			// creator WIDGET name LASTMODIFICATIONUSER modifier.
			if (backupOwnerFlag == true && vo.getElementProperties().getLastUserModifier() != null
					&& !vo
							.getElementProperties()
							.getLastUserModifier()
							.equalsIgnoreCase("**NO_OWNER**")) {
				chownVQLBuffer.append(" LASTMODIFICATIONUSER "
						+ UtilConverter.getIdentifier(vo
								.getElementProperties()
								.getLastUserModifier(), generateProperties));
			}

			vql.add(chownVQLBuffer.toString());
		}

		return vql;
	}

	/**
	 * Writes one four-space-indented "NAME = value" line, so CHUNKSIZE with value 100 gives "
	 * CHUNKSIZE = 100" plus a newline; a null value writes nothing.
	 */
	private static void appendOption(StringBuilder vql, String option, String value) {
		if (value != null) {
			vql.append("    ").append(option).append(" = ").append(value).append('\n');
		}
	}

	private static String buildOptionsClause(WidgetConfigVO vo) {
		// A null or empty type list yields no OPTIONS clause at all.
		if (CollectionUtils.isEmpty(vo.getTypesConfig())) {
			return "";
		}

		StringBuilder optionsClause = new StringBuilder();
		optionsClause.append("    ").append("OPTIONS (\n");
		for (WidgetTypeVO widgetTypeVO : vo.getTypesConfig()) {
			// Each type goes on its own line, indented six spaces, with its name upper-cased; JSR
			// 286 portlet types also carry their custom table event flag, so a type named foo
			// gives "FOO ( PUBLISHCUSTOMTABLEEVENT = true )".
			optionsClause.append("    ").append("  ").append(widgetTypeVO.getTypeName().toUpperCase());
			if (widgetTypeVO instanceof PortletJSR286TypeVO) {
				PortletJSR286TypeVO wTypeVO = (PortletJSR286TypeVO) widgetTypeVO;
				optionsClause.append(" ( PUBLISHCUSTOMTABLEEVENT = ");
				optionsClause.append(wTypeVO.getPublishCustomTableEventEnabled());
				optionsClause.append(" )");
			}
			optionsClause.append("\n");
		}
		// The closing parenthesis returns to the four-space option indent and ends the statement
		// text.
		optionsClause.append("    ").append(")\n");
		return optionsClause.toString();
	}

}
