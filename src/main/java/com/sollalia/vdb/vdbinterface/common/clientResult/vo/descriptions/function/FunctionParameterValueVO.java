package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

import java.util.LinkedList;
import java.util.List;

/** 
 *
 * You should use this object to reference the parameters of functions in VDP <br />
 * It supports nested parameters at any level (several layers of parenthesis). <br />
 */
public final class FunctionParameterValueVO extends VDBObject
{
	protected static final long serialVersionUID = 3616732673125660977L;

	/**
	 * Holds the expressions that form one parameter of a function. The default list starts empty;
	 * the list constructor and the setter keep the caller's list, so addValue then writes into it.
	 */
	private List<FunctionParameterVO> values = new LinkedList<FunctionParameterVO>();

    public FunctionParameterValueVO()
    {
    }

    /**
     * A null list makes getValues return null and addValue throw. FunctionVO.cloneValues carries a
     * null list over as null.
     */
    public FunctionParameterValueVO(List<FunctionParameterVO> values)
    {
        this.values = values;
    }

    /**
     * @return values
     */
    public List<FunctionParameterVO> getValues()
    {
        return values;
    }

    public void setValues(List<FunctionParameterVO> values)
    {
        this.values = values;
    }

    /**
     * Adds a single value.
     */
    public void addValue(FunctionParameterVO value)
    {
        this.values.add(value);
    }


	public void accept(FunctionVisitor visitor) {
		visitor.visite(this);
	}

}
