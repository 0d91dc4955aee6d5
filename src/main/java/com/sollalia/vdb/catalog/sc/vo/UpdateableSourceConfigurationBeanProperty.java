package com.sollalia.vdb.catalog.sc.vo;

/**
 * A source configuration property that can take the values set in another
 * property of the same kind.
 *
 */
public interface UpdateableSourceConfigurationBeanProperty {

	/**
	 * Update this property with the values set in the given one.
	 *
	 * @param property the property
	 */
	void update(UpdateableSourceConfigurationBeanProperty property);

}
