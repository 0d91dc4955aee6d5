package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;

/**
 * Represents a set of data (associated to a wrapper meta data) send through the wire between client-server communication.
 * This value object is implemented by the set type value objects of ARN wrappers.
 */
public class ARNWrapperMetaArrayRawVO
		extends
			WrapperMetaArrayRawVO
	implements
		ARNWrapperMetaRawValueVO {

	/**
	 * The unique identifier of this class.
	 */
	protected static final long serialVersionUID = 3889767887690925078L;

	private ARNWrapperMetaMainTermsVO arnWrapperMetaMainTermsVO;


    // CONSTRUCTOR
	public ARNWrapperMetaArrayRawVO() {

		super();
		
	}
	
	
    // GETTERS AND SETTERS
    
	/**
	 * Returns the ARN wrapper meta main terms.
	 * 
	 * @return The ARN wrapper meta main terms.
	 */
	public ARNWrapperMetaMainTermsVO getArnWrapperMetaMainTermsVO() {
		return arnWrapperMetaMainTermsVO;
	}

	/**
	 * Sets the ARN wrapper meta main terms.
	 * 
	 * @param arnWrapperMetaMainTermsVO The ARN wrapper meta main terms.
	 */
	public void setArnWrapperMetaMainTermsVO(ARNWrapperMetaMainTermsVO arnWrapperMetaMainTermsVO) {
		this.arnWrapperMetaMainTermsVO = arnWrapperMetaMainTermsVO;
	}
	
	/**
	 * Builds a fresh array and copies only the main terms into it; nothing else from this instance
	 * is set here. A null main terms stays null in the copy. The cast below is needed because
	 * clone returns Object.
	 */
	public WrapperMetaArrayRawVO newInstance() {

		ARNWrapperMetaArrayRawVO newMetaArray = new ARNWrapperMetaArrayRawVO();

		if (this.arnWrapperMetaMainTermsVO != null) {
			
			newMetaArray.setArnWrapperMetaMainTermsVO((ARNWrapperMetaMainTermsVO)
				this.arnWrapperMetaMainTermsVO.clone());
			
		}
		
		return newMetaArray;
		
	}
	
	
	// UTILITIES

	public String toString() {

		StringBuffer result = new StringBuffer(super.toString());
		
		result.append("\n");
		
		// StringBuffer.append(Object) writes "null" when no main terms are set.
		result.append(this.arnWrapperMetaMainTermsVO);
		
		return result.toString();
		
	}

	
}
