package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.index;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * VO to encapsulate information about the user defined indexes.
 *
 */
public class IndexVO extends VDBObject implements Cloneable, Comparable<IndexVO> {

	/**
	 * Don't forget to update this field (serialVersionUID) if necessary when modifications are performed
	 */
	private static final long serialVersionUID = 5488329591491290392L;


	/**
	 * Enumeration to know the type of index: hash, cluster or other.
	 */
	public enum IndexType {
		HASH, CLUSTER, OTHER
	}

	/**
	 * Enumeration to know the target of index: view or cache.
	 */
	public enum IndexTarget {
		VIEW, CACHE
	}

	/**
	 * Enumeration to know the order of the column on the result index ASC or DESC.
	 */
	public enum ColumnOrder {
		ASC, DESC
	}


	/*
	 * List of the column names corresponding to the index.
	 */
	private List<String> columns = null;

	/**
	 * Property to know when the index is unique or not.
	 */
	private boolean unique = false;

	/**
	 * Property to know when the index is primary key or not.
	 */
	private boolean primaryKey = false;

	/**
	 * Property to save the filter condition of index.
	 */
	private String filterCondition = null;

	/**
	 * Property to save the type of index.
	 */
	private IndexType indexType = IndexType.OTHER;

	/**
	 * Property to save the order of each column of the index.
	 */
	private LinkedHashMap<String,ColumnOrder> columnOrder = null;

	/**
	 * Property to save the IndexTarget.
	 */
	protected IndexTarget indexTarget = null;
	/**
	 * CustomDDL
	 */
	protected String customDDL;
	/**
	 * Propagated attribute
	 */
	protected Boolean propagated = true;
	/**
	 * OverriddenPropagated attribute
	 */
	protected Boolean overridesPropagated = false;
	/**
	 *  Index validity
	 */
	private boolean invalid = false;
	/**
	 *  Index validity cause
	 */
	private String invalidCause = null;

	/**
	 * Constructor of the class.
	 * @param name String Name of the index.
	 * @param columns List<String> Names of columns of the index.
	 * @param unique boolean true when the index is unique; false otherwise.
	 * @param primaryKey boolean  true when the index is primary key; false otherwise.
	 * @param filterCondition String filter condition of index.
	 * @param indexType IndexType Type of index.
	 * @param columnOrder order for each column of index.
	 * @param indexTarget target of the index (view or cache).
	 * @param customDDL custom DDL of the index.
	 * @param propagated propagated attribute of the index.
	 */
	public IndexVO(String name, List<String> columns, boolean unique, boolean primaryKey,
			String filterCondition, IndexType indexType, LinkedHashMap<String,ColumnOrder> columnOrder, IndexTarget indexTarget, String customDDL, Boolean propagated) {
		// The list and the map are kept by reference, not copied, so later changes the caller
		// makes to them show through this index.
		this.setName(name);
		this.columns = columns;
		this.unique = unique;
		this.primaryKey = primaryKey;
		this.filterCondition = filterCondition;
		// Stored as given, so a null argument replaces the OTHER default and getIndexType then
		// returns null.
		this.indexType = indexType;
		this.columnOrder = columnOrder;
		this.indexTarget = indexTarget;
		this.customDDL = customDDL;
		// The short constructor passes null here; it stays null until getPropagated reads it as
		// true. overridesPropagated keeps its false default in both constructors.
		this.propagated = propagated;
		this.invalid = false;
		this.invalidCause = null;
	}

	/**
	 * Constructor of the class.
	 * @param name String Name of the index.
	 * @param columns List<String> Names of columns of the index.
	 * @param unique boolean true when the index is unique; false otherwise.
	 * @param primaryKey boolean  true when the index is primary key; false otherwise.
	 * @param filterCondition String filter condition of index.
	 * @param indexType IndexType Type of index.
	 * @param columnOrder order for each column of index.
	 */
	public IndexVO(String name, List<String> columns, boolean unique, boolean primaryKey,
			String filterCondition, IndexType indexType, LinkedHashMap<String,ColumnOrder> columnOrder) {
		this(name, columns, unique, primaryKey, filterCondition, indexType, columnOrder, null, null, null);
	}

