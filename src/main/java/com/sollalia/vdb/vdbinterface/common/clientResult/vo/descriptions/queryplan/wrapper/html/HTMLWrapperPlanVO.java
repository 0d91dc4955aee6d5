/*
 * Holds the plan details of a routed wrapper together with a count of tuples that could not be
 * parsed and a list of trace errors, reports its type code and passes itself to a visitor.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.html;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.util.ArrayList;
import java.util.List;

public class HTMLWrapperPlanVO extends RoutedWrapperPlanVO {

    protected static final long serialVersionUID = 8771482378466562357L;

    private int numOfNonParseTuples;

    /**
     * Starts as an empty list so addTraceError works before any setter call; setTraceErrors swaps
     * in the caller's list, and the getter returns this same list, so outside changes show here.
     */
    private List<ValueVO> traceErrors = new ArrayList<ValueVO>();

    @Override
    public int getType() {
        return 5;
    }

    public int getNumOfNonParseTuples() {
        return this.numOfNonParseTuples;
    }

    public void setNumOfNonParseTuples(int numOfNonParseTuples) {
        this.numOfNonParseTuples = numOfNonParseTuples;
    }

    public List<ValueVO> getTraceErrors() {
        return this.traceErrors;
    }

    public void addTraceError(ValueVO error){
        this.traceErrors.add(error);
    }

    public void setTraceErrors(List<ValueVO> traceErrors) {
        this.traceErrors = traceErrors;
    }

    /**
     * Passing this picks the visitor's overload for this class.
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {

        visitor.visite(this);
    }

}
