/*
 * Represents a single comparison: a left operand, an operator name and a list of right operands,
 * plus a flag for a boolean value expression. Constructors fill the three parts directly,
 * accessors share them by reference, and clone builds an independent copy.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.visitor.ConditionVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SimpleConditionVO extends ConditionVO {
	protected static final long serialVersionUID = 3977859592078570036L;
	// ==========================================
	// = PROPERTIES
	// ==========================================
	private FunctionParameterVO left;
	private String operatorName;
	/**
	 * Kept by reference. With the single-operand constructor, this is a fixed-size list.
	 */
	private List<FunctionParameterVO> rights;
	/**
	 * False unless set. Here it is only stored, read back and carried over by clone.
	 */
	private boolean booleanValueExpr = false;

	// ==========================================
	// = CONSTRUCTORS
	// ==========================================
	public SimpleConditionVO() {

	}

	public SimpleConditionVO(FunctionParameterVO left, String operatorName, List<FunctionParameterVO> rights) {
		this.left = left;
		this.rights = rights;
		this.operatorName = operatorName;
	}

	/**
	 * Wraps the one right operand with Arrays.asList, so the list has size one and add or remove
	 * on it throws UnsupportedOperationException.
	 */
	public SimpleConditionVO(FunctionParameterVO left, String operatorName, FunctionParameterVO right) {
		this(left, operatorName, Arrays.asList(new FunctionParameterVO[] { right }));
	}

	public void setBooleanValueExpr(boolean booleanValueExpr) {
		this.booleanValueExpr = booleanValueExpr;
	}

	public boolean isBooleanValueExpr() {
		return booleanValueExpr;
	}

	// ==========================================
	// = INHERITATED
	// ==========================================
	@Override
	public int getType() {
		return SIMPLE;
	}

	@Override
	public void accept(ConditionVisitor cv) {
		cv.visite(this);
	}

	// ===================================
	// = INNER PUBLIC ACCESSORS
	// ===================================
	public FunctionParameterVO getLeft() {
		return left;
	}

	public void setLeft(FunctionParameterVO left) {
		this.left = left;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public List<FunctionParameterVO> getRigths() {
		return rights;
	}

	public void setRigths(List<FunctionParameterVO> rights) {
		this.rights = rights;
	}

	/**
	 * Clones left and every right operand, and copies the name, operator name and flag. The rights
	 * become a LinkedList, so copying an object built with one right operand yields a growable
	 * list. A null left or a null rights list stays null.
	 */
	@Override
	public Object clone() {
		SimpleConditionVO cVO = new SimpleConditionVO();

		if (this.getLeft() != null) {
			cVO.setLeft((FunctionParameterVO) this.getLeft().clone());
		}
		cVO.setName(this.getName());
		cVO.setOperatorName(this.getOperatorName());

		if (this.getRigths() != null) {
			List<FunctionParameterVO> nRigths = new LinkedList<>();

			for (FunctionParameterVO fpTemp : this.getRigths()) {
				nRigths.add((FunctionParameterVO) fpTemp.clone());
			}
			cVO.setRigths(nRigths);
		}
		cVO.setBooleanValueExpr(this.isBooleanValueExpr());
		return cVO;
	}
}
