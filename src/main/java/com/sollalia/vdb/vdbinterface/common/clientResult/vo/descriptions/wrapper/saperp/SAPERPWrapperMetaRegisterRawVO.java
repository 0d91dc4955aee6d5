/*
 * Holds the field layout of one SAP ERP structure or table row. It keeps ordered child metadata
 * values, simple fields and nested arrays, in the superclass map and list, plus an optional
 * internal simple value. Children come in through addMetaRawValues, which appends, or
 * setMetaRawValues, which first empties both containers; both pass each child to the superclass
 * add. getMetaRawValue finds a child by name, including through a nested array's register.
 * toString(indent, noIndentFirstLine) prints a REGISTER block and is also called by the array
 * class.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.saperp;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class SAPERPWrapperMetaRegisterRawVO extends WrapperMetaRegisterRawVO
        implements
            SAPERPWrapperMetaRawValueVO {

    protected static final long serialVersionUID = 6127842532193659171L;

    /**
     * Kept outside the child containers, and shared rather than copied by clone.
     */
    private SAPERPWrapperMetaSimpleRawVO internalValue = null;

    public SAPERPWrapperMetaRegisterRawVO() {
        super();
    }

    public SAPERPWrapperMetaRegisterRawVO(final String name, final String mapping) {
        // Defaults are sortable, parameter index 0 and no autoincrement.
        this(name, mapping, true, 0, false);
    }

    public SAPERPWrapperMetaRegisterRawVO(final String name, final String mapping,
            final boolean isSortable, final int parameterIndex, final boolean autoincrement
    ) {
        super(name, mapping, isSortable, parameterIndex, autoincrement);
    }

    public SAPERPWrapperMetaRegisterRawVO(final String name, final String mapping,
            final boolean isSortable, final boolean isMakeIdlesss, final int parameterIndex,
            final boolean autoincrement, final boolean hidden
    ) {
        super(name, mapping, isSortable, isMakeIdlesss, parameterIndex, autoincrement, hidden);
    }

    @Override
    public WrapperMetaRegisterRawVO newInstance() {
        return new SAPERPWrapperMetaRegisterRawVO();
    }

    public SAPERPWrapperMetaSimpleRawVO getInternalValue() {
        return this.internalValue;
    }

    public void addMetaRawValues(final List metaRawValueList) {
        // The map is created here only if it is missing, so existing children stay and calls
        // accumulate. A null list adds nothing.
        if (this.metaRawValues == null) {
            this.metaRawValues = new LinkedHashMap();
        }

        if (metaRawValueList != null) {
            // The list is raw, so each element is cast to WrapperMetaRawValueVO as it is read, and
            // any other element type throws a ClassCastException.
            for (final Iterator<WrapperMetaRawValueVO> iter = metaRawValueList.iterator(); iter.hasNext();) {
                final WrapperMetaRawValueVO metaRawValueVO = iter.next();
                super.add(metaRawValueVO);
            }
        }
    }

    public void setMetaRawValues(final List metaRawValueList) {
        // Both containers are replaced first, so earlier children are dropped. A null list leaves
        // the register empty.
        this.metaRawValues = new LinkedHashMap();
        // metaRawValueList is built again and it is not necessary clear it.
        this.metaRawValueList = new LinkedList();

        if (metaRawValueList != null) {
            for (final Iterator<WrapperMetaRawValueVO> iter = metaRawValueList.iterator(); iter.hasNext();) {
                final WrapperMetaRawValueVO metaRawValueVO = iter.next();
                super.add(metaRawValueVO);
            }
        }
    }

    public void setInternalValue(final SAPERPWrapperMetaSimpleRawVO internalValue) {
        this.internalValue = internalValue;
    }

    @Override
    public WrapperMetaRawValueVO getMetaRawValue(final String name) {
        WrapperMetaRawValueVO valueVO;
        // name must be non-null. Children are checked in list order, every child must implement
        // the SAP ERP value interface for the cast below, and the first match is returned.
        final Iterator iter = this.getMetaRawValues().iterator();

        while (iter.hasNext()) {
            final SAPERPWrapperMetaRawValueVO sbool = (SAPERPWrapperMetaRawValueVO) iter.next();

            // A child's own name is compared regardless of case, so MATNR finds a child named
            // matnr.
            if (name.equalsIgnoreCase(sbool.getName())) {
                valueVO = sbool;

                return valueVO;
            } else if (sbool instanceof SAPERPWrapperMetaArrayRawVO) {
                final SAPERPWrapperMetaRegisterRawVO register = (SAPERPWrapperMetaRegisterRawVO) ((SAPERPWrapperMetaArrayRawVO) sbool).getMetaRegister();

                // For an array child the comparisons are case-sensitive. A register whose name
                // matches returns the enclosing array, not the register.
                if (name.equals(register.getName())) {
                    return sbool;
                } else if (register.getName() == null
                        && register.getMetaRawValues().size() == 1) {
                    final SAPERPWrapperMetaRawValueVO metaRaValueInArray = (SAPERPWrapperMetaRawValueVO) register.getMetaRawValues().get(0);

                    if (metaRaValueInArray instanceof SAPERPWrapperMetaSimpleRawVO
                            && name.equals(metaRaValueInArray.getName())) {
                        return sbool;
                    }
                }
            }
        }

        // No child matched.
        return null;
    }

    public String toString(final String indent, final boolean noIndentFirstLine) {
        String simpleIndent = null;

        String result = new String();

        // When noIndentFirstLine is set the header starts without indent, because the caller has
        // already written text on this line.
        if (this.getName() != null) {
            result = result
                    + (noIndentFirstLine
                           ? new String()
                           : indent) + "REGISTER(" + this.getName()
                    + (this.getMapping() != null
                           ? " = \"" + this.getMapping() + "\""
                           : "") + "){\n";
        } else {

            result = result + (noIndentFirstLine
                           ? new String()
                           : indent) + "REGISTER(){\n";
        }

        final List metaRaws = this.getMetaRawValues();
        // Each child is printed two spaces deeper than indent, on its own line, and the closing
        // brace returns to indent. Example: with indent of two spaces, a child line starts with
        // four spaces and the closing brace with two.
        for (int i = 0; i < metaRaws.size(); i++) {
            simpleIndent = indent + "  ";

            result = result
                    + ((SAPERPWrapperMetaRawValueVO) metaRaws.get(i)).toString(simpleIndent) + "\n";
        }

        result = result + indent + "}";

        return result;
    }

    @Override
    public Object clone() {
        // This relies on the superclass clone returning an instance of this class. The internal
        // value is then set to the same object, not a copy.
        final SAPERPWrapperMetaRegisterRawVO copy = (SAPERPWrapperMetaRegisterRawVO) super.clone();

        copy.setInternalValue(this.internalValue);

        return copy;
    }

    @Override
    public String toString(final String indent) {
        // Used when this register is printed as a child, so its header is indented like any other
        // line.
        return this.toString(indent, false);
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
