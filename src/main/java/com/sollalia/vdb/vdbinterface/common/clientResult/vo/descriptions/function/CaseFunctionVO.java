/*
 * Function node carrying a conditional flag that is fixed at construction and has no setter.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

public class CaseFunctionVO extends FunctionVO implements Cloneable
{

	protected static final long serialVersionUID = 5331997819595032519L;
	private boolean conditional = false;
    
    public CaseFunctionVO(boolean conditional)
    {
        super();
        this.conditional = conditional;
    }
    
    public boolean isConditional()
    {
        return this.conditional;
    }
    
    public FunctionParameterVO clone()
    {
        // The flag goes to the new instance, and cloneValues then copies the name, parameters,
        // infix flag and modifier into it.
        CaseFunctionVO f = new CaseFunctionVO(this.conditional);
        super.cloneValues(f);
        return f;
    }

}
