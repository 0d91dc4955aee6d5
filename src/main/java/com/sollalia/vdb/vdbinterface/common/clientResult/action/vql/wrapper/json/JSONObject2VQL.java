/*
 * Turns a JSON wrapper or JSON data source value object into an ordered list of VQL statements: an
 * optional DROP, one CREATE, then an optional CHOWN. The interface entry point stores the VQL
 * properties and database name in fields, then dispatches on the object's type. The wrapper and
 * data source builders later read those fields when they render the data source reference and the
 * ROUTE clause. Calling a typed overload directly therefore uses whatever the last interface call
 * stored, or null if none was made. A wrapper's OUTPUTSCHEMA text is produced by walking its
 * metadata tree with JSONWrapperMetaRawValue2VQLVisitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.json;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.JSONDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.JSONWrapperVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class JSONObject2VQL implements VDBObject2VQLConverter {

	/**
	 * Overwritten on each call of the seven-argument toVQL, and read by the data source ROUTE
	 * rendering.
	 */
	private VQLPropertiesVO vqlProperties = null;

	/**
	 * Overwritten together with vqlProperties. Used for the wrapper's DATASOURCENAME and for the
	 * data source ROUTE.
	 */
	private String databaseName = null;

	@Override
	public List<String> toVQL(VDBObject vdbObject, boolean ifExists, boolean replace,
			boolean appendGrantsAndCHOWN, HashMap<String, String> options) throws InvalidVDBObjectException {
		// Delegates with null properties and database name, which also clears any values a
		// previous call stored.
		return toVQL(vdbObject, ifExists, replace, appendGrantsAndCHOWN, options, null, null);
	}

	@Override
	public List<String> toVQL(VDBObject vdbObject, boolean ifExists, boolean replace,
			boolean appendGrantsAndCHOWN, HashMap<String, String> options, VQLPropertiesVO vqlProperties, String databaseName) throws InvalidVDBObjectException {
		this.vqlProperties=vqlProperties;
		this.databaseName=databaseName;
		List<String> jsonStatements = new ArrayList<String>();
		if (vdbObject instanceof JSONWrapperVO) {

			// The drop-types-wrappers option becomes dropTypesWrappers, and the
			// generate-properties option is passed as quoteIdentifiers.
			jsonStatements.addAll(toVQL((JSONWrapperVO)vdbObject, ifExists,
					replace, appendGrantsAndCHOWN,
					VDBObject2VQLConverterUtil.isWithDropTypesWrappers(options),
					VDBObject2VQLConverterUtil.isGenerateProperties(options)));
		} else if (vdbObject instanceof JSONDataSourceVO) {
			// The generate-properties option is passed as quoteIdentifiers, and the legacy layout
			// flag is passed through unchanged.
			jsonStatements.addAll(toVQL((JSONDataSourceVO)vdbObject, ifExists,
					replace, appendGrantsAndCHOWN,
					VDBObject2VQLConverterUtil.isGenerateProperties(options),
					VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(options)));

		} else {
			// Any other object type, including null, fails here rather than producing an empty
			// list.
			throw new InvalidVDBObjectException(vdbObject, "Object not is a JSONWrapperVO nor JSONDataSourceVO object");
		}

		return jsonStatements;
	}

	public List<String> toVQL(JSONWrapperVO jsonWrapperVO,
			boolean dropIfExists, boolean replace, boolean alterOwner,
			boolean dropTypesWrappers) {
		// Identifiers are left unquoted in this form.
		return toVQL(jsonWrapperVO, dropIfExists, replace, alterOwner, dropTypesWrappers, false);
	}

	public List<String> toVQL(JSONWrapperVO jsonWrapperVO,
			boolean dropIfExists, boolean replace, boolean alterOwner,
			boolean dropTypesWrappers, boolean quoteIdentifiers) {
		// Statements are returned in execution order: DROP first, then CREATE, then CHOWN.
		List<String> statements = new LinkedList<String>();


		if (dropIfExists) {
			statements.add("DROP WRAPPER JSON IF EXISTS " + UtilConverter.getIdentifier(jsonWrapperVO.getName(), quoteIdentifiers) + " CASCADE");
		}

		int i = 0;
		List<String> args = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		
		String orReplace= (replace)? " OR REPLACE": "";

		
		// Placeholder numbers follow the running counter i. With a folder the pattern is {0}, {1},
		// {2}. Without one the name is {0} and DATASOURCENAME is {1}, so args must be added in the
		// same order the placeholders are appended.
		sb.append("CREATE").append(orReplace).append(" WRAPPER JSON {" + i++ + "}");

		args.add(UtilConverter.getIdentifier(jsonWrapperVO.getName(), quoteIdentifiers));

		// A null folder and the root "/" are both omitted, so the object lands in the root folder.
		if (jsonWrapperVO.getFolder() != null && !"/".equals(jsonWrapperVO.getFolder())) {
			sb.append('\n').append("    ").append("FOLDER = {" + i++ + "}");
			args.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(jsonWrapperVO.getFolder(), quoteIdentifiers));
		}

		sb.append('\n').append("    ").append("DATASOURCENAME={" + i++ + "}");
		args.add(UtilConverter.getDatasourceIdentifier(jsonWrapperVO, databaseName, quoteIdentifiers));

		StringBuilder sb2 = new StringBuilder();
		// MessageFormat parses only the pattern built above. The argument values are substituted
		// as they are, and every clause after this line is appended directly.
		sb2.append(MessageFormat.format(sb.toString(), args.toArray()));

		// A null or empty tuple root omits the TUPLEROOT clause entirely.
		if(jsonWrapperVO.getTupleRoot() != null && jsonWrapperVO.getTupleRoot().length() > 0) {
			sb2.append('\n').append("    ").append("TUPLEROOT " +
					UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(jsonWrapperVO.getTupleRoot(), quoteIdentifiers));
		}

		if (jsonWrapperVO.getMetadata() != null) {
			sb2.append('\n').append("    ").append("OUTPUTSCHEMA (");

			// The visitor starts at a four-space base indent, so each nested field level is
			// indented four spaces more than its parent.
			JSONWrapperMetaRawValue2VQLVisitor visitor = new JSONWrapperMetaRawValue2VQLVisitor(quoteIdentifiers, "    ");
			jsonWrapperVO.getMetadata().accept(visitor);

			sb2.append(visitor.getVQL());
			sb2.append('\n').append("    ").append(")");
		}

		// Appended even when no source configuration was modified; the helper decides what text,
		// if any, to produce.
		sb2.append(SourceConfigurationVO2VQL.toVQL(jsonWrapperVO.getModifiedSourceConfigurationVO()));

		// This clause is always the final suffix of the CREATE statement.
		if (dropTypesWrappers) {
			sb2.append(" WITH DROP TYPES WRAPPERS");
		}


		statements.add(sb2.toString());

		// The owner check is case-insensitive, so "**no_owner**" is also skipped.
		// LASTMODIFICATIONUSER is only added inside an emitted CHOWN.
		if (alterOwner && jsonWrapperVO.getOwner() != null && !jsonWrapperVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
			StringBuilder sb3 = new StringBuilder();
			sb3.append("CHOWN ").append(UtilConverter.getIdentifier(jsonWrapperVO.getOwner(), quoteIdentifiers));
			sb3.append(" WRAPPER JSON ").append(UtilConverter.getIdentifier(jsonWrapperVO.getName(), quoteIdentifiers));

			if (alterOwner && jsonWrapperVO.getLastModificationUser() != null
					&& !jsonWrapperVO.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
				sb3.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(jsonWrapperVO.getLastModificationUser(), quoteIdentifiers));
			}

			statements.add(sb3.toString());
		}
		return statements;
	}

	public List<String> toVQL(JSONDataSourceVO jsonDataSourceVO,
			boolean dropIfExists, boolean replace, boolean alterOwner) {
		// Identifiers are left unquoted and the non-legacy repository layout is used.
		return toVQL(jsonDataSourceVO, dropIfExists, replace, alterOwner, false, false);
	}

	public List<String> toVQL(JSONDataSourceVO jsonDataSourceVO,
			boolean dropIfExists, boolean replace, boolean alterOwner,
			boolean quoteIdentifiers, boolean legacyRepositoryLayout) {
		List<String> statements = new LinkedList<String>();


		if (dropIfExists) {
			statements.add("DROP DATASOURCE JSON IF EXISTS " + UtilConverter.getIdentifier(jsonDataSourceVO.getName(), quoteIdentifiers) + " CASCADE");
		}

		StringBuilder sb2 = new StringBuilder();
		
		String orReplace= (replace)? " OR REPLACE": "";
		sb2.append("CREATE").append(orReplace).append(" DATASOURCE JSON " + UtilConverter.getIdentifier(jsonDataSourceVO.getName(), quoteIdentifiers));

		if (jsonDataSourceVO.getFolder() != null && !"/".equals(jsonDataSourceVO.getFolder())) {
			sb2.append('\n').append("    ").append("FOLDER = " +
					UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(jsonDataSourceVO.getFolder(), quoteIdentifiers));
		}

		// ROUTE is always emitted. Its text depends on the stored vqlProperties and databaseName
		// plus the source's type, name and folder.
		sb2.append('\n').append("    ").append("ROUTE " +
				UtilConverter.toVQL(jsonDataSourceVO.getDataRoute(), true, quoteIdentifiers, this.vqlProperties, this.databaseName, jsonDataSourceVO.getType(), jsonDataSourceVO.getName(), null, jsonDataSourceVO.getFolder(), legacyRepositoryLayout));


		// A null or empty description omits the DESCRIPTION clause.
		if (jsonDataSourceVO.getElementDescription() != null  && jsonDataSourceVO.getElementDescription().length() > 0) {
			sb2.append('\n').append("    ").append("DESCRIPTION = " +
					UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(jsonDataSourceVO.getElementDescription(), quoteIdentifiers));
		}

		sb2.append(SourceConfigurationVO2VQL.toVQL(jsonDataSourceVO.getModifiedSourceConfigurationVO()));

		statements.add(sb2.toString());

		if (alterOwner && jsonDataSourceVO.getOwner() != null && !jsonDataSourceVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
			StringBuilder sb3 = new StringBuilder();
			sb3.append("CHOWN ").append(UtilConverter.getIdentifier(jsonDataSourceVO.getOwner(), quoteIdentifiers));
			sb3.append(" DATASOURCE JSON ").append(UtilConverter.getIdentifier(jsonDataSourceVO.getName(), quoteIdentifiers));


			// Unlike the wrapper, the last modifier is read from the element properties, so those
			// properties must be non-null when an owner is emitted.
			if (alterOwner && jsonDataSourceVO.getElementProperties().getLastUserModifier() != null
					&& !jsonDataSourceVO.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
				sb3.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(jsonDataSourceVO.getElementProperties().getLastUserModifier(), quoteIdentifiers));
			}
			statements.add(sb3.toString());
		}
		return statements;
	}

}
