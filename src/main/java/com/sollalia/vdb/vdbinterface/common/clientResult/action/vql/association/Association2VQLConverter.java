package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.association;

import com.sollalia.util.Pair;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.condition.Condition2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.association.AssociationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.association.EndpointVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Class to convert AssociationVO object to VQL
 */
public class Association2VQLConverter implements VDBObject2VQLConverter {

    /**
     * Holds the database of the current seven-argument toVQL call. endpointToVQL reads it to
     * decide whether a view name needs a database prefix, so two conversions must not overlap on
     * one instance.
     */
    private String database = null;
    /**
     * Built once and reused for both sides of every mapping in every call.
     */
    private final Function2VQLVisitor functionVisitor = new Function2VQLVisitor(true, true);
    
    /* (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter#toVQL(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject, boolean, boolean, boolean, java.util.HashMap)
     */
    @Override
    public List<String> toVQL(VDBObject object, boolean property, boolean orReplace, boolean forceOwn,
        HashMap<String, String> attributesByPrefix) throws InvalidVDBObjectException {
        // Passes a null database. As a result, any endpoint whose view database is non-null gets a
        // database prefix, because nothing equals null.
        return toVQL(object, property, orReplace, forceOwn, attributesByPrefix, null, null);
    }
    
    
    /**
     * Creates a VQL to create the Endpoint (if it is used in the Association) 
     * @param endpoint The Endpoint from which the VQL will be created
     * @return A String Builder with the Endpoint VQL
     */
    private StringBuilder endpointToVQL(EndpointVO endpoint, boolean generateProperties) {
        // Returns an empty builder, never null, so a missing endpoint adds no text to the
        // association.
        StringBuilder endPointSB = new StringBuilder();
        if (endpoint != null) {
            endPointSB.append("\n    ENDPOINT ");
            //Add the name of the endpoint
            endPointSB.append(UtilConverter.getIdentifier(endpoint.getRoleName(), generateProperties));
            //Add the name of the assigned views
            endPointSB.append(" ");
            // Qualifies the view only when it lives in a database other than the one being
            // converted. For example, view database "sales" while converting into "hr" gives
            // sales.view; views in "hr" stay bare.
            if (endpoint.getViewDatabase() != null 
                    && !endpoint.getViewDatabase().equals(database)) {
                endPointSB.append(UtilConverter.getIdentifier(endpoint.getViewDatabase(), generateProperties) + ".");
            }
            endPointSB.append(UtilConverter.getIdentifier(endpoint.getViewName(), generateProperties));            
            //Add if the endpoint is Principal
            if (endpoint.isPrincipal()){
                // Clause order is ENDPOINT role view, then optional PRINCIPAL, then multiplicity,
                // then optional PRECONDITION and DESCRIPTION lines.
                endPointSB.append(" PRINCIPAL");
            }
            //Add Multiplicity
            endPointSB.append(' ').append(endpoint.getMultiplicityAsString(true));
            //Add the Precondition if it exists
            ConditionVO preCondition = endpoint.getPreCondition();
            if (preCondition != null){
                endPointSB.append("\n    PRECONDITION ");
                // A fresh visitor per precondition, given the current database so condition
                // references resolve the same way as the view name above.
                Condition2VQLVisitor preConditionVisitor = new Condition2VQLVisitor(database);
                preConditionVisitor.setGenerateProperties(generateProperties);
                endPointSB.append(preConditionVisitor.toVQL(preCondition));
            }
            //Add the endpoint description if it exists
            if (!StringUtils.isEmpty(endpoint.getDescription())) {
                // Skipped when the description is null or empty.
                endPointSB.append("\n    DESCRIPTION = " + UtilConverter.surroundAndEscapeLiteral(
                        endpoint.getDescription(), generateProperties));
            }
        }
        return endPointSB;
    }
    
    /* (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter#toVQL(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject, boolean, boolean, boolean, java.util.HashMap, com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO, java.lang.String)
     */
    @Override
    public List<String> toVQL(VDBObject object, boolean property, boolean orReplace, boolean forceOwn,
        HashMap<String, String> attributesByPrefix, VQLPropertiesVO vqlProp, String database) throws InvalidVDBObjectException {
        // This flag is passed to every identifier and literal helper, so all names and literals in
        // the output are escaped consistently.
        boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(attributesByPrefix);
        // Must be set before endpointToVQL runs, since that method reads the field.
        this.database = database;
        List<String> vqlStings = new LinkedList<String>();
        AssociationVO ass = (AssociationVO)object;
        String name = UtilConverter.getIdentifier(ass.getName(), generateProperties);
        String type = "ASSOCIATION";
        //Add the Drop sentence if required
        if (property) {
            // DROP is added first so it runs before the CREATE that follows.
            vqlStings.add("DROP " + type + " IF EXISTS " + name);
        }
        //Create the VQL with the basic info, type and name
        StringBuilder sb = new StringBuilder("CREATE ");
        if (orReplace) {
            sb.append("OR REPLACE ");
        }
        sb.append(type).append(" ").append(name);
        //if referential constraint == true
        if (ass.isReferentialConstraint()){
           // Trailing space is harmless because the next clause starts on a new line.
           sb.append(" REFERENTIAL CONSTRAINT ");
        }
        //Add folder (if it is not the / folder)
        if (ass.getFolder() != null && !"/".equals(ass.getFolder())) {
            // Null and the root folder "/" produce no FOLDER clause.
            sb.append("\nFOLDER = " + UtilConverter.surroundAndEscapeLiteral(ass.getFolder(), generateProperties));
        }
        //Add the description
        if(!StringUtils.isEmpty(ass.getDescription())) {
            sb.append("\n").append("DESCRIPTION = " + UtilConverter.surroundAndEscapeLiteral(ass.getDescription(), generateProperties));
        }
        //Add Left Endpoint (it a bit more complicated and we have a specific method for it)
        StringBuilder left = endpointToVQL(ass.getLeftEndpoint(), generateProperties);
        // The left endpoint is always emitted before the right one.
        if (left != null) {
            sb.append(left);
        }
        //Add Right Endpoint (same as the left endpoint)
        StringBuilder right = endpointToVQL(ass.getRightEndpoint(), generateProperties);
        if (right != null) {
            sb.append(right);
        }
        //Add LeftRightMappings
        List<Pair<FunctionParameterVO, FunctionParameterVO>> leftRightMappings = ass.getLeftRightMappings();
        // There is no null check on the list, so getLeftRightMappings must return a list, possibly
        // empty. Each pair becomes left=right.
        for (Pair<FunctionParameterVO, FunctionParameterVO> pair : leftRightMappings) {
            sb.append("\n    ADD MAPPING ");
            sb.append(functionVisitor.toVQL(pair.getFirst(), generateProperties));
            sb.append("=");
            sb.append(functionVisitor.toVQL(pair.getSecond(), generateProperties));            
        }
        //Add the full VQL to the list
        vqlStings.add(sb.toString());
        //Add the layout VQL to the list
        if (ass.getLayout()!=null ) {
            // Layout goes after CREATE because it refers to the association by name.
            String layout = VDBObject2VQLConverterUtil.getLayoutVQL(ass.getLayout(), type, name, generateProperties);
            if (layout!=null) {
                vqlStings.add(layout);
            }
        }
        //Ownership Part
        if (forceOwn) {
            // Uses the raw name rather than the escaped identifier in name. The resulting list
            // order is DROP, CREATE, layout, CHOWN.
            vqlStings.add(VDBObject2VQLConverterUtil.getChownSentence(ass.getElementProperties(), ass.getName(), type, null, generateProperties));
        }
        return vqlStings;
    }

}
