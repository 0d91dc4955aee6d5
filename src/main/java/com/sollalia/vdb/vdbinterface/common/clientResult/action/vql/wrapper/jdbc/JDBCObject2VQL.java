/*
 * Turns a JDBC wrapper or JDBC data source description into an ordered list of VQL statements: an
 * optional DROP IF EXISTS, one CREATE statement, and an optional CHOWN. The dispatching toVQL
 * stores the VQL properties holder and data source name in instance fields, reads the option map,
 * and routes to the typed overload, which later reads those fields while building identifiers and
 * property values. Wrapper statements are first assembled as a MessageFormat pattern with numbered
 * placeholders, whose values sit in a parallel list and are substituted in one format call; later
 * clauses are appended as plain text. Data source statements are appended directly as text, clause
 * by clause.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.jdbc;

import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.escapeSimpleQuote;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.getDatasourceIdentifier;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.getIdentifier;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.getTransactionIsolationAsText;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.common.Constraint2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.common.Index2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.FK2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.JDBCDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.JDBCProcedureWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.JDBCWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperConstraintVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Transform a {@link VDBObject} (DS or wrapper) into its equivalents VQL sentences
 */
public class JDBCObject2VQL implements VDBObject2VQLConverter {

	/**
	 * Set by the dispatching toVQL and passed to the property extractor for data sources when
	 * generateProperties is on. It holds whatever the last dispatch call left, or null on a fresh
	 * instance, so calling a typed overload directly reuses that value.
	 */
	private VQLPropertiesVO vqlProperties;
	/**
	 * Also set on each dispatch call. It is passed to getDatasourceIdentifier for wrappers and to
	 * the property extractor for data sources.
	 */
	private String dataSourceName;

    @Override
    public List<String> toVQL(VDBObject obj, boolean dropIfExist, boolean reCreateIfExist, boolean setOwnerIfExists, HashMap<String, String> options) throws InvalidVDBObjectException {
    	// Delegates with a null properties holder and a null data source name, which overwrite any
    	// values left in the fields by an earlier call.
    	return toVQL(obj, dropIfExist, reCreateIfExist, setOwnerIfExists, options, null, null);  
    }

    @Override
	public List<String> toVQL(VDBObject obj, boolean dropIfExist, boolean reCreateIfExist, boolean setOwnerIfExist,
			HashMap<String, String> options, VQLPropertiesVO vqlProperties, String dataSourceName)  throws InvalidVDBObjectException {
		// Stored before dispatch because the typed overloads read these values from the fields
		// rather than from their arguments.
		this.vqlProperties = vqlProperties;
		this.dataSourceName = dataSourceName;
		
		List<String> result = new ArrayList<>();
        // Only wrappers receive the drop-types-wrappers option, and only data sources receive the
        // legacy repository layout option; both read generateProperties from the same map.
        if (obj instanceof JDBCWrapperVO) {
			result.addAll(
					toVQL((JDBCWrapperVO) obj, dropIfExist, reCreateIfExist, setOwnerIfExist, 
						  VDBObject2VQLConverterUtil.isWithDropTypesWrappers(options), VDBObject2VQLConverterUtil.isGenerateProperties(options)));
		} 
        else if (obj instanceof JDBCDataSourceVO){
			result.addAll(
					toVQL((JDBCDataSourceVO) obj, dropIfExist, reCreateIfExist, setOwnerIfExist, 
						   VDBObject2VQLConverterUtil.isGenerateProperties(options), VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(options)));
		}else{
			// Any other type is rejected instead of producing an empty list. This includes null,
			// because instanceof is false for null.
			throw new InvalidVDBObjectException(obj , "Object not is a JDBCWrapperVO nor JDBCDataSourceVO object");
		}
        return result;
	}

    /**
     * Returns the list of statements to create a JDBC wrapper
     */
    public List<String> toVQL(JDBCWrapperVO wrapperVO, boolean dropIfExist, boolean reCreateIfExist, boolean setOwnerIfExist, boolean updateDependencies)  throws InvalidVDBObjectException{
    	// The flag named updateDependencies is forwarded as withDropTypesWrappers, and property
    	// generation is off.
    	return toVQL(wrapperVO, dropIfExist, reCreateIfExist, setOwnerIfExist, updateDependencies, false);
    }
    