	/**
	 * Get information about the uniquiness of the index.
	 * @return boolean true if index is unique; false otherwise.
	 */
	public boolean isUnique() {
		return unique;
	}

	/**
	 * Set if the index is unique option.
	 * @param isUnique boolean true if index is unique; false otherwise.
	 */
	public void setUnique(boolean isUnique) {
		this.unique = isUnique;
	}

	/**
	 * Get of field (filterCondition)
	 * @return the filterCondition
	 */
	public String getFilterCondition() {
		return filterCondition;
	}

	/**
	 * Set of field (filterCondition)
	 * @param filterCondition values to set
	 */
	public void setFilterCondition(String filterCondition) {
		this.filterCondition = filterCondition;
	}

	/**
	 * Get of field (indexType)
	 * @return indexType Values retrieved
	 */
	public IndexType getIndexType() {
		return indexType;
	}

	/**
	 * Set of field (indexType)
	 * @param indexType Values to set
	 */
	public void setIndexType(IndexType indexType) {
		this.indexType = indexType;
	}

	/**
	 * Get the index's column order
	 * @return the index's column order
	 */
	public LinkedHashMap<String,ColumnOrder> getColumnOrder() {
		return columnOrder;
	}

	/**
	 * Set the index column order
	 * @param columnOrder the order of the columns in the result
	 */
	public void setColumnOrder(LinkedHashMap<String,ColumnOrder> columnOrder) {
		this.columnOrder = columnOrder;
	}

	/**
	 * Get of field (columns)
	 * @return List of values
	 */
	public List<String> getColumns() {
		return columns;
	}

	/**
	 * Set of field (columns)
	 * @param columns values to set
	 */
	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	/**
	 * Get the primary key condition
	 * @return true if index is primary key
	 */
	public boolean isPrimaryKey() {
		return primaryKey;
	}

	/**
	 * Set the primary key condition
	 * @param unique true if index is primary key
	 */
	public void setPrimaryKey(boolean unique) {
		this.primaryKey = unique;
	}

	/**
	 * Get of Propagated attribute
	 * @return true if propagated is true or null
	 */
	public boolean getPropagated() {
		// A null value is read as true and written back, so this getter can change the field.
		if(this.propagated == null){
			this.propagated = true;
		}
		return this.propagated;
	}

	/**
	 * Set of Propagated attribute
	 * @param propagated condition to set
	 */
	public void setPropagated(Boolean propagated) {
		this.propagated = propagated;
	}


	/**
	 * Set the overridesPropagated attribute
	 * @param overridesPropagated value to set
	 */
	public void setOverridesPropagated(Boolean overridesPropagated) {
		this.overridesPropagated = overridesPropagated;
	}

	/**
	 * Check the overridesPropagated attribute
	 * @return true if overridesPropagated exists and it is overriding the propagated value
	 */
	public boolean getOverridesPropagated() {
		// Null is read as false, without changing the field.
		if(overridesPropagated != null){
			return overridesPropagated;
		}
		return false;
	}

	/**
	 * @return the customDDL
	 */
	public String getCustomDDL() {
		return this.customDDL;
	}

	/**
	 * @param customDDL the customDDL to set
	 */
	public void setCustomDDL(String  customDDL) {
		this.customDDL = customDDL;
	}


	/**
	 *
	 * @return Value of user index in view to know if it is an index built on a view.
	 */
	public boolean isViewIndex() {

		return this.indexTarget == IndexTarget.VIEW ;
	}

	/**
	 *
	 * @return true if it is an index built on a cache.
	 */
	public boolean isCacheIndex() {

		return this.indexTarget == IndexTarget.CACHE ;
	}

	/**
	 * User defined means built on top of a cache or on top of view.
	 * @return true if the index is built on top of a cache or on top of a view, false otherwise.
	 */
	public boolean isUserDefined() {

		// A null target is neither view nor cache, so the index then counts as not user defined.
		return this.isViewIndex() || this.isCacheIndex();
	}

