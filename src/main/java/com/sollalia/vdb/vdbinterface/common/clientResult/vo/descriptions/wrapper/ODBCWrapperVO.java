/*
 * Uses every JDBCWrapperVO field and method unchanged, adding no members.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class ODBCWrapperVO extends JDBCWrapperVO {

	protected static final long	serialVersionUID	= 3762813805205338420L;



}
