package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.GSArrayTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.GSRegisterTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.GSSimpleTypeVO;

/**
 * Visitor used to get the string representation of a {@link GSTypeVO}
 *
 *
 */
public class GSTypeVOToStringVisitor implements GSTypeVOVisitor {

    /**
     * The result from any visit method
     */
    public String result;

    /**
     * Get the result
     *
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * Set the result
     *
     * @param result the result to set
     */
    public void setResult(String result) {
        this.result = result;
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public void visite(GSSimpleTypeVO typeVO) {
        // Each visit overwrites result, so a reused visitor holds only the text of the last type
        // visited.
        result = typeVO.getClazz().getName();
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public void visite(GSRegisterTypeVO gsRegisterVO) {
        result = gsRegisterVO.getName();
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public void visite(GSArrayTypeVO gsArrayVO) {
        // Arrays print as "Array of " followed by the element name: a register named Address gives
        // "Array of Address".
        result = "Array of ";
        if (gsArrayVO.isSimpleType()) {
            // For a simple array the register's field list must hold at least one entry, and that
            // first entry must be a GSSimpleTypeVO, or this cast fails.
            GSSimpleTypeVO simpleTypeVO = (GSSimpleTypeVO) gsArrayVO.getRegister().getFieldsList().get(0);
            result += simpleTypeVO.getName();
        } else {
        	result += (gsArrayVO.getRegister().getName());
        }
    }
}
