/*
 * Names a register field through the inherited name property. Equality ignores case and treats two
 * null names as equal, and hashCode lower-cases the name first, so "Total" and "TOTAL" compare
 * equal and hash alike.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

/**
 * Access to a field of a register by its name.
 */
public class SubFieldNameVO extends SubFieldVO
{
    protected static final long serialVersionUID = 4312207717465090215L;

    public SubFieldNameVO(String name)
    {
        setName(name);
    }

    /**
     * @return NAME
     * @see SubFieldVO#getType()
     */
    public int getType()
    {
        return SubFieldVO.NAME;
    }

    public void accept(FunctionVisitor visitor) {
        visitor.visite(this);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof SubFieldNameVO))
        {
            return false;
        }
        String name = ((SubFieldNameVO) o).getName();
        // A null name equals only another null name; otherwise equalsIgnoreCase decides, and it
        // returns false when the other name is null.
        return (getName() == null) ? name == null : getName().equalsIgnoreCase(name);
    }

    public int hashCode()
    {
        return (getName() == null) ? 0 : getName().toLowerCase().hashCode();
    }
}