	/**
	 *
	 * @return the IndexTarget
	 */
	public IndexTarget getIndexTarget() {

		return this.indexTarget;
	}

	/**
	 * Set IndexTarget.
	 * @param target value to set
	 */
	public void setIndexTarget(IndexTarget target) {

		this.indexTarget = target;
	}


	/**
	 * Get Invalidation condition (true or false)
	 * @return the invalid
	 */
	public boolean isInvalid() {
		return this.invalid;
	}

	/**
	 * Set Invalidation condition (true or false)
	 * @param invalid the invalid to set
	 */
	public void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}

	/**
	 * Get invalidCause reason
	 * @return the invalidCause
	 */
	public String getInvalidCause() {
		return this.invalidCause;
	}

	/**
	 * Set invalidCause reason
	 * @param invalidCause the invalidCause to set
	 */
	public void setInvalidCause(String invalidCause) {
		this.invalidCause = invalidCause;
	}


	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("\tname: ").append(this.getName() == null ? "" : this.getName());
		buff.append("\n\tindex type: ").append(this.indexType);
		buff.append("\n\tis Primary?: ").append(this.primaryKey);
		buff.append("\n\tis Unique?: ").append(this.unique);
		buff.append("\n\tis Invalid?: ").append(this.invalid);
		// The cause is printed only for invalid indexes, even when one is set on a valid index.
		if (this.invalid) {
		    buff.append("\n\tinvalid cause?: ").append(this.invalidCause);
		}
		if(this.filterCondition != null) {
			buff.append("\n\tfilter condition: ").append(this.filterCondition);
		}
		if (!CollectionUtils.isEmpty(this.columns)) {
			buff.append("\n\tcolumns: [ ");

			// Columns after the first start on a new line. With columns [a, b] and order {a=DESC}
			// the text is "a DESC ", a new line, then "b ]".
			boolean first = true;
			for (Iterator<String> iterator = this.columns.iterator(); iterator
					.hasNext();) {
				if (first) {
					first = false;
				} else {
					buff.append("\n\t");
				}
				String column = iterator.next();
				buff.append(column);
				// A column without an order entry is printed with neither ASC nor DESC.
				if (!MapUtils.isEmpty(this.columnOrder) && this.columnOrder.get(column) != null) {
					buff.append(" ").append(this.columnOrder.get(column).name()).append(" ");
				}
			}

			buff.append(" ]");
		}

		buff.append("\n");

		return buff.toString();
	}

	@Override
	public int compareTo(IndexVO iv){
		// Any index sorts after null.
		if(iv == null) {
			return 1;
		}

		String iv_name = iv.getName();
		// A missing name sorts first: when this name is null the result is -1, and a null name in
		// iv alone gives 1.
		if (this.getName() == null || iv_name == null){
			if (this.getName() == null) {
				return -1;
			} else {
				return 1;
			}
		}
		// Ordering uses only the name and then the columns, so indexes that differ in type, flags
		// or column order can compare 0 while equals returns false.
		if(this.getName().compareTo(iv_name) != 0) {
			return this.getName().compareTo(iv_name);
		}

		List<String> iv_columns = iv.getColumns();
		// A null column list sorts before a non-null one; two null lists compare as 0.
		if (this.columns == null || iv_columns == null) {
			return this.columns == null ? (iv_columns == null ? 0 : -1) : 1;
		}
		int diff = 0;
		// Columns are compared pairwise by name. When one list is a prefix of the other the
		// shorter sorts first, e.g. [a] against [a, b] gives 1 - 2 = -1.
		for (int i = 0; i < this.columns.size() && i < iv_columns.size(); i++) {
			diff = this.columns.get(i).compareTo(iv_columns.get(i));
			if (diff != 0) {
				return diff;
			}
		}
		return this.columns.size() - iv_columns.size();
	}

	@Override
	public int hashCode() {
		// The fields hashed here match those compared in equals; propagated, overridesPropagated
		// and invalidCause take part in neither.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
		result = prime * result + ((columnOrder == null) ? 0 : columnOrder.hashCode());
		result = prime * result + ((columns == null) ? 0 : columns.hashCode());
		result = prime * result + ((customDDL == null) ? 0 : customDDL.hashCode());
		result = prime * result + ((filterCondition == null) ? 0 : filterCondition.hashCode());
		result = prime * result + ((indexTarget == null) ? 0 : indexTarget.hashCode());
		result = prime * result + ((indexType == null) ? 0 : indexType.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (primaryKey ? 1231 : 1237);
		result = prime * result + (unique ? 1231 : 1237);
		result = prime * result + (invalid ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so a subclass instance never equals a plain IndexVO.
		if (getClass() != obj.getClass())
			return false;
		IndexVO otherInd = (IndexVO) obj;
		if (getName() == null) {
			if (otherInd.getName() != null)
				return false;
		} else if (!getName().equals(otherInd.getName()))
			return false;
		if (columnOrder == null) {
			if (otherInd.columnOrder != null)
				return false;
		} else if (!columnOrder.equals(otherInd.columnOrder))
			return false;
		if (columns == null) {
			if (otherInd.columns != null)
				return false;
		} else if (!columns.equals(otherInd.columns))
			return false;
		if (customDDL == null) {
			if (otherInd.customDDL != null)
				return false;
		} else if (!customDDL.equals(otherInd.customDDL))
			return false;
		if (filterCondition == null) {
			if (otherInd.filterCondition != null)
				return false;
		} else if (!filterCondition.equals(otherInd.filterCondition))
			return false;
		if (indexTarget != otherInd.indexTarget)
			return false;
		if (indexType != otherInd.indexType)
			return false;
		if (primaryKey != otherInd.primaryKey)
			return false;
		if (unique != otherInd.unique)
			return false;
		if (invalid != otherInd.invalid)
			return false;
		return true;
	}

	@Override
	public IndexVO clone() {
		// The columns list and the columnOrder map are passed by reference, so the clone shares
		// them with this index.
		IndexVO clone = new IndexVO(this.getName(), this.columns,
											this.unique, this.primaryKey,
											this.filterCondition, this.indexType,
											this.columnOrder, this.indexTarget,
											this.customDDL, this.propagated);
		// The constructor resets invalid and invalidCause and does not take overridesPropagated,
		// so these three are copied afterwards.
		clone.setInvalid(this.invalid);
		clone.setInvalidCause(this.invalidCause);
		clone.setOverridesPropagated(this.overridesPropagated);
		return clone;
	}

	/**
	 * Compares the columns, the target and the order of each column with another index.
	 * @param otherInd index to compare with
	 * @return true if both indexes have the same columns, target and column orders
	 */
	public boolean equalsByColumns(IndexVO otherInd) {
		// looking for differences in columns and order
		if (columns == null) {
			// otherInd must not be null. Names are not compared, and the column lists must match
			// element by element in the same order.
			if (otherInd.columns != null)
				return false;
		} else if (!columns.equals(otherInd.columns))
			return false;
		if (indexTarget != otherInd.indexTarget)
			return false;
		// Both column lists are null and the targets match, so there are no column orders to
		// compare.
		if (columns == null) {
			return true;
		}
		// seek default column order (asc)
		ColumnOrder thisColumnOrder = null;
		ColumnOrder otherColumnOrder = null;
		// A column absent from a map, or a null map, counts as ASC, so {a=ASC} and no map at all
		// agree for column a.
		for (String column : columns) {
			thisColumnOrder = null;
			if (this.columnOrder != null) {
				thisColumnOrder = this.columnOrder.get(column);
			}
			if (thisColumnOrder == null) {
				thisColumnOrder = ColumnOrder.ASC;
			}
			otherColumnOrder = null;
			if (otherInd.getColumnOrder() != null) {
				otherColumnOrder = otherInd.getColumnOrder().get(column);
			}
			if (otherColumnOrder == null) {
				otherColumnOrder = ColumnOrder.ASC;
			}
			if (!thisColumnOrder.equals(otherColumnOrder)) {
			 return false;
			 }
		}
		return true;
	}

}
