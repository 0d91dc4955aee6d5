/*
 * Describes an array element in an OLAP wrapper's metadata tree: an optional name and mapping,
 * plus one register that lays out each array entry. toString(prefix) prints the array header, then
 * calls the register's two-argument toString with inArray true, so the register header continues
 * on the same line. clone builds a fresh instance, copies the name and mapping as new strings, and
 * stores a clone of the register.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.olap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

public class OLAPWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO implements OLAPWrapperMetaRawValueVO {

	protected static final long serialVersionUID = 7356101246711498608L;

	public OLAPWrapperMetaArrayRawVO() {
	
		super();
	}

	/**
	 * Name and mapping stay unset; only the element register is recorded.
	 */
	public OLAPWrapperMetaArrayRawVO(final OLAPWrapperMetaRegisterRawVO metaRegister) {
		
		setMetaRegister(metaRegister);
	}

	public OLAPWrapperMetaArrayRawVO(final String name, final String mapping, final OLAPWrapperMetaRegisterRawVO metaRegister) {
		
		setName(name);
		setMapping(mapping);
		setMetaRegister(metaRegister);
	}

	public WrapperMetaArrayRawVO newInstance() {
	
		return new OLAPWrapperMetaArrayRawVO();
	}

	public String toString(final String prefix) {
		
		String result = new String();
		
		if (getName() != null) {
			
			result += prefix + "ARRAY(" + getName() + (getMapping() != null ? " = \"" + getMapping() + "\"" : "") + ") ";
			
		} else {
			
			result += prefix + "ARRAY() ";			
		}

		// The cast requires the register to be an OLAP register, and a null register throws
		// NullPointerException here. For example, name "A", mapping "m" and prefix "  " give '
		// ARRAY(A = "m") REGISTER(...){' followed by the children and the closing brace.
		result += ((OLAPWrapperMetaRegisterRawVO) getMetaRegister()).toString(prefix, true);
		
		return result;

	}

	public Object clone() {
		
		OLAPWrapperMetaArrayRawVO newMetaArrayRawVO = new OLAPWrapperMetaArrayRawVO();
		
		String originalValue = getName(); 
		
		if (originalValue != null) {
			
			newMetaArrayRawVO.setName(new String(originalValue));
			
		} else {
			
			newMetaArrayRawVO.setName(originalValue);
		}

		originalValue = getMapping(); 
		
		if (originalValue != null) {
			
			newMetaArrayRawVO.setMapping(new String(originalValue));
			
		} else {
			
			newMetaArrayRawVO.setMapping(originalValue);
		}
		
		newMetaArrayRawVO.setMetaRegister((WrapperMetaRegisterRawVO) getMetaRegister().clone());
		
		return newMetaArrayRawVO;
	}

	public String toString() {
	
		return toString(new String());
	}

}
