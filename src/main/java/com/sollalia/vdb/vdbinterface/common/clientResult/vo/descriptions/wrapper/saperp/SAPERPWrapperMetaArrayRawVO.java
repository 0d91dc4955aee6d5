/*
 * Describes an array element of the SAP ERP wrapper metadata tree: an optional name and mapping,
 * plus one register that gives the layout of each entry. The constructors, newInstance and clone
 * all produce this same subtype. toString prints the array header and then has the register print
 * its block on the same line, for example ARRAY(ITEMS = "map") REGISTER(){ ... }.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.saperp;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

public class SAPERPWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO
        implements
            SAPERPWrapperMetaRawValueVO {

    protected static final long serialVersionUID = -522117301845746279L;

    public SAPERPWrapperMetaArrayRawVO() {
        super();
    }

    public SAPERPWrapperMetaArrayRawVO(
            final SAPERPWrapperMetaRegisterRawVO metaRegister) {
        super();
        // The register is kept as given. toString and clone both dereference it, so it must be set
        // before either is called.
        this.setMetaRegister(metaRegister);
    }

    public SAPERPWrapperMetaArrayRawVO(final String name, final String mapping, final SAPERPWrapperMetaRegisterRawVO metaRegister) {
        super();
        this.setName(name);
        this.setMapping(mapping);
        this.setMetaRegister(metaRegister);
    }

    @Override
    public WrapperMetaArrayRawVO newInstance() {
        return new SAPERPWrapperMetaArrayRawVO();
    }

    @Override
    public String toString(final String indent) {
        String result = new String();

        if (this.getName() != null) {
            result = result + indent + "ARRAY(" + this.getName()
                    + (this.getMapping() != null ? " = \"" + this.getMapping() + "\"" : "") + ") ";
        } else {
            result = result + indent + "ARRAY() ";
        }

        // The cast requires an SAP ERP register and throws a ClassCastException otherwise. Passing
        // true stops the REGISTER header from repeating indent, because ARRAY(...) already starts
        // the line; its children and closing brace still use indent.
        result = result
                + ((SAPERPWrapperMetaRegisterRawVO) this.getMetaRegister()).toString(indent, true);

        return result;
    }

    @Override
    public Object clone() {
        final SAPERPWrapperMetaArrayRawVO clonedMetaArray = new SAPERPWrapperMetaArrayRawVO();
        final String metaName = this.getName();
        // New String objects with equal content are used for name and mapping, and null stays
        // null.
        if (metaName != null) {
            clonedMetaArray.setName(new String(metaName));
        } else {
            clonedMetaArray.setName(metaName);
        }
        final String metaMapping = this.getMapping();
        if (metaMapping != null) {
            clonedMetaArray.setMapping(new String(metaMapping));
        } else {
            clonedMetaArray.setMapping(metaMapping);
        }
        // The register is replaced by the result of its own clone. A null register makes this line
        // throw a NullPointerException.
        clonedMetaArray.setMetaRegister((WrapperMetaRegisterRawVO) this.getMetaRegister().clone());
        return clonedMetaArray;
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
