/*
 * Describes a named record type as an ordered map from field names to TypeVO descriptions. Fields
 * are added with addField and read back by name, as a key collection, or as entries. The
 * LinkedHashMap keeps insertion order, and both toString and clone follow it. equals and hashCode
 * cover the name and the whole field map.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ServiceRegisterTypeVO extends ServiceTypeVO {

    /**
     * The Constant serialVersionUID.
     */
    protected static final long serialVersionUID = 1121367557957056142L;

    /* (Field, TypeVO) */
    private Map<String, TypeVO> fields = new LinkedHashMap<>();

    public ServiceRegisterTypeVO(final String name) {
        setName(name);
    }

    /**
     * Returns the map's live entry view, not a copy, so removing an entry through it removes that
     * field from this register.
     */
    public Set<Map.Entry<String, TypeVO>> getEntries() {
        return this.fields.entrySet();
    }

    /**
     * Also a live view, in insertion order; removing a name through it drops the field.
     */
    public Collection<String> getFieldNames() {
        return this.fields.keySet();
    }

    /**
     * Returns null both for an unknown field name and for a field that was added with a null
     * TypeVO.
     */
    public TypeVO getMapping(final String fieldName) {
        return this.fields.get(fieldName);
    }

    /**
     * Adding a name that already exists replaces its TypeVO but leaves the field at its original
     * position, because re-inserting a key does not change a LinkedHashMap's order.
     */
    public void addField(final String fieldName, final TypeVO vo) {
        this.fields.put(fieldName, vo);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // Copies the entries in order into the new register's own map; the TypeVO values are
        // shared, not cloned.
        final ServiceRegisterTypeVO vo = new ServiceRegisterTypeVO(getName());

        for (final Map.Entry<String, TypeVO> entry : getEntries()) {
            vo.addField(entry.getKey(), entry.getValue());
        }

        return vo;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Map.hashCode and Map.equals do not depend on order. Two registers holding the same
        // fields in a different order therefore compare equal, even though their toString output
        // differs.
        result = prime * result + ((this.fields == null) ? 0 : this.fields.hashCode());
        result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ServiceRegisterTypeVO other = (ServiceRegisterTypeVO) obj;
        if (this.fields == null) {
            if (other.fields != null) {
                return false;
            }
        } else if (!this.fields.equals(other.fields)) {
            return false;
        }
        if (getName() == null) {
            if (other.getName() != null) {
                return false;
            }
        } else if (!getName().equals(other.getName())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("Register '" + getName() + "': ");
        builder.append(PrintUtils.LINE);

        // Each field is written as TAB, the name, ": ", the TypeVO's toString and then LINE.
        for (final Map.Entry<String, TypeVO> entry : this.fields.entrySet()) {
            builder.append(PrintUtils.TAB).append(entry.getKey()).append(": ").append(entry.getValue())
                    .append(PrintUtils.LINE);
        }

        return builder.toString();
    }

}
