/*
 * Holds three integer plan settings for a view (method type, nested parallel number and order
 * type), set together by the constructor and then read or replaced one at a time.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

public class ViewPlanVO {
    
    protected int methodType;
    protected int nestedParallelNumber;
    protected int orderType;
    
    
    /**
     * No defaults or checks are applied; each value is stored exactly as the caller passes it.
     */
    public ViewPlanVO(int methodType, int nestedParallelNumber, int orderType) {
        this.methodType = methodType;
        this.nestedParallelNumber = nestedParallelNumber;
        this.orderType = orderType;
    }
    
    public int getMethodType() {
        return methodType;
    }
    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }
    public int getNestedParallelNumber() {
        return nestedParallelNumber;
    }
    public void setNestedParallelNumber(int nestedParallelNumber) {
        this.nestedParallelNumber = nestedParallelNumber;
    }
    public int getOrderType() {
        return orderType;
    }
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }    
}
