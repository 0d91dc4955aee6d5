/*
 * Holds a single Boolean flag that starts as null and may be set back to null; toString renders it
 * as "value = " followed by the flag.
 */
package com.sollalia.vdb.catalog.sc.vo;

/**
 * The Class SimpleBooleanSourceConfigurationBeanProperty.
 *
 */
public final class SimpleBooleanSourceConfigurationBeanProperty {

	/** The value. */
	private Boolean value = null;

	public Boolean getValue() {
		return this.value;
	}

	public void setValue(final Boolean value) {
		this.value = value;
	}

	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		// printing it in key=value format
		buffer.append("value");
		buffer.append(" = ");
		// StringBuffer appends a null Boolean as the text null.
		buffer.append(this.value);

		return buffer.toString();
	}

}
