package com.sollalia.vdb.catalog.sc.vo;

/**
 * The parent of all source configuration properties.
 * <p>
 * This class holds the properties that are shared by all the other types:
 * <ul>
 * <li>dsEnabled</li>
 * <li>wrEnabled</li>
 * </ul>
 *
 */
public abstract class SourceConfigurationBeanProperty implements
UpdateableSourceConfigurationBeanProperty {

	/** The data source enabled flag. */
	private Boolean dsEnabled;

	/** The wrapper enabled flag. */
	private Boolean wrEnabled;

	/** The Constant WRAPPER_PROPERTY_TYPE. */
	public static final int WRAPPER_PROPERTY_TYPE = 0;

	/** The Constant DATASOURCE_PROPERTY_TYPE. */
	public static final int DATASOURCE_PROPERTY_TYPE = 1;

	/**
	 * Gets the enabled flag for the given property type.
	 *
	 * @param propertyType the property type
	 * @return the enabled flag, or null for an unknown type
	 */
	public Boolean getEnabled(final int propertyType) {
		// Code 0 selects the wrapper flag and code 1 the data source flag. Any other code returns
		// null, which callers cannot tell apart from an unset flag.
		switch (propertyType) {
		case WRAPPER_PROPERTY_TYPE:
			return this.wrEnabled;
		case DATASOURCE_PROPERTY_TYPE:
			return this.dsEnabled;
		}
		return null;
	}

	/**
	 * Update this property.
	 *
	 * @param property the property
	 */
	public abstract void update(UpdateableSourceConfigurationBeanProperty property);

	public Boolean getDsEnabled() {
		return this.dsEnabled;
	}

	public void setDsEnabled(final Boolean dsEnabled) {
		this.dsEnabled = dsEnabled;
	}

	public Boolean getWrEnabled() {
		return this.wrEnabled;
	}

	public void setWrEnabled(final Boolean wrEnabled) {
		this.wrEnabled = wrEnabled;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Prints both flags, with unset ones shown as "null", for example "dsEnabled = true,
		// wrEnabled = null".
		return "dsEnabled = " + this.dsEnabled + ", wrEnabled = "
		+ this.wrEnabled;
	}

}
