/*
 * Keeps an ordered list of operator capability entries and lets another instance of the same class
 * replace it. The list starts null and is created on the first addOperator call, which skips null
 * entries; setOperators and update store the caller's list itself rather than a copy.
 */
package com.sollalia.vdb.catalog.sc.vo;

import java.util.LinkedList;

/**
 * The Class SimpleOperatorPropertySourceConfigurationBeanProperty.
 *
 */
public class SimpleOperatorPropertySourceConfigurationBeanProperty implements UpdateableSourceConfigurationBeanProperty {

	/** The properties. */
	private LinkedList<OperatorPropertySourceConfigurationBeanProperty> operators = null;

	/**
	 * Gets the properties.
	 *
	 * @return the properties
	 */
	public LinkedList<OperatorPropertySourceConfigurationBeanProperty> getOperators() {
		return this.operators;
	}

	/**
	 * Adds the property.
	 *
	 * @param property the property
	 */
	public void addOperator(final OperatorPropertySourceConfigurationBeanProperty property) {
		if (this.operators == null) {
			this.operators = new LinkedList<OperatorPropertySourceConfigurationBeanProperty>();
		}
		if (property != null) {
			this.operators.add(property);
		}

	}

	/**
	 * Sets the properties.
	 *
	 * @param operators the new properties
	 */
	public void setOperators(final LinkedList<OperatorPropertySourceConfigurationBeanProperty> operators) {
		this.operators = operators;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return ("operators" + " = " + this.operators);
	}

	@Override
	public void update(final UpdateableSourceConfigurationBeanProperty property) {
		// Null or any other runtime class, subclasses included, is ignored, so the cast below
		// cannot fail.
		if (property != null && this.getClass().equals(property.getClass())) {
			final SimpleOperatorPropertySourceConfigurationBeanProperty sc = (SimpleOperatorPropertySourceConfigurationBeanProperty) property;
			// A null list in the source keeps the current list, so update never clears the
			// operators.
			if (sc.getOperators() != null) {
				this.setOperators(sc.getOperators());
			}
		}
	}

}
