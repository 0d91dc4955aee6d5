package com.sollalia.vdb.catalog.sc.vo;

import java.util.LinkedList;

/**
 * The Class SimpleListSourceConfigurationBeanProperty.
 *
 */
public class SimpleListSourceConfigurationBeanProperty {

	/** The values. */
	private LinkedList<String> values = null;

	/**
	 * Gets the values.
	 *
	 * @return the values
	 */
	public LinkedList<String> getValues() {
		return this.values;
	}

	/**
	 * Adds the value.
	 *
	 * @param value the value
	 */
	public void addValue(final String value) {
		// The list is created even when the value is then rejected. After one call with a blank
		// value, getValues returns an empty list rather than null.
		if (this.values == null) {
			this.values = new LinkedList<String>();
		}
		// Null and whitespace-only values are skipped. Other values are stored trimmed, so "  a "
		// is stored as "a".
		if ((value) != null && (value.trim().length() > 0)) {
			this.values.add(value.trim());
		}
	}

	/**
	 * Sets the value.
	 *
	 * @param values the new value
	 */
	public void setValue(final LinkedList<String> values) {
		this.values = values;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return ("values" + " = " + this.values);
	}

}
