package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Represents the definition of a main terms (associated to a ARN wrapper meta data) sent through the wire between client-server communication.
 */
public class ARNWrapperMetaMainTermsVO implements Serializable {

	/**
	 * The unique identifier of this class.
	 */
	protected static final long serialVersionUID = 4132768013823478162L;

	private String fieldName;
	private int numberOfMainTerms;
	private Collection filterMainTermsWords;
	
	
    // CONSTRUCTOR
	
	public ARNWrapperMetaMainTermsVO(String fieldName,
									 int numberOfMainTerms,
									 Collection filterMainTermsWords) {
		super();

		this.fieldName = fieldName;
		
		this.numberOfMainTerms = numberOfMainTerms;
		
		this.filterMainTermsWords = filterMainTermsWords;
		
	}
	
	
    // GETTERS AND SETTERS
    
	/**
	 * Returns the name of the field which contains the main terms.
	 * 
	 * @return The name of the field which contains the main terms. 
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Sets the name of the field which contains the main terms.
	 * 
	 * @param fieldName The name of the field which contains the main terms. 
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * Returns The filter main terms words.
	 * 
	 * @return The filter main terms words.
	 */
	public Collection getFilterMainTermsWords() {
		return filterMainTermsWords;
	}

	/**
	 * Sets the filter main terms words.
	 * 
	 * @param filterMainTermsWords The filter main terms words.
	 */
	public void setFilterMainTermsWords(Collection filterMainTermsWords) {
		this.filterMainTermsWords = filterMainTermsWords;
	}

	/**
	 * Returns the number of main terms.
	 * 
	 * @return The number of main terms.
	 */
	public int getNumberOfMainTerms() {
		return numberOfMainTerms;
	}

	/**
	 * Sets the number of main terms.
	 * 
	 * @param numberOfMainTerms The number of main terms.
	 */
	public void setNumberOfMainTerms(int numberOfMainTerms) {
		this.numberOfMainTerms = numberOfMainTerms;
	}
		
	
	// UTILITIES
	
	public Object clone() {

		// Strings are immutable, so sharing the field name is enough.
		String newFieldName = this.fieldName;
		
		Collection newFilterWords = null;
		// An empty collection is not copied. The clone gets null instead of an empty list, so code
		// using the clone must treat null and empty alike.
		if ( (this.filterMainTermsWords != null) && (this.filterMainTermsWords.size() > 0) ) {
		
			// The copy is always a LinkedList, whatever collection type this instance holds.
			newFilterWords = new LinkedList();
			Iterator iterator = this.filterMainTermsWords.iterator();
			while (iterator.hasNext()) {
				// Every element must be a non-null String. Any other element throws
				// ClassCastException, and a null element throws NullPointerException.
				newFilterWords.add(new String(((String) iterator.next()).toString()));
			}
		}
		
		ARNWrapperMetaMainTermsVO newArsWrapperMetaMainTermsVO = 
			new ARNWrapperMetaMainTermsVO(newFieldName,
										 this.numberOfMainTerms,
										 newFilterWords);
		
		return newArsWrapperMetaMainTermsVO;
		
	}
	

	public String toString() {

		StringBuffer result = new StringBuffer();
		
		result.append("[MainTerms:");
		
		result.append(" fieldNameReference: ");
		result.append(this.fieldName);
		
		result.append(" numberOfMainTerms: ");
		result.append(this.numberOfMainTerms);
		
		result.append(" filterMainTermsWords: ");
		// Prints the collection through its own toString, or "null" when none is set.
		result.append(this.filterMainTermsWords);
		
		result.append("]");
		
		return result.toString();
		
	}
	
}
