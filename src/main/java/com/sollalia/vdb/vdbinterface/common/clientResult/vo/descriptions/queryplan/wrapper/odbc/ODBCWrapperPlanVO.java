package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.odbc;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.jdbc.JDBCWrapperPlanVO;

/**
 * Keeps the execution plan information 
 * from a query sentence understandable binding
 * the value objects with this information, related
 * to ODBC Wrapper.
 *
 */
public final class ODBCWrapperPlanVO extends JDBCWrapperPlanVO {

	/**
     * Serial Unique Identifier
     */
    protected static final long serialVersionUID = -6105835487674878585L;

	/**
	 * Gets the IDType.
	 * 
	 * @return IDType
	 */
	@Override
	public int getType() {

		// Overrides the 3 inherited from JDBCWrapperPlanVO. This is the only way getType tells an
		// ODBC plan from a JDBC one.
		return 4;
	}
	
	/**
	 * The accept method of the visitor design pattern.
	 * <p>
	 * Calls the visitor with this execution plan element.
	 * </p>
	 *
	 * @param visitor
	 *            The visitor.
	 */
	@Override
	public void accept(ExecutionPlanVisitor visitor) {

		// Repeated here so that the call is compiled against ODBCWrapperPlanVO. The inherited
		// accept would pass this through the JDBCWrapperPlanVO overload.
		visitor.visite(this);
	}
}
