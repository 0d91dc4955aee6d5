package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.xml;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

/**
 * This class its used to represent many XML-REGISTERS, normally mapped to the
 * elements of an entire XML document.
 */
public class XMLWrapperListOfMetaRegisterRawVO extends VDBObject {


	protected static final long serialVersionUID = -1912739964519836595L;
	private List<XMLWrapperMetaRegisterRawVO> registers = null;

    /**
     * Constructor of the class, the registers must be a {@link List} of
     * {@link XMLWrapperMetaRegisterRawVO}.
     * 
     * @param registers
     */
    public XMLWrapperListOfMetaRegisterRawVO(List<XMLWrapperMetaRegisterRawVO> registers) {
        // The list is kept as given and handed back by the getter, so changes made through either
        // reference are seen by both.
        this.registers = registers;
    }

    /**
     * Return a {@link List} of {@link XMLWrapperMetaRegisterRawVO}.
     * 
     * @return
     */
    public List<XMLWrapperMetaRegisterRawVO> getXmlWrapperMetaRegisterRawVOs() {
        return registers;
    }

    /**
     * A single register prints without list brackets. An empty list prints as "[]", and two or
     * more print in the list's own bracketed, comma-separated form.
     */
    @Override
    public String toString() {
        // If there is just 1, we return only that 1.
        // In other case, we return the list with all of them.
        if (this.registers.size() == 1) {
            return registers.get(0).toString();
        } else {
            return registers.toString();
        }
    }

}
