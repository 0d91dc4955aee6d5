/*
 * Holds the field layout of one SAP BW BAPI structure or row. It keeps an ordered set of child
 * metadata values, simple fields and nested arrays, in the superclass map and list, plus an
 * optional internal simple value. Children are loaded either by addMetaRawValues, which appends,
 * or by setMetaRawValues, which first replaces both containers; both pass each child to the
 * superclass add. getMetaRawValue looks up children by name and can resolve a name through a
 * nested array's register. toString(indent, noIndentFirstLine) draws a REGISTER block, and the
 * array class calls it when printing.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbwbapi;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class SAPBWBapiWrapperMetaRegisterRawVO
        extends
            WrapperMetaRegisterRawVO
        implements
            SAPBWBapiWrapperMetaRawValueVO {

    protected static final long serialVersionUID = -7301157976235039105L;

    /**
     * This simple value is kept apart from the child containers, and clone shares the same object
     * rather than copying it.
     */
    private SAPBWBapiWrapperMetaSimpleRawVO internalValue = null;

    public SAPBWBapiWrapperMetaRegisterRawVO() {
        super();
    }

    public SAPBWBapiWrapperMetaRegisterRawVO(final String name,
            final String mapping) {
        // Defaults are sortable, parameter index 0 and no autoincrement.
        this(name, mapping, true, 0, false);
    }

    public SAPBWBapiWrapperMetaRegisterRawVO(final String name,
            final String mapping, final boolean isSortable,
            final int parameterIndex, final boolean autoincrement) {
        super(name, mapping, isSortable, parameterIndex, autoincrement);
    }

    public SAPBWBapiWrapperMetaRegisterRawVO(final String name,
            final String mapping, final boolean isSortable,
            final boolean isMakeIdlesss, final int parameterIndex,
            final boolean autoincrement, final boolean hidden) {
        super(name, mapping, isSortable, isMakeIdlesss, parameterIndex,
                autoincrement, hidden);
    }

    @Override
    public WrapperMetaRegisterRawVO newInstance() {
        return new SAPBWBapiWrapperMetaRegisterRawVO();
    }

    public SAPBWBapiWrapperMetaSimpleRawVO getInternalValue() {
        return this.internalValue;
    }

    public void addMetaRawValues(
            final List<WrapperMetaRawValueVO> metaRawValueList) {
        // Only the map is created lazily, and existing children are kept, so repeated calls
        // append. A null list leaves the children unchanged.
        if (this.metaRawValues == null) {
            this.metaRawValues = new LinkedHashMap<String, WrapperMetaRawValueVO>();
        }

        if (metaRawValueList != null) {
            for (final WrapperMetaRawValueVO metaRawValueVO : metaRawValueList) {
                super.add(metaRawValueVO);
            }
        }
    }

    public void setMetaRawValues(
            final List<WrapperMetaRawValueVO> metaRawValueList) {
        // The map is reset first, so earlier children are dropped before the new ones are added. A
        // null list leaves the register with no children.
        this.metaRawValues = new LinkedHashMap<String, WrapperMetaRawValueVO>();
        // metaRawValueList is built again and it is not necessary clear it.
        this.metaRawValueList = new LinkedList<WrapperMetaRawValueVO>();

        if (metaRawValueList != null) {
            for (final WrapperMetaRawValueVO metaRawValueVO : metaRawValueList) {
                super.add(metaRawValueVO);
            }
        }
    }

    public void setInternalValue(
            final SAPBWBapiWrapperMetaSimpleRawVO internalValue) {
        this.internalValue = internalValue;
    }

    @Override
    public WrapperMetaRawValueVO getMetaRawValue(final String name) {
        // Every child must implement the SAP BW value interface, or the cast fails with a
        // ClassCastException. name must be non-null because it is dereferenced. Children are
        // checked in list order, and the first match wins.
        for (final SAPBWBapiWrapperMetaRawValueVO sbool : (List<SAPBWBapiWrapperMetaRawValueVO>) (List) this.getMetaRawValues()) {
            // A child's own name matches regardless of case, so a lookup of DATE finds a child
            // named date.
            if (name.equalsIgnoreCase(sbool.getName())) {
                return sbool;
            } else if (sbool instanceof SAPBWBapiWrapperMetaArrayRawVO) {
                final SAPBWBapiWrapperMetaRegisterRawVO register = (SAPBWBapiWrapperMetaRegisterRawVO) ((SAPBWBapiWrapperMetaArrayRawVO) sbool)
                        .getMetaRegister();
                // For an array child the comparisons are case-sensitive. A register whose name
                // matches returns the enclosing array, not the register.
                if (name.equals(register.getName())) {
                    return sbool;
                } else if (register.getName() == null
                        && register.getMetaRawValues().size() == 1) {
                    final SAPBWBapiWrapperMetaRawValueVO metaRaValueInArray = (SAPBWBapiWrapperMetaRawValueVO) register
                            .getMetaRawValues().get(0);
                    if (metaRaValueInArray instanceof SAPBWBapiWrapperMetaSimpleRawVO
                            && name.equals(metaRaValueInArray.getName())) {
                        return sbool;
                    }
                }
            }
        }
        return null;
    }

    public String toString(final String indent, final boolean noIndentFirstLine) {
        String simpleIndent = null;
        String result = new String();

        // When noIndentFirstLine is set the header gets no indent, because the caller has already
        // written text on this line.
        if (this.getName() != null) {
            result = result
                    + (noIndentFirstLine ? new String() : indent)
                    + "REGISTER("
                    + this.getName()
                    + (this.getMapping() != null ? " = \"" + this.getMapping()
                            + "\"" : "") + "){\n";
        } else {

            result = result + (noIndentFirstLine ? new String() : indent)
                    + "REGISTER(){\n";
        }

        final List metaRaws = this.getMetaRawValues();
        // Each child is printed two spaces deeper than indent, on its own line, and the closing
        // brace returns to indent. Example: with an empty indent, an unnamed register and one
        // simple child give REGISTER(){, then two spaces and SIMPLE(...), then }.
        for (int i = 0; i < metaRaws.size(); i++) {
            simpleIndent = indent + "  ";

            result = result
                    + ((SAPBWBapiWrapperMetaRawValueVO) metaRaws.get(i)).toString(simpleIndent)
                    + "\n";
        }

        result = result + indent + "}";
        return result;
    }

    @Override
    public Object clone() {
        // This relies on the superclass clone returning an instance of this class. The internal
        // value is then set to the same object, not a copy.
        final SAPBWBapiWrapperMetaRegisterRawVO copy = (SAPBWBapiWrapperMetaRegisterRawVO) super.clone();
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
