/*
 * Represents the negation of one child condition, reported as type NOT and passed to a
 * ConditionVisitor through accept.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.visitor.ConditionVisitor;

public class NOTConditionVO extends ConditionVO {
	protected static final long serialVersionUID = 3258412828799873081L;
	// ==========================================
	// = PROPERTIES
	// ==========================================
	private ConditionVO subCondition;

	// ==========================================
	// = INHERITATED
	// ==========================================
	@Override
	public int getType() {
		return NOT;
	}

	@Override
	public void accept(ConditionVisitor cv) {
		cv.visite(this);
	}

	// ===================================
	// = INNER PUBLIC ACCESSORS
	// ===================================
	public ConditionVO getSubCondition() {
		return subCondition;
	}

	public void setSubCondition(ConditionVO subCondition) {
		this.subCondition = subCondition;
	}

	/**
	 * Copies the child through its own clone, so the two trees share no node, and a missing child
	 * stays null in the copy. The getter and setter, by contrast, share the child by reference.
	 */
	@Override
	public Object clone() {
		NOTConditionVO cVO = new NOTConditionVO();

		if (this.getSubCondition() != null) {
			cVO.setSubCondition((ConditionVO) this.getSubCondition().clone());
		}

		return cVO;
	}

}
