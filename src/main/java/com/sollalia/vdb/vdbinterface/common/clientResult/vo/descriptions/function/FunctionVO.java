/*
 * Function call node made of a name, an ordered list of parameter slots, an infix flag and a
 * modifier. Each slot is a FunctionParameterValueVO holding a list of parameter nodes, so
 * expressions nest by putting FunctionVO objects inside slots. clone, and the clones in
 * CaseFunctionVO and ConditionFunctionVO, all go through cloneValues, which rebuilds the slot
 * lists and clones each parameter node.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

import java.util.LinkedList;
import java.util.List;

public class FunctionVO extends FunctionParameterVO implements Cloneable
{
	
	// Modifiers
	public static final int MODIFIER_NONE = 0;
	public static final int MODIFIER_ALL = 1;
	public static final int MODIFIER_DISTINCT = 2;
	public static final int MODIFIER_ANY = 3;

	protected static final long serialVersionUID = 4049920480423064881L;
	/**
	 * Holds one of the MODIFIER_ constants; setModifier accepts any int without checking it.
	 */
	private int modifier = MODIFIER_NONE;
	private List<FunctionParameterValueVO> parameters;
	private boolean infixNotation = false;

	public FunctionVO()
	{
		this.parameters = new LinkedList<FunctionParameterValueVO>();
	}

	public FunctionVO(String name,
			List<FunctionParameterValueVO> parameters)
	{
		setName(name);
		// The given list is stored as is, not copied; only the no-argument constructor starts with
		// a fresh empty list.
		this.parameters = parameters;
	}

	public FunctionVO(String name,
			List<FunctionParameterValueVO> parameters, boolean infixNotation)
	{
		setName(name);
		this.parameters = parameters;
		this.infixNotation = infixNotation;
	}

	/**
	 * @return FUNCTION
	 * @see FunctionParameterVO#getType()
	 */
	public int getType()
	{
		return FunctionParameterVO.FUNCTION;
	}

	/**
	 * @return parameters
	 */
	public List<FunctionParameterValueVO> getParameters()
	{
		return parameters;
	}

	public void setParameters(List<FunctionParameterValueVO> parameters)
	{
		this.parameters = parameters;
	}

	/**
	 * Adds one single parameter.
	 */
	public void addParameter(FunctionParameterValueVO parameter)
	{
		this.parameters.add(parameter);
	}

	public boolean isInfixNotation()
	{
		return infixNotation;
	}

	public void setInfixNotation(boolean infixFunction)
	{
		this.infixNotation = infixFunction;
	}

	public int getModifier() {
		return modifier;
	}

	public void setModifier(int modifier) {
		this.modifier = modifier;
	}

	public void accept(FunctionVisitor visitor)
	{
		visitor.visite(this);
	}

	public FunctionParameterVO clone()
	{
		FunctionVO newFunction = new FunctionVO();
		cloneValues(newFunction);
		return newFunction;
	}

	protected void cloneValues(FunctionVO newFunction)
	{
		// A null parameter list, or a slot whose value list is null, stays null in the copy
		// instead of becoming empty.
		List<FunctionParameterValueVO> newList = null;
		if (getParameters() != null)
		{
			newList = new LinkedList<FunctionParameterValueVO>();
			for (FunctionParameterValueVO val : getParameters())
			{
				List<FunctionParameterVO> newValues = null;
				if (val.getValues() != null)
				{
					newValues = new LinkedList<FunctionParameterVO>();
					for (FunctionParameterVO loo : val.getValues())
					{
						// Each node is copied through its own clone, so nested functions are
						// copied recursively.
						newValues.add((FunctionParameterVO) loo.clone());
					}
				}
				FunctionParameterValueVO parVal = new FunctionParameterValueVO(newValues);
				newList.add(parVal);
			}
		}
		// Writes into a target passed in, so a subclass can create its own instance first and keep
		// its extra fields.
		newFunction.setName(this.getName());
		newFunction.setParameters(newList);
		newFunction.setInfixNotation(this.isInfixNotation());
		newFunction.setModifier(getModifier());
	}
}
