/*
 * Base of the condition tree. Every node reports one of the codes SIMPLE 0, AND 1, OR 2 or NOT 3
 * through getType, passes itself to a ConditionVisitor through accept, and must supply its own
 * clone.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.condition.Condition2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.visitor.ConditionVisitor;

public abstract class ConditionVO extends VDBObject {
	protected static final long serialVersionUID = -3161437868237117622L;
	// ==========================================
	// = CONSTANTS
	// ==========================================
	public static final int SIMPLE = 0;
	public static final int AND = 1;
	public static final int OR = 2;
	public static final int NOT = 3;

	// ==========================================
	// = ABSTRACT
	// ==========================================
	public abstract int getType();

	public abstract void accept(ConditionVisitor cv);

	// ==========================================
	// = PUBLIC
	// ==========================================

	@Override
	public String toString() {
		// The text is whatever a Condition2VQLVisitor built with null produces for this node, so
		// each subclass prints as VQL without its own toString.
		return new Condition2VQLVisitor(null).toVQL(this);
	}

	@Override
	public abstract Object clone();

}
