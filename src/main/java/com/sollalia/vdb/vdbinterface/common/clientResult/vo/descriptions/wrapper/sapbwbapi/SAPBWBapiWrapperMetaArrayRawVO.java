/*
 * Describes an array element of the SAP BW BAPI wrapper metadata tree: an optional name and
 * mapping, plus one register that gives the layout of each entry. The constructors, newInstance
 * and clone all produce this same subtype. toString prints the array header and then has the
 * register print its block on the same line, giving text such as ARRAY(NAME = "map") REGISTER(){
 * ... }.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbwbapi;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

public class SAPBWBapiWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO
        implements
                SAPBWBapiWrapperMetaRawValueVO {

    protected static final long serialVersionUID = 3147994733332920840L;

    public SAPBWBapiWrapperMetaArrayRawVO() {
        super();
    }

    public SAPBWBapiWrapperMetaArrayRawVO(
            final SAPBWBapiWrapperMetaRegisterRawVO metaRegister) {
        super();
        // The register is kept as given. toString and clone both dereference it, so it must be set
        // before either is called.
        this.setMetaRegister(metaRegister);
    }

    public SAPBWBapiWrapperMetaArrayRawVO(final String name, final String mapping, final SAPBWBapiWrapperMetaRegisterRawVO metaRegister) {
        super();
        this.setName(name);
        this.setMapping(mapping);
        this.setMetaRegister(metaRegister);
    }

    @Override
    public WrapperMetaArrayRawVO newInstance() {
        return new SAPBWBapiWrapperMetaArrayRawVO();
    }

    @Override
    public String toString(final String indent) {

        String result = new String();

        if (this.getName() != null) {
            result = result + indent + "ARRAY(" + this.getName()
                    + (this.getMapping() != null ? " = \""
                            + this.getMapping() + "\"" : "") + ") ";

        } else {

            result = result + indent + "ARRAY() ";
        }

        // The register is cast to the SAP BW register type so that its two-argument toString can
        // be used; any other register type fails here with a ClassCastException. noIndentFirstLine
        // is true, so the REGISTER header follows ARRAY(...) on the same line, while its children
        // and closing brace still use indent.
        result = result
                + ((SAPBWBapiWrapperMetaRegisterRawVO) this.getMetaRegister())
                        .toString(indent, true);

        return result;
    }

    @Override
    public Object clone() {
        final SAPBWBapiWrapperMetaArrayRawVO clonedMetaArray = new SAPBWBapiWrapperMetaArrayRawVO();
        String metaName = this.getName();
        // Name and mapping get new String objects with equal content, and null stays null.
        if (metaName != null) {
            clonedMetaArray.setName(new String(metaName));
        } else {
            clonedMetaArray.setName(metaName);
        }
        String metaMapping = this.getMapping();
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