    /**
     * Returns the DROP (when requested), the CREATE and the CHOWN (when requested) in that order.
     * The CREATE text is built in two phases: a MessageFormat pattern plus its parameter list,
     * then plain appends after formatting. Anything appended in the second phase is never treated
     * as a placeholder.
     */
    public List<String> toVQL(JDBCWrapperVO wrapperVO, boolean dropIfExist, 
    		                  boolean reCreateIfExist, boolean setOwnerIfExist, 
    		                  boolean withDropTypesWrappers, boolean generateProperties) throws InvalidVDBObjectException {

        /***********
         *  1. First VQL statements (before create the ds/wrapper)
         ************/
        List<String> result = new LinkedList<>();

        /***********
         *  2. Main VQL statement to create the ds/wrapper
         ************/
        if (dropIfExist) {
            // Added ahead of the CREATE so the returned list runs drop, then create.
            String dropIfExistStatement = "DROP WRAPPER JDBC IF EXISTS " + getIdentifier(wrapperVO.getName(), generateProperties) + " CASCADE";
            result.add(dropIfExistStatement);
        }

        // -- We need to order carefully parameters when calling new MessageFormat(...) because specified formatters in
        //    creating DS script can interfere with specified formatters in "parameters" (being used in MessageFormat
        //    is a Java utility used to format strings to replace placeholders - "{..}" - with actual user-data)
        int counter = 0;
        // Holds placeholder values by index: the n-th entry fills {n}. Every placeholder appended
        // to sb must therefore add exactly one entry here, in the same order, using the current
        // counter value.
        List<String> parameters = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE");
        if (reCreateIfExist) {
                sb.append(" OR REPLACE");
        }
        // counter++ inside the string yields {0} and leaves counter at 1; the wrapper name becomes
        // parameter 0.
        sb.append(" WRAPPER JDBC {"+counter+++"}");
        parameters.add(getIdentifier(wrapperVO.getName(), generateProperties));

        //FOLDER (only if defined and different to "/")
        if ((wrapperVO.getFolder() != null) && !"/".equals(wrapperVO.getFolder())) {
                sb.append('\n').append("    ").append("FOLDER = {"+counter+++"}");
                // Added only with its own placeholder, so skipping the folder shifts every later
                // index down by one, with counter and parameters staying aligned.
                parameters.add(surroundAndEscapeDSOrWrapperLiteralNotITP(wrapperVO.getFolder(), generateProperties));
        }

        //DATASOURCE NAME
        sb.append('\n').append("    ").append("DATASOURCENAME={"+counter+++"}");
        // Always emitted. It receives the dataSourceName field set by the dispatching call, which
        // may be null.
        parameters.add(getDatasourceIdentifier(wrapperVO, dataSourceName, generateProperties));

        // A relation name takes precedence, so any SQL sentence is left out of this pattern. The
        // sentence still decides whether the ALIASES block is written further down.
        if (wrapperVO.getRelationName() != null) {
            // Specified the main attributes
        	
            //CATALOGNAME
            if (wrapperVO.getCatalogName() != null) {
            	// Java evaluates arguments left to right, so the two counter++ give consecutive
            	// indexes. For example, with counter at 3 the value uses {3}, ESCAPE or an empty
            	// string uses {4}, and counter ends at 5.
            	appendClause(sb, "CATALOGNAME", counter++, wrapperVO.getCatalogName(), counter++, wrapperVO.isCatalogNameEscape(), parameters);
            }

            //SCHEMANAME
            if (wrapperVO.getSchemaName() != null) {
            	appendClause(sb, "SCHEMANAME", counter++, wrapperVO.getSchemaName(), counter++, wrapperVO.isSchemaNameEscape(), parameters);
            }
            
            //PACKAGENAME (optional value, for procedures wrappers only)
            String procedureFolder;
            // The assignment inside the condition only runs when the object is a procedure
            // wrapper, so procedureFolder is always assigned whenever the body runs.
            if (wrapperVO instanceof JDBCProcedureWrapperVO && null != (procedureFolder = ((JDBCProcedureWrapperVO)wrapperVO).getProcedureFolder())) {
            	appendClause(sb, "PACKAGENAME", counter++, procedureFolder, counter++, false, parameters);
            }

            //SPECIFICNAME (optional value, for procedures wrappers only)
            String specificName;
            if (wrapperVO instanceof JDBCProcedureWrapperVO && null != (specificName = ((JDBCProcedureWrapperVO)wrapperVO).getSpecificName())) {
            	appendClause(sb, "SPECIFICNAME", counter++, specificName, counter++, false, parameters);
            }
            
            if (wrapperVO instanceof JDBCProcedureWrapperVO) {
                // The second index is counter without increment, which is still one past the
                // first. It is the last placeholder in this branch, so counter is never read
                // again. Example with no folder, catalog or schema: name {0}, datasource {1},
                // relation {2} and {3}, giving four parameters.
                appendClause(sb, "PROCEDURENAME", counter++, wrapperVO.getRelationName(), counter, wrapperVO.isRelationNameEscape(), parameters);
            }
            else {
                appendClause(sb, "RELATIONNAME", counter++, wrapperVO.getRelationName(), counter, wrapperVO.isRelationNameEscape(), parameters);
            }

        }
        else {
            // Or, alternatively, specify the sqlsentence
            if (wrapperVO.getSQLSentence() == null) {
                // With neither a relation name nor a SQL sentence, no statements are produced at
                // all.
                throw new InvalidVDBObjectException(wrapperVO , "Missing attributes (relationName, sqlSentence)");
            }

            //SQLSENTENCE (we must use MessageFormat escape rules)
            sb.append('\n').append("    ").append("SQLSENTENCE=''{"+counter+++"}'' {"+counter+++"} {"+counter+++"} {"+counter+"}");
            // MessageFormat inserts argument values without parsing them as pattern syntax, so
            // braces or quotes inside the SQL do not disturb the placeholders.
            parameters.add(escapeSimpleQuote(wrapperVO.getSQLSentence(), generateProperties));
            // An empty string keeps the parameter count aligned when no variables are defined.
            if (MapUtils.isEmpty(wrapperVO.getSqlsentence_varpairs())) {
            	parameters.add("");
            } else {
            	StringBuilder sb1 = new StringBuilder();
            	// The leading space makes the length exceed one once an entry is written, so the
            	// check puts ", " only between entries. Two pairs a and b yield " a DEFAULTVALUE
            	// <a value>, b DEFAULTVALUE <b value> ", in the map's iteration order.
            	sb1.append(' ');
            	for (Map.Entry<String, String> entry : wrapperVO.getSqlsentence_varpairs().entrySet()) {
            		if (sb1.length() > 1) sb1.append(", ");
            		sb1.append(entry.getKey()).append(" DEFAULTVALUE ").append(surroundAndEscapeDSOrWrapperLiteralNotITP(entry.getValue()));
            	}
            	sb1.append(' ');
            	parameters.add(sb1.toString());
            }

            // A non-procedure sentence fills both trailing placeholders with empty strings.
            // WITHRESULTSET is only written together with ISPROCEDURE.
            if (wrapperVO.getIsProcedure()){
                parameters.add("ISPROCEDURE");
                parameters.add(wrapperVO.isWithResultSet() ? "WITHRESULTSET" : "");
            }
            else{
                parameters.add("");
                parameters.add("");
            }
        }

        //FORMATTING / PARSING and ending parenthesis
        StringBuilder builder = new StringBuilder();
        // Single substitution pass. From here on, text goes straight into builder, so quotes and
        // braces appended later are kept literally.
        builder.append(MessageFormat.format(sb.toString(),parameters.toArray()));

    	if (wrapperVO instanceof JDBCProcedureWrapperVO) {
    		// PROCEDURECOLUMNS 
        	WrapperMetaRegisterRawVO meta;
        	if (null != (meta = ((JDBCProcedureWrapperVO)wrapperVO).getProcedureColumns())) {
        		// Despite its name, the flag turns true after the first column, so a comma
        		// precedes every column except the first.
        		boolean first = false;
            	builder.append('\n').append("    ").append("PROCEDURECOLUMNS (");
        		for (WrapperMetaRawValueVO metaRawValueVO : meta.getMetaRawValues()) {
        			if (first) {
        				builder.append(',');
        			}
        			else {
        				first = true;
        			}
        			// Each column is rendered by the static helper, with the wrapper as context
        			// and an eight-space indent.
        			String statement = JDBCWrapperMetaRawValue2VQLVisitor.procedureColumn2VQL(metaRawValueVO, (JDBCProcedureWrapperVO)wrapperVO, generateProperties, "        ");
        			builder.append('\n').append("        ").append(statement);
        		}
            	builder.append('\n').append("    ").append(')');
        	}
        	else {
        		// no procedure columns: empty clause
        		builder.append('\n').append("    ").append("PROCEDURECOLUMNS ()");
        	}
    	}
    	else {
	    	// Only non-procedure wrappers get an OUTPUTSCHEMA, and only when metadata is present;
	    	// otherwise the clause is omitted.
	    	if (wrapperVO.getMetadata() != null) {
	    		builder.append('\n').append("    ").append("OUTPUTSCHEMA (");
		        Iterator<WrapperMetaRawValueVO> iter = wrapperVO.getMetadata().getMetaRawValues().iterator();
		        while (iter.hasNext()) {
		        	WrapperMetaRawValueVO metaRawValueVO = iter.next();
		            // A fresh visitor is created for each value, so getVQL returns just that
		            // value's text.
		            JDBCWrapperMetaRawValue2VQLVisitor jdbcWrapperVisitor = new JDBCWrapperMetaRawValue2VQLVisitor(generateProperties, "        ");
					metaRawValueVO.accept(jdbcWrapperVisitor);
		        	builder.append('\n').append("        ").append(jdbcWrapperVisitor.getVQL());
	                // A comma follows every entry except the last, judged by whether the iterator
	                // has more entries.
	                if (iter.hasNext()) {
	                    builder.append(',');
	                }
		        }
		        builder.append('\n').append("    ").append(')');
		    }
    	}

        // Aliases are written whenever a SQL sentence is set, even when the relation name took
        // precedence above. Without a sentence, any aliases are not written.
        if (wrapperVO.getSQLSentence() != null) { //only applies if SQLSentence is specified
        	Map<String, String> aliases = wrapperVO.getAliases();
        	if (MapUtils.isNotEmpty(aliases)) {
	            builder.append('\n').append("    ").append("ALIASES (");
	            Iterator<Map.Entry<String, String>> iter2 = aliases.entrySet().iterator();
	            while (iter2.hasNext()) {
	                Map.Entry<String, String> pair = iter2.next();
	                String columnName = pair.getKey();
	                String alias = pair.getValue();
	                // Both the column name and the alias go through the literal escaper, giving
	                // column = alias lines indented eight spaces.
	                builder.append('\n').append("    ").append("    ").append(surroundAndEscapeDSOrWrapperLiteralNotITP(columnName, generateProperties)).append(" = ").append(surroundAndEscapeDSOrWrapperLiteralNotITP(alias, generateProperties));
	                if (iter2.hasNext()) {
	                    builder.append(',');
	                }
	            }
	            builder.append('\n').append("    ").append(')');
        	}
        }

        // SOURCE CONFIGURATION ITEMS
        builder.append(SourceConfigurationVO2VQL.toVQL(wrapperVO.getModifiedSourceConfigurationVO()));
        // This option text comes after the source configuration items and before the key and index
        // clauses.
        if (withDropTypesWrappers) {
        	builder.append(" WITH DROP TYPES WRAPPERS");
        }
        
        // PRIMARY KEY
        WrapperConstraintVO constraintPK = wrapperVO.getPrimaryKey();
        if (constraintPK != null) {
        	// The true argument marks the constraint as the primary key for the shared constraint
        	// converter.
        	builder.append(Constraint2VQLConverter.toVQL(constraintPK.getName(), constraintPK.getColumns(), true, generateProperties));
        }
        
        // FOREIGN KEYS
		if (!MapUtils.isEmpty(wrapperVO.getForeignKeys())) {
			// Only the map values are passed; the keys are not used here.
			builder.append(FK2VQLConverter.toVQL(wrapperVO.getForeignKeys().values()));
		}

		// INDEXES
		if (!MapUtils.isEmpty(wrapperVO.getIndexes())) {
			builder.append(Index2VQLConverter.toVQL(wrapperVO.getIndexes().values()));
		}
		
        // The whole CREATE, with every trailing clause, is one list entry.
        result.add(builder.toString().replaceAll("    ", "    "));

        /***********
         *  3. Final VQL statements (after create the ds/wrapper)
         ************/
        // some VQL properties in ds/wrapper requires independent statements below (ex. setOwner)

        //set owner if it is defined
        if (setOwnerIfExist && wrapperVO.getOwner() != null && !wrapperVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            // The owner change is a separate statement after the CREATE. It is skipped when the
            // owner is null or equals the **NO_OWNER** marker in any letter case.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("CHOWN ").append(getIdentifier(wrapperVO.getOwner(), generateProperties));
            sb2.append(" WRAPPER JDBC ").append(getIdentifier(wrapperVO.getName(), generateProperties));
            // Follows the same null and marker rule, and is only written when the CHOWN itself is
            // emitted.
            if (wrapperVO.getLastModificationUser() != null && !wrapperVO.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
                sb2.append(" LASTMODIFICATIONUSER ").append(getIdentifier(wrapperVO.getLastModificationUser(), generateProperties));
            }
            result.add(sb2.toString());
        }

        return result;
    }

