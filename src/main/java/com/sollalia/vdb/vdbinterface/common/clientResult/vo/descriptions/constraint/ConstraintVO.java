/*
 * Describes a named constraint over a list of column names. Equality, ordering and hash all use
 * the name alone; the column list is kept by reference and appears only in toString.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.constraint;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.ComparatorUtils;

public class ConstraintVO extends VDBObject implements Comparable<ConstraintVO> {
	private static final long serialVersionUID = -1189329078504631110L;

	/**
	 * Orders null names before any non-null name, and orders the rest by String natural order.
	 */
	@SuppressWarnings("unchecked")
	private static final Comparator<String> nameComparator = ComparatorUtils.nullLowComparator(ComparatorUtils.<String>naturalComparator());

	private List<String> columns = null;

	public ConstraintVO(String constraintName, List<String> columns) {
		setName(constraintName);
		this.columns = columns;
	}

	public List<String> getColumns() {
		return columns;
	}

	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	/**
	 * Needs a non-null column list. For name pk and columns a, b the text is: two newlines, a tab,
	 * "name: pk", a newline, a tab, "columns: [ a", a newline, two tabs, then "b]".
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();

		builder.append("\n");
		builder.append("\n\tname: ");

		if (getName() != null) {
			builder.append(getName());
		}

		builder.append("\n\tcolumns: [ ");
		final Iterator<String> it = columns.iterator();
		while (it.hasNext()) {
			builder.append(it.next());

			if (it.hasNext()) {
				builder.append("\n\t\t");
			}
		}

		builder.append("]");

		return builder.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(ConstraintVO o) {
		// A null argument ranks below this one, so nulls sort first. Otherwise the result follows
		// nameComparator, which agrees with equals and hashCode.
		if (o == null) {
			return 1;
		}
		return nameComparator.compare(getName(), o.getName());
	}

	/**
	 * {@inheritDoc}
	 * Two ConstraintVO are equal if the only relevant attribute (the name) is equal
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ConstraintVO other = (ConstraintVO) obj;
		if (getName() == null) {
			if (other.getName() != null) {
				return false;
			}
		} else if (!getName().equals(other.getName())) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 * Two ConstraintVO have the same hashCode if the only relevant attribute (the name) is equal
	 */
	@Override
	public int hashCode() {
		// Starts from 1 and mixes in the name's hash with 31, giving 31 for a null name.
		final int prime = 31;
		int result = 1;
		result = prime * result + (getName() == null ? 0 : getName().hashCode());
		return result;
	}

}
