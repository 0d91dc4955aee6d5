/*
 * Adds three collections of field names to the view-modification report, describing how an
 * implementation view differs from an interface: fields it has beyond the interface, fields it
 * lacks, and fields whose types don't match. toString turns these into a readable message, and
 * fill copies in the base report's values so that one object carries both.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * VO that extends the ModifiedViewInfoVO with interface compatibility error reports
 */
public class ModifiedInterfaceViewInfoVO extends ModifiedViewInfoVO {

	protected static final long serialVersionUID = 4738411000743830459L;

	private Collection<String> extraFields;
	private Collection<String> missingFields;
	private Collection<String> fieldsWithIncompatibleTypes;

	public ModifiedInterfaceViewInfoVO(){
		// Starts with three empty lists, so toString reports nothing until a setter or the
		// three-argument constructor supplies entries.
		this(new ArrayList<String>(0), new ArrayList<String>(0), new ArrayList<String>(0));
	}

	/**
	 * Stores the given collections as they are; null is accepted and treated as empty by toString,
	 * since CollectionUtils.isNotEmpty is false for null.
	 */
	public ModifiedInterfaceViewInfoVO(Collection<String> extraFields,
			Collection<String> missingFields, Collection<String> fieldsWithIncompatibleTypes) {
		this.extraFields = extraFields;
		this.missingFields = missingFields;
		this.fieldsWithIncompatibleTypes = fieldsWithIncompatibleTypes;
	}

	public Collection<String> getExtraFields() {
		return this.extraFields;
	}

	public void setExtraFields(Collection<String> extraFields) {
		this.extraFields = extraFields;
	}

	public Collection<String> getMissingFields() {
		return this.missingFields;
	}

	public void setMissingFields(Collection<String> missingFields) {
		this.missingFields = missingFields;
	}

	public Collection<String> getFieldsWithIncompatibleTypes() {
		return this.fieldsWithIncompatibleTypes;
	}

	public void setFieldsWithIncompatibleTypes(
			Collection<String> fieldsWithIncompatibleTypes) {
		this.fieldsWithIncompatibleTypes = fieldsWithIncompatibleTypes;
	}

	@Override
	public String toString() {

		// Returns a message only when at least one collection has entries, and otherwise the empty
		// string. Sections appear in a fixed order (missing, extra, incompatible), each a
		// comma-joined list ending in a period: missing [a, b] gives "...following fields: a, b.".
		// The base report's own toString is not included.
		if (CollectionUtils.isNotEmpty(this.extraFields)
				|| CollectionUtils.isNotEmpty(this.missingFields)
				|| CollectionUtils.isNotEmpty(this.fieldsWithIncompatibleTypes)) {

			StringBuilder buffer = new StringBuilder();
			buffer.append("The implementation view is not compatible with this interface:");
			if (CollectionUtils.isNotEmpty(this.missingFields)) {
				buffer.append("\nThe implementation view misses the following fields: ")
						.append(StringUtils.join(this.missingFields, ", "))
						.append(".");
			}
			if (CollectionUtils.isNotEmpty(this.extraFields)) {
				buffer.append("\nThe implementation view has fields that are not present in the interface: ")
						.append(StringUtils.join(this.extraFields, ", "))
						.append(".");
			}
			if (CollectionUtils.isNotEmpty(this.fieldsWithIncompatibleTypes)) {
				buffer.append("\nThe following fields have types that are not compatible with the interface: ")
						.append(StringUtils.join(this.fieldsWithIncompatibleTypes, ", "))
						.append(".");
			}
			return buffer.toString();

		}
		return "";
	}

	/**
	 * Copies the added fields, affected flag, erroneous and modified views and WS operations by
	 * reference through the inherited setters, so both objects share the same lists and map; the
	 * association sets are not copied.
	 */
	public void fill(ModifiedViewInfoVO modifiedViewInfo) {
		
		//Fill inherited attributes
		this.setAddedFields(modifiedViewInfo.getAddedFields());
		this.setAffectedViews(modifiedViewInfo.hasAffectedViews());
		this.setErroneousViews(modifiedViewInfo.getErroneousViews());
		this.setModifiedViews(modifiedViewInfo.getModifiedViews());
		this.setModifiedWSOperations(modifiedViewInfo.getModifiedWSOperations());
	}

}
