/*
 * Records whether transactional mode is strict or loose as a single boolean. isLoose is always the
 * negation of isStrict, and the no-argument constructor gives loose. toString names the mode with
 * the matching constant, for example Current transactional mode: 'LOOSE'.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.mode;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class TransactionalModeVO extends VDBObject {

	protected static final long serialVersionUID = 2759104992711137427L;
	public static final String LOOSE = "LOOSE";
	public static final String STRICT = "STRICT";
	
	private boolean strict = false;
	
	public TransactionalModeVO() {}
	
	public TransactionalModeVO(boolean transactionalMode) {
		this.strict = transactionalMode;
	}
	
	
	public boolean isStrict() {
		return strict;
	}
	
	public boolean isLoose() {
		return !strict;
	}
	
	@Override
	public String toString() {
		return "Current transactional mode: '" + (strict ? STRICT : LOOSE) + "'";
	}
	
}
