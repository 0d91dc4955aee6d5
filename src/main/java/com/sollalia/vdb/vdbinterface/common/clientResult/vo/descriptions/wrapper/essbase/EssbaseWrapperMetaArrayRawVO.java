/*
 * Describes an Essbase array field whose element shape is an EssbaseWrapperMetaRegisterRawVO,
 * stored as the inherited meta register. Constructors set name, mapping and register through
 * inherited setters. toString prints an ARRAY header followed by the register on the same line,
 * and clone copies name and mapping and clones the register.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.essbase;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

/**
 * Represents a set of data (associated to a metadata) value object as send from server to client through the wire.
 */
public class EssbaseWrapperMetaArrayRawVO
		extends
			WrapperMetaArrayRawVO
	implements
		EssbaseWrapperMetaRawValueVO {

	/**
	 * The unique identifier of this class.
	 */
	protected static final long serialVersionUID = 1372937807065734410L;

	// CONSTRUCTOR
	
	public EssbaseWrapperMetaArrayRawVO() {
		super();
	}
	
	/**
	 * No name or mapping; the array prints as ARRAY() and the register's own name identifies it.
	 */
	public EssbaseWrapperMetaArrayRawVO(EssbaseWrapperMetaRegisterRawVO metaRegisterRawVO) {
		super();
		setMetaRegister(metaRegisterRawVO);
	}
	
	public EssbaseWrapperMetaArrayRawVO(String attributeName,
										 String attributeMapping,
										 EssbaseWrapperMetaRegisterRawVO metaRegisterRawVO) {
		
		super();
		
		setName(attributeName);
		setMapping(attributeMapping);
		setMetaRegister(metaRegisterRawVO);
		
	}
	
	/**
	 * Returns a new <code>EssbaseWrapperMetaArrayRawVO</code> instance.
	 * 
	 * @return A new <code>EssbaseWrapperMetaArrayRawVO</code> instance.
	 */
	public WrapperMetaArrayRawVO newInstance() {

		return new EssbaseWrapperMetaArrayRawVO();
		
	}
	
	
	// UTILITIES
	
	public String toString(String headLevel) {
		
		String result = new String();
		
		if (getName() != null) {
			  
			result += 
				headLevel + 
				"ARRAY(" + 
				getName() + 
				((getMapping() != null) ? " = \"" + getMapping() + "\"" : "") + 
				") ";
		}
		else {

			result += 
				headLevel + 
				"ARRAY(" + 
				") ";
		}
		
		// The register is printed with registerNoInArray true, so it skips its own indent and
		// follows the header directly. With name "a", no mapping, an empty register "r" and
		// headLevel "", the result is "ARRAY(a) REGISTER(r){\n}". The meta register must be an
		// EssbaseWrapperMetaRegisterRawVO.
		result+= ((EssbaseWrapperMetaRegisterRawVO) getMetaRegister()).toString(headLevel, true);
		
		return result;
	}
	
	public Object clone() {
		
		EssbaseWrapperMetaArrayRawVO newMetaArray = new EssbaseWrapperMetaArrayRawVO();
		
		String name = getName();
		if (name != null) {
			newMetaArray.setName(new String(name));
		}
		else {
			newMetaArray.setName(name);
		}
		
		String mapping = getMapping();
		if (mapping != null) {
			newMetaArray.setMapping(new String(mapping));
		}
		else {
			newMetaArray.setMapping(mapping);
		}

		// The register is copied through its own clone, so a register must be set before cloning.
		newMetaArray.setMetaRegister((WrapperMetaRegisterRawVO) getMetaRegister().clone());
		
		return newMetaArray;
		
	}

	public String toString() {

		return toString(new String());
	}
	
}
