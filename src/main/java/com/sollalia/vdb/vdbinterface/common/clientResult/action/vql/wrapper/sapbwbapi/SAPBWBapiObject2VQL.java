/*
 * Turns SAP BW BAPI data source and wrapper value objects into ordered lists of VQL statements: an
 * optional DROP ... IF EXISTS ... CASCADE, then the CREATE statement, then an optional CHOWN. The
 * generic toVQL entry point stores the properties collector and the variable prefix in instance
 * fields and then dispatches on the object's runtime type. The typed overloads and the private
 * append helpers read those fields, so they use whatever the most recent generic call stored. Data
 * source properties are appended line by line with a four-space indent. Wrapper properties are
 * built as a MessageFormat template, and OUTPUTSCHEMA is rendered by
 * SAPBWBapiWrapperMetaRawValue2VQLVisitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.sapbwbapi;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.SAPBWBapiDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SAPBWBapiWrapperVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SAPBWBapiObject2VQL implements VDBObject2VQLConverter {

	/**
	 * Collector handed to VQLPropertiesExtractorUtil whenever a value is turned into a variable;
	 * it is overwritten by every seven-argument toVQL call, and the five-argument form sets it to
	 * null.
	 */
	private VQLPropertiesVO vqlProperties;
	/**
	 * Prefix handed to the extractor and to getDatasourceIdentifier; it is set together with
	 * vqlProperties by the same call.
	 */
	private String variablePrefix;

	@Override
	public List<String> toVQL(VDBObject object, boolean dropIfExists, boolean orReplace, boolean withOwner,
			HashMap<String, String> properties)
					throws InvalidVDBObjectException {
		// Delegates with no collector and no prefix, so any property extraction during this call
		// receives null for both.
		return this.toVQL(object, dropIfExists, orReplace, withOwner, properties, null, null);
	}

	@Override
	public List<String> toVQL(VDBObject object, boolean dropIfExists, boolean orReplace, boolean withOwner,
			HashMap<String, String> properties, VQLPropertiesVO vqlPropertiesInfo, String prefix)
					throws InvalidVDBObjectException {
		// The fields must be stored before dispatching, because the typed overloads and helpers
		// read them instead of taking them as parameters.
		this.vqlProperties = vqlPropertiesInfo;
		this.variablePrefix = prefix;
		List<String> list = new ArrayList<String>();
		// Each type reads different flags from the map: a data source takes generate-properties
		// and legacy-layout, and a wrapper takes drop-types and generate-properties.
		if ((object instanceof SAPBWBapiDataSourceVO)) {
			list.addAll(this.toVQL((SAPBWBapiDataSourceVO) object, dropIfExists, orReplace, withOwner,
					VDBObject2VQLConverterUtil.isGenerateProperties(properties),
					VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(properties)));
		} else if ((object instanceof SAPBWBapiWrapperVO)) {
			list.addAll(this.toVQL((SAPBWBapiWrapperVO) object, dropIfExists, orReplace, withOwner,
					VDBObject2VQLConverterUtil.isWithDropTypesWrappers(properties),
					VDBObject2VQLConverterUtil.isGenerateProperties(properties)));
		} else {
			// Any other VDBObject subtype ends here, and so does null, because instanceof is false
			// for null.
			throw new InvalidVDBObjectException(object, "Object not is a SAPBWBAPIDataSourceVO object");
		}
		return list;
	}

	public List<String> toVQL(SAPBWBapiDataSourceVO dataSource, boolean dropIfExists, boolean orReplace,
			boolean withOwner)
			throws InvalidVDBObjectException {
		// Convenience form that does no property extraction and uses the non-legacy layout.
		return this.toVQL(dataSource, dropIfExists, orReplace, withOwner, false, false);
	}

	public List<String> toVQL(SAPBWBapiDataSourceVO dataSource, boolean dropIfExists, boolean orReplace,
			boolean withOwner, boolean generateProperties, boolean generateLegacyRepositoryLayout)
					throws InvalidVDBObjectException {
		List<String> list = new LinkedList<String>();
		// The DROP is added first so that, when the list is run in order, the old data source is
		// gone before CREATE runs.
		if (dropIfExists) {
			list.add("DROP DATASOURCE SAPBWBAPI IF EXISTS "
					+ UtilConverter.getIdentifier(dataSource.getName(), generateProperties) + " CASCADE");
		}
		StringBuilder dataSourceVQL = new StringBuilder();

		// For example, orReplace true yields "CREATE OR REPLACE DATASOURCE SAPBWBAPI " followed by
		// the identifier.
		String strOrReplace = (orReplace) ? " OR REPLACE" : "";
		/*
		 * Data source declaration
		 */
		dataSourceVQL.append("CREATE" + strOrReplace + " DATASOURCE SAPBWBAPI "
				+ UtilConverter.getIdentifier(dataSource.getName(), generateProperties));

		/*
		 * Data source elements
		 */
		if (dataSource.getFolder() != null && !"/".equals(dataSource.getFolder())) {
			dataSourceVQL.append('\n').append("    ").append("FOLDER = "
					+ UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dataSource.getFolder(), generateProperties));
		}

		// Adapter name and version pass false as the extraction flag, so they are always written
		// as literals and never become variables, even when generateProperties is true.
		this.appendProperty(dataSource, false, generateLegacyRepositoryLayout, dataSourceVQL, "DATABASENAME",
				dataSource.getAdapterName());

		this.appendProperty(dataSource, false, generateLegacyRepositoryLayout, dataSourceVQL, "DATABASEVERSION",
				dataSource.getAdapterVersion());

		this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL, "SYSTEMNAME",
				dataSource.getSystemName());

		// SAPROUTER and LANGUAGE are optional: a null or empty value leaves the line out entirely.
		if ((null != dataSource.getSapRouter()) && (!"".equals(dataSource.getSapRouter()))) {
			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"SAPROUTER",
					dataSource.getSapRouter());
		}

		if ((null != dataSource.getLanguage()) && (!"".equals(dataSource.getLanguage()))) {
			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"LANGUAGE",
					dataSource.getLanguage());
		}
		// The connection type chooses the address properties. DIRECT writes HOSTNAME, CLIENTID and
		// SYSTEMNUMBER. LOGON_LOAD_BALANCED writes MESSAGE_HOST, an optional MESSAGE_SERVICE, SID,
		// an optional GROUP and CLIENTID.
		if (SAPBWBapiDataSourceVO.ConnectionType.DIRECT == dataSource.getConnType()) {
			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"HOSTNAME",
					dataSource.getHostName());

			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"CLIENTID",
					dataSource.getClientID());

			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"SYSTEMNUMBER",
					dataSource.getSystemNumber());
		} else if (SAPBWBapiDataSourceVO.ConnectionType.LOGON_LOAD_BALANCED == dataSource.getConnType()) {
			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"MESSAGE_HOST",
					dataSource.getMsgHostName());

			if ((null != dataSource.getMsgHostService()) && (!"".equals(dataSource.getMsgHostService()))) {
				this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
						"MESSAGE_SERVICE",
						dataSource.getMsgHostService());
			}

			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL, "SID",
					dataSource.getSid());

			if ((null != dataSource.getGroup()) && (!"".equals(dataSource.getGroup()))) {
				this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
						"GROUP",
						dataSource.getGroup());
			}

			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"CLIENTID",
					dataSource.getClientID());
		} else {
			// Any other connection type, including null, aborts the conversion, so the caller gets
			// no statements at all, not even the DROP.
			throw new InvalidVDBObjectException(dataSource, "Unknown connection type");
		}

		// Credentials are written only when the user name is non-empty; without one, neither
		// USERNAME nor USERPASSWORD appears.
		if ((dataSource.getUserName() != null) && (!dataSource.getUserName().equals(""))) {
			String tabAndSEL = "";
			// With pass-through credentials, the user and password lines are placed inside a
			// parenthesised block and get four extra spaces through tabAndSEL.
			if (dataSource.isWithUserCredentials()) {
				dataSourceVQL.append("\n").append("    ").append("WITH PASS-THROUGH SESSION CREDENTIALS ( ");
				tabAndSEL = "    ";
			}
			this.appendIndentedProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"USERNAME",
					dataSource.getUserName(), tabAndSEL);

			String userPassword = dataSource.getUserPassword();
			// A null password is replaced by an empty string so that the USERPASSWORD line is
			// still written as a literal.
			userPassword = (userPassword == null) ? "" : userPassword;
			String passwordEncrypted = "";
			String passwordEncryptedValue = "ENCRYPTED";
			// When generateProperties is set, both the password and the ENCRYPTED keyword go
			// through the extractor, so either can come back as a variable reference.
			if (generateProperties) {
				userPassword = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variablePrefix,
						dataSource, "USERPASSWORD", userPassword, vqlProperties, generateLegacyRepositoryLayout);
				passwordEncryptedValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variablePrefix,
						dataSource, "USERPASSWORD.ENCRYPTED", passwordEncryptedValue, vqlProperties,
						generateLegacyRepositoryLayout);
			}
			// This line is built by hand rather than through appendIndentedProperty so that the
			// encrypted marker follows the surrounded password literal without being quoted
			// itself.
			dataSourceVQL.append('\n').append("    ").append(tabAndSEL).append("USERPASSWORD = "
					+ UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(userPassword) + " ")
					.append(passwordEncryptedValue);
			if (dataSource.isWithUserCredentials()) {
				dataSourceVQL.append("\n").append("    ").append(") ");
			}
		}

		// Numeric settings pass false as the extraction flag, so block size and the pool values
		// are always written as plain String.valueOf text with no quoting.
		this.appendNumberProperty(dataSource, false, generateLegacyRepositoryLayout, dataSourceVQL, "READBLOCKSIZE",
				Long.valueOf(dataSource.getBlockSize()));

		// The three SNC properties are written as a group, and only when a partner name is
		// present; StringUtils.isNotEmpty treats null and "" alike.
		if (StringUtils.isNotEmpty(dataSource.getSncPartnerName())) {
			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"SNC_LIBRARY",
					dataSource.getSncLibrary());

			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"SNC_PARTNER_NAME",
					dataSource.getSncPartnerName());

			this.appendProperty(dataSource, generateProperties, generateLegacyRepositoryLayout, dataSourceVQL,
					"SNC_QOP",
					dataSource.getSncQop());
		}

		this.appendNumberProperty(dataSource, false, generateLegacyRepositoryLayout, dataSourceVQL, "MAXACTIVE",
				dataSource.getMaxActive());

		this.appendNumberProperty(dataSource, false, generateLegacyRepositoryLayout, dataSourceVQL, "MAXIDLE",
				dataSource.getMaxIdle());

		this.appendNumberProperty(dataSource, false, generateLegacyRepositoryLayout, dataSourceVQL, "MAXWAIT",
				dataSource.getMaxWait());

		this.appendNumberProperty(dataSource, false, generateLegacyRepositoryLayout, dataSourceVQL,
				"MINEVICTABLEIDLETIME",
				dataSource.getMinEvictableIdleTimeMillis());

		this.appendNumberProperty(dataSource, false, generateLegacyRepositoryLayout, dataSourceVQL,
				"TIMEBETWEENEVICTION",
				dataSource.getTimeBetweenEvictionRunsMillis());

		// DESCRIPTION is written only for a non-null, non-empty description.
		if ((dataSource.getElementDescription() != null) && (dataSource.getElementDescription().length() > 0)) {
			dataSourceVQL.append('\n').append("    ")
					.append("DESCRIPTION = "
							+ UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dataSource.getElementDescription(),
									generateProperties));
		}

		// The source configuration text is appended to the same CREATE statement, after every
		// property.
		dataSourceVQL.append(SourceConfigurationVO2VQL.toVQL(dataSource.getModifiedSourceConfigurationVO()));
		list.add(dataSourceVQL.toString());


		// CHOWN is a separate statement that follows the CREATE. The owner marker "**NO_OWNER**",
		// compared ignoring case, suppresses it.
		if (withOwner) {
			String owner = dataSource.getOwner();
			if ((owner != null) && (!owner.equalsIgnoreCase("**NO_OWNER**"))) {
				StringBuilder vql = new StringBuilder();
				vql.append("CHOWN ").append(UtilConverter.getIdentifier(owner, generateProperties));
				vql.append(" DATASOURCE ").append("SAPBWBAPI").append(" ")
						.append(UtilConverter.getIdentifier(dataSource.getName(), generateProperties));
				// LASTMODIFICATIONUSER is appended only when the last modifier is set and is not
				// the no-owner marker.
				String lastModUser = dataSource.getElementProperties().getLastUserModifier();
				if ((withOwner) && (lastModUser != null) && (!lastModUser.equalsIgnoreCase("**NO_OWNER**"))) {
					vql.append(" LASTMODIFICATIONUSER ").append(
							UtilConverter.getIdentifier(dataSource.getElementProperties().getLastUserModifier(),
									generateProperties));
				}
				list.add(vql.toString());
			}
		}

		return list;
	}

	public List<String> toVQL(SAPBWBapiWrapperVO wrapper, boolean dropIfExists, boolean orReplace, boolean withOwner,
			boolean withDropTypes, boolean generateProperties) {
		List<String> list = new LinkedList<String>();

		if (dropIfExists) {
			list.add("DROP WRAPPER SAPBWBAPI IF EXISTS "
					+ UtilConverter.getIdentifier(wrapper.getName(), generateProperties) + " CASCADE");
		}
		// args and propertyIndex must stay aligned: each placeholder {n} is followed at once by
		// adding its value as element n of args, so a line added without its argument would shift
		// every later value.
		List<Object> args = new ArrayList<Object>();
		StringBuilder wrapperVQLTemplate = new StringBuilder();
		int propertyIndex = 0;
		String strOrReplace = (orReplace) ? " OR REPLACE" : "";
		// propertyIndex++ inserts the current number and then increments it. With no folder and no
		// MDX sentence, the placeholders are name {0}, DATASOURCENAME {1}, SCHEMANAME {2},
		// CUBENAME {3}, DIMENSIONKEYFIELDS {4}, LEAFLEVELMEMBERSONLY {5} and INCLUDEEMPTYROWS {6}.
		wrapperVQLTemplate.append("CREATE" + strOrReplace + " WRAPPER SAPBWBAPI {" + propertyIndex++ + "}");
		args.add(UtilConverter.getIdentifier(wrapper.getName(), generateProperties));
		// As with data sources, a null folder and "/" produce no FOLDER line and use no
		// placeholder.
		if (wrapper.getFolder() != null && !"/".equals(wrapper.getFolder())) {
			wrapperVQLTemplate.append('\n').append("    ").append("FOLDER = {" + propertyIndex++ + "}");
			args.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapper.getFolder(),
					generateProperties));
		}
		wrapperVQLTemplate.append('\n').append("    ").append("DATASOURCENAME = {" + propertyIndex++ + "}");
		args.add(
				UtilConverter.getDatasourceIdentifier(wrapper, this.variablePrefix, generateProperties));

		// A non-empty MDX sentence replaces the cube settings, so SCHEMANAME, CUBENAME and the
		// three boolean flags are then not written at all.
		if ((wrapper.getMdxSentence() != null) && (!wrapper.getMdxSentence().equals(""))) {
			wrapperVQLTemplate.append('\n').append("    ").append("MDXSENTENCE = {" + propertyIndex++ + "}");
			args.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapper.getMdxSentence(), generateProperties));
		} else {
			wrapperVQLTemplate.append('\n').append("    ").append("SCHEMANAME = {" + propertyIndex++ + "}");
			args.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapper.getSchemaName(), generateProperties));

			wrapperVQLTemplate.append('\n').append("    ").append("CUBENAME = {" + propertyIndex++ + "}");
			args.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapper.getCubeName(), generateProperties));

			wrapperVQLTemplate.append('\n').append("    ")
					.append("DIMENSIONKEYFIELDS = {" + propertyIndex++ + "}");
			// The three flags are written as the bare words TRUE or FALSE, not as quoted literals.
			args.add((wrapper.isDimensionKeyFields()) ? "TRUE" : "FALSE");

			wrapperVQLTemplate.append('\n').append("    ")
					.append("LEAFLEVELMEMBERSONLY = {" + propertyIndex++ + "}");
			args.add((wrapper.isLeafLevelsOnly()) ? "TRUE" : "FALSE");

			wrapperVQLTemplate.append('\n').append("    ")
					.append("INCLUDEEMPTYROWS = {" + propertyIndex++ + "}");
			args.add((wrapper.isIncludeEmptyRows()) ? "TRUE" : "FALSE");
		}

		StringBuilder wrapperVQL = new StringBuilder();
		// Values are passed as MessageFormat arguments rather than concatenated into the pattern,
		// so quotes or braces inside names and literals are not parsed as format syntax.
		wrapperVQL.append(MessageFormat.format(wrapperVQLTemplate.toString(), args.toArray()));
		// OUTPUTSCHEMA appears only when metadata exists. The visitor starts with a four-space
		// indent and adds four spaces per nesting level, and getVQL returns the text of the
		// outermost node, since that node is visited last.
		if (wrapper.getMetadata() != null) {
			wrapperVQL.append('\n').append("    ").append("OUTPUTSCHEMA (");
			SAPBWBapiWrapperMetaRawValue2VQLVisitor meta2Converter = new SAPBWBapiWrapperMetaRawValue2VQLVisitor(
					generateProperties,
					"    ");
			wrapper.getMetadata().accept(meta2Converter);
			wrapperVQL.append(meta2Converter.getVQL());
			wrapperVQL.append('\n').append("    ").append(")");
		}

		wrapperVQL.append(SourceConfigurationVO2VQL.toVQL(wrapper.getModifiedSourceConfigurationVO()));

		// The drop-types clause goes at the very end, after the source configuration.
		if (withDropTypes) {
			wrapperVQL.append(" WITH DROP TYPES WRAPPERS");
		}
		list.add(wrapperVQL.toString());

		// The same owner and last-modifier rules as for data sources apply here, using the
		// wrapper's own last modification user.
		if (withOwner) {
			String owner = wrapper.getOwner();
			if ((owner != null) && (!owner.equalsIgnoreCase("**NO_OWNER**"))) {
				StringBuilder vql = new StringBuilder();
				vql.append("CHOWN ").append(UtilConverter.getIdentifier(owner, generateProperties));
				vql.append(" WRAPPER ").append("SAPBWBAPI").append(" ")
						.append(UtilConverter.getIdentifier(wrapper.getName(), generateProperties));
				String lastModUser = wrapper.getLastModificationUser();
				if ((withOwner) && (lastModUser != null) && (!lastModUser.equalsIgnoreCase("**NO_OWNER**"))) {
					vql.append(" LASTMODIFICATIONUSER ")
							.append(UtilConverter.getIdentifier(wrapper.getLastModificationUser(), generateProperties));
				}
				list.add(vql.toString());
			}
		}

		return list;
	}

	/**
	 * If escaped is true, the value's string form is passed through the extractor, with the third
	 * flag forwarded as the extractor's last argument; otherwise String.valueOf is used. Unlike
	 * appendIndentedProperty, the result is never surrounded or escaped.
	 */
	private void appendNumberProperty(SAPBWBapiDataSourceVO dataSource, boolean escaped, boolean generateProperties,
			StringBuilder dataSourceVQL, String property, Number value) {
		String propertyValue = "";
		if (escaped) {
			propertyValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variablePrefix, dataSource,
					property,
					String.valueOf(value), vqlProperties, generateProperties);
		} else {
			propertyValue = String.valueOf(value);
		}
		dataSourceVQL.append('\n').append("    ")
				.append(property + " = " + propertyValue);
	}

	/**
	 * Same as appendIndentedProperty, but with no extra indentation.
	 */
	private void appendProperty(SAPBWBapiDataSourceVO dataSource, boolean escaped, boolean generateProperties,
			StringBuilder dataSourceVQL, String property, String value) {
		appendIndentedProperty(dataSource, escaped, generateProperties, dataSourceVQL, property, value, "");
	}

	/**
	 * tabAndSEL is extra indentation placed before the standard four spaces, and it is non-empty
	 * only inside the pass-through credentials block. Whether extracted or not, the value always
	 * goes through surroundAndEscapeDSOrWrapperLiteralNotITP.
	 */
	private void appendIndentedProperty(SAPBWBapiDataSourceVO dataSource, boolean escaped, boolean generateProperties,
			StringBuilder dataSourceVQL, String property, String value,
			String tabAndSEL) {
		String propertyValue = "";
		if (escaped) {
			propertyValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variablePrefix, dataSource,
					property, value,
					vqlProperties, generateProperties);
		} else {
			propertyValue = value;
		}
		dataSourceVQL.append('\n').append(tabAndSEL).append("    ").append(
				property + " = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(propertyValue));
	}
}
