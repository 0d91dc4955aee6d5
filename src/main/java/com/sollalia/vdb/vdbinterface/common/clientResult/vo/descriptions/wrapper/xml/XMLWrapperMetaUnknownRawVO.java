/*
 * Describes an XML register whose type could not be worked out, with a type label and a resolved
 * flag. Until the flag is set, its text is a single placeholder line showing the name and unknown
 * type, with no mapping and no children. Once resolved, it prints as an ordinary register. equals
 * and hashCode use only the type label, name and mapping. clone copies these fields, then takes
 * the internal value, status flags and raw values from the parent class's clone.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.xml;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

/**
 * Class to store the description of an XML_REGISTER whose type can not be
 * obtained from its children.
 */
public class XMLWrapperMetaUnknownRawVO extends XMLWrapperMetaRegisterRawVO {

    protected final static long serialVersionUID = 3257002155264389432L;

    private String unknownType = null;

    /**
     * Starts false. While false, toString(String, boolean) prints only the placeholder line.
     */
    private boolean resolved = false;

    /**
     * Default constructor.
     */
    public XMLWrapperMetaUnknownRawVO() {
        // Through the two-argument register constructor, this yields a nullable register with
        // escape 0 and no auto increment.
        this(null, null);
    }

    /**
     * Creates an XMLWrapperMetaUnknownRawVO specifying the {@link String} that
     * represent the name and the mapping.
     * 
     * @param name
     * @param mapping
     */
    public XMLWrapperMetaUnknownRawVO(String name, String mapping) {
        super(name, mapping);
    }

    /**
     * @see {@link WrapperMetaRegisterRawVO#newInstance()}.
     */
    @Override
    public WrapperMetaRegisterRawVO newInstance() {
        return new XMLWrapperMetaUnknownRawVO();
    }

    /**
     * @return true if the type of the VO is known.
     */
    public boolean isResolved() {
        return this.resolved;
    }

    /**
     * Sets the resolved status of this Object.
     * 
     * @param resolved
     */
    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    /**
     * @return the unknownType.
     */
    public String getUnknownType() {
        return this.unknownType;
    }

    /**
     * Sets the type of the VO in case is not resolved.
     * 
     * @param unknownType.
     */
    public void setUnknownType(String unknownType) {
        this.unknownType = unknownType;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof XMLWrapperMetaUnknownRawVO)) {
            return false;
        }

        final XMLWrapperMetaUnknownRawVO metaRegister = (XMLWrapperMetaUnknownRawVO) o;

        // Each of the three fields counts as equal when both sides are null or both are equal
        // strings. The resolved flag and the raw values play no part.
        if (this.unknownType != null ? !this.unknownType
                .equals(metaRegister.unknownType) : metaRegister.unknownType != null) {
            return false;
        }
        if (this.getName() != null ? !this.getName().equals(
                metaRegister.getName()) : metaRegister.getName() != null) {
            return false;
        }
        if (this.getMapping() != null ? !this.getMapping().equals(
                metaRegister.getMapping()) : metaRegister.getMapping() != null) {
            return false;
        }

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects share a hash. With all three
        // null, each step adds 0, giving 31 * (31 * 0 + 0) + 0 = 0.
        int result = this.unknownType != null ? this.unknownType.hashCode() : 0;
        result = 31 * result
                + (this.getName() != null ? this.getName().hashCode() : 0);
        result = 31 * result
                + (this.getMapping() != null ? this.getMapping().hashCode() : 0);
        return result;
    }

    /**
     * @see Object#clone()
     */
    @Override
    public Object clone() {
        String aux;
        // Starts from a new empty instance and sets each field by hand.
        XMLWrapperMetaUnknownRawVO newUnknownRegister = new XMLWrapperMetaUnknownRawVO();
        aux = this.getName();
        if (aux != null) {
            // The name and mapping are copied into new strings, and null stays null.
            newUnknownRegister.setName(new String(aux));
        } else {
            newUnknownRegister.setName(aux);
        }
        aux = this.getMapping();
        if (aux != null) {
            newUnknownRegister.setMapping(new String(aux));
        } else {
            newUnknownRegister.setMapping(aux);
        }
        // The type label and resolved flag are copied as they are.
        newUnknownRegister.setUnknownType(this.unknownType);
        newUnknownRegister.setResolved(this.resolved);

        // The parent clone serves only as a source for the remaining state.
        XMLWrapperMetaRegisterRawVO registerVO = (XMLWrapperMetaRegisterRawVO) super
                .clone();
        newUnknownRegister.setInternalValue(registerVO.getInternalValue());
        newUnknownRegister.setMandatoryStatus(registerVO.isMandatoryStatus());
        // setMetaRawValues makes a fresh map and list and adds each value of the given list
        // through add.
        newUnknownRegister.setMetaRawValues(registerVO.getMetaRawValues());
        newUnknownRegister.setSearchStatus(registerVO.isSearchStatus());
        return newUnknownRegister;
    }

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.xml.XMLWrapperMetaRegisterRawVO#toString(String,
     *      boolean)
     */
    @Override
    public String toString(String indent, boolean inline) {
        // A resolved register prints its full body, including mapping and children.
        if (resolved) {
            return super.toString(indent, inline);
        }
        String str = new String();
        if (this.getName() != null) {
            // With name "item" and type "foo", an indent of "  " and inline false, this gives `
            // REGISTER(item){ UNKNOWN foo }` on a single line.
            str += (inline ? new String() : indent)
                    + "REGISTER("
                    + this.getName()
                    + "){ UNKNOWN "
                    + this.unknownType
                    + " }";
        } else {
            str += (inline ? new String() : indent) + "REGISTER() { UNKNOWN "
                    + this.unknownType + " }";
        }
        return str;
    }

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO#toString(String)
     */
    @Override
    public String toString(String indent) {
        // Not inline, so the opening line takes the indent.
        return this.toString(indent, false);
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return toString(new String());
    }

}
