package com.sollalia.vdb.catalog.sc.vo;

/**
 * The Class TextSourceConfigurationBeanProperty.
 *
 */
public final class TextSourceConfigurationBeanProperty extends
SourceConfigurationBeanProperty {

	/** The value. */
	private String value = "";

	/**
	 * Update {@link SourceConfigurationBeanProperty}
	 *
	 * @param property
	 *            the property
	 */
	@Override
	public void update(
			final UpdateableSourceConfigurationBeanProperty property) {
		// Only an object of exactly this class is accepted. Null and other types leave this object
		// unchanged.
		if (property != null && this.getClass().equals(property.getClass())) {
			final TextSourceConfigurationBeanProperty sc = (TextSourceConfigurationBeanProperty) property;
			// A null flag in the source means "not given" and keeps the current flag, so an update
			// can never clear a flag back to null.
			if (sc.getDsEnabled() != null) {
				this.setDsEnabled(sc.getDsEnabled());
			}
			if (sc.getWrEnabled() != null) {
				this.setWrEnabled(sc.getWrEnabled());
			}
			// The source value is never null, because it starts as "" and setValue ignores null.
			// So the value is always copied across, including an empty one.
			if (sc.getValue() != null) {
				this.setValue(sc.getValue());
			}
		}
	}

	/**
	 * Get the value.
	 *
	 * @return the value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Set the value.
	 *
	 * @param value
	 *            the new value
	 */
	public void setValue(final String value) {
		// Null is ignored and the previous value is kept. This keeps the value non-null at all
		// times.
		if (value != null) {
			this.value = value;
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Appends the value to the shared flags, for example "dsEnabled = null, wrEnabled = true,
		// value = abc".
		return super.toString() + ", value = " + this.value;
	}

}
