/*
 * Extends the generic wrapper description with the name of the handler it uses and an untyped
 * collection of words filtered out of the main terms, both null until set.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import java.util.Collection;

public class ARNWrapperVO extends WrapperVO {

	protected static final long	serialVersionUID	= -4480920756106223573L;

	/** Name of the handler that the wrapper uses. */
	private String handlerName = null;

	/** Words filtered out of the main terms. */
	private Collection filterMainTermsWords = null;

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	/**
	 * The collection is raw, so nothing checks the type of its elements.
	 */
	public Collection getFilterMainTermsWords() {
		return filterMainTermsWords;
	}

	public void setFilterMainTermsWords(Collection filterMainTermsWords) {
		this.filterMainTermsWords = filterMainTermsWords;
	}

	@Override
	public String toString() {
		// Appends the two ARN fields after the base wrapper text, one per line, printing null for
		// unset values.
		return super.toString() + "\nHandler name: '" + handlerName + "'"
			+ "\nFilter main terms: " + filterMainTermsWords;
	}
}
