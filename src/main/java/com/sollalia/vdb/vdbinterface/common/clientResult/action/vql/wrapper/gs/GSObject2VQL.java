/*
 * Turns a GS wrapper or a GS data source value object into an ordered list of VQL statement
 * strings. The list holds an optional DROP ... IF EXISTS ... CASCADE, then one CREATE statement,
 * then an optional CHOWN. The seven-argument toVQL is the entry point. It stores the VQL
 * properties holder and the data source name in fields, then dispatches on the object's type. The
 * type-specific overloads read those fields later: the wrapper uses them to resolve its data
 * source identifier, and the data source uses them to swap literal values for variables. The
 * output schema of a wrapper is rendered by GSWrapperMetaRawValue2VQLVisitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.gs;

import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil.isGenerateProperties;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil.isLegacyRepositoryLayout;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil.isWithDropTypesWrappers;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.getDatasourceIdentifier;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.getIdentifier;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.getStrKeyValuePair;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.GSDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.GSWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GSObject2VQL implements VDBObject2VQLConverter {

	/**
	 * Holder that receives properties extracted while building a data source statement. It is set
	 * only by the seven-argument toVQL, so calling a type-specific overload directly uses whatever
	 * the last entry call stored, which is null on a fresh instance.
	 */
	private VQLPropertiesVO vqlProperties;
	
	/**
	 * Data source name handed to getDatasourceIdentifier and to property extraction. Like
	 * vqlProperties, it is overwritten on every call to the seven-argument toVQL.
	 */
	private String dataSourceName;
	
    @Override
    public List toVQL(VDBObject vdbObject, 
					  boolean withDrop, 
					  boolean withOrReplace, 
					  boolean forceOwner, 
					  HashMap<String,String> options) throws InvalidVDBObjectException{
    	
    	// Passes null for both the properties holder and the data source name, which also clears
    	// any values stored by an earlier call.
    	return toVQL(vdbObject, withDrop, withOrReplace, forceOwner, options, null, null);
    }
    
    @Override
    public List toVQL(VDBObject vdbObject, boolean withDrop, boolean withOrReplace, boolean forceOwner,	HashMap<String, String> options, VQLPropertiesVO vqlProperties, String dataSourceName) throws InvalidVDBObjectException {
    	
    	//to be used in subsequent calls
    	this.vqlProperties = vqlProperties;
    	// The fields must be assigned before dispatching, because the overloads below read them
    	// instead of taking them as parameters.
    	this.dataSourceName = dataSourceName;
    	
        List list = new ArrayList();
        if (vdbObject instanceof GSWrapperVO) {
        	// For a wrapper, the generate-properties option is passed as useQuotesForNames, and
        	// the drop-types option decides whether WITH DROP TYPES WRAPPERS is added.
        	list.addAll(this.toVQL(((GSWrapperVO) vdbObject), withDrop, withOrReplace, forceOwner, isWithDropTypesWrappers(options), isGenerateProperties(options)));
        } else if (vdbObject instanceof GSDataSourceVO) {
        	// For a data source, the generate-properties option becomes useQuotesForNames, which
        	// also turns on variable extraction. The legacy-repository-layout option becomes
        	// updateVirtualDatabase.
        	list.addAll(this.toVQL(((GSDataSourceVO) vdbObject), withDrop, withOrReplace, forceOwner, isGenerateProperties(options), isLegacyRepositoryLayout(options)));
        } else {
        	// Any other object type is rejected, so callers get an exception instead of an empty
        	// list.
        	throw new InvalidVDBObjectException(vdbObject, "Object is neither  GSWrapperVO nor GSDataSourceVO");
        }
        return list;
	}
    
    public List toVQL(GSWrapperVO gsWrapperVO, boolean withDrop, boolean withOrReplace, boolean forceOwner, boolean withDropTypesWrappers) {
    	// Defaults to unquoted names.
    	return this.toVQL(gsWrapperVO, withDrop, withOrReplace, forceOwner, withDropTypesWrappers, false);
    }
    
    public List toVQL(GSWrapperVO gsWrapperVO, boolean withDrop, boolean withOrReplace, boolean forceOwner, boolean withDropTypesWrappers,
    				  boolean useQuotesForNames) {
        List list = new LinkedList();

        // The DROP goes into the list before the CREATE, so running the statements in list order
        // removes the old wrapper first.
        if (withDrop) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("DROP WRAPPER GS IF EXISTS ")
            .append(getIdentifier(gsWrapperVO.getName(), useQuotesForNames)).append(" CASCADE");
            list.add(stringBuffer.toString());
        }

        List params = new ArrayList();
        // i numbers the MessageFormat placeholders, so indexes stay consecutive whether or not
        // FOLDER is present. Without a folder, DATASOURCENAME uses {1}; with a folder, it uses
        // {2}.
        int i = 0;
        StringBuffer stringBuffer = new StringBuffer();
        String orReplaceClause = (withOrReplace) ? " OR REPLACE" : "";
        stringBuffer.append("CREATE").append(orReplaceClause).append(" WRAPPER GS {" + (i++) + "}");

        params.add(getIdentifier(gsWrapperVO.getName(), useQuotesForNames));
        
        //optional
        if ( (gsWrapperVO.getFolder() != null) && (!"/".equals(gsWrapperVO.getFolder())) ) {
        	// A null folder or the root folder "/" adds no FOLDER clause.
        	stringBuffer.append('\n').append("    ").append("FOLDER = {"+ (i++) +"}");
        	params.add(surroundAndEscapeDSOrWrapperLiteralNotITP(gsWrapperVO.getFolder(), useQuotesForNames));
        }
        
        
        stringBuffer.append('\n').append("    ").append("DATASOURCENAME={" + (i++) +"}");
        // The data source identifier also depends on the dataSourceName field stored by the entry
        // toVQL.
        params.add(getDatasourceIdentifier(gsWrapperVO, dataSourceName, useQuotesForNames));
        
        StringBuffer gsWrapperVQLCreate = new StringBuffer();
        // Only the name, folder and data source placeholders go through MessageFormat. Every
        // clause after this point is appended directly to the formatted text.
        gsWrapperVQLCreate.append(MessageFormat.format(stringBuffer.toString(), params.toArray()));
        
        // A null or empty list adds no SITECOLLECTIONS clause. Entries are escaped one by one and
        // joined with commas, with no trailing comma.
        if (gsWrapperVO.getSiteCollections() != null && gsWrapperVO.getSiteCollections().size() > 0) {
        	gsWrapperVQLCreate.append('\n').append("    ").append("SITECOLLECTIONS (\n    ");
        	for (Iterator iter = gsWrapperVO.getSiteCollections().iterator(); iter.hasNext();) {
        		String siteCollection = (String) iter.next();
        		gsWrapperVQLCreate.append(surroundAndEscapeDSOrWrapperLiteralNotITP(siteCollection, useQuotesForNames));
        		if (iter.hasNext()) {
        			gsWrapperVQLCreate.append(",");
        		}
        	}
        	gsWrapperVQLCreate.append('\n').append("    ").append(")");
        }
        
        if (gsWrapperVO.getClient() != null) {
        	gsWrapperVQLCreate.append('\n').append("    ").append("CLIENT="+ surroundAndEscapeDSOrWrapperLiteralNotITP(gsWrapperVO.getClient(), useQuotesForNames));
        }
        
        // LANGUAGES follows the same rules as SITECOLLECTIONS: it is skipped when the list is null
        // or empty, and entries are comma-joined.
        if (gsWrapperVO.getLanguages() != null && gsWrapperVO.getLanguages().size() > 0) {
        	gsWrapperVQLCreate.append('\n').append("    ").append("LANGUAGES (\n    ");
        	for (Iterator iter = gsWrapperVO.getLanguages().iterator(); iter.hasNext();) {
        		String language = (String) iter.next();
        		gsWrapperVQLCreate.append(surroundAndEscapeDSOrWrapperLiteralNotITP(language, useQuotesForNames));
        		if (iter.hasNext()) {
        			gsWrapperVQLCreate.append(",");
        		}
        	}
        	gsWrapperVQLCreate.append('\n').append("    ").append(")");
        }
        
        if (gsWrapperVO.getNumKeyMatch() != null) {
        	// The number is concatenated as is, without quoting or escaping.
        	gsWrapperVQLCreate.append('\n').append("    ").append("NUMKEYMATCH="+ gsWrapperVO.getNumKeyMatch());
        }
        	
        
        if (gsWrapperVO.getMetadata() != null) {
        	gsWrapperVQLCreate.append('\n').append("    ").append("OUTPUTSCHEMA (");
        	
	        // Each top-level metadata value becomes one comma-separated entry inside OUTPUTSCHEMA
	        // ( ... ).
	        for (Iterator mr_iter = gsWrapperVO.getMetadata().getMetaRawValues().iterator(); mr_iter.hasNext();) {
	            WrapperMetaRawValueVO mr = (WrapperMetaRawValueVO) mr_iter.next();
	            // A new visitor is created for each top-level value, starting at a four-space
	            // indent. Nested values are indented further by the visitor itself.
	            GSWrapperMetaRawValue2VQLVisitor visitor = new GSWrapperMetaRawValue2VQLVisitor(useQuotesForNames, "    ");
	            mr.accept(visitor);
	            gsWrapperVQLCreate.append('\n').append(visitor.getVQL());
	            if (mr_iter.hasNext()) {
	            	gsWrapperVQLCreate.append(",");
	            }
	        }
	        
	        gsWrapperVQLCreate.append('\n').append("    ").append(')');
        }
                
        // The source configuration text is appended after the output schema and before the
        // optional drop-types suffix.
        gsWrapperVQLCreate.append(SourceConfigurationVO2VQL.toVQL(gsWrapperVO.getModifiedSourceConfigurationVO()));
        
        //WITH DROP TYPES WRAPPERS goes at the end of the statement
        if (withDropTypesWrappers) {
        	gsWrapperVQLCreate.append(" WITH DROP TYPES WRAPPERS");
        }

        list.add(gsWrapperVQLCreate.toString());
        
        
        if (forceOwner) {
            // CHOWN is emitted only when forceOwner is set and the owner is non-null and is not
            // "**NO_OWNER**" in any letter case. Otherwise the list ends with the CREATE
            // statement.
            if (gsWrapperVO.getOwner() != null && !gsWrapperVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
                StringBuffer chownVQL = new StringBuffer();
                chownVQL.append("CHOWN ").append(getIdentifier(gsWrapperVO.getOwner(), useQuotesForNames));
                chownVQL.append(" WRAPPER GS ").append(
                        getIdentifier(gsWrapperVO.getName(), useQuotesForNames));
                
                // LASTMODIFICATIONUSER is added under the same non-null, non-"**NO_OWNER**" rule,
                // applied to the last modification user.
                if (forceOwner && (gsWrapperVO.getLastModificationUser() != null && !gsWrapperVO.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**"))) {
			        chownVQL.append(" LASTMODIFICATIONUSER ").append(getIdentifier(gsWrapperVO.getLastModificationUser(), useQuotesForNames));
			    } 
                list.add(chownVQL.toString());
            } 
        }
        
        return list;
    }
    
    public List toVQL(GSDataSourceVO gsDataSourceVO, boolean withDrop, boolean withOrReplace, boolean forceOwner) {
    	// Defaults to unquoted names and no repository update, which also means no variable
    	// extraction.
    	return this.toVQL(gsDataSourceVO, withDrop, withOrReplace, forceOwner, false, false);
    }

    /**
     * Builds the data source statements. useQuotesForNames does two jobs here: it quotes
     * identifiers, and it replaces GSURI and the proxy values with variables whose properties go
     * into the vqlProperties field.
     */
    public List toVQL(GSDataSourceVO gsDataSourceVO, boolean withDrop, boolean withOrReplace, boolean forceOwner, boolean useQuotesForNames, boolean updateVirtualDatabase) {
        List list = new LinkedList();
        if (withDrop) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("DROP DATASOURCE GS IF EXISTS ")
                    .append(getIdentifier(gsDataSourceVO.getName(), useQuotesForNames)).append(" CASCADE");
            list.add(stringBuffer.toString());
        }

        StringBuffer stringBuffer = new StringBuffer();
        String orReplaceClause = (withOrReplace) ? " OR REPLACE" : "";
        stringBuffer.append("CREATE").append(orReplaceClause).append(" DATASOURCE GS ").append(
                getIdentifier(gsDataSourceVO.getName(), useQuotesForNames));
        
        //optional properties
        if ((gsDataSourceVO.getFolder() != null) && (!"/".equals(gsDataSourceVO.getFolder()))) {
        	stringBuffer.append("\n    FOLDER = ").append(surroundAndEscapeDSOrWrapperLiteralNotITP(gsDataSourceVO.getFolder(), useQuotesForNames));
        }

        //when the flag is set, each value is replaced by a variable and its property is extracted
        String gsuriValue;
        if (useQuotesForNames) {
        	// Uses the dataSourceName and vqlProperties fields, so the entry toVQL must have set
        	// them for the extraction to reach the intended holder.
        	gsuriValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, gsDataSourceVO, "GSURI", gsDataSourceVO.getGSLocation(), vqlProperties, updateVirtualDatabase);	
        } else {
        	//no variables: the value of gslocation is written as is
        	gsuriValue = gsDataSourceVO.getGSLocation();
        }

        stringBuffer.append('\n').append("    ").append(getStrKeyValuePair("GSURI", gsuriValue));


        stringBuffer.append('\n').append("    ").append("PROXY ");
        // Proxy mode is chosen in a fixed order: the default flag wins, then ON when both host and
        // port are set, then AUTOMATIC when a PAC URI is set, otherwise OFF. For example, with the
        // default flag false, a host but a null port, and a PAC URI set, the result is AUTOMATIC.
        if (gsDataSourceVO.isDefaultProxyConfig()) {
        	stringBuffer.append("DEFAULT");
        } else if ((gsDataSourceVO.getProxyHost() != null) && (gsDataSourceVO.getProxyPort() != null)) {
        	stringBuffer.append("ON ( ");
        	
            String hostValue;
            if (useQuotesForNames) {
            	hostValue =VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, gsDataSourceVO, "PROXY.HOST", gsDataSourceVO.getProxyHost(), vqlProperties, updateVirtualDatabase);
            } else {
            	//no variables: the proxy host is written as is
            	hostValue = gsDataSourceVO.getProxyHost();
            }
            // Host, user, password and PAC URI use the single-argument escape overload. That call
            // does not depend on useQuotesForNames.
            stringBuffer.append('\n').append("    ").append("HOST ").append(
                    surroundAndEscapeDSOrWrapperLiteralNotITP(hostValue));

            String portValue;
            if (useQuotesForNames) {
            	portValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, gsDataSourceVO, "PROXY.PORT", gsDataSourceVO.getProxyPort().toString(), vqlProperties, updateVirtualDatabase);
            } else {
            	//no variables: the proxy port is written as is
            	portValue = gsDataSourceVO.getProxyPort().toString();
            }
            // The port, or its variable, is written unquoted.
            stringBuffer.append('\n').append("    ").append("PORT ").append(
            		portValue);

            if (gsDataSourceVO.getProxyUser() != null) {
                String userValue;
                if (useQuotesForNames) {
                	userValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, gsDataSourceVO, "PROXY.USER", gsDataSourceVO.getProxyUser(), vqlProperties, updateVirtualDatabase);
                } else {
                	//no variables: the proxy user is written as is
                	userValue = gsDataSourceVO.getProxyUser();
                }
            	stringBuffer.append('\n').append("    ").append("USER ").append(
                        surroundAndEscapeDSOrWrapperLiteralNotITP(userValue));
            }

            
            if (gsDataSourceVO.getProxyPassword() != null) {
                String passwordValue;
                //whenever a password property is found, the supporting property for encryption must be also extracted
                String encrpytedValue = "ENCRYPTED";
            	if (useQuotesForNames) {
                	passwordValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, gsDataSourceVO, "PROXY.PASSWORD", gsDataSourceVO.getProxyPassword(), vqlProperties, updateVirtualDatabase);
                	encrpytedValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, gsDataSourceVO, "PROXY.PASSWORD.ENCRYPTED", encrpytedValue, vqlProperties, updateVirtualDatabase);
                } else {
                	//no variables: the proxy password is written as is
                	passwordValue = gsDataSourceVO.getProxyPassword();
                }
                stringBuffer.append('\n').append("    ").append("PASSWORD ").append(
                        surroundAndEscapeDSOrWrapperLiteralNotITP(passwordValue));
            	
            	stringBuffer.append(" ").append(encrpytedValue);
            }
            
            // The ON block is closed on the same line as its last entry.
            stringBuffer.append(" )");
        } else if (gsDataSourceVO.getProxyPacUri() != null) {
        	stringBuffer.append("AUTOMATIC ( ");
            String pacuriValue;
            if (useQuotesForNames) {
            	pacuriValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(dataSourceName, gsDataSourceVO, "PROXY.PACURI", gsDataSourceVO.getProxyPacUri(), vqlProperties, updateVirtualDatabase);
            } else {
            	//no variables: the PAC uri is written as is
            	pacuriValue = gsDataSourceVO.getProxyPacUri();
            }
        	stringBuffer.append('\n').append("    ").append("PACURI ").append(
        			surroundAndEscapeDSOrWrapperLiteralNotITP(pacuriValue));
        	stringBuffer.append(" )");
        } else {
        	stringBuffer.append("OFF");
        }
        
        // A null or empty description adds no DESCRIPTION clause.
        if ((gsDataSourceVO.getElementDescription() != null) && (gsDataSourceVO.getElementDescription().length() > 0)) {
            stringBuffer.append('\n').append("    ").append("DESCRIPTION = ").append(
                    surroundAndEscapeDSOrWrapperLiteralNotITP(gsDataSourceVO.getElementDescription(), useQuotesForNames));
        }
        
        stringBuffer.append(SourceConfigurationVO2VQL.toVQL(gsDataSourceVO.getModifiedSourceConfigurationVO()));

        list.add(stringBuffer.toString());

        if (forceOwner) {
            if (gsDataSourceVO.getOwner() != null && !gsDataSourceVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
                StringBuffer chownVQL = new StringBuffer();
                chownVQL.append("CHOWN ").append(getIdentifier(gsDataSourceVO.getOwner(), useQuotesForNames));
                chownVQL.append(" DATASOURCE GS ").append(getIdentifier(gsDataSourceVO.getName(), useQuotesForNames));                
                // Here the last modifier is read from getElementProperties(), so that object must
                // be non-null whenever forceOwner is set and an owner is present.
                if (forceOwner && (gsDataSourceVO.getElementProperties().getLastUserModifier() != null && !gsDataSourceVO.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**"))) {
                    chownVQL.append(" LASTMODIFICATIONUSER ").append(getIdentifier(gsDataSourceVO.getElementProperties().getLastUserModifier(), useQuotesForNames));
                }
                list.add(chownVQL.toString());
            }
        }

        return list;
    }
    
}
