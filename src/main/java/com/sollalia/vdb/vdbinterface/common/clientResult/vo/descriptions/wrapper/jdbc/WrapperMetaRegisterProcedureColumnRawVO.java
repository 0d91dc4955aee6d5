/*
 * Describes a register that also holds a column type, set through setColumnMetadata and read by
 * getColumnType; it stays null until set.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.jdbc;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

public class WrapperMetaRegisterProcedureColumnRawVO extends WrapperMetaRegisterRawVO implements IWrapperMetaProcedureColumn {

	private static final long serialVersionUID = -2462431091510949558L;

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
