/*
 * Holds the description of a join view: two base views as ViewWrapperVO objects with optional
 * aliases, the join condition or USING fields or natural flag, and integer codes for join type,
 * method, order and nested parallel number. The codes are plain ints stored by their setters with
 * no range check. Static helpers turn the codes into labels, and toString uses these labels. The
 * base views are exposed in two ways: getBaseTableWrappers skips sides that are not set, while
 * getSubViewWrapperNames always returns two entries, which may be null.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewWrapperVO.ViewType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
* View definition of views of type JOIN.
*
*/
public class JoinViewVO extends ViewVO {

    protected static final long serialVersionUID = 3257570607187965745L;

    /**
     * Condition joining the two base views; it is null until setJoinCondition is called, and
     * toString then prints it as "null".
     */
    private ConditionVO joinCondition = null;
    
    /**
     * Wrappers for the two sides of the join, built only by setFirstTable and setSecondTable;
     * either stays null until its setter runs.
     */
    private ViewWrapperVO firstTableWrapper = null;
    private ViewWrapperVO secondTableWrapper = null;
  
    /**
     * Aliases are stored apart from the wrappers, so replacing a table through setFirstTable or
     * setSecondTable keeps the earlier alias.
     */
    private String firstAlias = null;    
    private String secondAlias = null;

    /**
     * Fields listed for a USING join; there is no default, so getUsingFields returns null until
     * set.
     */
    private List<FieldVO> usingFields;
    private boolean naturalJoin = false;
    
    /**
     * Holds one of the *_JOIN_TYPE codes as read by getStringJoinType; it defaults to 0, which is
     * INNER_JOIN_TYPE.
     */
    private int joinType;
    
    /**
     * Holds a *_METHOD code, default 0 (ANY_METHOD); nestedParallelNumber only matters to the
     * labels when this is NESTED_METHOD.
     */
    private int methodType;

    /**
     * Read by the labels only for NESTED_METHOD; ZERO_NESTED_PARALLEL_NUMBER means plain nested.
     */
    private int nestedParallelNumber;

    /**
     * Holds a *_ORDER code, default 0 (ANY_ORDER).
     */
    private int orderType;
    
    /**
     * Starts true and changes only through setValidCondition.
     */
    private boolean validCondition = true;
    
    /**
     * Codes for joinType; getStringJoinType maps these, and any value outside 0 to 5 is reported
     * as UNKNOWN.
     */
    public static final int INNER_JOIN_TYPE = 0;
    public static final int LEFT_OUTER_JOIN_TYPE = 1;
    public static final int RIGHT_OUTER_JOIN_TYPE = 2;
    public static final int FULL_OUTER_JOIN_TYPE = 3;
    public static final int EXPLICIT_CROSS_JOIN_TYPE = 4;
    public static final int IMPLICIT_CROSS_JOIN_TYPE = 5;
    
    /**
     * A second set of join type codes over the same range 0 to 5 in a different order:
     * FULL_OUTER_TYPE is 1 here while FULL_OUTER_JOIN_TYPE is 3. getStringJoinType reads only the
     * *_JOIN_TYPE set.
     */
    public static final int INNER_TYPE = 0;
    public static final int FULL_OUTER_TYPE = 1;
    public static final int LEFT_OUTER_TYPE = 2;
    public static final int RIGHT_OUTER_TYPE = 3;
    public static final int EXPLICIT_CROSS_TYPE = 4;
    public static final int IMPLICIT_CROSS_TYPE = 5;
    
    /**
     * Codes for methodType, turned into text by getMethodTypeString.
     */
    public static final int ANY_METHOD = 0;
    public static final int HASH_METHOD = 1;
    public static final int NESTED_METHOD = 2;
    public static final int MERGE_METHOD = 3;
    
    /**
     * Codes for orderType, turned into text by getOrderTypeString.
     */
    public static final int ANY_ORDER = 0;
    public static final int ORDERED= 1;
    public static final int REVERSE_ORDER = 2;
    
    /**
     * A nestedParallelNumber equal to this value makes NESTED_METHOD print as plain NESTED.
     */
    public static final int ZERO_NESTED_PARALLEL_NUMBER = 0;

