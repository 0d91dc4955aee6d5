package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Value Object that describes the Top N view plan used for a Search Method.
 */
public class SearchMethodViewPlanListVO extends VDBObject {


	protected static final long serialVersionUID = 7354253447193253735L;

	/**
	 * Holds a SearchMethodViewPlanVO object for each view involved in the Top N
	 * search method plan.
	 */
	private LinkedList viewPlans = new LinkedList();

	/**
	 * Holds the cost of the Top N search method plan.
	 */
	private long minimumCost;
	
	
	/**
	 * @return the minimumCost
	 */
	public long getMinimumCost() {
		return minimumCost;
	}

	/**
	 * @param minimumCost the minimumCost to set
	 */
	public void setMinimumCost(long minimumCost) {
		this.minimumCost = minimumCost;
	}

	/**
	 * @return the viewPlans
	 */
	public LinkedList getViewPlans() {
		return viewPlans;
	}
	
	/**
	 * @param viewPlans the viewPlans to set
	 */
	public void setViewPlans(LinkedList viewPlans) {
		// Stores the given list itself, so later addViewPlan calls append to the caller's list.
		this.viewPlans = viewPlans;
	}
	
	/**
	 * Adds a view plan for one of the views of the Top N view plan.
	 * 
	 * @param plan a SearchMethodViewPlanVO containing a 
	 *             plan for one of the views of the Top N view plan.
	 */
	public void addViewPlan(SearchMethodViewPlanVO plan){
		// viewPlans starts as an empty list, so adding works without calling setViewPlans first.
		viewPlans.add(plan);
	}
	
    /**
     * Converts object to string representation
     *
     * @return object string representation
     */
    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        // LinkedList.toString prints each plan's toString in brackets, separated by commas.
        buffer.append(" viewPlans: ").append(this.viewPlans).append("\n");
        buffer.append(" minimumCost: ").append(this.getMinimumCost());
        return buffer.toString();
    }
    
    /**
     * Clones the object
     *
     * @return cloned object
     */
    public Object clone(){
    	// The copy starts with its own empty list. Each plan is cloned into it, so the copy's plan
    	// list always differs from the original's, even when that list is null or empty.
    	SearchMethodViewPlanListVO clone = new SearchMethodViewPlanListVO();
    	
    	if (this.getViewPlans() != null) {
	        Iterator viewPlansIt = this.getViewPlans().iterator();
	        while(viewPlansIt.hasNext()) {    
	        	clone.addViewPlan((SearchMethodViewPlanVO)((SearchMethodViewPlanVO)viewPlansIt.next()).clone());
	        }
    	}
    	
    	// The cost is a primitive and is copied by value.
    	clone.setMinimumCost(this.getMinimumCost());
        
        return clone;
    }
}
