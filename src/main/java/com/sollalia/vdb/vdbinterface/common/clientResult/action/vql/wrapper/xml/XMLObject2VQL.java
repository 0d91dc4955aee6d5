/*
 * Turns XML wrapper and XML data source descriptions into an ordered list of VQL statements: an
 * optional DROP, one CREATE with its indented clauses, and an optional CHOWN. The generic toVQL
 * entry point picks the overload by runtime type and reads its flags from the generation-options
 * map. It first stores properties and datasourceName in fields, which the type-specific overloads
 * read when building the DATASOURCENAME clause and the data source routes. Calling those overloads
 * directly therefore uses whatever values the last generic call left, or null on a new instance.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.xml;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.XMLDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.XMLWrapperVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class XMLObject2VQL implements VDBObject2VQLConverter {

    /**
     * Set by the seven-argument toVQL and read only when data source routes are converted.
     */
    private VQLPropertiesVO properties = null;
    private String datasourceName = null;
    
    
    public List<String> toVQL(VDBObject targetObject, boolean withDrop, boolean withOrReplace, boolean withOwner,
                                HashMap<String, String> generateOptions)
        throws InvalidVDBObjectException {
        // Passing nulls here clears any properties and data source name that an earlier call left
        // in the fields.
        return toVQL(targetObject, withDrop, withOrReplace, withOwner, generateOptions, null, null);
    }


    public List<String> toVQL(VDBObject targetObject, boolean withDrop, boolean withOrReplace, boolean withOwner,
                                HashMap<String, String> generateOptions, VQLPropertiesVO properties, String datasourceName)
        throws InvalidVDBObjectException {

        this.properties = properties;
        
        this.datasourceName = datasourceName;
        
        List<String> vql = new ArrayList<String>();
        
        if (targetObject instanceof XMLWrapperVO) {
            
            // The generate-properties option is what this call passes as the escapeNames argument
            // of the six-argument wrapper overload.
            vql.addAll(toVQL((XMLWrapperVO) targetObject, withDrop, withOrReplace, withOwner,
                             VDBObject2VQLConverterUtil.isWithDropTypesWrappers(generateOptions),
                             VDBObject2VQLConverterUtil.isGenerateProperties(generateOptions)));            
        } else if (targetObject instanceof XMLDataSourceVO) {
            
            // The generate-properties option fills escapeNames and the legacy-repository-layout
            // option fills escapeRoutes in the data source overload.
            vql.addAll(toVQL((XMLDataSourceVO) targetObject, withDrop, withOrReplace, withOwner,
                    VDBObject2VQLConverterUtil.isGenerateProperties(generateOptions),
                    VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(generateOptions)));
        } else {
            // Any other type, and also null, because instanceof is false for null, ends here.
            throw new InvalidVDBObjectException(targetObject, "Object not is a XMLWrapperVO nor XMLDataSourceVO object");
        }
        
        return vql;
    }


    public List<String> toVQL(XMLWrapperVO xmlWrapper, boolean withDrop, boolean withOrReplace, boolean withOwner,
                                boolean withDropTypesWrappers) {
        // Names are written without escaping on this path.
        return toVQL(xmlWrapper, withDrop, withOrReplace, withOwner, withDropTypesWrappers, false);
    }

	
	public List<String> toVQL(XMLWrapperVO xmlWrapper, boolean withDrop, boolean withOrReplace, boolean withOwner, boolean withDropTypesWrappers, boolean escapeNames) {

        // The list order matters to whoever runs it: DROP first, then CREATE, then CHOWN.
        List<String> vql = new LinkedList<String>();

        if (withDrop) {
            vql.add("DROP WRAPPER XML IF EXISTS "+ UtilConverter.getIdentifier(xmlWrapper.getName(),escapeNames) + " CASCADE" );
        }

        StringBuilder vqlQuery = new StringBuilder();

        String sReplace = withOrReplace ? " OR REPLACE" : "";

		vqlQuery.append("CREATE").append(sReplace).append(" WRAPPER XML " + UtilConverter.getIdentifier(xmlWrapper.getName(),escapeNames) );

        // A null folder or the root folder "/" adds no FOLDER clause.
        if (xmlWrapper.getFolder() != null && !"/".equals(xmlWrapper.getFolder())) {

            vqlQuery.append('\n').append("    ").append("FOLDER = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(xmlWrapper.getFolder(),escapeNames) + "");
        }

		// DataSourceName
		vqlQuery.append('\n').append("    ").append("DATASOURCENAME=" + UtilConverter.getDatasourceIdentifier(xmlWrapper, datasourceName,escapeNames));

		// TupleRoot
		if (xmlWrapper.getTupleRoot() != null && xmlWrapper.getTupleRoot().length() > 0) {
			// Written only for a non-null, non-empty tuple root.
			vqlQuery.append('\n').append("    ").append("TUPLEROOT " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(xmlWrapper.getTupleRoot(),escapeNames));
		}

		// Meta
		if (xmlWrapper.getMetadata() != null) {
			vqlQuery.append('\n').append("    ").append("OUTPUTSCHEMA (");

            // The visitor starts at four spaces so its lines line up with the other clauses of
            // this statement.
            XMLWrapperMetaRawValue2VQLVisitor visitor = new XMLWrapperMetaRawValue2VQLVisitor(escapeNames, "    ");

            xmlWrapper.getMetadata().accept(visitor);

			vqlQuery.append(visitor.getVQL());

			vqlQuery.append('\n').append("    ").append(")");
		}

        // The source configuration text goes after OUTPUTSCHEMA and before the WITH DROP TYPES
        // WRAPPERS suffix.
        vqlQuery.append(SourceConfigurationVO2VQL.toVQL(xmlWrapper.getModifiedSourceConfigurationVO()));

        if (withDropTypesWrappers) {
            vqlQuery.append(" WITH DROP TYPES WRAPPERS");
        }

        vql.add(vqlQuery.toString());

        // CHOWN
        if(withOwner && xmlWrapper.getOwner() != null && !xmlWrapper.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            // Reached only when owners are requested and the owner is set and is not the
            // "**NO_OWNER**" marker, compared ignoring case.
            StringBuilder chownVQL = new StringBuilder();
            chownVQL.append("CHOWN ").append(UtilConverter.getIdentifier(xmlWrapper.getOwner(),escapeNames));
            chownVQL.append(" WRAPPER XML ").append(UtilConverter.getIdentifier(xmlWrapper.getName(),escapeNames));

            if (withOwner && xmlWrapper.getLastModificationUser() != null && !xmlWrapper.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
                // The last modification user follows the same marker rule as the owner.
                chownVQL.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(xmlWrapper.getLastModificationUser(),escapeNames));
            }

            vql.add(chownVQL.toString());
        }

        return vql;
	}

	
	public List<String> toVQL(XMLDataSourceVO xmlDataSource, boolean withDrop, boolean withOrReplace, boolean withOwner) {
		// Neither names nor routes are escaped on this path.
		return toVQL(xmlDataSource, withDrop, withOrReplace, withOwner, false, false);
	}
	
	public List<String> toVQL(XMLDataSourceVO xmlDataSource, boolean withDrop, boolean withOrReplace, boolean withOwner, boolean escapeNames, boolean escapeRoutes) {

        List<String> vql = new LinkedList<String>();

        if (withDrop) {
            vql.add("DROP DATASOURCE XML IF EXISTS "+ UtilConverter.getIdentifier(xmlDataSource.getName(),escapeNames) + " CASCADE" );
        }

        StringBuilder vqlQuery = new StringBuilder();

        String sReplace = withOrReplace ? " OR REPLACE" : "";

        vqlQuery.append("CREATE").append(sReplace).append(" DATASOURCE XML " + UtilConverter.getIdentifier(xmlDataSource.getName(),escapeNames) );

        if (xmlDataSource.getFolder() != null && !"/".equals(xmlDataSource.getFolder())) {

            vqlQuery.append('\n').append("    ").append("FOLDER = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(xmlDataSource.getFolder(),escapeNames) + "");
        }

        // VALIDATE is written only when a SCHEMA or DTD clause is present.
        boolean addValidate = false;

        //Schema / DTD
        if(xmlDataSource.getSchemaRoute() != null) {

            // A schema route wins over a DTD route; if both are set, only SCHEMA is written.
            addValidate = true;

            // The route converter gets the stored properties and data source name plus the
            // property key "SCHEMA.ROUTE" for this route.
            vqlQuery.append('\n').append("    ").append("SCHEMA " + UtilConverter.toVQL(xmlDataSource.getSchemaRoute(),
                true,escapeNames,this.properties, datasourceName, xmlDataSource.getType(), xmlDataSource.getName(),
                "SCHEMA.ROUTE", xmlDataSource.getFolder(), escapeRoutes));

        } else if (xmlDataSource.getDtdRoute() != null) {

            addValidate = true;

            vqlQuery.append('\n').append("    ").append("DTD " + UtilConverter.toVQL(xmlDataSource.getDtdRoute(),
                true,escapeNames,this.properties, datasourceName, xmlDataSource.getType(), xmlDataSource.getName(),
                "DTD.ROUTE", xmlDataSource.getFolder(), escapeRoutes));
        }

        // The data route is always written, and it is passed a null property key where SCHEMA and
        // DTD pass their own.
        vqlQuery.append('\n').append("    ").append("ROUTE " + UtilConverter.toVQL(xmlDataSource.getDataRoute(),
            true,escapeNames, this.properties,datasourceName, xmlDataSource.getType(), xmlDataSource.getName(),
            null, xmlDataSource.getFolder(),escapeRoutes));

        if(addValidate) {
            // Gives, for example, "VALIDATE = TRUE" when validation is on.
            vqlQuery.append('\n').append("    ").append("VALIDATE = " + String.valueOf(xmlDataSource.isValidate() ).toUpperCase());
        }

        // A null or empty description adds no DESCRIPTION clause.
        if (xmlDataSource.getElementDescription() != null && xmlDataSource.getElementDescription().length() > 0) {
            vqlQuery.append('\n').append("    ").append("DESCRIPTION = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(xmlDataSource.getElementDescription(),escapeNames));
        }

        vqlQuery.append(SourceConfigurationVO2VQL.toVQL(xmlDataSource.getModifiedSourceConfigurationVO()));

        vql.add(vqlQuery.toString());

        // CHOWN
        if(withOwner && xmlDataSource.getOwner() != null && !xmlDataSource.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            StringBuilder chownVQL = new StringBuilder();
            chownVQL.append("CHOWN ").append(UtilConverter.getIdentifier(xmlDataSource.getOwner(),escapeNames));
            chownVQL.append(" DATASOURCE XML ").append(UtilConverter.getIdentifier(xmlDataSource.getName(),escapeNames));

            // The last modifier comes from the element properties, unlike the wrapper path, which
            // uses getLastModificationUser.
            if (withOwner && xmlDataSource.getElementProperties().getLastUserModifier() != null
                    && !xmlDataSource.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
                chownVQL.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(xmlDataSource.getElementProperties().getLastUserModifier(),escapeNames));
            }

            vql.add(chownVQL.toString());
        }

        return vql;
    }

}
