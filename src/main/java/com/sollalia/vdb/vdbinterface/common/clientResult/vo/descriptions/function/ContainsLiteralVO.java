/*
 * Literal that holds its own string value; it is visited, compared and cloned the way the other
 * literals are.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

public class ContainsLiteralVO extends LiteralVO {

	protected static final long serialVersionUID = -1945473316891770882L;

	private String value;

    public ContainsLiteralVO(String value)
    {
        this.value = value;
    }

    /**
     * @return SIMPLELITERAL
     * @see FunctionParameterVO#getType()
     */
    public int getType()
    {
        // SIMPLELITERAL equals CONTAINSLITERAL, so the type code does not tell this class apart
        // from a simple literal; check the class instead.
        return FunctionParameterVO.SIMPLELITERAL;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

	public void accept(FunctionVisitor visitor) {
		visitor.visite(this);
	}


	public boolean equals(Object o)
	{
		if (o instanceof ContainsLiteralVO)
		{
			// Only another ContainsLiteralVO can be equal, and then only when both render to the
			// same text.
			return this.toString().equals(o.toString());
		} else
		{
			return false;
		}
	}

	public LiteralVO clone()
	{
		ContainsLiteralVO newLiteral = new ContainsLiteralVO(getValue());
		if (this.getName() != null) {
			newLiteral.setName(new String(this.getName()));
		}
		return newLiteral;
	}
}
