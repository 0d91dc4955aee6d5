/*
 * A boolean-valued source configuration property whose update merges another instance of exactly
 * the same class, copying the inherited DsEnabled and WrEnabled settings and the value only where
 * the source has them non-null.
 */
package com.sollalia.vdb.catalog.sc.vo;

public final class BooleanSourceConfigurationBeanProperty extends SourceConfigurationBeanProperty {

	/**
	 * Starts null; a null value in the source of update leaves this value unchanged.
	 */
	private Boolean value = null;

	@Override
	public void update(final UpdateableSourceConfigurationBeanProperty property) {

		if (property != null && getClass().equals(property.getClass())) {

			//type is correct, it is not necessary to check it again
			final BooleanSourceConfigurationBeanProperty property2 = (BooleanSourceConfigurationBeanProperty) property;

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

	public Boolean getValue() {
		return value;
	}

	public void setValue(final Boolean value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return super.toString() + ", value = " + value;
	}




}
