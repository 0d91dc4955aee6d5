/*
 * Boolean literal whose text value is held by SimpleLiteralVO; it reports type code BOOLEAN and
 * passes itself to the visitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

public class BooleanVO extends SimpleLiteralVO
{

	protected static final long serialVersionUID = 4049072726859984952L;

	public BooleanVO(String value)
    {
        super(value);
    }

    /**
     * @return BOOLEAN.
     * @see FunctionParameterVO#getType()
     */
    public int getType()
    {
        return FunctionParameterVO.BOOLEAN;
    }

    public LiteralVO clone()
    {
        // The copy reuses the value and, when a name is set, gets a new String holding the same
        // name.
        BooleanVO boo = new BooleanVO(this.getValue());
        
        if (getName() != null) {
			boo.setName(new String(getName()));
		}
        
        return boo;
    }

	@Override
	public void accept(FunctionVisitor visitor) {
		visitor.visite(this);
		
	}
}
