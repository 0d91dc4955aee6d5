/*
 * Negates a value by building the multiplication "*" with the value's slot first and a slot
 * holding the number -1 second.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import java.util.ArrayList;

public class OppositeFunctionVO extends FunctionVO
{

	protected static final long serialVersionUID = 6389661295582803526L;

	public OppositeFunctionVO()
    {
        super();
        // Sets only the name; the parameters start as the empty list from FunctionVO's
        // constructor.
        setName("*");
    }

    public OppositeFunctionVO(FunctionParameterValueVO valueVO)
    {
        super("*", new ArrayList<FunctionParameterValueVO>());
        this.getParameters().add(valueVO);
        FunctionParameterValueVO f = new FunctionParameterValueVO(new ArrayList<FunctionParameterVO>());
        f.getValues().add(new NumberVO("-1"));
        this.getParameters().add(f);
    }

}
