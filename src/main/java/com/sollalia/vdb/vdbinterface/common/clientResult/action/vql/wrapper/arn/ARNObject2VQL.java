/*
 * Converts ARN wrapper and ARN data source value objects into ordered lists of VQL statement
 * strings. The interface entry point stores the property settings and data source name in fields,
 * then dispatches on the runtime type to the wrapper builder or the data-source builder. Each
 * builder returns an optional DROP statement, the CREATE statement and an optional CHOWN
 * statement, in that order. Wrapper output schemas are rendered by handing each metadata raw value
 * to ARNWrapperMetaRawValue2VQLVisitor. The public overloads that bypass the seven-argument entry
 * read vqlProperties and dataSourceName as the last seven-argument call left them, so calls on one
 * instance are not independent.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.arn;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.ARNDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ARNWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ARNObject2VQL implements VDBObject2VQLConverter{


	/**
	 * Assigned on every seven-argument toVQL call and passed to the property extractor when data
	 * source values are turned into properties.
	 */
	private VQLPropertiesVO vqlProperties;
	/**
	 * Used when resolving the wrapper's DATASOURCENAME and passed to the property extractor; it
	 * stays null after a five-argument interface call.
	 */
	private String dataSourceName;

	@Override
	public List toVQL(VDBObject vDBObject, boolean dropExisting, boolean orReplace, boolean includeOwnerCommand, HashMap<String, String> parameterMap) throws InvalidVDBObjectException{
		// Passing null for both values overwrites any properties and data source name kept from an
		// earlier call, because the seven-argument overload assigns them to the fields.
		return toVQL(vDBObject, dropExisting, orReplace, includeOwnerCommand, parameterMap, null, null);
	}

	@Override
	public List toVQL(VDBObject vDBObject, boolean dropExisting, boolean orReplace, boolean includeOwnerCommand, HashMap<String, String> parameterMap, VQLPropertiesVO vqlProperties, String dataSourceName) throws InvalidVDBObjectException{

		// The builders read these fields directly rather than taking them as parameters, so they
		// must be set before dispatching.
		this.vqlProperties = vqlProperties; 
		this.dataSourceName = dataSourceName;

		List vqlList = new ArrayList();
		// Wrappers receive the drop-types-wrappers flag and data sources receive the legacy-layout
		// flag, while both read generateProperties from the same parameter map.
		if (vDBObject instanceof ARNWrapperVO) {
			vqlList.addAll(toVQL((ARNWrapperVO) vDBObject,dropExisting, orReplace, includeOwnerCommand, 
					VDBObject2VQLConverterUtil.isWithDropTypesWrappers(parameterMap), VDBObject2VQLConverterUtil.isGenerateProperties(parameterMap)));

		}else if (vDBObject instanceof ARNDataSourceVO) {
			vqlList.addAll(dataSourceToVQL((ARNDataSourceVO) vDBObject, dropExisting, orReplace, includeOwnerCommand, 
					VDBObject2VQLConverterUtil.isGenerateProperties(parameterMap), VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(parameterMap)));

		}else{
			// A null object also ends here, since both instanceof tests are false for null.
			throw new InvalidVDBObjectException(vDBObject,"Object is neither  ARNWrapperVO nor ARNDataSourceVO");
		}

		return vqlList;
	}

	/**
	 * Convenience overload with generateProperties false; DATASOURCENAME uses the dataSourceName
	 * field as left by the last seven-argument call.
	 */
	public List toVQL(ARNWrapperVO wrapper, boolean dropExisting, boolean orReplace, boolean withOwner, boolean withDropTypesWrappers) {
		return toVQL(wrapper, dropExisting, orReplace, withOwner, withDropTypesWrappers, false);
	}

	/**
	 * Output order: an optional DROP ... CASCADE, then one CREATE WRAPPER ARN statement (header,
	 * OUTPUTSCHEMA, FILTERMAINTERMLIST, source configuration, WITH DROP TYPES WRAPPERS), then an
	 * optional CHOWN.
	 */
	public List toVQL(ARNWrapperVO wrapper, boolean dropExisting, boolean orReplace, boolean withOwner, boolean withDropTypesWrappers, boolean generateProperties) {
        List vqlList = new LinkedList();
        if (dropExisting) {
            vqlList.add("DROP WRAPPER ARN IF EXISTS "+ UtilConverter.getIdentifier(wrapper.getName(), generateProperties) +" CASCADE");
        }

        List parameters = new ArrayList();
        // paramCount numbers the MessageFormat placeholders, and every post-increment is paired
        // with exactly one parameters.add, so placeholder {n} always matches list position n.
        int paramCount = 0;

        StringBuilder vqlWrapper = new StringBuilder();
        String replaceStr = orReplace? " OR REPLACE":"";
        // The post-increment embeds {0} and leaves paramCount at 1; with a folder the placeholders
        // run {0} to {3}, without one {0} to {2}.
        vqlWrapper.append("CREATE").append(replaceStr).append(" WRAPPER ARN {"+ paramCount++ +"}");
        parameters.add(UtilConverter.getIdentifier(wrapper.getName(), generateProperties));

        // A null folder or the root folder "/" drops both the FOLDER clause and its placeholder.
        if (wrapper.getFolder() != null && !"/".equals(wrapper.getFolder())) {
            vqlWrapper.append('\n').append("    ").append("FOLDER = {"+ paramCount++ +"}");
            parameters.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapper.getFolder(), generateProperties));
        }
        vqlWrapper.append('\n').append("    ").append("DATASOURCENAME={"+ paramCount++ +"}");
        parameters.add( UtilConverter.getDatasourceIdentifier(wrapper, dataSourceName, generateProperties) );

        // In a MessageFormat pattern two single quotes produce one literal quote, so ''{3}''
        // renders as the escaped handler name between single quotes.
        vqlWrapper.append('\n').append("    ").append("HANDLERNAME=''{"+ paramCount++ +"}''");
        parameters.add(UtilConverter.escapeSimpleQuote(wrapper.getHandlerName(), generateProperties));

        StringBuffer vqlBuffer = new StringBuffer();
        // Only the header is formatted; the arguments are substituted as text, and later clauses
        // are appended afterwards, so their quotes and braces are never read as format syntax.
        vqlBuffer.append(MessageFormat.format(vqlWrapper.toString(), parameters.toArray()));

        //META --------------------------------------
        if (wrapper.getMetadata() != null) {
            // The clause is written whenever metadata exists, so metadata with no raw values
            // yields an empty OUTPUTSCHEMA with nothing between the parentheses.
            vqlBuffer.append('\n').append("    ").append("OUTPUTSCHEMA (");
            Iterator it = wrapper.getMetadata().getMetaRawValues().iterator();
            while (it.hasNext()) {
                WrapperMetaRawValueVO rawVO = (WrapperMetaRawValueVO) it.next();
                // Each top-level value gets a fresh visitor starting at a four-space indent; the
                // visitor deepens the indent itself for nested registers and arrays.
                ARNWrapperMetaRawValue2VQLVisitor arnWrapperMetaRawValue2VQLVisitor =
                        new ARNWrapperMetaRawValue2VQLVisitor(generateProperties,"    ");
                rawVO.accept(arnWrapperMetaRawValue2VQLVisitor);
                vqlBuffer.append('\n').append(arnWrapperMetaRawValue2VQLVisitor.getVQL());
                // A comma follows every value except the last.
                if (it.hasNext()) {
                    vqlBuffer.append(",");
                }
            }
            vqlBuffer.append('\n').append("    ").append(')');
        }

        //END META -----------------------------------

        //------FILTER MAIN TERMS WORDS

        if(wrapper.getFilterMainTermsWords()!=null && wrapper.getFilterMainTermsWords().size()>0){
            vqlBuffer.append('\n').append("    ").append("FILTERMAINTERMLIST (").append('\n').append("    ");

            for(Iterator it = wrapper.getFilterMainTermsWords().iterator();it.hasNext();) {
                String filterMainTermWord = (String)it.next();
                // Each word is escaped as a literal, and the words are separated by commas with no
                // spaces.
                vqlBuffer.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(filterMainTermWord, generateProperties));
                if(it.hasNext()){
                    vqlBuffer.append(",");
                }
            }
            vqlBuffer.append('\n').append("    ").append(")");
        }


        // ------ END FILTER MAIN TERMS WORDS

        vqlBuffer.append(SourceConfigurationVO2VQL.toVQL(wrapper.getModifiedSourceConfigurationVO()));


        //WITH DROP TYPES WRAPPERS
        if(withDropTypesWrappers){
            // Placed after the source configuration so it ends the CREATE statement.
            vqlBuffer.append(" WITH DROP TYPES WRAPPERS");
        }

        vqlList.add(vqlBuffer.toString());

        // CHOWN is a separate list entry after the CREATE; a null owner or "**NO_OWNER**" in any
        // letter case suppresses it.
        if (withOwner && wrapper.getOwner() != null && !wrapper.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            StringBuilder vqlBufferOW = new StringBuilder();
            vqlBufferOW.append("CHOWN ").append(UtilConverter.getIdentifier(wrapper.getOwner(), generateProperties));
            vqlBufferOW.append(" WRAPPER ARN ").append(UtilConverter.getIdentifier(wrapper.getName(), generateProperties));

            // LASTMODIFICATIONUSER only appears inside a CHOWN, so it is never written for an
            // object without an owner.
            if (withOwner && wrapper.getLastModificationUser() != null && !wrapper.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
                vqlBufferOW.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(wrapper.getLastModificationUser(), generateProperties));
            }
            vqlList.add(vqlBufferOW.toString());
        }

        return vqlList;
    }

	/**
	 * Public overload for data sources with property generation and legacy layout both off.
	 */
	public List toVQL(ARNDataSourceVO arn, boolean dropExisting, boolean orReplace, boolean withOwner) {
		return dataSourceToVQL(arn, dropExisting, orReplace, withOwner, false, false);
	}

    /**
     * Output order: an optional DROP DATASOURCE ... CASCADE, a CREATE DATASOURCE ARN statement
     * with FOLDER, ARNURI, LOGIN, PASSWORD, DESCRIPTION and source configuration, then an optional
     * CHOWN.
     */
    private List dataSourceToVQL(ARNDataSourceVO arn, boolean dropExisting, boolean orReplace, 
                                 boolean withOwner, boolean generateProperties, boolean legacyRepositoryLayout) {

        
        List vqlList = new LinkedList();
        if (dropExisting) {
            vqlList.add("DROP DATASOURCE ARN IF EXISTS "+ UtilConverter.getIdentifier(arn.getName(), generateProperties) +" CASCADE");
        }

        StringBuffer vqlBuffer = new StringBuffer();
        String replaceStr = orReplace?" OR REPLACE":"";
        // Unlike the wrapper, the name is concatenated directly and not passed through
        // MessageFormat.
        vqlBuffer.append("CREATE").append(replaceStr).append(" DATASOURCE ARN "+ UtilConverter.getIdentifier(arn.getName(), generateProperties) );

        if (arn.getFolder() != null && !"/".equals(arn.getFolder())) {
            vqlBuffer.append('\n').append("    ")
            .append("FOLDER = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(arn.getFolder(), generateProperties));
        }


        String propertyKey = "";
        String propertyValue = "";
        // With generateProperties, the extractor receives the dataSourceName and vqlProperties
        // fields, the key and the literal value, and its result replaces the value; otherwise the
        // raw location is written.
        if(generateProperties){
            propertyValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(this.dataSourceName, arn, 
                    "ARNURI", arn.getArnLocation(), this.vqlProperties,legacyRepositoryLayout);
        } else {
            propertyValue = arn.getArnLocation();
        }
        // ARNURI is written unconditionally, even for a null or empty location.
        vqlBuffer.append('\n').append("    ")
        .append(UtilConverter.getStrKeyValuePair("ARNURI", propertyValue));


        //LOGIN PROPERTY
        if(arn.getLogin()!=null && !"".equals(arn.getLogin())){
            propertyKey ="";
            propertyValue ="";

            if(generateProperties){
                propertyValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(this.dataSourceName, arn, 
                        "LOGIN", arn.getLogin(), this.vqlProperties,legacyRepositoryLayout);
            } else {
                propertyValue = arn.getLogin();
            }
            vqlBuffer.append('\n').append("    ")
            .append(UtilConverter.getStrKeyValuePair("LOGIN", propertyValue));
        }

        //PASSWORD PROPERTY
        if(arn.getPassword()!=null && !"".equals(arn.getPassword())){
            propertyKey ="";
            propertyValue ="";

            // The keyword that follows the password; with generateProperties it is itself
            // extracted under the key PASSWORD.ENCRYPTED, so the keyword can also be turned into a
            // property.
            String encryptedString = "ENCRYPTED";
            if(generateProperties){
                propertyValue = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(this.dataSourceName, arn, 
                        "PASSWORD", arn.getPassword(), this.vqlProperties,legacyRepositoryLayout); 
                encryptedString = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(this.dataSourceName, arn, 
                        "PASSWORD.ENCRYPTED", encryptedString, this.vqlProperties,legacyRepositoryLayout);                                   
            } else {
                propertyValue = arn.getPassword();
            }

            // Yields the PASSWORD key-value pair, a space, then ENCRYPTED or its extracted
            // replacement.
            vqlBuffer.append('\n').append("    ")
            .append(UtilConverter.getStrKeyValuePair("PASSWORD", propertyValue)+ " " + encryptedString);
        }

        // DESCRIPTION uses the overload that takes generateProperties, whereas the ARNURI, LOGIN
        // and PASSWORD values are already resolved before the pair is built.
        if (arn.getElementDescription() != null && arn.getElementDescription().length() > 0) {
            vqlBuffer.append('\n').append("    ")
            .append(UtilConverter.getStrKeyValuePair("DESCRIPTION", arn.getElementDescription(), generateProperties));
        }

        vqlBuffer.append(SourceConfigurationVO2VQL.toVQL(arn.getModifiedSourceConfigurationVO()));

        vqlList.add(vqlBuffer.toString());

        if (withOwner && arn.getOwner() != null && !arn.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            StringBuffer vqlBufferOW = new StringBuffer();

            vqlBufferOW.append("CHOWN ").append(UtilConverter.getIdentifier(arn.getOwner(), generateProperties));
            vqlBufferOW.append(" DATASOURCE ARN ").append(UtilConverter.getIdentifier(arn.getName(), generateProperties));
            // The data source takes its last modifier from getElementProperties(), whereas the
            // wrapper reads getLastModificationUser() directly.
            if (withOwner && arn.getElementProperties().getLastUserModifier() != null && !arn.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
                vqlBufferOW.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(arn.getElementProperties().getLastUserModifier(), generateProperties));
            }
            vqlList.add(vqlBufferOW.toString());
        }

        return vqlList;
    }
}
