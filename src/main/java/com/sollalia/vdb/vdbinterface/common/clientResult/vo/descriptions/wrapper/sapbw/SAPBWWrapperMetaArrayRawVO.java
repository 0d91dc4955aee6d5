/*
 * Describes an array element in an SAP BW wrapper's metadata tree: an optional name and mapping,
 * plus one register that lays out each array entry. toString(prefix) prints the array header, then
 * calls the register's two-argument toString with inArray true, so the register header stays on
 * the same line. clone creates a new instance, copies the name and mapping as new strings, and
 * stores a clone of the register.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbw;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

public class SAPBWWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO implements SAPBWWrapperMetaRawValueVO {

	protected static final long serialVersionUID = -2267230744260444825L;

	public SAPBWWrapperMetaArrayRawVO() {
	
		super();
	}

	/**
	 * Only the element register is recorded; name and mapping remain unset.
	 */
	public SAPBWWrapperMetaArrayRawVO(final SAPBWWrapperMetaRegisterRawVO metaRegister) {
		
		setMetaRegister(metaRegister);
	}

	public SAPBWWrapperMetaArrayRawVO(final String name, final String mapping, final SAPBWWrapperMetaRegisterRawVO metaRegister) {
		
		setName(name);
		setMapping(mapping);
		setMetaRegister(metaRegister);
	}

	public WrapperMetaArrayRawVO newInstance() {
	
		return new SAPBWWrapperMetaArrayRawVO();
	}

	public String toString(final String prefix) {
		
		String result = new String();
		
		if (getName() != null) {
			
			result += prefix + "ARRAY(" + getName() + (getMapping() != null ? " = \"" + getMapping() + "\"" : "") + ") ";
			
		} else {
			
			result += prefix + "ARRAY() ";			
		}

		// The register must be an SAP BW register, and a null register throws
		// NullPointerException. For example, an unnamed array with prefix "" gives "ARRAY()
		// REGISTER(...){" followed by the children and "}".
		result += ((SAPBWWrapperMetaRegisterRawVO) getMetaRegister()).toString(prefix, true);
		
		return result;

	}

	public Object clone() {
		
		SAPBWWrapperMetaArrayRawVO newMetaArrayRawVO = new SAPBWWrapperMetaArrayRawVO();
		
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
