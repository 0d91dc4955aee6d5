/*
 * Holds one int position into an array-valued field. Equality and hash rest only on that position,
 * so two instances with the same index are interchangeable as map keys, and accept sends the
 * object to the index overload of FunctionVisitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

/**
 * Access to an element of an array by its index.
 */
public class SubFieldIndexVO extends SubFieldVO
{
    protected static final long serialVersionUID = -2826437618530949170L;

    private int index;

    public SubFieldIndexVO(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * @return INDEX
     * @see SubFieldVO#getType()
     */
    public int getType()
    {
        return SubFieldVO.INDEX;
    }

    public void accept(FunctionVisitor visitor) {
        visitor.visite(this);
    }

    public boolean equals(Object o)
    {
        // instanceof is false for null, so equals(null) returns false; any subclass instance with
        // the same index also compares equal.
        return (o instanceof SubFieldIndexVO) && ((SubFieldIndexVO) o).getIndex() == this.index;
    }

    public int hashCode()
    {
        // The index itself is the hash, so equal indexes always give equal hashes, as equals
        // requires.
        return this.index;
    }
}
