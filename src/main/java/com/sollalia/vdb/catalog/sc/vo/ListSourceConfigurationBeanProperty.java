/*
 * A property holding a list of strings; update copies the inherited DsEnabled and WrEnabled
 * settings and the list from a non-null source of exactly this class, each only where non-null.
 */
package com.sollalia.vdb.catalog.sc.vo;

import java.util.LinkedList;

public class ListSourceConfigurationBeanProperty extends SourceConfigurationBeanProperty {

	private LinkedList<String> values = null;

	@Override
	public void update(final UpdateableSourceConfigurationBeanProperty property) {

		if (property != null && getClass().equals(property.getClass())) {

			//type is correct, it is not necessary to check it again
			final ListSourceConfigurationBeanProperty property2 = (ListSourceConfigurationBeanProperty) property;

			if (property2.getDsEnabled() != null) {
				setDsEnabled(property2.getDsEnabled());
			}

			if (property2.getWrEnabled() != null) {
				setWrEnabled(property2.getWrEnabled());
			}

			// The source's list object itself is taken, so both properties then share it.
			if (property2.getValues() != null) {
				setValue(property2.getValues());
			}

		}

	}

	public LinkedList<String> getValues() {
		return values;
	}

	/**
	 * The list is created even when the value is dropped: addValue("  a ") appends "a", while
	 * addValue("   ") or null leaves an empty but non-null list.
	 */
	public void addValue(final String value) {
		if (values == null) {
			values = new LinkedList<String>();
		}
		if (value != null && value.trim().length() > 0) {
			values.add(value.trim());
		}
	}

	public void setValue(final LinkedList<String> values) {
		this.values = values;
	}

	@Override
	public String toString() {
		return super.toString() + ", values = " + values;
	}




}