    /**
     * Appends NAME=''{i}'' {j}: the value fills index i, and ESCAPE or an empty string fills index
     * j. Callers must pass i equal to the current parameters size and j equal to that size plus
     * one.
     */
    private static void appendClause(StringBuilder sb, String clause, int counterClause, String value, int counterValue, boolean useEscape, List<String> parameters) {
        sb.append('\n').append("    ").append(clause).append("=''{"+counterClause+"}'' {"+counterValue+"}");
        parameters.add(value);
        parameters.add(useEscape ? "ESCAPE" : "");
	}

	/**
    * Returns the list of statements to create a JDBC data source
    */
    public List<String> toVQL(JDBCDataSourceVO dsVO, boolean dropIfExist, boolean reCreateIfExist, boolean setOwnerIfExist) {
    	// Property generation and the legacy layout are both off on this path, so raw values from
    	// the object are written.
    	return toVQL(dsVO, dropIfExist, reCreateIfExist, setOwnerIfExist, false, false);
    }

    /**
     * Unlike the wrapper path, text goes straight into the builder with no MessageFormat pass.
     * Connection, validation and pool settings are always written, while folder, classpath,
     * database, isolation, size, property and flag clauses appear only when their values are set.
     */
    public List<String> toVQL(JDBCDataSourceVO dsVO, boolean dropIfExist, boolean reCreateIfExist, boolean setOwnerIfExist, boolean generateProperties, boolean useLegacyRepositoryLayout) {

        /***********
         *  1. First VQL statements (before create the ds/wrapper)
         ************/
        List<String> result = new LinkedList<>();

        /***********
         *  2. Main VQL statement to create the ds/wrapper
         ************/
        if (dropIfExist) {
            // Placed ahead of the CREATE so the returned list runs drop, then create.
            String dropIfExistStatement = "DROP DATASOURCE JDBC IF EXISTS " + getIdentifier(dsVO.getName(), generateProperties) + " CASCADE";
            result.add(dropIfExistStatement);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE");
        if (reCreateIfExist) {
                sb.append(" OR REPLACE");
        }
        sb.append(" DATASOURCE JDBC ").append(getIdentifier(dsVO.getName(), generateProperties));

        //FOLDER (only if defined and different to "/")
        if ((dsVO.getFolder() != null) && !"/".equals(dsVO.getFolder())) {
                sb.append('\n').append("    ").append("FOLDER = ");
                sb.append(surroundAndEscapeDSOrWrapperLiteralNotITP(dsVO.getFolder(), generateProperties));
        }

        //--- Connection Configuration parameters ---//
        //classPath, driverClassName, databaseURI, authentication and database information

        // DRIVERCLASSNAME
        sb.append('\n').append("    ").append(UtilConverter.getStrKeyValuePair("DRIVERCLASSNAME", dsVO.getDriverClassName()));
        
        // DATABASEURI
        String dbUri;
        // With generateProperties on, the URI is passed to the extractor together with the stored
        // data source name and properties holder. Whatever the extractor returns is written in
        // place of the raw URI.
        if (generateProperties) {
			dbUri = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, dsVO, "DATABASEURI", dsVO.getDbURI(), vqlProperties , useLegacyRepositoryLayout);
        } else {
        	dbUri = dsVO.getDbURI();
        }
        sb.append('\n').append("    ").append(UtilConverter.getStrKeyValuePair("DATABASEURI", dbUri));

        // authentication parameters
        //WITH PASS THROUGH SESSION CREDENTIALS
        String padding = "";
        // Pass-through credentials wrap USERNAME and USERPASSWORD in a parenthesised block.
        // padding indents those two lines four more spaces, and stays empty otherwise.
        if (dsVO.isWithUserCredentials()) {
            sb.append('\n').append("    ").append("WITH PASS-THROUGH SESSION CREDENTIALS ( ");
            padding = "    ";
        }
        String usernameVariableValue;
        if (generateProperties) {
        	usernameVariableValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, dsVO, "USERNAME", dsVO.getUserName(), vqlProperties, useLegacyRepositoryLayout);
        } else {
        	usernameVariableValue = dsVO.getUserName();
        }
        sb.append('\n').append("    ").append(padding).append(UtilConverter.getStrKeyValuePair("USERNAME", usernameVariableValue));

