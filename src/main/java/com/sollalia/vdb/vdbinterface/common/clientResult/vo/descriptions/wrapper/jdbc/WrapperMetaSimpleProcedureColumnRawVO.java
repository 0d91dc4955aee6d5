/*
 * Simple raw value for a JDBC procedure column. It stores the column type as the array variant
 * does, and adds the name of the flattened field it comes from and a notInView flag.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.jdbc;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

public class WrapperMetaSimpleProcedureColumnRawVO extends WrapperMetaSimpleRawVO implements IWrapperMetaProcedureColumn {

	private static final long serialVersionUID = -5620954212375690236L;

	/**
	 * Null until setColumnMetadata runs, which is how an unset type is told apart from any real
	 * type code.
	 */
	private Integer columnType;

	/** Name of the flattened field this column comes from, if any. */
	private String fromFlatten;

	/**
	 * False by default and changed only through setNotInView.
	 */
	private boolean notInView;

	@Override
	public void setColumnMetadata(Integer columnType) {
		this.columnType = columnType;
	}

	@Override
	public Integer getColumnType() {
		return columnType;
	}

	public String getFromFlatten() {
		return fromFlatten;
	}

	public void setFromFlatten(String fromFlatten) {
		this.fromFlatten = fromFlatten;
	}

	public boolean isNotInView() {
		return notInView;
	}

	public void setNotInView(boolean notInView) {
		this.notInView = notInView;
	}


}
