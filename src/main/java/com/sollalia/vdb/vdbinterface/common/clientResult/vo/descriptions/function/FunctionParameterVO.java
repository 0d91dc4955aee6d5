/*
 * Abstract base for the nodes that appear in a function expression: functions, fields and
 * literals. Each subclass reports an int type code, accepts a FunctionVisitor and supplies its own
 * clone. toString renders the node as VQL by running a new Function2VQLVisitor over it, and the
 * overloads pass extra flags to that visitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.util.clone.ICloneable;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

public abstract class FunctionParameterVO extends VDBObject implements ICloneable<FunctionParameterVO>
{
    static protected final long serialVersionUID = -8228477841503539859L;

    final public static int FUNCTION = 0;
    final public static int FIELD = 1;
    final public static int SIMPLELITERAL  = 2;
    /**
     * The four literal codes all equal SIMPLELITERAL, so getType separates functions, fields,
     * numbers, booleans and other literals, but not the literal kinds from one another.
     */
    final public static int REGISTERLITERAL  = SIMPLELITERAL;
    final public static int ARRAYLITERAL = REGISTERLITERAL;
    final public static int CONTAINSLITERAL = ARRAYLITERAL;
    final public static int NUMBER = 3;
    final public static int BOOLEAN = 4;

    public abstract int getType();
    
    public abstract void accept(FunctionVisitor visitor);
    
    public abstract FunctionParameterVO clone();

    public String toString()
    {
        return new Function2VQLVisitor().toVQL(this);
    }
    
    public String toString(boolean onlyGreenplum)
    {
        return new Function2VQLVisitor(true, onlyGreenplum).toVQL(this);
    }
    
    public String toString(boolean onlyGreenplum, boolean complexField)
    {
        return new Function2VQLVisitor(true, onlyGreenplum, complexField).toVQL(this);
    }
}
