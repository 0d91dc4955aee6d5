package com.sollalia.vdb.catalog.sc.vo;

import java.util.LinkedList;

/**
 * The supportsConstantOrFieldParameter property.
 *
 */
public final class SupportsConstantOrFieldParameterConfigurationBeanProperty {

	/** The parameters. */
	private LinkedList<Integer> parameters = null;

	/**
	 * Instantiates a new supports constant or field parameter property.
	 */
	public SupportsConstantOrFieldParameterConfigurationBeanProperty() {
		super();
		// The list starts out non-null so that addParameter can append without a null check. If
		// setParameters(null) is called, a later addParameter throws NullPointerException.
		this.parameters = new LinkedList<Integer>();
	}

	/**
	 * Get the  parameters.
	 *
	 * @return the value
	 */
	public LinkedList<Integer> getParameters() {
		return this.parameters;
	}

	/**
	 * Set the parameters.
	 *
	 * @param parameters the parameters
	 */
	public void setParameters(final LinkedList<Integer> parameters) {
		this.parameters = parameters;
	}

	/**
	 * Adds the parameter.
	 *
	 * @param parameter the parameter
	 */
	public void addParameter(final String parameter) {
		// Parses the text as a decimal integer, so "3" is stored as 3. Null, non-numeric text, or
		// padded text such as " 3" throws NumberFormatException.
		this.parameters.add(new Integer(parameter));
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("[SupportsConstantOrFieldParameterConfigurationBeanProperty:");
		buffer.append(" parameters: ");
		buffer.append(this.parameters);
		buffer.append("]");
		return buffer.toString();
	}

}
