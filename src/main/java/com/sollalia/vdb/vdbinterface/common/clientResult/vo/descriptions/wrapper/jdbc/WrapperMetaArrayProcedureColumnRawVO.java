/*
 * Array raw value that also records the JDBC procedure column type through
 * IWrapperMetaProcedureColumn. The type is an Integer and stays null until setColumnMetadata is
 * called.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.jdbc;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;

public class WrapperMetaArrayProcedureColumnRawVO extends WrapperMetaArrayRawVO implements IWrapperMetaProcedureColumn {

	private static final long serialVersionUID = 3902671474301585817L;

	private Integer columnType;

	@Override
	public void setColumnMetadata(Integer columnType) {
		this.columnType = columnType;
	}

	@Override
	public Integer getColumnType() {
		return columnType;
	}


}
