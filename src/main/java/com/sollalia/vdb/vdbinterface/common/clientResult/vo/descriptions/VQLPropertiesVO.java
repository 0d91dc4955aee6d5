package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Properties extracted from the VQL of some elements (passwords, URIs,
 * paths...) so that they can be stored in .properties files and the VQL can
 * refer to them as ${variable}. Each group of properties is keyed by the path
 * of the element they belong to (the name of its .properties file).
 */
public class VQLPropertiesVO implements Serializable {

    protected static final long serialVersionUID = -7006546404587001693L;

    /** Properties by the path of the element they belong to */
    private Map<String, Properties> propertiesMap = new LinkedHashMap<String, Properties>();

    /**
     * Adds a property to the properties of the given path.
     *
     * @param path path of the element the property belongs to
     * @param name name of the variable
     * @param value value of the property
     */
    public void addProperty(final String path, final String name, final String value) {
        Properties properties = this.propertiesMap.get(path);
        if (properties == null) {
            properties = new Properties();
            this.propertiesMap.put(path, properties);
        }
        properties.put(name, value);
    }

    /**
     * @return the properties by path
     */
    public Map<String, Properties> getPropertiesMap() {
        return this.propertiesMap;
    }

    /**
     * @return the properties of all paths together
     */
    public Properties getAllProperties() {
        final Properties all = new Properties();
        for (final Properties properties : this.propertiesMap.values()) {
            all.putAll(properties);
        }
        return all;
    }

    @Override
    public String toString() {
        return String.valueOf(this.propertiesMap);
    }
}
