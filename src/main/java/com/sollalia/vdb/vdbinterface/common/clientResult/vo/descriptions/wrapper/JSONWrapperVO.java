/*
 * Describes a JSON wrapper by adding a tuple root string, null until set, to the WrapperVO data,
 * and prints itself through WrapperVO.toString.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class JSONWrapperVO extends WrapperVO {


	protected static final long serialVersionUID = -6865431990800001383L;

    private String							tupleRoot						= null;

    public JSONWrapperVO() {}

    @Override
    public String toString() {
        return super.toString();
    }

    public String getTupleRoot() {
        return tupleRoot;
    }

    public void setTupleRoot(String tupleRoot) {
        this.tupleRoot = tupleRoot;
    }
}
