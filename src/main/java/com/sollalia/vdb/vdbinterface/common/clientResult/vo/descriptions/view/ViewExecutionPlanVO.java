/*
 * Describes how a join is executed using three ints: a method code, a parallel count used with the
 * nested method, and an order code. Static lookups turn these codes into display text, and the
 * instance getters call them with the stored fields. Join type and execution strategy codes are
 * not stored here; they are only converted by static methods. toString combines method and order
 * as "(method-order)".
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class ViewExecutionPlanVO extends VDBObject {
   
    protected static final long serialVersionUID = 3762531230616663604L;

    /**
     * Join type codes, read only by getStringJoinType.
     */
    public final static int INNER_TYPE = 0;

    public final static int LEFT_OUTER_TYPE = 1;

    public final static int RIGHT_OUTER_TYPE = 2;
    
    public final static int FULL_OUTER_TYPE = 3;
    
    /**
     * Method codes. They reuse the values 0 to 3 that the join type codes use, so an int alone
     * does not say which group it belongs to.
     */
    public final static int HASH_METHOD = 0;

    public final static int NESTED_METHOD = 1;

    public final static int ANY_METHOD = 2;

    public final static int MERGE_METHOD = 3;
    
    /**
     * Order codes, turned into text by getStringOrderType.
     */
    public final static int ORDERED = 0;

    public final static int REVERSE_ORDER = 1;

    public final static int ANY_ORDER = 2;

    private int methodType;

    /**
     * Affects the text only when methodType is NESTED_METHOD and this number is above zero.
     */
    private int nestedParallelNumber;

    private int orderType;

    public int getMethodType() {
        return this.methodType;
    }

    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }

    public int getNestedParallelNumber() {
        return this.nestedParallelNumber;
    }

    public void setNestedParallelNumber(int nestedParallelNumber) {
        this.nestedParallelNumber = nestedParallelNumber;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
    
    public String getStringMethodType() {
        return getStringMethodType(methodType, nestedParallelNumber);
    }
    
    public static String getStringJoinType(int joinType) {
        switch (joinType) {
        case INNER_TYPE:
            return "INNER";
        case LEFT_OUTER_TYPE:
            return "LEFT OUTER";
        case RIGHT_OUTER_TYPE:
            return "RIGHT OUTER";
        case FULL_OUTER_TYPE:
            return "FULL OUTER";
        // An unknown join code falls back to "INNER". The method and order lookups return null
        // instead.
        default:
            return "INNER";
        }       
    }
    
    public static String getStringMethodType(int methodType, int nestedParallelNumber) {
        switch (methodType) {
        case NESTED_METHOD:
            // For example, methodType 1 with nestedParallelNumber 4 gives "NESTED PARALLEL 4", and
            // a value of 0 or below gives plain "NESTED".
            if (nestedParallelNumber > 0) {
                return "NESTED PARALLEL " + nestedParallelNumber;
            } else {
                return "NESTED";
            }
        case HASH_METHOD:
            return "HASH";
        case ANY_METHOD:
            return "ANY";
        case MERGE_METHOD:
            return "MERGE";
        default:
            return null;
        }    
    }
    
    /**
     * Strategy codes 0, 1 and 2 have no named constants in this class. Any other value gives
     * "Default", the same text as 0.
     */
    public static String getStringExecutionStrategy(int strategy) {
    	switch (strategy) {
		case 0:
			return "Default";
		case 1:
			return "Sort merge";
		case 2:
			return "Sort group by";
		default:
			return "Default";
		}
    }

    public String getStringOrderType() {
        return getStringOrderType(orderType);
    }
    
    public static String getStringOrderType(int orderType) {
        switch (orderType) {
        case ORDERED:
            return "ORDERED";
        case REVERSE_ORDER:
            return "REVERSEORDER";
        case ANY_ORDER:
            return "ANY";
        default:
            // Unknown order codes give null, which toString prints as "null".
            return null;
            
        }
    }

    /**
     * Clones the object
     * 
     * @return cloned object
     */
    public Object clone() {
        // Only the three int fields are copied; the inherited name is not set on the clone.
        ViewExecutionPlanVO viewExecutionPlanVO = new ViewExecutionPlanVO();
        viewExecutionPlanVO.setMethodType(this.methodType);
        viewExecutionPlanVO.setNestedParallelNumber(this.nestedParallelNumber);
        viewExecutionPlanVO.setOrderType(this.orderType);
        
        return viewExecutionPlanVO;
    }
    
    /**
     * Converts object to string representation
     * 
     * @return object string representation
     */
    public String toString() {
        // For example, methodType 0 with orderType 2 prints "(HASH-ANY)". An unknown code appends
        // "null" to the text.
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("(");
        buffer.append(getStringMethodType());
        buffer.append("-");
        buffer.append(getStringOrderType());
        buffer.append(")");

        return buffer.toString();
    }

}
