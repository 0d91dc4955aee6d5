/*
 * Describes one named member of a register: its type, an optional mapping name used as an
 * alternative key, a remembered previous name and a map of table field properties. Structural
 * equality compares the properties, then the key (name, or mapping when requested), then the
 * types. Cast checks use the name and the type's cast rules. The content type is kept as the
 * property stored under the key 'contenttype' and read back through getContentType.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldPropertyVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class RegisterValueVO extends VDBObject {

    protected static final long serialVersionUID = 3258411716286231601L;

    private TypeVO typeVO = null;

    /**
     * Only stored and copied by clone; none of the comparisons here use it.
     */
    private String previousName;

    /**
     * Alternative key; when it is set, RegisterVO also indexes this member by it.
     */
    private String mapping;

    /**
     * Map is lazily created, hence it should be tested if it's null before
     * using any CRUD operation with it
     */
    private Map<String, TableFieldPropertyVO> properties = null;

    public RegisterValueVO(String name) {
        this(name, null);
    }

    public RegisterValueVO(String name, TypeVO typeVO) {
        this(name, typeVO, null);
    }

    public RegisterValueVO(String name, TypeVO typeVO, Map<String, TableFieldPropertyVO> propertiesMap) {
        this.setName(name);
        this.setTypeVO(typeVO);
        this.setProperties(propertiesMap);
    }

    public void setTypeVO(TypeVO type) {
        this.typeVO = type;
    }

    public TypeVO getTypeVO() {
        return this.typeVO;
    }

    public String getPreviousName() {
        return previousName;
    }

    public void setPreviousName(String previousName) {
        this.previousName = previousName;
    }

    public String getMapping() {
        return mapping;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

    /**
     * Returns the name or the mapping depending on the flag; a null result makes equalsByStructure
     * return false.
     */
    private String getLookupKey(boolean mapping) {
        if (mapping)
            return getMapping();
        return this.getName();
    }

    @Override
    public String toString() {
        StringBuilder returnBuilder = new StringBuilder();
        returnBuilder.append(this.getName());
        returnBuilder.append(":{");
        returnBuilder.append(this.typeVO);
        returnBuilder.append("}");

        if (MapUtils.isNotEmpty(properties)) {
            returnBuilder.append("properties: ");
            returnBuilder.append(PrintUtils.printMap(properties));
        }

        return returnBuilder.toString();
    }

    public boolean equalsByStructure(Object object) {
        return this.equalsByStructure(object, false);
    }

    public boolean equalsByStructureWithMapping(Object object) {
        return this.equalsByStructure(object, true);
    }

    public boolean equalsByStructure(Object object, boolean mapping) {
        if (object instanceof RegisterValueVO) {
            RegisterValueVO vo = (RegisterValueVO) object;

            // Both keys must exist, so comparing with mapping fails whenever either side has no
            // mapping, even if names and types match.
            if ((this.getLookupKey(mapping) != null) && (vo.getLookupKey(mapping) != null)) {

                // Properties are checked before keys and types, and they are compared the same way
                // whatever the mapping flag.
                if (!this.equalProperties(vo.getProperties())) {
                    return false;
                }

                return ((this.getLookupKey(mapping).equals(vo.getLookupKey(mapping))) && (this.getTypeVO()
                        .equalsByStructure(vo.getTypeVO(), mapping)));
            }
            return false;
        }
        return false;
    }

    /**
     * Null and empty maps count as equal to each other, while an empty side against a non-empty
     * side is unequal. Otherwise the key sets must match and each value must be equal by equals,
     * with a null value matching only null. For example, {contenttype: p} against null returns
     * false.
     */
    public boolean equalProperties(Map<String, TableFieldPropertyVO> candidatePropertiesMap) {
        if (MapUtils.isEmpty(candidatePropertiesMap) && MapUtils.isEmpty(properties)) {
            return true;
        } else if (MapUtils.isNotEmpty(candidatePropertiesMap) && MapUtils.isNotEmpty(properties)) {

            if (!candidatePropertiesMap.keySet().equals(properties.keySet())) {
                return false;
            }

            boolean areEquals = true;
            TableFieldPropertyVO candidateValue = null;
            TableFieldPropertyVO propertieValue = null;
            for (Map.Entry<String, TableFieldPropertyVO> candidatePropertyEntry : candidatePropertiesMap.entrySet()) {
                candidateValue = candidatePropertyEntry.getValue();
                if (candidateValue == null) {
                    areEquals = areEquals && properties.get(candidatePropertyEntry.getKey()) == null;
                } else {
                    propertieValue = properties.get(candidatePropertyEntry.getKey());
                    areEquals = areEquals && candidateValue.equals(propertieValue);
                }

                if (!areEquals) {
                    return false;
                }
            }
            return areEquals;
        }

        return false;
    }

    @Override
    public Object clone() {
        // Deep copy: the type and each property are cloned. Properties are re-added through
        // addProperty, so the copy's map is a LinkedHashMap keyed by each property's own name.
        RegisterValueVO regValVO = new RegisterValueVO(this.getName());
        regValVO.setTypeVO((TypeVO) this.getTypeVO().clone());
        regValVO.setPreviousName(this.getPreviousName());
        regValVO.setMapping(this.getMapping());
        if (this.properties != null) {
            for (Map.Entry<String, TableFieldPropertyVO> propertieEntry : this.getProperties().entrySet()) {
                regValVO.addProperty(propertieEntry.getValue().clone());
            }
        }

        return regValVO;
    }

    public boolean castAllowedStructure(Object object) {
        if (object instanceof RegisterValueVO) {
            RegisterValueVO vo = (RegisterValueVO) object;
            // Uses the name, never the mapping, and defers to the type's cast rules.
            return ((this.getName().equals(vo.getName())) && (this.getTypeVO().castAllowedStructure(vo.getTypeVO())));
        }
        return false;
    }

    /**
     * @param properties
     *            the properties to set
     */
    public void setProperties(Map<String, TableFieldPropertyVO> properties) {
        // Keeps the given map itself as the property store; passing null leaves it to be created
        // lazily again.
        this.properties = properties;
    }

    public Map<String, TableFieldPropertyVO> getProperties() {
        return properties;
    }

    public void removeProperty(String propertieName) {
        if (this.properties != null) {
            this.properties.remove(propertieName);
        }
    }

    /**
     * Creates an insertion-ordered map on first use; a property with a name already present
     * replaces the earlier one.
     */
    public void addProperty(TableFieldPropertyVO property) {
        if (this.properties == null)
            this.properties = new LinkedHashMap<String, TableFieldPropertyVO>();
        this.properties.put(property.getName(), property);
    }

    public FunctionParameterVO getContentType() {
        if (this.properties == null) {
            return null;
        }
        if (this.properties.get("contenttype") == null) {
            return null;
        }
        // The stored value is cast, so it must be a FunctionParameterVO, which is what
        // setContentType puts there.
        return (FunctionParameterVO) this.properties.get("contenttype")
                .getValue();
    }

    /**
     * Replaces any previous content type; creates a HashMap when no properties exist yet, unlike
     * the ordered map from addProperty.
     */
    public void setContentType(FunctionParameterVO contentType) {
        if (this.properties == null) {
            this.properties = new HashMap<String, TableFieldPropertyVO>();
        }
        // create a table field property for the content type description
        TableFieldPropertyVO tfProp = new TableFieldPropertyVO();
        tfProp.setName("contenttype");
        tfProp.setValue(contentType);
        this.properties.put("contenttype", tfProp);
    }

}
