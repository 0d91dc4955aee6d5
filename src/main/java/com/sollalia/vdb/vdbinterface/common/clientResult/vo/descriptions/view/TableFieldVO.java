package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Value Object that describes a view field.
 */
public class TableFieldVO extends VDBObject {
    protected static final long serialVersionUID = 3834312812892533301L;

    /**
     * The field name
     */
    private ProjectFunctionVO fieldName = null;

    /**
     * The field type
     */
    private TypeVO fieldType = null;

    /**
     * The field erroneous flag
     */
    private boolean erroneous = false;

    /**
     * Indicates if this field is a primary key or not
     */
    private boolean primaryKey = false;

    /** The field type name */
    private String sqlFieldTypeName = null;

    /**
     * The list of indexes that contain this field
     */
    private LinkedHashSet<String> indexesNames = null;

    /**
     * The list of properties
     */
    private List<TableFieldPropertyVO> properties = null;

    /**
     * Get the field name
     * @return The field name
     */
    public ProjectFunctionVO getFieldName() {
        return this.fieldName;
    }

    /**
     * Set the field name
     * @param fieldName
     *            The field name
     */
    public void setFieldName(final ProjectFunctionVO fieldName) {
        // Keeps the inherited name in step with fieldName.toString(). setName runs first, so a
        // null fieldName throws before either field changes.
        setName(fieldName.toString());
        this.fieldName = fieldName;
    }

    /**
     * Set the field type
     * @param fieldType
     *            The field type
     */
    public void setFieldType(TypeVO fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * Get the field type
     * @return The field type
     */
    public TypeVO getFieldType() {
        return this.fieldType;
    }

    /**
     * Get the field type name
     * @return The field type name
     */
    public String getSQLFieldTypeName() {
        return this.sqlFieldTypeName;
    }

    /**
     * Set the field type name
     * @param sqlFieldTypeName
     *            The field type name
     */
    public void setSQLFieldTypeName(String sqlFieldTypeName) {
        this.sqlFieldTypeName = sqlFieldTypeName;
    }

    /**
     * Set the list of properties
     * @param properties
     *            The list of properties
     */
    public void setProperties(List<TableFieldPropertyVO> properties) {
        this.properties = properties;
    }

    /**
     * Get the list of properties
     * @return The list of properties
     */
    public List<TableFieldPropertyVO> getProperties() {
        return this.properties;
    }

    /**
     * Removes a property from the properties list
     * @param propertyName
     *            The property to remove
     */
    public void removeProperty(String propertyName) {
        // Removes every property with that name, not just the first. The list must support
        // Iterator.remove, which matters for a list given to setProperties.
        if (this.properties != null) {
            Iterator<TableFieldPropertyVO> it = this.properties.iterator();
            while (it.hasNext()) {
                TableFieldPropertyVO property = it.next();
                if (property.getName().equals(propertyName)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Adds a property to the properties list
     * @param property
     *            The property to add
     */
    public void addProperty(TableFieldPropertyVO property) {
        // The list is created on the first add. A list given to setProperties is appended to in
        // place.
        if (this.properties == null) {
            this.properties = new LinkedList<TableFieldPropertyVO>();
        }
        this.properties.add(property);
    }

    /**
     * Get the field erroneous flag
     * @return the field erroneous flag
     */
    public boolean isErroneous() {
        return this.erroneous;
    }

    /**
     * Set the field erroneous flag
     * @param erroneous
     *            The field erroneous flag
     */
    public void setErroneous(boolean erroneous) {
        this.erroneous = erroneous;
    }

    /**
     * Get the field primary key flag
     * @return the field primary key flag
     */
    public boolean isPrimaryKey() {
        return this.primaryKey;
    }

    /**
     * Set the field primary key flag
     * @param primaryKey
     *            The field primary key flag
     */
    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Get the list of indexes that contain this field
     * @return the list of indexes that contain this field
     */
    public LinkedHashSet<String> getIndexesNames() {
        return this.indexesNames;
    }

    /**
     * Set the list of indexes that contain this field
     * @param indexesNames
     *            The list of indexes that contain this field
     */
    public void setIndexesNames(LinkedHashSet<String> indexesNames) {
        // The LinkedHashSet keeps index names unique and in insertion order.
        this.indexesNames = indexesNames;
    }
    
    /**
     * @return true id the field has indexes, false otherwise
     */
    public boolean isInIndexes(){
        // A null set and an empty set both mean the field is in no index.
        return (this.indexesNames != null && !this.indexesNames.isEmpty()); 
    }

    /**
     * Converts object to string representation
     * 
     * @return object string representation
     */
    public String toString() {
        // The label is the alias when one is set, otherwise the function parameter's text, so
        // fieldName must be set. For example, alias id gives id: followed by the type and then the
        // properties.
        Object alias = null;
        if (getFieldName().getAlias() != null) {
            alias = getFieldName().getAlias();
        } else {
            alias = getFieldName().getFunctionParameter().toString();
        }
        String result = new String(alias + ":" + fieldType + " ");
        result += "properties: " + PrintUtils.printList(properties);
        return result;
    }
    
}
