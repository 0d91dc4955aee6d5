/*
 * Literal made of a list of other literals, handed to a FunctionVisitor and compared by its
 * rendered text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

import java.util.LinkedList;
import java.util.List;

public class ArrayLiteralVO extends LiteralVO {

    protected static final long  serialVersionUID = 3904679366670432312L;

    private List<LiteralVO>      values;

    public ArrayLiteralVO(List<LiteralVO> values) {
        this.values = values;
    }

    /**
     * @return ARRAYLITERAL
     * @see FunctionParameterVO#getType()
     */
    public int getType() {
        // ARRAYLITERAL has the same value as SIMPLELITERAL, so the type code alone cannot tell an
        // array from a simple literal.
        return FunctionParameterVO.ARRAYLITERAL;
    }

    public void accept(FunctionVisitor visitor) {
        visitor.visite(this);
    }

    public List<LiteralVO> getValues() {
        return values;
    }

    public boolean equals(Object o)
    {
        if (o instanceof ArrayLiteralVO)
        {
            // Equality compares the text produced by toString, not the element objects.
            return this.toString().equals(o.toString());
        } else
        {
            return false;
        }
    }

    public LiteralVO clone()
    {
        // Each element is cloned into a new list, so the copy shares no literal objects with this
        // one.
        List<LiteralVO> list = new LinkedList<LiteralVO>();
        for(LiteralVO lit : getValues())
        {
            list.add((LiteralVO)lit.clone());
        }
        return new ArrayLiteralVO(list);
    }
}
