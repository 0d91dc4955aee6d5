package com.sollalia.vdb.catalog.sc.vo;

/**
 * The Class SignatureConfigurationBeanProperty.
 *
 */
public final class SignatureConfigurationBeanProperty {

	/** The id. */
	private String id = null;

	/** The supports constant or field parameter. */
	private SupportsConstantOrFieldParameterConfigurationBeanProperty supportsConstantOrFieldParameter;

	/**
	 * Get the supports constant or field param property.
	 *
	 * @return the value
	 */
	public SupportsConstantOrFieldParameterConfigurationBeanProperty getSupportsConstantOrFieldParameter() {
		// Null until a value is set. The field has no initializer, and no constructor fills it.
		return this.supportsConstantOrFieldParameter;
	}

	/**
	 * Set the supports constant or field param property.
	 *
	 * @param supportsConstantOrFieldParameter the new supports constant or field parameter
	 */
	public void setSupportsConstantOrFieldParameter(
			final SupportsConstantOrFieldParameterConfigurationBeanProperty supportsConstantOrFieldParameter) {
		this.supportsConstantOrFieldParameter = supportsConstantOrFieldParameter;
	}

	/**
	 * Get the id.
	 *
	 * @return the id
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Set the id.
	 *
	 * @param id
	 *            the new id
	 */
	public void setId(final String id) {
		// Stored as given. It is neither trimmed nor checked, so it may be null or blank.
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Unset fields print as "null". The nested parameter object prints through its own
		// toString.
		final StringBuffer buffer = new StringBuffer();
		buffer.append("[SignatureConfigurationBeanProperty:");
		buffer.append(" id: ");
		buffer.append(this.id);
		buffer.append(" supportsConstantOrFieldParameter: ");
		buffer.append(this.supportsConstantOrFieldParameter);
		buffer.append("]");
		return buffer.toString();
	}

}
