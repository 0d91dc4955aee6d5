package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

/**
 * Access to a part of a compound field: an element of an array
 * ({@link SubFieldIndexVO}, {@code field[0]}) or a field of a register
 * ({@link SubFieldNameVO}, {@code (field).name}).
 */
public abstract class SubFieldVO extends VDBObject
{
    protected static final long serialVersionUID = -1793392960478553516L;

    /** Type of the subfields that access an array element by index */
    public static final int INDEX = 0;

    /** Type of the subfields that access a register field by name */
    public static final int NAME = 1;

    /**
     * @return {@link #INDEX} or {@link #NAME}
     */
    public abstract int getType();

    public abstract void accept(FunctionVisitor visitor);

    public String toString()
    {
        return new Function2VQLVisitor().toVQL(this);
    }
}
