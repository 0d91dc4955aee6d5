/*
 * Describes the RSS output type of a service under the fixed type name "RSS" passed to
 * ServiceOutputTypeVO. It holds a list of per-schema RSSOutputTypeMappingVO entries plus an
 * optional list of RESTOperationConfigVO entries. The mapping list starts empty and grows through
 * addMapping, or is replaced through setMappings. Hash and equality look only at the mapping list.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import java.util.ArrayList;
import java.util.List;

public class RSSOutputTypeVO extends ServiceOutputTypeVO {

    protected static final long serialVersionUID = 3053321214737443597L;

    public final static String rssTypeName = "RSS";

    private List<RSSOutputTypeMappingVO> mappings = null;

    /**
     * Starts null; clone copies it only when it has been set.
     */
    private List<RESTOperationConfigVO> restOutputConfigurations;


    public RSSOutputTypeVO() {

        super(rssTypeName);

        this.mappings = new ArrayList<RSSOutputTypeMappingVO>();
    }

    public List<RSSOutputTypeMappingVO> getMappings() {

        return mappings;
    }

    public void setMappings(List<RSSOutputTypeMappingVO> mappings) {

        this.mappings = mappings;
    }

    public void addMapping(RSSOutputTypeMappingVO mapping) {

        this.mappings.add(mapping);
    }
    
    

        public List<RESTOperationConfigVO> getRestOutputConfigurations() {
            return restOutputConfigurations;
        }

        public void setRestOutputConfigurations(List<RESTOperationConfigVO> restOutputConfigurations) {
            this.restOutputConfigurations = restOutputConfigurations;
        }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        // With an empty mapping list the list hash is 1, so the result is 31 * 1 + 1 = 32.
        result = prime * result + ((mappings == null) ? 0 : mappings.hashCode());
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

        RSSOutputTypeVO other = (RSSOutputTypeVO) obj;

        if (mappings == null) {
            if (other.mappings != null)
                return false;
        } else if (!mappings.equals(other.mappings))
            return false;

        return true;
    }

    @Override
    public Object clone() {

        RSSOutputTypeVO clonedObject = new RSSOutputTypeVO();

        // Each mapping is cloned, so the copy's channel and item maps are separate from the
        // original's.
        for (RSSOutputTypeMappingVO mapping : this.mappings) {

            clonedObject.addMapping(mapping.clone());
        }

        if (this.restOutputConfigurations != null) {
            // A new list is built, but it holds the same RESTOperationConfigVO objects as the
            // original.
            clonedObject.setRestOutputConfigurations(new ArrayList<RESTOperationConfigVO>(this.restOutputConfigurations));
        }

        return clonedObject;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("RSS output:");
        // Example with one mapping for schema "a": "RSS output: [ Mapping for schema 'a']". The
        // space after the bracket comes from the mapping's own toString.
        for (RSSOutputTypeMappingVO mapping : this.mappings) {

            builder.append(" [");
            builder.append(mapping);
            builder.append("]");
        }

        return builder.toString();
    }

}
