/*
 * Describes a foreign key of a wrapper relation. The base constraint holds the name and the
 * constrained columns, and this class adds the referenced catalog, schema and table, the
 * referenced key, a column mapping, and the update, delete and deferral rules. Every added field
 * starts null and has its own setter, so a partly filled key can exist. toString renders the
 * reference as a dotted qualified name followed by the column map.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import java.util.List;
import java.util.Map;

/**
 * Foreign key of the relation of a wrapper: the constrained columns of the
 * relation and the columns of the referenced table they point to.
 */
public class WrapperFKVO extends WrapperConstraintVO {

	private static final long	serialVersionUID	= 4823651093526145380L;

	/** When the constraint is checked. */
	public enum Deferrability {
		NOT_DEFERRABLE,
		INITIALLY,
		IMMEDIATE
	}

	/** What happens to the foreign key when the referenced key is updated or deleted. */
	public enum ActionOnUpdateDelete {
		NO_ACTION,
		SET_NULL,
		CASCADE,
		RESTRICT,
		DEFAULT
	}

	/** Constrained column name -> referenced column name. */
	private Map<String, String> columnCorrespondencies = null;

	/** Name of the referenced key (primary key or unique constraint). */
	private String referencedConstraint = null;

	private String referencedCatalogName = null;

	private String referencedSchemaName = null;

	private String referencedTableName = null;

	private ActionOnUpdateDelete actionOnUpdate = null;

	private ActionOnUpdateDelete actionOnDelete = null;

	private Deferrability constraintCheckTime = null;

	/**
	 * Only the name and the constrained columns are set here, and every referenced-side field
	 * stays null until its setter runs.
	 */
	public WrapperFKVO(String name, List<String> columnNames) {
		super(name, columnNames);
	}

	/**
	 * Returns the stored map itself, so changes made through it show in this object.
	 */
	public Map<String, String> getColumnCorrespondencies() {
		return columnCorrespondencies;
	}

	public void setColumnCorrespondencies(Map<String, String> columnCorrespondencies) {
		this.columnCorrespondencies = columnCorrespondencies;
	}

	public String getReferencedConstraint() {
		return referencedConstraint;
	}

	public void setReferencedConstraint(String referencedConstraint) {
		this.referencedConstraint = referencedConstraint;
	}

	public String getReferencedCatalogName() {
		return referencedCatalogName;
	}

	public void setReferencedCatalogName(String referencedCatalogName) {
		this.referencedCatalogName = referencedCatalogName;
	}

	public String getReferencedSchemaName() {
		return referencedSchemaName;
	}

	public void setReferencedSchemaName(String referencedSchemaName) {
		this.referencedSchemaName = referencedSchemaName;
	}

	public String getReferencedTableName() {
		return referencedTableName;
	}

	public void setReferencedTableName(String referencedTableName) {
		this.referencedTableName = referencedTableName;
	}

	public ActionOnUpdateDelete getActionOnUpdate() {
		return actionOnUpdate;
	}

	public void setActionOnUpdate(ActionOnUpdateDelete actionOnUpdate) {
		this.actionOnUpdate = actionOnUpdate;
	}

	public ActionOnUpdateDelete getActionOnDelete() {
		return actionOnDelete;
	}

	public void setActionOnDelete(ActionOnUpdateDelete actionOnDelete) {
		this.actionOnDelete = actionOnDelete;
	}

	public Deferrability getConstraintCheckTime() {
		return constraintCheckTime;
	}

	public void setConstraintCheckTime(Deferrability constraintCheckTime) {
		this.constraintCheckTime = constraintCheckTime;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder(super.toString());
		builder.append("\n\treferences: ");
		// Catalog and schema are optional prefixes: with catalog "c", schema null and table "t"
		// the reference prints as "c.t", and with both null it prints as "t".
		if (referencedCatalogName != null) {
			builder.append(referencedCatalogName).append('.');
		}
		if (referencedSchemaName != null) {
			builder.append(referencedSchemaName).append('.');
		}
		// Appended even when null, which prints "null".
		builder.append(referencedTableName);
		// The map prints through Map.toString, e.g. {DEPT_ID=ID}, or as null when unset. The
		// referenced constraint and the update, delete and check-time rules are not printed.
		builder.append(" ").append(columnCorrespondencies);
		return builder.toString();
	}
}
