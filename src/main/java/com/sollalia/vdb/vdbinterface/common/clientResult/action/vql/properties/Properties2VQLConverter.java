/*
 * Converts a properties value object into VQL SET statements, one per property, returned as a list
 * in ascending key order. The key set is copied into a TreeSet, so keys are sorted by natural
 * ordering and must be mutually comparable. Each statement starts with WEBCONTAINER SET or SET,
 * depending on whether the object holds web-container properties. The short overload forwards with
 * a null extracted-properties holder and a null destination folder. The full overload uses none of
 * asClone, orReplace, asAST or destinationFolder.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.properties;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.PropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class Properties2VQLConverter implements VDBObject2VQLConverter {


    @Override
    public List toVQL(VDBObject elem, boolean asClone, boolean orReplace, boolean asAST, HashMap<String, String> repositoryProperties)
            throws InvalidVDBObjectException {

        return toVQL(elem, asClone, orReplace, asAST, repositoryProperties, null, null);
    }


    @Override
    public List toVQL(VDBObject elem, boolean asClone, boolean orReplace, boolean asAST, HashMap<String, String> repositoryProperties,
            VQLPropertiesVO vqlExtractedProperties, String destinationFolder) throws InvalidVDBObjectException {

        final boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(repositoryProperties);

        // Throws ClassCastException if elem is not a PropertiesVO.
        PropertiesVO properties = (PropertiesVO) elem;

        List newQueries = new LinkedList();
        Map propertiesMap = properties.getProperties();
        boolean isWebContainer = properties.isWebContainerProperties();

        // Sorting makes the statement order independent of the map's iteration order; for example,
        // keys b and a produce the statement for a first, then the one for b.
        TreeSet sortedJdbcDatasourceList = new TreeSet(propertiesMap.keySet());
        Iterator iter = sortedJdbcDatasourceList.iterator();
        while(iter.hasNext()) {
            StringBuffer query = new StringBuffer();
            Object nameValue = iter.next();
            String value = "";
            if (isWebContainer) {
                query.append("WEBCONTAINER SET ");
            }
            else {
                query.append("SET ");
            }
            Object propertyValue = propertiesMap.get(nameValue);
            // A property whose value is null produces no statement, and the prefix already put in
            // this iteration's buffer is simply dropped.
            if (propertyValue == null){
                continue;
            }
            if(generateProperties){
                // The extraction key is prefixed by PROPERTY. or WEBCONTAINER.PROPERTY., so a
                // web-container key x is looked up as WEBCONTAINER.PROPERTY.x, and the returned
                // string replaces the raw value.
                value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForConfiguration(
                		(isWebContainer ? "WEBCONTAINER.PROPERTY." : "PROPERTY.") + 
                		nameValue.toString(), propertyValue.toString(), vqlExtractedProperties);
            } else {
                value = propertyValue.toString();
            }
            query.append(UtilConverter.surroundAndEscapeLiteral(nameValue.toString(), generateProperties))
                .append(" = ")
                .append(UtilConverter.surroundAndEscapeVariableLiteral(value, generateProperties));
            newQueries.add(query.toString());
        }
        return newQueries;
    }

}