    /**
     * <p>Returns the wrappers of the base views.</p>
     */
    public List<ViewWrapperVO> getBaseTableWrappers(){
    	// Only sides that have been set are added, first then second, so the list holds zero, one
    	// or two wrappers.
    	List<ViewWrapperVO> baseTables = new LinkedList<ViewWrapperVO>();
    	
    	if(firstTableWrapper != null){
    		baseTables.add(firstTableWrapper);
    	}

    	if(secondTableWrapper != null){
    		baseTables.add(secondTableWrapper);
    	}

    	return baseTables;
    }

    
    /**
     * <p>Returns the names of the base views.</p>
     * @deprecated
     * @see JoinViewVO#getBaseTableWrappers()
     */
    @Deprecated
    public List getBaseTables() {
        // Raw list of the names from each set wrapper's getName, with the same order and null
        // skipping as getBaseTableWrappers.
        List baseTables = new LinkedList();
        
        if(firstTableWrapper != null){
            baseTables.add(firstTableWrapper.getName());
        }

        if(secondTableWrapper != null){
            baseTables.add(secondTableWrapper.getName());
        }

        return baseTables;
    }

       
   /**
    * <p>Sets the join condition.</p>
    */
   public void setJoinCondition(ConditionVO joinCondition) {
       this.joinCondition = joinCondition;
    }
    
   /**
    * <p>Returns the join condition.</p>
    */
   public ConditionVO getJoinCondition() {
       return joinCondition;
    }
    
   /**
    * <p>Returns the name of the first table of the join.</p>
    * @deprecated
    * @see {@link JoinViewVO#getFirstTableWrapper()}
    */
   @Deprecated
   public String getFirstTable() {
       // Passes the wrapper, which may still be null, to ViewWrapperVO.getViewName to obtain the
       // name.
       return ViewWrapperVO.getViewName(this.firstTableWrapper);
    }
    
   /**
    * <p>Returns the name of the second table of the join.</p>
    * @deprecated
    * @see {@link JoinViewVO#getSecondTableWrapper()}
    */
   @Deprecated
   public String getSecondTable() {
	   return ViewWrapperVO.getViewName(this.secondTableWrapper);
    }

   public void setFirstTable(String tableName, ViewType viewType, String databaseName){
     // Each call builds a new wrapper that replaces any earlier one; the first alias is left
     // untouched.
     this.firstTableWrapper = new ViewWrapperVO(tableName, viewType, databaseName);
   }
   
   public ViewWrapperVO getFirstTableWrapper(){
     return this.firstTableWrapper;
   }
   
   public void setSecondTable(String tableName, ViewType viewType, String databaseName){
     this.secondTableWrapper = new ViewWrapperVO(tableName, viewType, databaseName);
   }
   
   public ViewWrapperVO getSecondTableWrapper(){
     return this.secondTableWrapper;
   }

   /**
    * Returns the enum constant name of ViewType.JOIN.
    */
   public String getType() {
        return ViewType.JOIN.name();
    }

    public ViewType getViewType(){
        return ViewType.JOIN;
    }

    /**
	 * Returns the subviews of this view. In this case, the join tables.
	 * 
	 * @return list of {@link ViewWrapperVO}s wrapping the subviews
	 */
    public List<ViewWrapperVO> getSubViewWrapperNames(){
        
        // Unlike getBaseTableWrappers, both sides are always added, so the list has two entries
        // even when one side is still null.
        List<ViewWrapperVO> result = new ArrayList<ViewWrapperVO>();
        result.add(getFirstTableWrapper());
        result.add(getSecondTableWrapper());
        
        return result;
    }
 
   /**
    * Sets the alias of the first join table
    */
   public void setFirstAlias(String alias) {
       this.firstAlias = alias;
    }

   /**
    * Returns the alias of the first join table
    */
   public String getFirstAlias() {
       return firstAlias;
    }
    
   /**
    * Sets the alias of the second join table
    */
   public void setSecondAlias(String alias) {
       this.secondAlias = alias;
    }
    
   /**
    * Returns the alias of the second join table
    */
   public String getSecondAlias() {
       return secondAlias;
    }
   
   public int getJoinType() {
       return joinType;
   }
   public void setJoinType(int joinType) {
       this.joinType = joinType;
   }
   

