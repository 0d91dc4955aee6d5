/*
 * Base class for single-valued results. It holds the display string that subclasses write first in
 * their binary form and that toString returns, which may be null.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

public abstract class SimpleVO extends ValueVO {

	protected static final long serialVersionUID = 3258698701806778422L;
	
	public static final String NULL = "NULL";

	private String value = null;

	public SimpleVO(String value) {
		super();
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
	
}
