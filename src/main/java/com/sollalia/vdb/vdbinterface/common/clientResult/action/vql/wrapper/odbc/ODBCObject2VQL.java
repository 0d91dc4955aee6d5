/*
 * Turns an ODBC wrapper or ODBC data source description into an ordered list of VQL statements: an
 * optional DROP ... CASCADE, one CREATE statement, then an optional CHOWN. The generic toVQL entry
 * stores the properties holder and datasource prefix in fields, reads flags from the optionals map
 * and dispatches on the runtime type. The data-source path reads those fields when escapeNames is
 * set, and the wrapper path uses the prefix to name its data source. The wrapper CREATE header is
 * built as a MessageFormat pattern, and each output-schema column is rendered by the ODBC metadata
 * visitor. Because these fields are set per call, overlapping calls on one instance would see each
 * other's values.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.odbc;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.ODBCDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ODBCWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class ODBCObject2VQL implements VDBObject2VQLConverter {

	/**
	 * Set only by the seven-argument toVQL. The shorter overloads keep whatever the last such call
	 * stored, which is null on a new instance, and it is read only when escapeNames is true.
	 */
	private VQLPropertiesVO vqlProperties;

	/**
	 * Set together with vqlProperties. It names the data source in a wrapper's DATASOURCENAME and
	 * is passed to the property extraction for data sources.
	 */
	private String datasourcePrefix;

	@Override
	public List<String> toVQL(VDBObject vdbobject, boolean useDatabase, boolean usePK, boolean useOwner,
			HashMap<String, String> optionals)
			throws InvalidVDBObjectException {
		// Passing null for both extras also resets the stored fields to null for this and later
		// calls.
		return this.toVQL(vdbobject, useDatabase, usePK, useOwner, optionals, null, null);
	}

	@Override
	@SuppressWarnings("boxing")
	public List<String> toVQL(VDBObject vdbobject, boolean useDatabase, boolean usePK, boolean useOwner,
							  HashMap<String, String> optionals, VQLPropertiesVO vqlProperties,
							  String datasourcePrefix)
			throws InvalidVDBObjectException {
		// The fields are assigned before dispatch because the typed overloads read them from the
		// instance, not from parameters.
		this.vqlProperties = vqlProperties;
		this.datasourcePrefix = datasourcePrefix;

		List<String> results = new ArrayList<String>();
		// The generate-properties flag is passed in the escapeNames position of both typed
		// overloads. Only the wrapper path receives the drop-types flag.
		if (vdbobject instanceof ODBCWrapperVO) {
			results
					.addAll(this.toVQL((ODBCWrapperVO)vdbobject, useDatabase, usePK, useOwner, VDBObject2VQLConverterUtil
							.isWithDropTypesWrappers(optionals),
							VDBObject2VQLConverterUtil.isGenerateProperties(optionals),
							VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(optionals)));
		} else if (vdbobject instanceof ODBCDataSourceVO) {
			results
					.addAll(this.toVQL((ODBCDataSourceVO)vdbobject, useDatabase, usePK, useOwner, VDBObject2VQLConverterUtil
							.isGenerateProperties(optionals),
							VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(optionals)));
		} else {
			// A null object also ends here, since instanceof is false for null.
			throw new InvalidVDBObjectException(vdbobject,
					"Object not is a ODBCWrapperVO nor ODBCDataSourceVO object");
		}
		return results;
	}

	/**
	 * Generate VQLs for a wrapper ODBC
	 *
	 * @param wr
	 *            Object that contains the description of the wrapper
	 * @param useDatabase
	 *            DROP sentence at begining
	 * @param usePK
	 *            OR REPLACE sentence
	 * @param useOwner
	 *            CHOWN query at end sentence with owner definition
	 * @param useTypeWrappers
	 *            Drop added types.
	 * @return VQL query to create wrapper ODBC
	 * @throws InvalidVDBObjectException
	 */
	@SuppressWarnings("boxing")
	public List<String> toVQL(ODBCWrapperVO wr, boolean useDatabase, boolean usePK, boolean useOwner,
			boolean useTypeWrappers)
			throws InvalidVDBObjectException {
		// Passing false for escapeNames and legacyRepositoryLayout leaves names unescaped and
		// values literal.
		return this.toVQL(wr, useDatabase, usePK, useOwner, useTypeWrappers, false, false);
	}

	@SuppressWarnings("boxing")
	public List<String> toVQL(ODBCWrapperVO wr, boolean useDatabase, boolean usePK, boolean useOwner,
			boolean useTypeWrappers, boolean escapeNames, boolean legacyRepositoryLayout)
			throws InvalidVDBObjectException {
		// Statements are added in execution order: DROP, CREATE, CHOWN.
		List<String> result = new LinkedList<String>();
		StringBuffer aux;

		if (useDatabase) {
			result.add("DROP WRAPPER ODBC IF EXISTS " + UtilConverter.getIdentifier(wr.getName(), escapeNames)
					+ " CASCADE");
		}

		// Create definition
		int i = 0;
		List<Object> vars = new ArrayList<Object>();
		aux = new StringBuffer();
		// Placeholder counter i and the vars list must advance in step, so each {n} matches the
		// nth value added. For example, with no folder and a relation without schema, the pattern
		// is CREATE WRAPPER ODBC {0}, DATASOURCENAME={1}, RELATIONNAME=''{2}'' {3}.
		String orReplace = usePK ? " OR REPLACE" : "";
		aux.append("CREATE").append(orReplace).append(" WRAPPER ODBC {" + i++ + "}");
		vars.add(UtilConverter.getIdentifier(wr.getName(), escapeNames));

		// A null or root "/" folder omits the clause, and its placeholder index is then not
		// consumed.
		if (wr.getFolder() != null && !"/".equals(wr.getFolder())) {
			aux.append('\n')
					.append("    ")
					.append("FOLDER = {" + i++ + "}");
			vars.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wr.getFolder(), escapeNames));
		}

		aux.append('\n')
				.append("    ")
				.append("DATASOURCENAME={" + i++ + "}");
		vars.add(UtilConverter.getDatasourceIdentifier(wr, this.datasourcePrefix, escapeNames));
		// A relation name takes precedence over an SQL sentence. If neither is set, the method
		// throws instead of producing a CREATE.
		if (wr.getRelationName() != null) {
			if (wr.getSchemaName() != null) {
				// In a MessageFormat pattern a doubled single quote yields one literal quote, so
				// SCHEMANAME=''{n}'' prints the value inside single quotes.
				aux.append('\n')
						.append("    ")
						.append("SCHEMANAME=''{" + i++ + "}'' {" + i++ + "}");
				String variableName = "";

				String schemaNameSollaliaExpression = wr.getSchemaName();

				// File.getName keeps only the text after the last path separator, so a schema
				// value "a/b" is written as b.
				vars.add(UtilConverter.escapeSimpleQuote(new File(schemaNameSollaliaExpression).getName(),
							escapeNames));

				// An empty string fills the ESCAPE placeholder when the flag is off, so later
				// placeholder indexes stay aligned.
				if (wr.isSchemaNameEscape()) {
					vars.add(" ESCAPE");
				} else {
					vars.add("");
				}

				aux.append('\n')
						.append("    ")
						.append("RELATIONNAME=''{" + i++ + "}'' {" + i++ + "}");
				vars.add(UtilConverter.escapeSimpleQuote(wr.getRelationName(),escapeNames));
				if (wr.isRelationNameEscape()) {
					vars.add(" ESCAPE");
				} else {
					vars.add("");
				}
			} else {
				aux.append('\n')
						.append("    ")
						.append("RELATIONNAME=''{" + i++ + "}'' {" + i++ + "}");
				vars.add(UtilConverter.escapeSimpleQuote(wr.getRelationName(), escapeNames));

				if (wr.isRelationNameEscape()) {
					vars.add(" ESCAPE");
				} else {
					vars.add("");
				}
			}
		} else if (wr.getSQLSentence() != null) {
			// The four placeholders are always filled (the sentence, the variable defaults,
			// ISPROCEDURE and WITHRESULTSET), using empty strings where a part is absent.
			aux.append('\n')
					.append("    ")
					.append("SQLSENTENCE=''{" + i++ + "}'' {" + i++ + "} {" + i++ + "} {" + i++ + "}");
			String sqlSentence = wr.getSQLSentence();
			if (sqlSentence != null) {
				sqlSentence = UtilConverter.escapeSimpleQuote(sqlSentence, escapeNames);
			}
			vars.add(sqlSentence);
			if (wr.getSqlsentence_varpairs() != null && !wr.getSqlsentence_varpairs().isEmpty()) {
				StringBuffer aux2 = new StringBuffer();
				// Entries are joined in map iteration order. For example, a=1 and b=x give " a
				// DEFAULTVALUE '1', b DEFAULTVALUE 'x' ". Only the values are quote-escaped, not
				// the keys.
				for (Map.Entry<String, String> entry : wr.getSqlsentence_varpairs().entrySet()) {
					if (aux2.length() > 0) {
						aux2.append(", ");
					}
					aux2.append(entry.getKey() + " DEFAULTVALUE '"
							+ UtilConverter.escapeSimpleQuote(entry.getValue(), escapeNames) + "'");
				}
				vars.add(" " + aux2.toString() + " ");
			} else {
				vars.add("");
			}

			// WITHRESULTSET is considered only for procedures. Otherwise both slots stay empty.
			if (wr.getIsProcedure()) {
				vars.add(" ISPROCEDURE");
				if (wr.isWithResultSet()) {
					vars.add(" WITHRESULTSET");
				} else {
					vars.add("");
				}
			} else {
				vars.add("");
				vars.add("");
			}

		} else {
			throw new InvalidVDBObjectException(wr, "Missing attributes (relationName, sqlSentence)");
		}

		StringBuffer resultWrapper = new StringBuffer();

		// The pattern is formatted once. Substituted arguments are not parsed again, so quotes
		// inside values depend only on the escaping applied when they were added.
		resultWrapper.append(MessageFormat.format(aux.toString(), vars.toArray()));

		// Metadata
		if (wr.getMetadata() != null) {
			// Output schema text is appended after formatting, so MessageFormat quote and brace
			// rules do not touch it. An empty column list still yields "OUTPUTSCHEMA (" followed
			// by ")".
			resultWrapper.append('\n').append("    ").append("OUTPUTSCHEMA (");
			Iterator<WrapperMetaRawValueVO> it = wr.getMetadata().getMetaRawValues().iterator();
			while (it.hasNext()) {
				WrapperMetaRawValueVO aux2 = it.next();
				// A fresh visitor per column collects that column's VQL. A comma follows every
				// column except the last.
				ODBCWrapperMetaRawValue2VQLVisitor transform = new ODBCWrapperMetaRawValue2VQLVisitor(escapeNames, "    ");
				aux2.accept(transform);
				resultWrapper.append('\n').append("    ").append(transform.getVQL());
				if (it.hasNext()) {
					resultWrapper.append(",");
				}
			}
			resultWrapper.append('\n').append("    ").append(")");
		}

		// ALIASES depends only on the SQL sentence being non-null, so it is checked even when the
		// relation branch produced the header. Each pair is written as in = out with both sides
		// quoted and escaped.
		if (wr.getSQLSentence() != null) {
			Map<String, String> aliases = wr.getAliases();

			if (MapUtils.isNotEmpty(aliases)) {
				resultWrapper.append('\n').append("    ").append("ALIASES (");
				Iterator<Map.Entry<String, String>> it = aliases.entrySet().iterator();
				while (it.hasNext()) {
					java.util.Map.Entry<String, String> entry = it.next();
					String inName = entry.getKey();
					String outName = entry.getValue();

					resultWrapper.append('\n').append("    ")
						.append("    ")
						.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(inName, escapeNames)
									+ " = "
									+ UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(outName, escapeNames));
					if (it.hasNext()) {
						resultWrapper.append(",");
					}
				}
				resultWrapper.append('\n').append("    ").append(")");

			}
		}
		
		// Source configuration text comes after the aliases and before the drop-types suffix.
		resultWrapper.append(SourceConfigurationVO2VQL.toVQL(wr.getModifiedSourceConfigurationVO()));

		// The suffix ends the CREATE statement itself rather than forming a separate statement.
		if (useTypeWrappers) {
			resultWrapper.append(" WITH DROP TYPES WRAPPERS");
		}

		result.add(resultWrapper.toString());

		// The **NO_OWNER** marker is matched case-insensitively. With no owner, neither CHOWN nor
		// the last modification user is emitted.
		if (useOwner && wr.getOwner() != null && !wr.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
			aux = new StringBuffer();
			aux.append("CHOWN ").append(UtilConverter.getIdentifier(wr.getOwner(), escapeNames));
			aux.append(" WRAPPER ODBC ").append(UtilConverter.getIdentifier(wr.getName(), escapeNames));

			// The useOwner test repeats one already true here. The modifier is written only as
			// part of a CHOWN.
			if (useOwner && wr.getLastModificationUser() != null
					&& !wr.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
				aux.append(" LASTMODIFICATIONUSER ").append(
						UtilConverter.getIdentifier(wr.getLastModificationUser(), escapeNames));
			}

			result.add(aux.toString());
		}

		return result;
	}

	/**
	 * Generate VQLs for a ODBC data source
	 *
	 * @param ds
	 *            Object that contains the description of the data source
	 * @param useDatabase
	 *            DROP sentence at begining
	 * @param usePK
	 *            OR REPLACE sentence
	 * @param useOwner
	 *            CHOWN query at end sentence with owner definition
	 * @return VQL query to create data source ODBC
	 */
	public List<String> toVQL(ODBCDataSourceVO ds, boolean useDatabase, boolean usePK, boolean useOwner) {
		// With both flags false, DSN, URI, user and password are written as literal values, not as
		// property variables.
		return this.toVQL(ds, useDatabase, usePK, useOwner, false,false);
	}

	/**
	 * Generate VQLs for a ODBC data source
	 *
	 * @param ds
	 *            Object that contains the description of the data source
	 * @param useDatabase
	 *            DROP sentence at begining
	 * @param usePK
	 *            OR REPLACE sentence
	 * @param useOwner
	 *            CHOWN query at end sentence with owner definition
	 * @return VQL query to create data source ODBC
	 */
	@SuppressWarnings("boxing")
	public List<String> toVQL(ODBCDataSourceVO ds, boolean useDatabase, boolean usePK, boolean useOwner,
			boolean escapeNames, boolean legacyRepositoryLayout) {
		// Statements are added in the order DROP, CREATE, CHOWN.
		List<String> result = new LinkedList<String>();
		StringBuffer aux;

		// DROP DATASOURCE ODBC IF EXISTS name CASCADE
		if (useDatabase) {
			result.add("DROP DATASOURCE ODBC IF EXISTS " + UtilConverter.getIdentifier(ds.getName(), escapeNames)
					+ " CASCADE");
		}

		aux = new StringBuffer();
		String orReplace = usePK ? " OR REPLACE" : "";

		// CREATE DATASOURCE ODBC name
		aux.append("CREATE").append(orReplace).append(" DATASOURCE ODBC " + UtilConverter.getIdentifier(ds.getName(),escapeNames));
		// FOLDER = ''/folder/'', [subFolder2, subFolder3]
		if (ds.getFolder() != null && !"/".equals((ds.getFolder()))) {

			aux.append('\n')
					.append("    ")
					.append("FOLDER = "
							+ UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(ds.getFolder(), escapeNames));
		}

		// DSN = ''datasourceName'', | (DATABASEURI = ''dbURI'', DRIVERCLASSNAME = ''driverClassName'')
		if (ds.getDsn() != null) {
			// A DSN takes precedence. Without one, DRIVERCLASSNAME and DATABASEURI are written
			// instead. With escapeNames set, the value is replaced by whatever
			// getVariableAndExtractPropertyForDS returns for the stored prefix and properties.
			String value;
			if (escapeNames) {
				value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(this.datasourcePrefix, ds, "DSN",
						ds.getDsn(), this.vqlProperties, legacyRepositoryLayout);
			} else {
				value = ds.getDsn();
			}
			aux.append('\n')
					.append("    ")
					.append(UtilConverter.getStrKeyValuePair("DSN", value));
		} else {
			aux.append('\n')
					.append("    ")
					.append(UtilConverter.getStrKeyValuePair("DRIVERCLASSNAME", ds.getDriverClassName()));
			String value;
			if (escapeNames) {
				value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(this.datasourcePrefix, ds,
						"DATABASEURI", ds.getDbURI(), this.vqlProperties, legacyRepositoryLayout);
			} else {
				value = ds.getDbURI();
			}
			aux.append('\n')
					.append("    ")
					.append(UtilConverter.getStrKeyValuePair("DATABASEURI", value));
		}

		// [with PS]
		String indent = "";
		// The credentials block adds four spaces of indent to the USERNAME and USERPASSWORD lines
		// and is closed by the ") " line further down.
		if (ds.isWithUserCredentials()) {
			aux.append('\n').append("    ").append("WITH PASS-THROUGH SESSION CREDENTIALS ( ");
			indent = "    ";
		}

		// USERNAME = ''username'',
		String userName, userPassword, userPasswordEncrypted;
		String userNamePrefijo = "";
		if (escapeNames) {
			userName = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(this.datasourcePrefix, ds,
					"USERNAME", ds.getUserName(), this.vqlProperties, legacyRepositoryLayout);
		} else {
			userName = ds.getUserName();
		}
		String userPasswordEncryptedPrefijo = "ENCRYPTED";
		if (escapeNames) {
			// An empty user name forces an empty password and an empty encryption marker before
			// extraction. A null user name does not.
			userPassword = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(this.datasourcePrefix, ds,
					"USERPASSWORD", "".equals(ds.getUserName()) ? "" : ds.getUserPwd(), this.vqlProperties,
					legacyRepositoryLayout);
			userPasswordEncrypted = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(this.datasourcePrefix,
					ds, "USERPASSWORD.ENCRYPTED", "".equals(ds.getUserName()) ? "" : userPasswordEncryptedPrefijo,
					this.vqlProperties, legacyRepositoryLayout);
		} else {
			// In this branch userName equals ds.getUserName(), so the empty-name rule matches the
			// escaped branch.
			userPassword = "".equals(userName) ? "" : ds.getUserPwd();
			userPasswordEncrypted = "".equals(userName) ? "" : userPasswordEncryptedPrefijo;
		}
		// USERNAME = ''username'',
		// USERPASSWORD = ''password''
		aux.append('\n')
				.append("    ")
				.append(indent)
				.append(UtilConverter.getStrKeyValuePair("USERNAME", userName));
		// ENCRYPTED follows the password unless the user name is exactly empty. A null user name
		// takes this branch.
		if (!"".equals(ds.getUserName())) {
			// USERPASSWORD = ''password''
			// ENCRYPTED
			aux.append('\n')
					.append("    ")
					.append(indent)
					.append(UtilConverter.getStrKeyValuePair("USERPASSWORD", userPassword)).append(" ")
					.append(userPasswordEncrypted);
		} else {
			// USERPASSWORD without ENCRYPTED
			aux.append('\n')
					.append("    ")
					.append(indent)
					.append(UtilConverter.getStrKeyValuePair("USERPASSWORD", userPassword));
		}

		// [)]
		if (ds.isWithUserCredentials()) {
			// Closes the pass-through credentials group opened above.
			aux.append('\n').append("    ").append(") ");
		}

		// PROPERTIES = ((prop1,value1),(prop2,value2))
		if (ds.getProperties() != null) {
			aux.append('\n')
					.append("    ")
					.append(UtilConverter.getStrKeyValuePair("PROPERTIES", ds.getProperties(),
																	escapeNames));
		}

		// Only the first classpath entry is written. An empty list yields an empty CLASSPATH
		// value, while a null list omits the clause.
		if (ds.getClasspathList() != null) {
			aux.append('\n')
					.append("    ")
					.append(UtilConverter.getStrKeyValuePair("CLASSPATH",
									ds.getClasspathList().size() > 0 ? ds.getClasspathList().get(0) : "",
																	escapeNames));
		}

		// DATABASENAME = databasename
		// DATABASEVERSION = databaseversion
		if (ds.getDatabaseName() != null && ds.getDatabaseVersion() != null) {
			// DATABASENAME and DATABASEVERSION are written only as a pair, so one without the
			// other emits neither.
			aux.append('\n')
					.append("    ")
					.append(UtilConverter.getStrKeyValuePair("DATABASENAME", ds.getDatabaseName(), escapeNames));
			aux.append('\n')
					.append("    ")
					.append(UtilConverter.getStrKeyValuePair("DATABASEVERSION", ds.getDatabaseVersion(),
													escapeNames));
		}

		int transactionIsolation = ds.getTransactionIsolation();
		// -1 marks an unset isolation level and omits the clause. Other values are converted to
		// text by UtilConverter.
		if (transactionIsolation != -1) {
			aux.append('\n')
					.append("    ")
					.append("ISOLATIONLEVEL = ")
					.append(UtilConverter.getTransactionIsolationAsText(transactionIsolation));
		}

		if (ds.isIgnoreTrailingSpaces()) {
			aux.append('\n').append("    ").append("IGNORETRAILINGSPACES = TRUE");
		}

		// A null fetch size omits the clause. Otherwise the number is appended as decimal text.
		if (ds.getFetchSize() != null) {
			aux.append('\n').append("    ").append("FETCHSIZE = ").append(ds.getFetchSize());
		}

		String validationQuery = ds.getPingQuery();
		// VALIDATIONQUERY is always written, as an empty value when there is no ping query.
		if (validationQuery == null) {
			validationQuery = "";
		}

		aux.append('\n').append("    ")
				.append(UtilConverter.getStrKeyValuePair("VALIDATIONQUERY", validationQuery, escapeNames));

		// The pool settings below are written on every call. Numbers append as decimal text and
		// booleans as true or false.
		aux.append('\n').append("    ").append("INITIALSIZE = ").append(ds.getInitialSize());
		aux.append('\n').append("    ").append("MAXIDLE = ").append(ds.getMaxIdle());
		aux.append('\n').append("    ").append("MINIDLE = ").append(ds.getMinIdle());

		aux.append('\n').append("    ").append("MAXACTIVE = ").append(ds.getMaxActive());
		aux.append('\n').append("    ").append("EXHAUSTEDACTION = ").append(ds.getWhenExhaustedAction());

		aux.append('\n').append("    ").append("TESTONBORROW = ").append(ds.isTestOnBorrow());
		aux.append('\n').append("    ").append("TESTONRETURN = ").append(ds.isTestOnReturn());
		aux.append('\n').append("    ").append("TESTWHILEIDLE = ").append(ds.isTestWhileIdle());
		aux.append('\n').append("    ").append("TIMEBETWEENEVICTION = ").append(ds.getTimeBetweenEvictionRunsMillis());
		aux.append('\n').append("    ").append("NUMTESTPEREVICTION = ").append(ds.getNumTestsPerEvictionRun());
		aux.append('\n').append("    ").append("MINEVICTABLETIME = ").append(ds.getMinEvictableIdleTimeMillis());

		aux.append('\n').append("    ").append("POOLPREPAREDSTATEMENTS = ").append(ds.isPoolPreparedStatements());
		aux.append('\n').append("    ").append("MAXSLEEPINGPS = ").append(ds.getMaxSleepingPreparedStatements());
		aux.append('\n').append("    ").append("INITIALCAPACITYPS = ")
				.append(ds.getInitialCapacityPreparedStatements());

		// DESCRIPCION
		if (ds.getElementDescription() != null && ds.getElementDescription().length() > 0) {
			// Written only for a non-null, non-empty description.
			aux.append('\n')
					.append("    ")
					.append(UtilConverter.getStrKeyValuePair("DESCRIPTION", ds.getElementDescription(),
													escapeNames));
		}

		// Source configuration text closes the CREATE DATASOURCE statement.
		aux.append(SourceConfigurationVO2VQL.toVQL(ds.getModifiedSourceConfigurationVO()));

		result.add(aux.toString());

		// Uses the same **NO_OWNER** rule as wrappers. Here the last modifier is read from the
		// element properties instead of the object itself.
		if (useOwner && ds.getOwner() != null && !ds.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
			aux = new StringBuffer();
			aux.append("CHOWN ").append(UtilConverter.getIdentifier(ds.getOwner(), escapeNames));
			aux.append(" DATASOURCE ODBC ").append(UtilConverter.getIdentifier(ds.getName(), escapeNames));

			if (useOwner && ds.getElementProperties().getLastUserModifier() != null
					&& !ds.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
				aux.append(" LASTMODIFICATIONUSER ").append(
						UtilConverter.getIdentifier(ds.getElementProperties().getLastUserModifier(), escapeNames));
			}

			result.add(aux.toString());
		}

		return result;
	}

}
