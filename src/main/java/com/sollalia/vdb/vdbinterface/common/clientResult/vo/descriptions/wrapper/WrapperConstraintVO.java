/*
 * Wrapper-specific constraint, built from a constraint name and its column names that the
 * constructor hands straight to ConstraintVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.constraint.ConstraintVO;

import java.util.List;

public class WrapperConstraintVO extends ConstraintVO {

	private static final long	serialVersionUID	= -1189329078504631110L;

	public WrapperConstraintVO(String name, List<String> columnNames) {
		super(name, columnNames);
	}
}
