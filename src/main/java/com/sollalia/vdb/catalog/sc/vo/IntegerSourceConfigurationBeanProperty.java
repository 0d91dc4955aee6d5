/*
 * An integer-valued source configuration property; update merges another instance of exactly this
 * class, copying the inherited DsEnabled and WrEnabled settings when non-null, and the value.
 */
package com.sollalia.vdb.catalog.sc.vo;

public final class IntegerSourceConfigurationBeanProperty extends SourceConfigurationBeanProperty {

	/**
	 * Starts at 0 and setValue ignores null, so value is never null and update always copies it: a
	 * target holding 5 merged with a fresh source ends up with 0.
	 */
	private Integer value = 0;

	@Override
	public void update(final UpdateableSourceConfigurationBeanProperty property) {

		if (property != null && getClass().equals(property.getClass())) {

			//type is correct, it is not necessary to check it again
			final IntegerSourceConfigurationBeanProperty property2 = (IntegerSourceConfigurationBeanProperty) property;

			if (property2.getDsEnabled() != null) {
				setDsEnabled(property2.getDsEnabled());
			}

			if (property2.getWrEnabled() != null) {
				setWrEnabled(property2.getWrEnabled());
			}

			if (property2.getValue() != null) {
				setValue(property2.getValue());
			}

		}

	}

	public Integer getValue() {
		return value;
	}

	public void setValue(final Integer value) {
		if (value != null) {
			this.value = value;
		}
	}

	@Override
	public String toString() {
		return super.toString() + ", value = " + value;
	}




}
