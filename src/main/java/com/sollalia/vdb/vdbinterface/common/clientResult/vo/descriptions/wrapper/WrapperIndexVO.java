/*
 * Index of a wrapper relation that adds nothing to IndexVO. Its constructor passes the name,
 * columns, uniqueness, primary-key flag, filter condition, index type and per-column order
 * straight to the parent.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.index.IndexVO;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Index of the relation of a wrapper.
 */
public class WrapperIndexVO extends IndexVO {

	private static final long	serialVersionUID	= -6071938524619382457L;

	/**
	 * The column order comes as a LinkedHashMap, so its entries keep the order in which they were
	 * inserted.
	 */
	public WrapperIndexVO(String name, List<String> columns, boolean unique, boolean primaryKey,
			String filterCondition, IndexType indexType, LinkedHashMap<String, ColumnOrder> columnOrder) {
		super(name, columns, unique, primaryKey, filterCondition, indexType, columnOrder);
	}
}
