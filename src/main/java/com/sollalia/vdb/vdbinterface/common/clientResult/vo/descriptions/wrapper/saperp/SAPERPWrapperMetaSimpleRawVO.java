/*
 * Describes one scalar field of SAP ERP metadata: the generic simple value plus an optional raw
 * list of text values. The shorter constructors pass fixed defaults into the full one. clone
 * starts from the superclass clone, for which getCloneInstance supplies a bare instance, and then
 * copies the default value, the extern flag and the text values. toString gives the single-line
 * SIMPLE(...) text that register blocks print.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.saperp;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SAPERPWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO
        implements
            SAPERPWrapperMetaRawValueVO {

    protected static final long serialVersionUID = 2291681830064311525L;

    /**
     * A list given to the constructor is stored as is, while setTextValues keeps a private copy.
     * clone requires every element to be a String.
     */
    protected LinkedList textValues = null; // objects

    /**
     * This constructor is private, and inside this class only getCloneInstance calls it.
     */
    private SAPERPWrapperMetaSimpleRawVO() {
        super();
    }

    public SAPERPWrapperMetaSimpleRawVO(final Class type) {
        this(null, null, type);
    }

    public SAPERPWrapperMetaSimpleRawVO(final String name, final String mapping, final Class type) {
        // Defaults are sortable, parameter index 0, no escaping, not a primary key, not unique, no
        // indexes, not mandatory and no text values.
        this(name, mapping, true, 0, false, type, false, false, null, false, null);
    }

    public SAPERPWrapperMetaSimpleRawVO(final String name, final String mapping,
            final boolean isSortable, final int parameterIndex, final boolean escape,
            final Class type, final boolean primarykey, final boolean unique,
            final HashMap<String, String> indexes, final boolean mandatory,
            final LinkedList textValues
    ) {

        super(name, mapping, isSortable, parameterIndex, escape, type, primarykey,
                unique, indexes, mandatory, false);
        this.textValues = textValues;
    }

    @Override
    protected WrapperMetaSimpleRawVO getCloneInstance() {
        return new SAPERPWrapperMetaSimpleRawVO();
    }

    public List getTextValues() {
        // Returns the stored list itself, not a copy.
        return this.textValues;
    }

    public void setTextValues(final List values) {
        if (values != null) {
            // The list is copied but its elements are not. A null argument clears the text values.
            this.textValues = new LinkedList(values);
        } else {
            this.textValues = null;
        }
    }

    @Override
    public Object clone() {
        final SAPERPWrapperMetaSimpleRawVO copy = (SAPERPWrapperMetaSimpleRawVO) super.clone();
        copy.setDefaultValue(this.getDefaultValue());
        copy.setExtern(this.isExtern());

        if (this.getTextValues() != null) {
            final LinkedList newTextValues = new LinkedList();
            final Iterator iter = this.getTextValues().iterator();
            while (iter.hasNext()) {
                // Each element is cast to String and copied as a new String object, so any
                // non-String element throws a ClassCastException.
                final String value = (String) iter.next();
                newTextValues.add(new String(value));
            }
            copy.setTextValues(newTextValues);
        }

        return copy;
    }

    @Override
    public String toString(final String indent) {
        String result = new String();
        // type must be non-null. Example: name F, mapping m, type String and no default value give
        // SIMPLE(F = "m" : java.lang.String).
        result = indent + "SIMPLE(" + this.getName()
                + (this.getMapping() != null ? " = \"" + this.getMapping() + "\"" : "") + " : "
                + this.type.getName()
                + (this.getDefaultValue() != null ? " [" + this.getDefaultValue() + "]" : new String())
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
