/*
 * Value-object visitor that also exposes the converted value a visit produces.
 */
package com.sollalia.vdb.jdbcdriver.conversion;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;

public interface IVDBJDBCValueVOVisitor extends ValueVOVisitor {
	public Object getResult();
}
