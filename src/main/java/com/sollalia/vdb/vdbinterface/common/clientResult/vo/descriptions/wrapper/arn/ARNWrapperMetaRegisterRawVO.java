package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

/**
 * Represents a set of data (associated to a wrapper meta data) value object as send from server to client through the wire.
 * This value object is implemented by the register type value objects of ARN wrappers.
 */
public class ARNWrapperMetaRegisterRawVO
		extends
			WrapperMetaRegisterRawVO
	implements
		ARNWrapperMetaRawValueVO {

	/**
	 * The unique identifier of this class.
	 */
	protected static final long serialVersionUID = -6675053291092758459L;

	
	// CONSTRUCTOR
	
	public ARNWrapperMetaRegisterRawVO() {
		super();
	}

	public ARNWrapperMetaRegisterRawVO(String fieldName,
									   String fieldMapping) {
		
		// Uses the same five-argument super constructor as the other register types: not nullable,
		// parameter index 0, not sortable.
		super(fieldName, fieldMapping, false, 0, false);
		
	}
	
	/**
	 * Returns a new <code>ARNWrapperMetaRegisterRawVO</code> instance.
	 * 
	 * @return A new <code>ARNWrapperMetaRegisterRawVO</code> instance.
	 */
	public WrapperMetaRegisterRawVO newInstance() {
		// Returns an empty instance; no field values are copied.
		return new ARNWrapperMetaRegisterRawVO();
	}

	
	// UTILITIES
	
	public Object clone() {

		// Throws ClassCastException if the superclass clone yields an object of another class.
		return (ARNWrapperMetaRegisterRawVO) super.clone();
		
	}

}
