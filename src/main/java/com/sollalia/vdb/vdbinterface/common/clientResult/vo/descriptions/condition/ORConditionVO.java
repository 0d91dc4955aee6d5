/*
 * Represents a disjunction: an ordered list of child conditions, reported as type OR, that a
 * ConditionVisitor reaches through accept. addSubCondition appends to the list, and clone copies
 * it deeply.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.visitor.ConditionVisitor;

import java.util.LinkedList;
import java.util.List;

public class ORConditionVO extends ConditionVO {
	protected static final long serialVersionUID = 3256725091252581944L;
	// ==========================================
	// = PROPERTIES
	// ==========================================
	private List<ConditionVO> subConditions = new LinkedList<>();

	// ==========================================
	// = INHERITATED
	// ==========================================
	@Override
	public int getType() {
		return OR;
	}

	@Override
	public void accept(ConditionVisitor cv) {
		cv.visite(this);
	}

	// ==========================================
	// = PUBLIC
	// ==========================================
	public void addSubCondition(ConditionVO cVO) {
		// Appends to whatever list is held now, which may be one given to setSubConditions. After
		// setSubConditions(null), this throws NullPointerException.
		this.subConditions.add(cVO);
	}

	// ==========================================
	// = INNER PUBLIC ACCESSORS
	// ==========================================
	public List<ConditionVO> getSubConditions() {
		return subConditions;
	}

	public void setSubConditions(List<ConditionVO> subConditions) {
		this.subConditions = subConditions;
	}

	/**
	 * Clones each child into a fresh LinkedList. A null list leaves the copy with its initial
	 * empty list rather than null.
	 */
	@Override
	public ORConditionVO clone() {
		ORConditionVO cVO = new ORConditionVO();

		if (this.getSubConditions() != null) {
			List<ConditionVO> nSubConditions = new LinkedList<>();

			for (ConditionVO cVOtemp : this.getSubConditions()) {
				nSubConditions.add((ConditionVO) cVOtemp.clone());
			}
			cVO.setSubConditions(nSubConditions);
		}

		return cVO;
	}

}
