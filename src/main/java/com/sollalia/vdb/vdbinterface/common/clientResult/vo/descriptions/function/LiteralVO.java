/*
 * Base for literal nodes: it narrows clone to return a LiteralVO and hashes on the rendered VQL
 * text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

public abstract class LiteralVO extends FunctionParameterVO {
    
	protected static final long serialVersionUID = -3814618395516710879L;

	public abstract LiteralVO clone();
    
    public int hashCode()
    {
    	return this.toString().hashCode();
    }
    
}