   /**
    * Maps the *_JOIN_TYPE codes to labels; for example, 3 gives "FULL OUTER", and 6 falls to the
    * default and gives "UNKNOWN".
    */
   public static String getStringJoinType(int joinType) {
	   String result = null;
	   	switch(joinType) {
	       case INNER_JOIN_TYPE:
	           result = "INNER";
	           break;
	       case FULL_OUTER_JOIN_TYPE:
	           result = "FULL OUTER";
	           break;
	       case LEFT_OUTER_JOIN_TYPE:
	           result = "LEFT OUTER";
	           break;
	       case RIGHT_OUTER_JOIN_TYPE:
	           result = "RIGHT OUTER";
	           break;
	       case EXPLICIT_CROSS_JOIN_TYPE:
	           result = "EXPLICIT CROSS";
	           break;
	       case IMPLICIT_CROSS_JOIN_TYPE:
	           result = "IMPLICIT CROSS";
	           break;
	       default:
	           result = "UNKNOWN";
	   	}
	   	return result;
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
   public boolean isNaturalJoin() {
       return naturalJoin;
   }
   public void setNaturalJoin(boolean naturalJoin) {
       this.naturalJoin = naturalJoin;
   }
   public List<FieldVO> getUsingFields() {
       return usingFields;
   }
   public void setUsingFields(List<FieldVO> usingFields) {
       this.usingFields = usingFields;
   }
   
   /**
    * Whether the join condition is valid.
    */
   public boolean isValidCondition() {
	   return validCondition;
   }
   
   /**
    * Sets whether the join condition is valid.
    */
   public void setValidCondition(boolean validCondition) {
	   this.validCondition = validCondition;
   }
   
   /**
    * Builds a multi-line description: the parent's toString, each table with its alias, then the
    * condition, USING fields, natural flag, and the join type, method and order labels; null
    * values print as "null".
    */
   public String toString(){
       StringBuffer buffer = new StringBuffer();
       buffer.append("JOIN view \n").append(super.toString());
       buffer.append("first table: '").append(this.firstTableWrapper);
       buffer.append("' with alias '").append(this.firstAlias);
       buffer.append("'\n");
       buffer.append("second table: '").append(this.secondTableWrapper);
       buffer.append("' with alias '").append(this.secondAlias);
       buffer.append("'\n");
       buffer.append("join condition: ").append(this.joinCondition);
       buffer.append("\nusingFields: ").append(this.usingFields);
       buffer.append("\nnatural: ").append(this.naturalJoin);
       buffer.append("\njoinType: ");
       buffer.append(getStringJoinType(this.joinType));
       buffer.append("\njoinMethod: ");
       // Method and order text here comes from the ViewExecutionPlanVO helpers, not from
       // getMethodTypeString and getOrderTypeString in this class.
       buffer.append(ViewExecutionPlanVO.getStringMethodType(
    		   this.methodType, this.nestedParallelNumber));
       buffer.append("\njoinOrder: ");
       buffer.append(ViewExecutionPlanVO.getStringOrderType(this.orderType));
       buffer.append("\n");
       return buffer.toString();
   }
   
   /**
    * Labels a *_METHOD code, appending a non-zero parallel number for NESTED_METHOD: (2, 4) gives
    * "NESTED PARALLEL 4" and (2, 0) gives "NESTED". Codes outside 0 to 3 match no case and yield
    * an empty string.
    */
   public static String getMethodTypeString(int methodType, int nestedParallelNumber) {
       StringBuffer buffer = new StringBuffer();
       switch(methodType){
           case ANY_METHOD: 
               buffer.append("ANY METHOD");
               break;
           case HASH_METHOD: 
               buffer.append("HASH");
               break;
           case NESTED_METHOD: 
               if (nestedParallelNumber != ZERO_NESTED_PARALLEL_NUMBER) {
                   buffer.append("NESTED PARALLEL").append(" ").append(nestedParallelNumber);
               } else {
                   buffer.append("NESTED");
               }
               break;
           case MERGE_METHOD:
               buffer.append("MERGE");
               break;
       }
       return buffer.toString();
   }
   
   /**
    * Labels a *_ORDER code; for example, 2 gives "REVERSEORDER", and a code outside 0 to 2 yields
    * an empty string.
    */
   public static String getOrderTypeString(int orderType) {
       StringBuffer buffer = new StringBuffer();
       switch(orderType){
           case ANY_ORDER: 
               buffer.append("ANY ORDER");
               break;
           case ORDERED: 
               buffer.append("ORDERED");
               break;
           case REVERSE_ORDER: 
               buffer.append("REVERSEORDER");
               break;
       }
       return buffer.toString();
   }
   

}
