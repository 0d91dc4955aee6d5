/*
 * Turns SAP ERP data source and wrapper value objects into VQL statement strings: an optional DROP
 * ... CASCADE, one CREATE (OR REPLACE) statement, and an optional CHOWN, returned in that order.
 * The generic toVQL entry stores the properties VO and variable context in fields. It then picks a
 * path by the object's runtime type, reading its flags from the parameters map. The private
 * helpers and the wrapper's datasource identifier read those fields later, so all calls on one
 * instance share them. When generateProperties is set, each value is sent to
 * VQLPropertiesExtractorUtil and whatever that call returns is written instead of the raw value.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.saperp;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.DataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.SAPERPDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SAPERPWrapperVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SAPERPObject2VQL implements VDBObject2VQLConverter {

	
	/**
	 * Holds the properties VO from the last seven-argument toVQL call. The helpers and the
	 * SYSTEMNAME, USERNAME and password steps read it only when generateProperties is true.
	 */
	private VQLPropertiesVO vqlProperties;
	
	/**
	 * Holds the context from the last seven-argument toVQL call. It goes to every property
	 * extraction and to getDatasourceIdentifier on the wrapper path.
	 */
	private String variableContext;

	@Override
	public List<String> toVQL(VDBObject vdbObject, boolean doDrop, boolean doCreateOrReplace, boolean doWithOwner, HashMap<String, String> parameters) throws InvalidVDBObjectException {
		// Delegates with a null properties VO and a null context, so both fields are reset to null
		// for this call.
		return toVQL(vdbObject, doDrop, doCreateOrReplace, doWithOwner, parameters, null, null);
	}

	@Override
	public List<String> toVQL(VDBObject vdbObject, boolean doDrop, boolean doCreateOrReplace, boolean doWithOwner, HashMap<String, String> parameters, VQLPropertiesVO vqlProperties, String variableContext) throws InvalidVDBObjectException {
		// Both fields must be set before dispatch, because the typed overloads below read them
		// rather than taking them as arguments.
		this.vqlProperties = vqlProperties;
		this.variableContext = variableContext;
		
		List<String> listSAPERPObjects = new ArrayList<String>();
		if (vdbObject instanceof SAPERPDataSourceVO) {

			// The data source path takes the generate-properties and legacy-layout flags from the
			// parameters map.
			listSAPERPObjects.addAll(toVQL((SAPERPDataSourceVO) vdbObject, doDrop, doCreateOrReplace, doWithOwner, VDBObject2VQLConverterUtil.isGenerateProperties(parameters),
					VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(parameters)));

		} else if (vdbObject instanceof SAPERPWrapperVO) {

			// The wrapper path takes the drop-types-wrappers and generate-properties flags; the
			// legacy-layout flag is not read here.
			listSAPERPObjects.addAll(toVQL((SAPERPWrapperVO) vdbObject, doDrop, doCreateOrReplace, doWithOwner, VDBObject2VQLConverterUtil.isWithDropTypesWrappers(parameters),
					VDBObject2VQLConverterUtil.isGenerateProperties(parameters)));
			
		}
		else {
			// Any other type throws, and so does null, since instanceof is false for null.
			throw new InvalidVDBObjectException(vdbObject, "Object not is a SAPERPDataSourceVO object");
		}

		return listSAPERPObjects;
	}

	public List<String> toVQL(SAPERPDataSourceVO datasource, boolean doDrop, boolean doCreateOrReplace, boolean doWithOwner) throws InvalidVDBObjectException {
		// Defaults to no property generation and the non-legacy repository layout.
		return toVQL(datasource, doDrop, doCreateOrReplace, doWithOwner, false, false);
	}

	/**
	 * Builds the statement list DROP (if doDrop), CREATE, CHOWN (if an owner applies). If the
	 * connection type is neither DIRECT nor LOGON_LOAD_BALANCED, it throws before returning
	 * anything.
	 */
	public List<String> toVQL(SAPERPDataSourceVO datasource, boolean doDrop, boolean doCreateOrReplace, boolean doWithOwner, boolean generateProperties, boolean legacyRepositoryLayout) throws InvalidVDBObjectException {

		List<String> vqlList = new LinkedList<String>();
		if (doDrop) {
			vqlList.add("DROP DATASOURCE SAPERP IF EXISTS " + UtilConverter.getIdentifier(datasource.getName(), generateProperties) + " CASCADE");
		}

		StringBuilder queryBuilder = new StringBuilder();

		// For example, doCreateOrReplace true gives "CREATE OR REPLACE DATASOURCE SAPERP <name>";
		// false gives "CREATE DATASOURCE SAPERP <name>".
		String OR_REPLACE = doCreateOrReplace ? " OR REPLACE" : "";

		queryBuilder.append("CREATE").append(OR_REPLACE).append(" DATASOURCE SAPERP " + UtilConverter.getIdentifier(datasource.getName(), generateProperties));

		// A null folder and the root folder "/" both leave out the FOLDER clause.
		if (datasource.getFolder() != null && !"/".equals(datasource.getFolder())) {
			queryBuilder.append('\n').append("    ").append("FOLDER = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(datasource.getFolder(), generateProperties));
		}

		// Used only as the fallback when the password is null.
		final String defValue = StringUtils.EMPTY;
		
	// SYSTEMNAME
		String systemNameValue = StringUtils.EMPTY;
		// SYSTEMNAME is always written, even when empty. SAPROUTER and LANGUAGE below are skipped
		// when blank.
		if(generateProperties) {
			systemNameValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableContext, datasource, "SYSTEMNAME", datasource.getSystemName(), vqlProperties, legacyRepositoryLayout);
		}else {
			systemNameValue = datasource.getSystemName();
		}
		// Unlike FOLDER, the escape call here gets no generateProperties argument.
		queryBuilder.append('\n').append("    ").append("SYSTEMNAME = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(systemNameValue) );
		
	// SAPROUTER
		if (StringUtils.isNotBlank(datasource.getSapRouter())) {
			// isNotBlank skips null, empty and whitespace-only values.
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "SAPROUTER", datasource.getSapRouter());		
		}

	// LANGUAGE
		if (StringUtils.isNotBlank(datasource.getLanguage())) {
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "LANGUAGE", datasource.getLanguage());
		}

		// The connection type picks the property set. DIRECT always writes HOSTNAME, CLIENTID and
		// SYSTEMNUMBER. LOGON_LOAD_BALANCED always writes MESSAGE_HOST, SID and CLIENTID, plus
		// MESSAGE_SERVICE and GROUP when they are set.
		if (SAPERPDataSourceVO.ConnectionType.DIRECT == datasource.getConnType()) {
	// HOSTNAME		
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "HOSTNAME", datasource.getHostName());
	// CLIENTID
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "CLIENTID", datasource.getClientID());
	// SYSTEMNUMBER
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "SYSTEMNUMBER", datasource.getSystemNumber());
		} else if (SAPERPDataSourceVO.ConnectionType.LOGON_LOAD_BALANCED == datasource.getConnType()) {
	// MESSAGE_HOST		
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "MESSAGE_HOST", datasource.getMsgHostName());
	// MESSAGE_SERVICE		
			if( null != datasource.getMsgHostService() && !"".equals(datasource.getMsgHostService()) ) {
				// Only null and "" are skipped here, so a whitespace-only service is still
				// written, unlike the isNotBlank checks above.
				appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "MESSAGE_SERVICE", datasource.getMsgHostService());
			}
	// SID
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "SID", datasource.getSid());
	// GROUP
			if( null != datasource.getGroup() && !"".equals(datasource.getGroup()) ) {
				appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "GROUP", datasource.getGroup());
			}
	// CLIENTID
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "CLIENTID", datasource.getClientID());
		} else {
			// A null connection type also reaches this branch.
			throw new InvalidVDBObjectException(datasource, "Unknown connection type");
		}

		// userName y password
		if (datasource.getUserName() != null && !datasource.getUserName().equals("")) {
			// Runs only for a non-empty user name. Without one, no USERNAME or USERPASSWORD line
			// is written, even if a password is set.
			String identSpaces = "";
			// With user credentials, both lines are wrapped in a WITH PASS-THROUGH SESSION
			// CREDENTIALS ( ... ) block and indented by eight spaces instead of four.
			if (datasource.isWithUserCredentials()) {
				queryBuilder.append("\n").append("    ").append("WITH PASS-THROUGH SESSION CREDENTIALS ( ");
				identSpaces = "    ";
			}
			String USERNAME = datasource.getUserName();
			if(generateProperties) {
				USERNAME = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableContext, datasource, "USERNAME", datasource.getUserName(), vqlProperties, legacyRepositoryLayout);
			}
			queryBuilder.append('\n').append("    ").append(identSpaces).append("USERNAME = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(USERNAME));
	
			// A null password becomes the empty string before extraction and escaping.
			String PASSWORD = datasource.getUserPassword() == null? defValue: datasource.getUserPassword();
			String ENCRYPTED = "ENCRYPTED";
			if(generateProperties) {
				PASSWORD = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableContext, datasource, "USERPASSWORD", PASSWORD, vqlProperties, legacyRepositoryLayout);
				// The ENCRYPTED keyword also goes through extraction, under the key
				// USERPASSWORD.ENCRYPTED. The suffix written after the password is whatever that
				// call returns.
				ENCRYPTED = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableContext, datasource, "USERPASSWORD.ENCRYPTED", ENCRYPTED, vqlProperties, legacyRepositoryLayout);
			}
			queryBuilder.append('\n').append("    ").append(identSpaces).append("USERPASSWORD = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(PASSWORD)).append(
					" ").append(ENCRYPTED);
			if (datasource.isWithUserCredentials()) {
				// Closes the parenthesis opened for the pass-through block.
				queryBuilder.append("\n").append("    ").append(") ");
			}
		}
		
		// PARAMETRIZATION SNC ...

		if (StringUtils.isNotEmpty(datasource.getSncPartnerName())) {
			// The whole SNC group depends only on a non-empty partner name. SNC_LIBRARY and
			// SNC_QOP are appended whatever their values.
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "SNC_LIBRARY",
					datasource.getSncLibrary());
			appendProperty(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, "SNC_PARTNER_NAME",
					datasource.getSncPartnerName());
			// Esta propiedad no puede ser parametrizada
			appendProperty(datasource, false, legacyRepositoryLayout, queryBuilder, "SNC_QOP",
					datasource.getSncQop());
		}

		// PARAMETRIZATION ConnectionPool Configuration ...
		if (datasource.getMaxActive() != null) {

			// The pool group depends only on MAX_ACTIVE being non-null. Passing false means these
			// values are never extracted, and appendNumericProperty writes them unquoted.
			appendNumericProperty(datasource, false, legacyRepositoryLayout, queryBuilder, "MAX_ACTIVE", datasource.getMaxActive());
			appendNumericProperty(datasource, false, legacyRepositoryLayout, queryBuilder, "MAX_IDLE", datasource.getMaxIdle());
			appendNumericProperty(datasource, false, legacyRepositoryLayout, queryBuilder, "MAX_WAIT", datasource.getMaxWait());
			appendNumericProperty(datasource, false, legacyRepositoryLayout, queryBuilder, "MIN_EVICTABLE_IDLE_TIME", datasource.getMinEvictableIdleTimeMillis());
			appendNumericProperty(datasource, false, legacyRepositoryLayout, queryBuilder, "TIME_BETWEEN_EVICTION", datasource.getTimeBetweenEvictionRunsMillis());
		}
		

		// Writes PROPERTIES (k1=v1, k2=v2). Each key and value goes through the escape helper, and
		// the order follows the map's keySet iteration.
		if (datasource.getProperties() != null && datasource.getProperties().size() > 0) {
			queryBuilder.append('\n').append("    ").append("PROPERTIES (");

			Iterator<String> iterator = datasource.getProperties().keySet().iterator();

			// The size check above guarantees this first next() succeeds. Only later entries get
			// the ", " separator.
			String clave = iterator.next();
			queryBuilder.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(clave)).append("=").append(
					UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(datasource.getProperties().get(clave), generateProperties));

			while (iterator.hasNext()) {
				clave = iterator.next();
				queryBuilder.append(", ");
				queryBuilder.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(clave)).append("=").append(
						UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(datasource.getProperties().get(clave), generateProperties));
			}
			queryBuilder.append(")");
		}

		// A null or empty description leaves out the DESCRIPTION line.
		if (datasource.getElementDescription() != null && datasource.getElementDescription().length() > 0) {
			queryBuilder.append('\n').append("    ").append("DESCRIPTION = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(datasource.getElementDescription(), generateProperties));
		}


		// Appended directly with no leading newline. Any line break must come from the returned
		// text.
		queryBuilder.append(SourceConfigurationVO2VQL.toVQL(datasource.getModifiedSourceConfigurationVO()));

		// The CREATE statement is added after any DROP and before any CHOWN.
		vqlList.add(queryBuilder.toString());


		// CREAMOS CHOWN
		if (doWithOwner && datasource.getOwner() != null && !datasource.getOwner().equalsIgnoreCase("**NO_OWNER**")) {

			// CHOWN is emitted only when doWithOwner is set and the owner is non-null and not the
			// **NO_OWNER** marker, compared case-insensitively.
			StringBuilder chownQuery = new StringBuilder();
			chownQuery.append("CHOWN ").append(UtilConverter.getIdentifier(datasource.getOwner(), generateProperties));
			chownQuery.append(" DATASOURCE SAPERP ").append(UtilConverter.getIdentifier(datasource.getName(), generateProperties));

			// LASTMODIFICATIONUSER follows the same marker rule. getElementProperties() is
			// dereferenced without a null check.
			if (doWithOwner && datasource.getElementProperties().getLastUserModifier() != null
					&& !datasource.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {

				chownQuery.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(datasource.getElementProperties().getLastUserModifier(), generateProperties));
			}

			vqlList.add(chownQuery.toString());
		}

		return vqlList;
	}

	public List<String> toVQL(SAPERPWrapperVO wrapper, boolean doDrop, boolean doCreateOrReplace, boolean doWithOwner, boolean doWithDropTypesWrappers) {
		// Defaults generateProperties to false.
		return toVQL(wrapper, doDrop, doCreateOrReplace, doWithOwner, doWithDropTypesWrappers, false);
	}

	/**
	 * Unlike the data source path, this throws no checked exception, and a null withCommit or
	 * metadata simply leaves out its clause.
	 */
	public List<String> toVQL(SAPERPWrapperVO wrapper, boolean doDrop, boolean doCreateOrReplace, boolean doWithOwner, boolean doWithDropTypesWrappers, boolean generateProperties) {

		List<String> vqlList = new LinkedList<String>();
		if (doDrop) {
			vqlList.add("DROP WRAPPER SAPERP IF EXISTS " + UtilConverter.getIdentifier(wrapper.getName(), generateProperties) + " CASCADE");
		}

		
		// commonPart is a MessageFormat pattern with numbered placeholders. params holds the value
		// for each placeholder at the matching index.
		StringBuilder commonPart = new StringBuilder();
		
		List<String> params = new ArrayList<String>();
		
		String OR_REPLACE = doCreateOrReplace ? " OR REPLACE" : "";
		// The post-increment keeps placeholder numbers equal to params indexes. For example, with
		// no folder and a null withCommit, the pattern uses {0} name, {1} DATASOURCENAME and {2}
		// BAPINAME.
		int paramPos = 0;
		
		commonPart.append("CREATE").append(OR_REPLACE).append(" WRAPPER SAPERP {" + paramPos++ + "}");
		
		params.add(UtilConverter.getIdentifier(wrapper.getName(), generateProperties));

		if (wrapper.getFolder() != null && !"/".equals(wrapper.getFolder())) {
			commonPart.append('\n').append("    ").append("FOLDER = {" + paramPos++ + "}");
			params.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapper.getFolder(), generateProperties));
		}

		commonPart.append('\n').append("    ").append("DATASOURCENAME = {"+ paramPos++ + "}");
		// This reads the variableContext field, so it depends on the last seven-argument call.
		params.add(UtilConverter.getDatasourceIdentifier(wrapper, variableContext, generateProperties));

		commonPart.append('\n').append("    ").append("BAPINAME = {" + paramPos++ + "}");
		params.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapper.getBapiName(), generateProperties));

		// Only a non-null Boolean adds the clause, written in upper case. For example,
		// Boolean.TRUE gives "WITH_COMMIT = TRUE".
		if(wrapper.isWithCommit() != null) {
			commonPart.append('\n').append("    ").append("WITH_COMMIT = {" + paramPos++ + "}");
			params.add(String.valueOf(wrapper.isWithCommit()).toUpperCase());
		}
		

		StringBuilder queryBuilder = new StringBuilder();
		// The values are passed as format arguments, not as part of the pattern. Braces or quotes
		// inside them are inserted as they are rather than parsed as placeholders.
		queryBuilder.append(MessageFormat.format(commonPart.toString(), params.toArray()));
		
		if (wrapper.getMetadata() != null) {
			queryBuilder.append('\n').append("    ").append("OUTPUTSCHEMA (");
			
			// The visitor gets the generateProperties flag and a four-space indent. It collects
			// the column text that getVQL returns after accept walks the metadata.
			SAPERPWrapperMetaRawValue2VQLVisitor wrapper2VQLVisitor = new SAPERPWrapperMetaRawValue2VQLVisitor(generateProperties, "    ");
			wrapper.getMetadata().accept(wrapper2VQLVisitor);
			
			queryBuilder.append(wrapper2VQLVisitor.getVQL());
				
			queryBuilder.append('\n').append("    ").append(")");
		}

	// SOURCE CONFIGURATION
		queryBuilder.append(SourceConfigurationVO2VQL.toVQL(wrapper.getModifiedSourceConfigurationVO()));
		
		
		// The clause is appended after the source configuration text, at the very end of the
		// CREATE statement.
		if(doWithDropTypesWrappers) {
			queryBuilder.append(" WITH DROP TYPES WRAPPERS");
		}
		
		// The CREATE statement comes after any DROP and before any CHOWN.
		vqlList.add(queryBuilder.toString());

		// CREAMOS CHOWN
		if (doWithOwner && wrapper.getOwner() != null && !wrapper.getOwner().equalsIgnoreCase("**NO_OWNER**")) {

			StringBuilder chownQuery = new StringBuilder();
			chownQuery.append("CHOWN ").append(UtilConverter.getIdentifier(wrapper.getOwner(), generateProperties));
			chownQuery.append(" WRAPPER SAPERP ").append(UtilConverter.getIdentifier(wrapper.getName(), generateProperties));

			// LASTMODIFICATIONUSER is added only when the wrapper's last modifier is set and is
			// not the **NO_OWNER** marker.
			if (doWithOwner && wrapper.getLastModificationUser() != null
					&& !wrapper.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {

				chownQuery.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(wrapper.getLastModificationUser(), generateProperties));
			}

			vqlList.add(chownQuery.toString());
		}

		return vqlList;
	}

	
	/**
	 * Uses an empty prefix, so each property gets the standard four-space indent.
	 */
	private void appendProperty(DataSourceVO datasource, boolean generateProperties, boolean legacyRepositoryLayout, StringBuilder queryBuilder, String propertyName, String propertyValue) {
		appendPropertyWithPrefix(datasource, generateProperties, legacyRepositoryLayout, queryBuilder, propertyName, propertyValue, StringUtils.EMPTY);
	}
	
	/**
	 * The prefix is placed before the four-space indent. The value, extracted or raw, is escaped
	 * without a generateProperties argument.
	 */
	private void appendPropertyWithPrefix(DataSourceVO datasource, boolean generateProperties, boolean legacyRepositoryLayout, StringBuilder queryBuilder, String propertyName, String propertyValue, 
			String propertyPrefix) {

		final String defValue = StringUtils.EMPTY;
		String value = defValue;
		if(generateProperties) {
			value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableContext, datasource, propertyName, propertyValue, vqlProperties, legacyRepositoryLayout);
		} else {
			value = propertyValue;
		}
		queryBuilder.append('\n').append(propertyPrefix).append("    ").append(propertyName + " = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value) );
	}


	/**
	 * The value is written without quoting or escaping. With generateProperties false, it is
	 * String.valueOf of the number.
	 */
	private void appendNumericProperty(DataSourceVO datasource, boolean generateProperties, boolean legacyRepositoryLayout, StringBuilder queryBuilder, String propertyName, Number propertyValue) {

		final String defValue = StringUtils.EMPTY;
		String value = defValue;
		if(generateProperties) {
			value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableContext, datasource, propertyName, String.valueOf(propertyValue), vqlProperties, legacyRepositoryLayout);
		} else {
			value = String.valueOf(propertyValue);
		}
		queryBuilder.append('\n').append("    ").append(propertyName + " = " + value);
	}

}
