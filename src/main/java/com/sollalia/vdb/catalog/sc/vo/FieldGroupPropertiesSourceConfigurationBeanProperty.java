/*
 * Holds the settings of a field group: a list of field names, eight boolean delegate properties,
 * two list delegate properties and a list of operator properties, all starting null. The two lists
 * can be set whole or grown one item at a time through the add methods, which create them on first
 * use. update merges another instance of exactly this class into this one, field by field, copying
 * only the non-null ones, and toString lists every declared field through reflection.
 */
package com.sollalia.vdb.catalog.sc.vo;

import java.lang.reflect.Field;
import java.util.LinkedList;

public class FieldGroupPropertiesSourceConfigurationBeanProperty implements
UpdateableSourceConfigurationBeanProperty {

	/**
	 * Null until set or until addField creates it; a null list in the source passed to update
	 * leaves this one alone.
	 */
	private LinkedList<String> fields;

	/**
	 * Each delegate starts null, and update treats null as not given, so a merge never clears a
	 * delegate back to null.
	 */
	private SimpleBooleanSourceConfigurationBeanProperty delegateAllOperators = null;
	private SimpleBooleanSourceConfigurationBeanProperty delegateArrayLiteral = null;
	private SimpleBooleanSourceConfigurationBeanProperty delegateLeftFunction = null;
	private SimpleBooleanSourceConfigurationBeanProperty delegateLeftLiteral = null;
	private SimpleBooleanSourceConfigurationBeanProperty delegateRegisterLiteral = null;
	private SimpleBooleanSourceConfigurationBeanProperty delegateRightField = null;
	private SimpleBooleanSourceConfigurationBeanProperty delegateRightFunction = null;
	private SimpleBooleanSourceConfigurationBeanProperty delegateRightLiteral = null;

	/**
	 * List-type delegates, merged by update in the same way as the boolean ones.
	 */
	private SimpleListSourceConfigurationBeanProperty delegateScalarFunctions = null;
	private SimpleListSourceConfigurationBeanProperty delegateOperators = null;


	/**
	 * Null until set or until the first addOperatorProperties call.
	 */
	private LinkedList<SimpleOperatorPropertySourceConfigurationBeanProperty> operatorProperties;

	public SimpleBooleanSourceConfigurationBeanProperty getDelegateAllOperators() {
		return delegateAllOperators;
	}

	/**
	 * Setters assign as given, null included, unlike update, which skips nulls.
	 */
	public void setDelegateAllOperators(
			final SimpleBooleanSourceConfigurationBeanProperty delegateAllOperators) {
		this.delegateAllOperators = delegateAllOperators;
	}

	public SimpleBooleanSourceConfigurationBeanProperty getDelegateArrayLiteral() {
		return delegateArrayLiteral;
	}

	public void setDelegateArrayLiteral(
			final SimpleBooleanSourceConfigurationBeanProperty delegateArrayLiteral) {
		this.delegateArrayLiteral = delegateArrayLiteral;
	}

	public SimpleBooleanSourceConfigurationBeanProperty getDelegateLeftFunction() {
		return delegateLeftFunction;
	}

	public void setDelegateLeftFunction(
			final SimpleBooleanSourceConfigurationBeanProperty delegateLeftFunction) {
		this.delegateLeftFunction = delegateLeftFunction;
	}

	public SimpleBooleanSourceConfigurationBeanProperty getDelegateLeftLiteral() {
		return delegateLeftLiteral;
	}

	public void setDelegateLeftLiteral(
			final SimpleBooleanSourceConfigurationBeanProperty delegateLeftLiteral) {
		this.delegateLeftLiteral = delegateLeftLiteral;
	}

	public SimpleListSourceConfigurationBeanProperty getDelegateOperators() {
		return delegateOperators;
	}

	public void setDelegateOperators(
		final SimpleListSourceConfigurationBeanProperty delegateOperators) {
		this.delegateOperators = delegateOperators;
	}

	public SimpleBooleanSourceConfigurationBeanProperty getDelegateRegisterLiteral() {
		return delegateRegisterLiteral;
	}

	public void setDelegateRegisterLiteral(
			final SimpleBooleanSourceConfigurationBeanProperty delegateRegisterLiteral) {
		this.delegateRegisterLiteral = delegateRegisterLiteral;
	}

	public SimpleBooleanSourceConfigurationBeanProperty getDelegateRightField() {
		return delegateRightField;
	}

	public void setDelegateRightField(
			final SimpleBooleanSourceConfigurationBeanProperty delegateRightField) {
		this.delegateRightField = delegateRightField;
	}

	public SimpleBooleanSourceConfigurationBeanProperty getDelegateRightFunction() {
		return delegateRightFunction;
	}

	public void setDelegateRightFunction(
			final SimpleBooleanSourceConfigurationBeanProperty delegateRightFunction) {
		this.delegateRightFunction = delegateRightFunction;
	}

	public SimpleBooleanSourceConfigurationBeanProperty getDelegateRightLiteral() {
		return delegateRightLiteral;
	}

	public void setDelegateRightLiteral(
			final SimpleBooleanSourceConfigurationBeanProperty delegateRightLiteral) {
		this.delegateRightLiteral = delegateRightLiteral;
	}

	public SimpleListSourceConfigurationBeanProperty getDelegateScalarFunctions() {
		return delegateScalarFunctions;
	}

	public void setDelegateScalarFunctions(
			final SimpleListSourceConfigurationBeanProperty delegateScalarFunctions) {
		this.delegateScalarFunctions = delegateScalarFunctions;
	}

	public LinkedList<String> getFields() {
		return fields;
	}

	public void setFields(final LinkedList<String> fields) {
		this.fields = fields;
	}

	/**
	 * Creates the list lazily, so getFields stays null until a field is added; duplicates and null
	 * entries are appended as given.
	 */
	public void addField(final String field) {
		if (fields == null) {
			fields = new LinkedList<String>();
		}
		fields.add(field);
	}


	public LinkedList<SimpleOperatorPropertySourceConfigurationBeanProperty> getOperatorProperties() {
		return operatorProperties;
	}

	public void setOperatorProperties(
			final LinkedList<SimpleOperatorPropertySourceConfigurationBeanProperty> operatorProperties) {
		this.operatorProperties = operatorProperties;
	}

	/**
	 * Same lazy creation as addField: getOperatorProperties stays null until the first call.
	 */
	public void addOperatorProperties(final SimpleOperatorPropertySourceConfigurationBeanProperty operatorProperty) {
		if (operatorProperties == null) {
			operatorProperties = new LinkedList<SimpleOperatorPropertySourceConfigurationBeanProperty>();
		}
		operatorProperties.add(operatorProperty);
	}

	@Override
	public String toString() {

		final StringBuffer result = new StringBuffer();
		result.append("FieldGroupPropertiesSourceConfigurationBeanProperty[");

		// Uses the runtime class, so on a subclass only that subclass's own declared fields are
		// listed. A field whose value cannot be read shows the exception message between >>>> and
		// <<<< instead of its value. The local array named fields hides the list field only inside
		// this method.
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

	/**
	 * Only a non-null argument of exactly this runtime class is merged; anything else, a subclass
	 * instance included, is ignored without error. Example: if the source has fields [a] and a
	 * null delegateLeftLiteral, this object takes [a] and keeps its own delegateLeftLiteral.
	 */
	@Override
	public void update(final UpdateableSourceConfigurationBeanProperty property) {

		if (property != null && getClass().equals(property.getClass())) {

			//type is correct, it is not necessary to check it again
			final FieldGroupPropertiesSourceConfigurationBeanProperty property2 = (FieldGroupPropertiesSourceConfigurationBeanProperty) property;

			// Takes the source's list object itself rather than its items, so both objects then
			// share one list and a later addField through either is seen by both.
			if (property2.getFields() != null) {
				setFields(property2.getFields());
			}

			if (property2.getDelegateAllOperators() != null) {
				setDelegateAllOperators(property2.getDelegateAllOperators());
			}

			if (property2.getDelegateArrayLiteral() != null) {
				setDelegateArrayLiteral(property2.getDelegateArrayLiteral());
			}

			if (property2.getDelegateLeftFunction() != null) {
				setDelegateLeftFunction(property2.getDelegateLeftFunction());
			}

			if (property2.getDelegateLeftLiteral() != null) {
				setDelegateLeftLiteral(property2.getDelegateLeftLiteral());
			}


			if (property2.getDelegateRegisterLiteral() != null) {
				setDelegateRegisterLiteral(property2.getDelegateRegisterLiteral());
			}

			if (property2.getDelegateRightField() != null) {
				setDelegateRightField(property2.getDelegateRightField());
			}

			if (property2.getDelegateRightFunction() != null) {
				setDelegateRightFunction(property2.getDelegateRightFunction());
			}

			if (property2.getDelegateRightLiteral() != null) {
				setDelegateRightLiteral(property2.getDelegateRightLiteral());
			}


			if (property2.getDelegateScalarFunctions() != null) {
				setDelegateScalarFunctions(property2.getDelegateScalarFunctions());
			}

			if (property2.getDelegateOperators() != null) {
				setDelegateOperators(property2.getDelegateOperators());
			}

			// The operator properties list is shared with the source in the same way as fields.
			if (property2.getOperatorProperties() != null) {
				setOperatorProperties(property2.getOperatorProperties());
			}
		}

	}
}
