/*
 * Holds, for one named schema and its numeric schema kind, two ordered string-to-string maps: one
 * for channel-level entries and one for item-level entries. RSSOutputTypeVO keeps a list of these
 * objects. The constructor fixes the name and kind. The maps can be filled one entry at a time
 * with the add methods or replaced whole with the setters. Equality and hashing cover the name,
 * the kind and both maps, and clone copies both maps into fresh LinkedHashMaps, so later puts on
 * the copy leave the original's maps unchanged.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RSSOutputTypeMappingVO extends VDBObject {

    protected static final long serialVersionUID = -1249950685550591667L;

    /**
     * Schema kind codes. ServiceOperationVO declares the same four values.
     */
    public final static int VIEW_SCHEMA = 20;
    public final static int STOREDPROCEDURE_SCHEMA = 21;
    public final static int WRAPPER_SCHEMA = 22;
    public final static int QUERY_SCHEMA = 23;

    private int schemaType;
    private String schemaName;
    
    /**
     * LinkedHashMap keeps entries in insertion order; putting an existing key replaces its value
     * but keeps its first position.
     */
    private Map<String,String> channelMapping  = new LinkedHashMap<String,String>();
    private Map<String, String> itemMapping = new LinkedHashMap<String,String>();

    public RSSOutputTypeMappingVO(String schemaName, int schemaType) {

        this.schemaName = schemaName;
        this.schemaType = schemaType;
    }

    public Map<String,String> getChannelMapping() {

        return channelMapping;
    }

    /**
     * Keeps a reference to the caller's map rather than a copy, so the caller's later changes show
     * through here.
     */
    public void setChannelMapping(Map<String,String> channelMapping) {

        this.channelMapping = channelMapping;
    }

    public void addChannelMapping(String key, String value) {

        this.channelMapping.put(key, value);
    }

    public Map<String,String> getItemMapping() {

        return itemMapping;
    }

    public void setItemMapping(Map<String,String> itemMapping) {

        this.itemMapping = itemMapping;
    }

    public void addItemMapping(String key, String value) {

        this.itemMapping.put(key, value);
    }

    public int getSchemaType() {

        return schemaType;
    }

    public String getSchemaName() {

        return schemaName;

    }


    @Override
    public int hashCode() {

        final int prime = 31;
        // Example: with both maps empty (an empty map hashes to 0), a null name and VIEW_SCHEMA,
        // the steps give 31, 961, 29791, then 29791 * 31 + 20 = 923541.
        int result = 1;
        result = prime * result + ((channelMapping == null) ? 0 : channelMapping.hashCode());
        result = prime * result + ((itemMapping == null) ? 0 : itemMapping.hashCode());
        result = prime * result + ((schemaName == null) ? 0 : schemaName.hashCode());
        result = prime * result + schemaType;
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        RSSOutputTypeMappingVO other = (RSSOutputTypeMappingVO) obj;

        if (channelMapping == null) {
            if (other.channelMapping != null)
                return false;
        } else if (!channelMapping.equals(other.channelMapping))
            return false;
        if (itemMapping == null) {
            if (other.itemMapping != null)
                return false;
        } else if (!itemMapping.equals(other.itemMapping))
            return false;

        if (schemaName == null) {
            if (other.schemaName != null)
                return false;
        } else if (!schemaName.equals(other.schemaName))
            return false;

        if (schemaType != other.schemaType)
            return false;

        return true;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        // Prints only the schema name with a leading space, for example " Mapping for schema
        // 'news'"; neither map appears.
        builder.append(" Mapping for schema '" + schemaName + "'");
        return builder.toString();
    }

    @Override
    public RSSOutputTypeMappingVO clone() {

        RSSOutputTypeMappingVO clonedObject = new RSSOutputTypeMappingVO(schemaName, schemaType);

        clonedObject.setChannelMapping(new LinkedHashMap<String, String>(channelMapping));
        clonedObject.setItemMapping(new LinkedHashMap<String, String>(itemMapping));

        return clonedObject;
    }

}
