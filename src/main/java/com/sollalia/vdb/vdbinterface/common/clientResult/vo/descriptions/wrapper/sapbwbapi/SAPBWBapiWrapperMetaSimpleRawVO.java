/*
 * Describes one scalar field of SAP BW BAPI metadata. On top of the generic simple value it adds
 * dimension and hierarchy names, a level position, attribute and dimension-key flags, and an
 * optional list of text values. The short constructors pass fixed defaults into the full one,
 * which hands the common settings to the superclass with a final false. getCloneInstance supplies
 * a bare instance for copying, and clone then carries over the extra state this class keeps.
 * toString gives the one-line SIMPLE(...) text that register blocks print for each child.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbwbapi;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.IMultidimensionalWrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SAPBWBapiWrapperMetaSimpleRawVO
        extends
            WrapperMetaSimpleRawVO
        implements
            IMultidimensionalWrapperMetaSimpleRawVO,
            SAPBWBapiWrapperMetaRawValueVO {

    protected static final long serialVersionUID = 8410111682538695531L;

    /**
     * A list given to the constructor is stored as is, while setTextValues stores a private copy.
     * clone expects every element to be a String.
     */
    protected LinkedList<Object> textValues = null;

    protected String hierarchyName;

    protected String dimensionName;

    protected boolean attribute = false;

    /**
     * Because this is an Integer, null means that no level position has been set.
     */
    protected Integer levelPosition;

    protected boolean dimensionKeyField = false;

    /**
     * This constructor is private, and inside this class only getCloneInstance calls it.
     */
    private SAPBWBapiWrapperMetaSimpleRawVO() {
        super();
    }

    public SAPBWBapiWrapperMetaSimpleRawVO(final Class<? extends Object> type) {
        // Name and mapping are left null.
        this(null, null, type);
    }

    public SAPBWBapiWrapperMetaSimpleRawVO(final String name, final String mapping,
            final Class<? extends Object> type
    ) {
        // Defaults are sortable, parameter index 0, no escaping, not a primary key, not unique, no
        // indexes, not mandatory and no text values.
        this(name, mapping, true, 0, false, type, false, false, null, false, null);
    }

    public SAPBWBapiWrapperMetaSimpleRawVO(final String name, final String mapping,
            final boolean isSortable, final int parameterIndex, final boolean escape,
            final Class<? extends Object> type, final boolean primarykey, final boolean unique,
            final HashMap<String, String> indexes, final boolean mandatory,
            final LinkedList<Object> textValues
    ) {

        super(name, mapping, isSortable, parameterIndex, escape, type, primarykey,
                unique, indexes, mandatory, false);
        this.textValues = textValues;
    }

    @Override
    protected WrapperMetaSimpleRawVO getCloneInstance() {
        return new SAPBWBapiWrapperMetaSimpleRawVO();
    }

    @Override
    public String getDimensionName() {
        return this.dimensionName;
    }

    @Override
    public void setDimensionName(final String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public List<Object> getTextValues() {
        // Returns the stored list itself, so changes made by the caller alter this object.
        return this.textValues;
    }

    public void setTextValues(final List<Object> values) {

        if (values != null) {
            // Only the list is copied, not its elements. A null argument clears the text values.
            this.textValues = new LinkedList<Object>(values);
        } else {
            this.textValues = null;
        }
    }

    @Override
    public String getHierarchyName() {
        return this.hierarchyName;
    }

    @Override
    public void setHierarchyName(final String hierarchyName) {
        this.hierarchyName = hierarchyName;
    }

    @Override
    public boolean isAttribute() {
        return this.attribute;
    }

    @Override
    public void setAttribute(final boolean attribute) {
        this.attribute = attribute;
    }

    @Override
    public Integer getLevelPosition() {
        return this.levelPosition;
    }

    @Override
    public void setLevelPosition(final Integer levelPosition) {
        this.levelPosition = levelPosition;
    }

    @Override
    public void setDimensionKeyField(final boolean dimensionKeyField) {
        this.dimensionKeyField = dimensionKeyField;
    }

    @Override
    public boolean isDimensionKeyField() {
        return this.dimensionKeyField;
    }

    @Override
    public Object clone() {
        final SAPBWBapiWrapperMetaSimpleRawVO copy = (SAPBWBapiWrapperMetaSimpleRawVO) super.clone();
        // The default value and extern flag are set on the copy again after the superclass clone.
        copy.setDefaultValue(this.getDefaultValue());
        copy.setExtern(this.isExtern());

        // Text values are rebuilt as new String objects with equal content. An element that is not
        // a String makes the cast fail with a ClassCastException.
        if (this.getTextValues() != null) {
            final LinkedList<Object> newTextValues = new LinkedList<Object>();
            for (final String value : (List<String>) (List) this.getTextValues()) {
                newTextValues.add(new String(value));
            }
            copy.setTextValues(newTextValues);
            copy.setHierarchyName(this.hierarchyName);
            copy.setLevelPosition(this.levelPosition);
        }

        return copy;
    }

    @Override
    public String toString(final String indent) {

        String result = new String();
        // type must be non-null. The mapping appears quoted after an equals sign, and the default
        // value and hierarchy name each appear in square brackets; each of these parts is left out
        // when it is null.
        result = indent + "SIMPLE(" + this.getName()
                + (this.getMapping() != null ? " = \"" + this.getMapping() + "\"" : "") + " : "
                + this.type.getName()
                + (this.getDefaultValue() != null ? " [" + this.getDefaultValue() + "]" : new String())
                + ")" + (this.hierarchyName != null ? " [" + this.hierarchyName + "]" : new String())
                + ")";

        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return this.toString(new String());
    }

}
