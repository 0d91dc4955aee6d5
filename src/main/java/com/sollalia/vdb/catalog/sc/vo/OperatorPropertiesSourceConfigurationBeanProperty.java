/*
 * Holds a list of operator properties on top of the inherited settings. update merges from a
 * non-null instance of exactly this class, taking DsEnabled, WrEnabled and the operator list only
 * where the source has them non-null; the list object itself is shared, not copied item by item.
 */
package com.sollalia.vdb.catalog.sc.vo;

import java.util.LinkedList;

public class OperatorPropertiesSourceConfigurationBeanProperty extends SourceConfigurationBeanProperty {

	private LinkedList<OperatorPropertySourceConfigurationBeanProperty> operators = null;

	@Override
	public void update(final UpdateableSourceConfigurationBeanProperty property) {

		if (property != null && getClass().equals(property.getClass())) {

			//type is correct, it is not necessary to check it again
			final OperatorPropertiesSourceConfigurationBeanProperty property2 = (OperatorPropertiesSourceConfigurationBeanProperty) property;

			if (property2.getDsEnabled() != null) {
				setDsEnabled(property2.getDsEnabled());
			}

			if (property2.getWrEnabled() != null) {
				setWrEnabled(property2.getWrEnabled());
			}

			if (property2.getOperators() != null) {
				setOperators(property2.getOperators());
			}

		}

	}

	public LinkedList<OperatorPropertySourceConfigurationBeanProperty> getOperators() {
		return operators;
	}

	/**
	 * Creates the list on first call even when operator is null, which is then not added, so
	 * getOperators becomes non-null but may be empty.
	 */
	public void addOperator(final OperatorPropertySourceConfigurationBeanProperty operator) {
		if (operators == null) {
			operators = new LinkedList<OperatorPropertySourceConfigurationBeanProperty>();
		}
		if (operator != null) {
			operators.add(operator);
		}
	}

	/**
	 * Unlike addOperator, this accepts null and clears the list.
	 */
	public void setOperators(final LinkedList<OperatorPropertySourceConfigurationBeanProperty> values) {
		this.operators = values;
	}

	@Override
	public String toString() {
		return super.toString() + ", operators = " + operators;
	}




}
