/*
 * Represents a conjunction: an ordered, growable list of child conditions that reports type AND
 * and passes itself to a ConditionVisitor through accept.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.visitor.ConditionVisitor;

import java.util.LinkedList;
import java.util.List;

public class ANDConditionVO extends ConditionVO {
	protected static final long serialVersionUID = 3617856386844012849L;
	// ==========================================
	// = PROPERTIES
	// ==========================================
	private List<ConditionVO> subConditions = new LinkedList<>();

	// Override: ConditionVO
	@Override
	public void accept(ConditionVisitor cv) {
		cv.visite(this);
	}

	@Override
	public int getType() {
		return AND;
	}

	public void addCondition(ConditionVO c) {
		this.subConditions.add(c);
	}

	public void addConditions(List<ConditionVO> cs) {
		this.subConditions.addAll(cs);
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
	 * Makes a deep copy by cloning each child into a new LinkedList, so later edits to either tree
	 * never reach the other. When the list was set to null, the copy keeps the empty list it was
	 * built with rather than null.
	 */
	@Override
	public ANDConditionVO clone() {
		ANDConditionVO cVO = new ANDConditionVO();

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
