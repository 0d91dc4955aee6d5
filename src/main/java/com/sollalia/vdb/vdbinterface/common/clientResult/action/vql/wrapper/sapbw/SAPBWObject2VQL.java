/*
 * Builds the VQL statements that recreate an SAP BW data source or an SAP BW wrapper. The
 * seven-argument toVQL stores the properties and variable name in fields, then dispatches on the
 * object's runtime type to one of the two builders. It turns the replace map into flags such as
 * property generation and drop-types. Each builder returns an ordered list: an optional DROP IF
 * EXISTS, then the CREATE statement, then an optional CHOWN when exporting for a DBMS. The output
 * schema of a wrapper is rendered by SAPBWWrapperMetaRawValue2VQLVisitor, and the source
 * configuration is appended by SourceConfigurationVO2VQL.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.sapbw;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.SAPBWDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SAPBWWrapperVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SAPBWObject2VQL implements VDBObject2VQLConverter {

	/**
	 * Set only by the seven-argument toVQL and read by the data source builder when
	 * generateProperties is true. The typed overloads called directly see whatever the last
	 * dispatch stored, which is null on a fresh instance.
	 */
	private VQLPropertiesVO vqlProperties;
	/**
	 * Variable prefix passed to the property extractor and to the data source identifier of a
	 * wrapper. It follows the same lifecycle as vqlProperties.
	 */
	private String variableName;

    @Override
	public List<String> toVQL(VDBObject object, boolean dropIfExists,
			boolean orReplace, boolean dbms,
			HashMap<String, String> replaceStringMap, VQLPropertiesVO vqlProperties, String variableName)
            throws InvalidVDBObjectException {
    	
    	// These fields must be stored before dispatching, because the typed builders read them
    	// instead of receiving them as arguments.
    	this.vqlProperties = vqlProperties;
    	this.variableName = variableName;
        List<String> list = new ArrayList<String>();
        if (object instanceof SAPBWDataSourceVO) {
            // For data sources the map supplies generateProperties and legacyRepositoryLayout.
            list.addAll(toVQL((SAPBWDataSourceVO) object, dropIfExists, orReplace, dbms, VDBObject2VQLConverterUtil
                    .isGenerateProperties(replaceStringMap), VDBObject2VQLConverterUtil
                    .isLegacyRepositoryLayout(replaceStringMap)));
        } else if (object instanceof SAPBWWrapperVO) {
            // For wrappers the map supplies withDropTypesWrappers and generateProperties.
            list.addAll(toVQL((SAPBWWrapperVO) object, dropIfExists, orReplace, dbms, VDBObject2VQLConverterUtil
                    .isWithDropTypesWrappers(replaceStringMap), VDBObject2VQLConverterUtil
                    .isGenerateProperties(replaceStringMap)));
        } else {
            throw new InvalidVDBObjectException(object, "Object not is a SAPBWDataSourceVO object");
        }
		return list;
	}

	@Override
	public List<String> toVQL(VDBObject object, boolean dropIfExists, boolean orReplace, boolean dbms,
			HashMap<String, String> replaceStringMap)
			throws InvalidVDBObjectException {
		// The five-argument form stores null properties and a null variable name, so property
		// extraction in the builders receives nulls.
		return this.toVQL(object, dropIfExists, orReplace, dbms, replaceStringMap, null, null);
	}
	
    public List<String> toVQL(SAPBWDataSourceVO obj, boolean dropIfExists, boolean orReplace, boolean dbms)
    {
        // Both flags are false, so every value is written literally and no property variables are
        // produced.
        return this.toVQL(obj, dropIfExists, orReplace, dbms, false, false);
    }
    
	public List<String> toVQL(SAPBWDataSourceVO obj, boolean dropIfExists, boolean orReplace, boolean dbms,
			boolean generateProperties, boolean legacyRepositoryLayout) {
		List<String> list = new LinkedList<String>();
		// The DROP comes first in the list so it runs before the CREATE; CASCADE also removes
		// objects that depend on the data source.
		if (dropIfExists)
		{
			list.add("DROP DATASOURCE SAPBW IF EXISTS " + UtilConverter.getIdentifier(obj.getName(), generateProperties) +
					" CASCADE");
		}
		StringBuilder sb = new StringBuilder();
		String strOrReplace = orReplace? " OR REPLACE" : "";
		sb.append("CREATE").append(strOrReplace).append(" DATASOURCE SAPBW " + UtilConverter.getIdentifier(obj.getName(), generateProperties));

		// Folder "/" is the root and a null folder is skipped, so FOLDER is written only for a
		// real subfolder.
		if (obj.getFolder() != null && !"/".equals(obj.getFolder()))
        {
            sb.append('\n').append("    ").append("FOLDER = "
                    + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getFolder(), generateProperties));
        }
        // DATABASEVERSION is written only together with a non-empty DATABASENAME, even if the
        // version itself is null.
        if (StringUtils.isNotEmpty(obj.getDatabaseName()))
        {
            sb.append('\n').append("    ").append("DATABASENAME = "
                    + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getDatabaseName()));
            sb.append('\n').append("    ").append("DATABASEVERSION = "
                    + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getDatabaseVersion()));
        }
		String sXmlaUri = "";
		// With generateProperties, the value is routed through the extractor under the key
		// XMLAURI, using the stored variableName and vqlProperties. Without it, the raw value is
		// used. The same pattern repeats for SYSTEMNAME, LANGUAGE and USERNAME.
		if(generateProperties) {
		    sXmlaUri = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableName,
		            obj, "XMLAURI", obj.getXmlaUri(), vqlProperties,
		            legacyRepositoryLayout);
		} else {
		    sXmlaUri = obj.getXmlaUri();
		}
		sb.append('\n').append("    ").append("XMLAURI = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(sXmlaUri));

		String sSystemName = "";
		if(generateProperties) {
		    sSystemName = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableName,
                    obj, "SYSTEMNAME", obj.getSystemName(), vqlProperties,
                    legacyRepositoryLayout);
        } else {
            sSystemName = obj.getSystemName();
        }
		sb.append('\n').append("    ").append("SYSTEMNAME = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(sSystemName));

		String sLanguage = "";
		if(generateProperties) {
		    sLanguage = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableName,
                    obj, "LANGUAGE", obj.getLanguage(), vqlProperties,
                    legacyRepositoryLayout);
        } else {
            sLanguage = obj.getLanguage();
        }
		sb.append('\n').append("    ").append("LANGUAGE = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(sLanguage));

        String sUserName = "";
        if(generateProperties) {
            sUserName = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableName,
                    obj, "USERNAME", obj.getUserName(), vqlProperties,
                    legacyRepositoryLayout);
        } else {
            sUserName = obj.getUserName();
        }
		sb.append('\n').append("    ").append("USERNAME = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(sUserName));

		// A null password becomes "", so sUserPassword is never null below.
		String sUserPassword = obj.getUserPassword() == null ? "" : obj.getUserPassword();
		String sUserPasswordEncrypted = "";
		String sEncrypted = "ENCRYPTED";
		if(generateProperties) {
		    sUserPasswordEncrypted = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableName,
                    obj, "USERPASSWORD", sUserPassword, vqlProperties,
                    legacyRepositoryLayout);
		    // With generateProperties, the ENCRYPTED keyword is also routed through the extractor
		    // under USERPASSWORD.ENCRYPTED.
		    sEncrypted = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(variableName,
                    obj, "USERPASSWORD.ENCRYPTED", sEncrypted, vqlProperties,
                    legacyRepositoryLayout);
	    } else {
	        sUserPasswordEncrypted = sUserPassword;
        }
        // Since sUserPassword is never null here, only isEmptyPassword decides the branch. The
        // non-empty branch emits the escaped value followed by sEncrypted; the empty branch emits
        // an empty literal with no ENCRYPTED keyword.
        if(sUserPassword != null && !obj.isEmptyPassword()) {
			sb.append('\n').append("    ").append("USERPASSWORD = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(sUserPasswordEncrypted))
					.append(" ").append(sEncrypted);
        } else {
            sb.append('\n').append("    ").append("USERPASSWORD = ").append("''");
        }
		
		// An empty or null map produces no PROPERTIES clause, which also keeps it.next() below
		// from running on an empty iterator.
		if (obj.getProperties() != null && obj.getProperties().size() > 0) {
			sb.append('\n').append("    ").append("PROPERTIES (");
			Iterator<String> it = obj.getProperties().keySet().iterator();
			
			// The first entry is written without a separator and each later one is prefixed with
			// ", ". For example, keys a and b give PROPERTIES (a=1, b=2), with keys and values
			// escaped by the helper and only values following generateProperties.
			String key = it.next();
			sb.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(key))
					.append("=").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getProperties().get(key), generateProperties));
			
			while (it.hasNext()) {
				key = it.next();
				sb.append(", ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(key)).append("=")
						.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getProperties().get(key), generateProperties));
			}
			sb.append(")");
		}

		if (obj.getElementDescription() != null && obj.getElementDescription().length() > 0) {
			sb.append('\n').append("    ").append("DESCRIPTION = " +
					UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getElementDescription(), generateProperties));
		}

		// The source configuration text is appended directly to the CREATE statement, after
		// DESCRIPTION.
		sb.append(SourceConfigurationVO2VQL.toVQL(obj.getModifiedSourceConfigurationVO()));
		list.add(sb.toString());

        // CHOWN is added only for DBMS output when the owner is set and is not the **NO_OWNER**
        // marker, compared case-insensitively. It goes last so the data source exists before its
        // owner changes.
        if (dbms
                && obj.getOwner() != null && !obj.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            StringBuilder sbOutput = new StringBuilder();
            sbOutput.append("CHOWN ").append(UtilConverter.getIdentifier(obj.getOwner(), generateProperties));
            sbOutput.append(" DATASOURCE SAPBW ").append(UtilConverter.getIdentifier(obj.getName(), generateProperties));
            // LASTMODIFICATIONUSER follows the same marker rule, using the last modifier from the
            // element properties.
            if (dbms
                    && obj.getElementProperties().getLastUserModifier() != null
                    && !obj.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
                sbOutput.append(" LASTMODIFICATIONUSER ").append(
                        UtilConverter.getIdentifier(obj.getElementProperties().getLastUserModifier(), generateProperties));
            }
            list.add(sbOutput.toString());
        }

		return list;
	}
	
    public List<String> toVQL(SAPBWWrapperVO obj, boolean dropIfExists, boolean orReplace, boolean dbms, boolean withDropTypesWrappers)
    {
    	return this.toVQL(obj, dropIfExists, orReplace, dbms, withDropTypesWrappers, false);
    }
    
	public List<String> toVQL(SAPBWWrapperVO obj, boolean dropIfExists, boolean orReplace, boolean dbms, boolean withDropTypesWrappers, boolean generateProperties)
	{
        // Running placeholder index. Each optional clause takes the next {n}, so indexes stay
        // contiguous and match the order of parameters.
        int var=0;
        
        List<String> list = new LinkedList<String>();
        
		if (dropIfExists)
		{
			list.add("DROP WRAPPER SAPBW IF EXISTS " + UtilConverter.getIdentifier(obj.getName(), generateProperties) +
					" CASCADE");
		}

		List<Object> parameters = new ArrayList<Object>();
		
		StringBuilder sbParameters = new StringBuilder();
		String strOrReplace =  orReplace? " OR REPLACE" : "";
		// The template is filled later by MessageFormat. Values go into parameters rather than the
		// template, so quotes or braces in names are not parsed as format syntax.
		sbParameters.append("CREATE").append(strOrReplace).append(" WRAPPER SAPBW {" + (var++) + "}");
		parameters.add(UtilConverter.getIdentifier(obj.getName(), generateProperties));
        if (obj.getFolder() != null && !"/".equals(obj.getFolder()))
        {
            sbParameters.append('\n').append("    ").append("FOLDER = {" + (var++) + "}");
            parameters.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getFolder(), generateProperties));
        }
        sbParameters.append('\n').append("    ").append("DATASOURCENAME = {" + (var++) + "}");
        parameters.add(UtilConverter.getDatasourceIdentifier(obj, variableName, generateProperties));
        // A non-empty MDX sentence replaces the schema, cube and flag clauses completely. For
        // example, with the root folder the indexes are name {0}, DATASOURCENAME {1} and
        // MDXSENTENCE {2}, while without MDX they run {0} to {5}.
        if (obj.getMdxSentence() != null && !obj.getMdxSentence().equals(""))
        {
			sbParameters.append('\n').append("    ").append("MDXSENTENCE = {" + (var++) + "}");
			parameters.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getMdxSentence(), generateProperties));
        }
        else
        {
			sbParameters.append('\n').append("    ").append("SCHEMANAME = {" + (var++) + "}");
			parameters.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getSchemaName(), generateProperties));
			
			sbParameters.append('\n').append("    ").append("CUBENAME = {" + (var++) + "}");
			parameters.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getCubeName(), generateProperties));
			
			sbParameters.append('\n').append("    ").append("LEAFLEVELMEMBERSONLY = {" + (var++) + "}");
			parameters.add(obj.isLeafLevelsOnly() ? "TRUE" : "FALSE");
			
			sbParameters.append('\n').append("    ").append("INCLUDEEMPTYROWS = {" + (var++) + "}");
			parameters.add(obj.isIncludeEmptyRows() ? "TRUE" : "FALSE");
        }

		StringBuilder sb = new StringBuilder();
		// Only the placeholder part goes through MessageFormat. OUTPUTSCHEMA and the source
		// configuration are appended afterward as plain text.
		sb.append(MessageFormat.format(sbParameters.toString(), parameters.toArray()));
		if (obj.getMetadata() != null)
		{
			sb.append('\n').append("    ").append("OUTPUTSCHEMA (");
			// The visitor starts at four-space indentation and escapes identifiers when
			// generateProperties is true. Its result is read only after accept returns.
			SAPBWWrapperMetaRawValue2VQLVisitor v = new SAPBWWrapperMetaRawValue2VQLVisitor(generateProperties, "    ");
			obj.getMetadata().accept(v);
            sb.append(v.getVQL());
            sb.append('\n').append("    ").append(")");
		}
        //Source Configuration
        sb.append(SourceConfigurationVO2VQL.toVQL(obj.getModifiedSourceConfigurationVO()));

        // The clause is appended after the source configuration, at the very end of the CREATE
        // statement.
        if(withDropTypesWrappers) {
			sb.append(" WITH DROP TYPES WRAPPERS");
		}

		list.add(sb.toString());

        // The ownership rule matches the data source builder, except that the last modifier comes
        // from the wrapper itself.
        if (dbms
                && obj.getOwner() != null && !obj.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            StringBuilder sbOutput = new StringBuilder();
            sbOutput.append("CHOWN ").append(UtilConverter.getIdentifier(obj.getOwner(), generateProperties));
            sbOutput.append(" WRAPPER SAPBW ").append(UtilConverter.getIdentifier(obj.getName(), generateProperties));
            if (dbms
                    && obj.getLastModificationUser() != null
                    && !obj.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
                sbOutput.append(" LASTMODIFICATIONUSER ").append(
                        UtilConverter.getIdentifier(obj.getLastModificationUser(), generateProperties));
            }
            list.add(sbOutput.toString());
        }
        
		return list;		
	}
}
