package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.jdbc;

/**
 * A column of a JDBC stored procedure: a wrapper raw value with the type of
 * the column (IN, OUT, RESULT...) as given by the JDBC metadata.
 */
public interface IWrapperMetaProcedureColumn {

	public void setColumnMetadata(Integer columnType);

	public Integer getColumnType();
}
