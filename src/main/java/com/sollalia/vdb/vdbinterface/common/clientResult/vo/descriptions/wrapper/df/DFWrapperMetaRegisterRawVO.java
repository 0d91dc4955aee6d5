package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.df;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

/**
 * Represents a set of data (associated to a wrapper meta data) value object as send from server to client through the wire.
 * This value object is implemented by the register type value objects of DF type wrappers.
 */
public class DFWrapperMetaRegisterRawVO
		extends
			WrapperMetaRegisterRawVO
	implements
		DFWrapperMetaRawValueVO {

	/**
	 * The unique identifier of this class.
	 */
	protected static final long serialVersionUID = -2552927233847990764L;

	
	// CONSTRUCTOR
	
	public DFWrapperMetaRegisterRawVO() {
		super();
	}

	public DFWrapperMetaRegisterRawVO(String fieldName,
									   String fieldMapping,
									   boolean fieldNullable,
									   int parameterIndex,
									   boolean sortable) {
		
		super(fieldName, fieldMapping, fieldNullable, parameterIndex, sortable);
		
	}
	
	/**
	 * Returns a new <code>DFWrapperMetaRegisterRawVO</code> instance.
	 * 
	 * @return A new <code>DFWrapperMetaRegisterRawVO</code> instance.
	 */
	public WrapperMetaRegisterRawVO newInstance() {
		
		// Returns an empty instance of this type; no field values are copied.
		return new DFWrapperMetaRegisterRawVO();

	}
	
	
	// UTILITIES

	public String toString(String headLevel) {
		
		return super.toString();
		
	}
	
	public Object clone() {

		// Throws ClassCastException if the superclass clone yields an object of another class.
		return (DFWrapperMetaRegisterRawVO) super.clone();
		
	}

}
