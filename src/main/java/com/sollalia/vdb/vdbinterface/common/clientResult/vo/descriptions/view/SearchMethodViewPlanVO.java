package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Value Object that describes the Top N view plan for a view that is required to 
 * execute a Top N search method.
 */
public class SearchMethodViewPlanVO extends VDBObject{

	protected static final long serialVersionUID = -2624779032669231833L;

	private ElementReferenceVO viewName;
	
	/**
	 * Holds a LinkedList with JoinSearchMethodPlanVO object describing each join in
	 * the Top N view plan.
	 */
	private LinkedList joinPlans;

	/**
	 * @return the joinPlans
	 */
	public LinkedList getJoinPlans() {
		return joinPlans;
	}

	/**
	 * @param joinPlans the joinPlans to set
	 */
	public void setJoinPlans(LinkedList joinPlans) {
		this.joinPlans = joinPlans;
	}

	/**
	 * @return the viewName
	 */
	public ElementReferenceVO getViewName() {
		return viewName;
	}

	/**
	 * @param viewName the viewName to set
	 */
	public void setViewName(ElementReferenceVO viewName) {
		this.viewName = viewName;
	}
	
    /**
     * Converts object to string representation
     *
     * @return object string representation
     */
    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append(" viewName: '").append(this.viewName).append("'\n");
        buffer.append(" joinPlans: '").append(this.joinPlans).append("'\n");
        return buffer.toString();
    }

    /**
     * Clones the object
     *
     * @return cloned object
     */
    public Object clone(){
        SearchMethodViewPlanVO clone = new SearchMethodViewPlanVO();

        // The view name reference is shared with the copy, not cloned.
        clone.setViewName(this.viewName);
        
        // A null join plan list stays null in the copy. Otherwise a new list is built with each
        // JoinSearchMethodPlanVO cloned, so edits to the copy's list or its plans do not reach the
        // original.
        if (this.getJoinPlans() != null) {
        LinkedList joinPlansClone = new LinkedList();
        Iterator joinPlansIt = this.getJoinPlans().iterator();
        while(joinPlansIt.hasNext()) {    
        	joinPlansClone.add(((JoinSearchMethodPlanVO)joinPlansIt.next()).clone());
        }
        clone.setJoinPlans(joinPlansClone);
        }
        
        return clone;
    }
}