        //USERPASSWORD
        String userPasswordVariableValue;
        // This suffix is written after the password. With generateProperties on, the suffix itself
        // also goes through the extractor under the USERPASSWORD.ENCRYPTED key.
        String userPasswordEncryptedVariableValue = "ENCRYPTED";
        if (generateProperties) {
        	userPasswordVariableValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, dsVO, "USERPASSWORD", dsVO.getUserPwd(), vqlProperties, useLegacyRepositoryLayout);
        	userPasswordEncryptedVariableValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, dsVO, "USERPASSWORD.ENCRYPTED", userPasswordEncryptedVariableValue, vqlProperties, useLegacyRepositoryLayout);
        } else {
        	userPasswordVariableValue = dsVO.getUserPwd();
        }
        // A null password, or one the object flags as empty, is written as USERPASSWORD = '' with
        // no suffix.
        if ((userPasswordVariableValue != null) && !dsVO.isEmptyUserPwd()) {
            sb.append('\n').append("    ").append(padding).append(UtilConverter.getStrKeyValuePair("USERPASSWORD",userPasswordVariableValue)).append(' ').append(userPasswordEncryptedVariableValue);
        }
        else {
           sb.append('\n').append("    ").append(padding).append("USERPASSWORD = ''");
        }
        if (dsVO.isWithUserCredentials()) {
            sb.append('\n').append("    ").append(") ");
        }

        // classpath
        if (dsVO.getClasspath() != null && dsVO.getClasspathList().size()>0) {
            // The null check is on getClasspath, but the entries come from getClasspathList. Each
            // entry is escaped and entries are separated by single spaces, so two entries give
            // "<first> <second>" on one line.
            StringBuilder classPathSb = new StringBuilder();
            for (Iterator<String> iter = dsVO.getClasspathList().iterator(); iter.hasNext(); ) {
                classPathSb.append(surroundAndEscapeDSOrWrapperLiteralNotITP(iter.next() ,generateProperties));
                if (iter.hasNext()) {
                    classPathSb.append(' ');
                }
            }
            sb.append('\n').append("    ").append("CLASSPATH = ").append(classPathSb);
        }

        // databaseName / version
        if ((dsVO.getDatabaseName() != null) && (dsVO.getDatabaseVersion() != null) ) {
        	
            // Name and version are written only as a pair, so if either is null both are omitted.
            // UNICODE is appended to the version line.
            sb.append('\n').append("    ").append(UtilConverter.getStrKeyValuePair("DATABASENAME", dsVO.getDatabaseName() , generateProperties));
            sb.append('\n').append("    ").append(UtilConverter.getStrKeyValuePair("DATABASEVERSION", dsVO.getDatabaseVersion() ,generateProperties));
            if (dsVO.isUnicode()) {
                sb.append(" UNICODE");
            }
        }

        // -1 means no transaction isolation level is set
        int tIsolation;
        // The assignment and the -1 test happen together, so the converted text comes from the
        // same value that was tested.
        if ((tIsolation = dsVO.getTransactionIsolation()) != -1) {
            sb.append('\n').append("    ").append("ISOLATIONLEVEL = ").append(getTransactionIsolationAsText(tIsolation));
        }

        // ignoreTrailingSpaces (JDBCDataSourceVO's field)
        if (dsVO.isIgnoreTrailingSpaces()) {
            sb.append('\n').append("    ").append("IGNORETRAILINGSPACES = TRUE");
        }

        // Custom DS's properties:
        // FetchSize / BatchInsertSize only are included if they have non-null values
        if (dsVO.getFetchSize() != null) {
            // A null fetch size is omitted entirely rather than written as a default.
            sb.append('\n').append("    ").append("FETCHSIZE = ").append(dsVO.getFetchSize());
        }

        if (dsVO.getBatchInsertSize() != null) {
            sb.append('\n').append("    ").append("BATCHINSERTSIZE = ").append(dsVO.getBatchInsertSize());
        }

        // VALIDATIONQUERY
        String pingQuery = dsVO.getPingQuery();
        // VALIDATIONQUERY is always written; a null ping query becomes an empty value.
        pingQuery = (pingQuery == null)? "" : pingQuery;
        sb.append('\n').append("    ").append(UtilConverter.getStrKeyValuePair("VALIDATIONQUERY", pingQuery, generateProperties));

        // pool props
        sb.append('\n').append("    ").append("INITIALSIZE = ").append(dsVO.getInitialSize());
        // These pool settings are written unconditionally, with whatever values the object holds.
        sb.append('\n').append("    ").append("MAXIDLE = ").append(dsVO.getMaxIdle());
        sb.append('\n').append("    ").append("MINIDLE = ").append(dsVO.getMinIdle());
        sb.append('\n').append("    ").append("MAXACTIVE = ").append(dsVO.getMaxActive());
        sb.append('\n').append("    ").append("EXHAUSTEDACTION = ").append(dsVO.getWhenExhaustedAction());
        sb.append('\n').append("    ").append("TESTONBORROW = ").append(dsVO.isTestOnBorrow());
        sb.append('\n').append("    ").append("TESTONRETURN = ").append(dsVO.isTestOnReturn());
        sb.append('\n').append("    ").append("TESTWHILEIDLE = ").append(dsVO.isTestWhileIdle());
        sb.append('\n').append("    ").append("TIMEBETWEENEVICTION = ").append(dsVO.getTimeBetweenEvictionRunsMillis());
        sb.append('\n').append("    ").append("NUMTESTPEREVICTION = ").append(dsVO.getNumTestsPerEvictionRun());
        sb.append('\n').append("    ").append("MINEVICTABLETIME = ").append(dsVO.getMinEvictableIdleTimeMillis());
        // other pool props
        sb.append('\n').append("    ").append("POOLPREPAREDSTATEMENTS = ").append(dsVO.isPoolPreparedStatements());
        sb.append('\n').append("    ").append("MAXSLEEPINGPS = ").append(dsVO.getMaxSleepingPreparedStatements());
        sb.append('\n').append("    ").append("INITIALCAPACITYPS = ").append(dsVO.getInitialCapacityPreparedStatements());

        // PROPERTIES
        // pairs of (driverPropertyName,driverPropertyValue). e.g.: user[userName],password[myPassword]
        if (MapUtils.isNotEmpty(dsVO.getDriverProperties())) {
        	// Entries are joined with a comma and a space inside one pair of parentheses on the
        	// same line, in the map's iteration order.
        	sb.append('\n').append("    ").append("PROPERTIES (");
	        Iterator<Map.Entry<String, String>> iter = dsVO.getDriverProperties().entrySet().iterator();
	        while(iter.hasNext()) {
	            Map.Entry<String, String> pairs = iter.next();
	            sb.append(surroundAndEscapeDSOrWrapperLiteralNotITP(pairs.getKey(), generateProperties)).append('=').append(surroundAndEscapeDSOrWrapperLiteralNotITP(pairs.getValue(), generateProperties));
	            if (iter.hasNext()) {
	                sb.append(", ");
	            }
	        }
	        sb.append(')');
        }
        
        // KerberosProperties
        // pairs of (driverPropertyName,driverPropertyValue). e.g.: user[userName],password[myPassword]
        if (MapUtils.isNotEmpty(dsVO.getDriverKerberosProperties())) {
        	sb.append('\n').append("    ").append("KERBEROSPROPERTIES (");
	        // Cast through the raw Map type so the entries can be read as String pairs. The cast
	        // is unchecked, so a non-String key or value fails with ClassCastException when it is
	        // read here.
	        Iterator<Map.Entry<String, String>> iter = ((Map<String, String>) (Map) dsVO.getDriverKerberosProperties()).entrySet().iterator();
	        while(iter.hasNext()) {
	            Map.Entry<String, String> pairs = iter.next();
	            sb.append(surroundAndEscapeDSOrWrapperLiteralNotITP(pairs.getKey(), generateProperties)).append('=').append(surroundAndEscapeDSOrWrapperLiteralNotITP(pairs.getValue(), generateProperties));
	            if (iter.hasNext()) {
	                sb.append(", ");
	            }
	        }
	        sb.append(')');
        }

        // Use External Tables On Write/Read/MovementWrite/MovementRead
        StringBuilder innerSentence = appendUseExternalTables(dsVO);        
        // The helper returns an empty builder when all four flags are off, so nothing is added in
        // that case.
        sb.append(innerSentence);
        
        // A null flag is treated as false.
        if (dsVO.canBeDataMoveTarget() != null && dsVO.canBeDataMoveTarget()) {
            sb.append('\n').append("    ").append("DATAMOVEMENT_TARGET=true");            
        }
        
        // specific properties from JDBCDataSourceVO
        if (StringUtils.isNotEmpty(dsVO.getElementDescription())) {
          // Written only when the description is neither null nor empty.
          sb.append('\n').append("    ").append(UtilConverter.getStrKeyValuePair("DESCRIPTION ", dsVO.getElementDescription(), generateProperties));
        }

        // source configuration items
        sb.append(SourceConfigurationVO2VQL.toVQL(dsVO.getModifiedSourceConfigurationVO()));

        // The whole CREATE is a single list entry.
        result.add(sb.toString());

        /***********
         *  3. Final VQL statements (after create the ds/wrapper)
         ************/
        // some VQL properties in ds/wrapper requires independent statements below (ex. setOwner)

        //set owner if it is defined
        if (setOwnerIfExist && dsVO.getOwner() != null && !dsVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("CHOWN ").append(getIdentifier(dsVO.getOwner(), generateProperties));
            sb2.append(" DATASOURCE JDBC ").append(getIdentifier(dsVO.getName(), generateProperties));

            //only set last modification user if it has value
            if ((dsVO.getElementProperties().getLastUserModifier() != null) && !dsVO.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
                // The modifier comes from the element properties here, so getElementProperties
                // must be non-null whenever an owner is written.
                sb2.append(" LASTMODIFICATIONUSER ").append(getIdentifier(dsVO.getElementProperties().getLastUserModifier(), generateProperties));
            }

            result.add(sb2.toString());
        }

        return result;
    }
    
    /**
     * Builds the USEEXTERNALTABLES block. ONREAD and ONWRITE appear only when true, each followed
     * by a comma; ONMOVEREAD and ONMOVEWRITE are always written once the block exists. Example
     * with only write enabled: ONWRITE = true, ONMOVEREAD = false, ONMOVEWRITE = false.
     */
    private static StringBuilder appendUseExternalTables(JDBCDataSourceVO dsVO) {
    	StringBuilder sb = new StringBuilder();
    	
    	 // All four flags off yields an empty builder and no block.
    	 if (!dsVO.getUseExternalTablesOnRead()
    			&& !dsVO.getUseExternalTablesOnWrite()
                && !dsVO.getUseExternalTablesOnMovementRead()
                && !dsVO.getUseExternalTablesOnMovementWrite()) {
    		 return sb;
    	 }
    	 
    	 sb.append('\n').append("    ").append("USEEXTERNALTABLES ( ");
		 
		if (dsVO.getUseExternalTablesOnRead()) {
			sb.append('\n').append("    ").append(" ONREAD = ").append(dsVO.getUseExternalTablesOnRead()).append(',');
		}
		
		if (dsVO.getUseExternalTablesOnWrite()) {
			sb.append('\n').append("    ").append(" ONWRITE = ").append(dsVO.getUseExternalTablesOnWrite()).append(',');
		}
		
		sb.append('\n').append("    ").append(" ONMOVEREAD = ").append(dsVO.getUseExternalTablesOnMovementRead());
		// The comma before ONMOVEWRITE is fixed because both move entries are always present.
		sb.append(',').append('\n').append("    ").append(" ONMOVEWRITE = ").append(dsVO.getUseExternalTablesOnMovementWrite());
		sb.append('\n').append("    ").append(')');
                 
        return sb;
    }

	}
