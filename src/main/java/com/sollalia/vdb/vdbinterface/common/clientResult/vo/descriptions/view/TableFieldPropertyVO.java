/*
 * Holds one named property of a view field: the name comes from the inherited object and the value
 * can be any object. The class prints itself as "name:value", compares by value alone and clones
 * the value deeply when it implements ICloneable. Static constants give known property keys, and
 * isViewProperty filters out two source-type names.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.util.clone.ICloneable;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Value Object that describes a property of a view field.
 */
public class TableFieldPropertyVO extends VDBObject implements ICloneable<TableFieldPropertyVO> {
    protected static final long serialVersionUID = 3690197633490564401L;

    public static final String PROPERTY_CONTENTTYPE = "contenttype";

    public static final String PROPERTY_SOURCETYPEID = "sourcetypeid";

    public static final String PROPERTY_SOURCETYPESIZE = "sourcetypesize";

    public static final String PROPERTY_SOURCETYPEDECIMALS = "sourcetypedecimals";
    
    public static final String PROPERTY_SOURCETYPERADIX = "sourcetyperadix";
    
    public static final String PROPERTY_ISPARAMETER = "ISPARAMETER";

    /**
     * The property value
     */
    private Object value = null;

    /**
     * Set the property value
     * @param value
     *            The property value
     */
    public void setValue(final Object value) {
        this.value = value;
    }

    /**
     * Get the property value
     * @return The property value
     */
    public Object getValue() {
        return this.value;
    }

    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject#toString()
     */
    public String toString() {
        if (this.value == null) {
            return getName();
        } else {
            return getName() + ":" + this.value.toString();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject#equals(java.lang.Object)
     */
    public boolean equals(final Object arg) {
        // Only values are compared, never names, so two properties with different names and both
        // values null count as equal.
        if (arg != null && arg instanceof TableFieldPropertyVO) {
            final TableFieldPropertyVO that = (TableFieldPropertyVO)arg;
            if (this.value != null) {
                return this.value.equals(that.getValue());
            } else {
                return that.getValue() == null;
            }
        }
        return false;
    }
    
    /**
     * Returns false only for "sourcetypename" and "sourcetypeid" (the latter equals
     * PROPERTY_SOURCETYPEID). Any other name, null included, gives true.
     */
    public static boolean isViewProperty(final String name) {
        return (!"sourcetypename".equals(name)) && (!"sourcetypeid".equals(name));
    }
    
    /*
     * (non-Javadoc)
     * @see com.sollalia.util.clone.ICloneable#clone()
     */
    public TableFieldPropertyVO clone() {
        Object valueClone = null;
        // A deep copy is made only for ICloneable values. Any other value, including null, goes to
        // the else branch, so the clone and the original share the same value object and a change
        // to a mutable value shows in both.
        if (this.value instanceof ICloneable<?>) {
            valueClone = ((ICloneable<?>) this.value).clone();
        } else {
            valueClone = this.value;
        }

        final TableFieldPropertyVO clone = new TableFieldPropertyVO();
        clone.setName(getName());
        clone.setValue(valueClone);

        return clone;
    }
}
