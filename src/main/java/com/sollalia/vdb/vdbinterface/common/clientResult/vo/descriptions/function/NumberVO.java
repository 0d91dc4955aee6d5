/*
 * Numeric literal whose text is held by SimpleLiteralVO, as with "-1" in OppositeFunctionVO; it
 * reports type code NUMBER and passes itself to the visitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

public class NumberVO extends SimpleLiteralVO
{

	protected static final long serialVersionUID = 3257288032699757111L;

	public NumberVO(String value)
    {
        super(value);
    }

    /**
     * @return NUMBER
     * @see FunctionParameterVO#getType()
     */
    public int getType()
    {
        return FunctionParameterVO.NUMBER;
    }

    public LiteralVO clone()
    {
        // The value is reused and, when a name is set, the name is copied into a new String.
        NumberVO nb = new NumberVO(this.getValue());
        
        if (getName() != null) {
			nb.setName(new String(getName()));
		}
        
        return nb;
    }

	@Override
	public void accept(FunctionVisitor visitor) {
		visitor.visite(this);
		
	}
}
