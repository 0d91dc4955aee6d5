/*
 * Holds a function's name and its list of signatures. Signatures can be set as a whole or appended
 * one by one through addSignature, which creates the list on first use. update merges from a
 * non-null instance of exactly this class, taking the name and the signature list only when
 * non-null, and toString lists every declared field by reflection.
 */
package com.sollalia.vdb.catalog.sc.vo;

import java.lang.reflect.Field;
import java.util.LinkedList;

public class FunctionPropertiesSourceConfigurationBeanProperty implements
UpdateableSourceConfigurationBeanProperty {

	private String name;
	/**
	 * Null until set or until addSignature is first called.
	 */
	private LinkedList<SignatureConfigurationBeanProperty> signatures;

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public LinkedList<SignatureConfigurationBeanProperty> getSignatures() {
		return signatures;
	}

	public void setSignatures(final LinkedList<SignatureConfigurationBeanProperty> signatures) {
		this.signatures = signatures;
	}

	public void addSignature(final SignatureConfigurationBeanProperty signature) {
		if (signatures == null) {
			signatures = new LinkedList<SignatureConfigurationBeanProperty>();
		}
		signatures.add(signature);
	}

	@Override
	public String toString() {

		final StringBuffer result = new StringBuffer();
		result.append("FunctionPropertiesSourceConfigurationBeanProperty[");

		final Class<?> klass = this.getClass();
		final Field[] fields = klass.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			result.append("\n\t");
			try {
				final Object value = fields[i].get(this);
				result.append(fields[i].getName()).append(": ").append(value);
			} catch (final IllegalAccessException e) {
				result.append(">>>> ").append(e.getMessage()).append(" <<<<");
			}
		}
		result.append("\n]");

		return result.toString();
	}

	@Override
	public void update(final UpdateableSourceConfigurationBeanProperty property) {

		if (property != null && getClass().equals(property.getClass())) {

			//type is correct, it is not necessary to check it again
			final FunctionPropertiesSourceConfigurationBeanProperty property2 = (FunctionPropertiesSourceConfigurationBeanProperty) property;

			if (property2.getName() != null) {
				setName(property2.getName());
			}

			// Takes the source's list object itself, so both instances then share it and a later
			// addSignature on either changes both.
			if (property2.getSignatures() != null) {
				setSignatures(property2.getSignatures());
			}

		}

	}
}
