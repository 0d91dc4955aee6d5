/*
 * Groups the server's VQL functions into two lists, condition functions and aggregate functions,
 * which are fixed in the constructor and handed back by the getters.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vqlfunction;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

/**
 * The VQL functions of the server: condition and aggregation functions.
 */
public class VQLFunctionsVO extends VDBObject {

    protected static final long serialVersionUID = 3315405283094530262L;

    private List<VQLFunctionVO> conditionFunctions;

    private List<VQLFunctionVO> aggregateFunctions;

    /**
     * Keeps the list references as passed, with no copy or null check, so a null list stays null
     * and prints as "null".
     */
    public VQLFunctionsVO(final List<VQLFunctionVO> conditionFunctions, final List<VQLFunctionVO> aggregateFunctions) {
        super();
        this.conditionFunctions = conditionFunctions;
        this.aggregateFunctions = aggregateFunctions;
    }

    public List<VQLFunctionVO> getConditionFunctions() {
        return this.conditionFunctions;
    }

    public List<VQLFunctionVO> getAggregateFunctions() {
        return this.aggregateFunctions;
    }

    @Override
    public String toString() {
        // Each list prints through List.toString, and each element shows as its VQLFunctionVO
        // text, "name: syntax".
        return "condition functions: " + this.conditionFunctions + "\naggregate functions: "
                + this.aggregateFunctions;
    }
}
