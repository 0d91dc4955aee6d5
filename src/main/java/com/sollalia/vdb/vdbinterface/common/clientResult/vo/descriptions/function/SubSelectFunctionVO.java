package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.HierarchicalViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewPlanVO;

/**
 * It represents a function that has a sub-view as a parameter
 * 
 *
 */
public class SubSelectFunctionVO extends FunctionVO {

    /**
	 * serialVersionUID
	 */
	protected static final long serialVersionUID = 5331997819595032519L;

	/**
	 * The HierarchicalView that represents the subview
	 */
	private HierarchicalViewVO hierarchicalView;
	
	/**
	 * The VQL of the subview
	 */
	private String viewVQL;
	
	/**
	 * The ViewPlanVO of the sub-view
	 */
	private ViewPlanVO viewPlan;
	
	/**
	 * The constructor 
	 * 
	 * @param hierarchicalView
	 * 			Subview's HierarchicalViewVO
	 * @param viewVQL
	 * 			Subview's VQl
	 * @param viewPlan
	 * 			Subview's Execution Plan
	 */
	public SubSelectFunctionVO(HierarchicalViewVO hierarchicalView,
			String viewVQL, ViewPlanVO viewPlan) {
		// All three values are stored as given; none is checked for null, and none is used in the
		// text form except the VQL.
		super();
		this.hierarchicalView = hierarchicalView;
		this.viewVQL = viewVQL;
		this.viewPlan = viewPlan;
	}

	/**
	 * The HierarchicalViewVO that represents the subview
	 * 
	 * @return
	 * 		The HierarchicalViewVO representing the subview
	 */
	public HierarchicalViewVO getHierarchicalViewVO() {
		return hierarchicalView;
	}

	/**
	 * The VQL of the subview
	 * 
	 * @return
	 * 			The VQL that represents the subview
	 */
	public String getViewVQL() {
		return viewVQL;
	}
	
	/**
	 * The ViewPlanVO that represents the subview
	 * 
	 * @return
	 * 		The ViewPlanVO of the subview
	 */
	public ViewPlanVO getViewPlan() {
		return viewPlan;
	}
	
	/**
     * Representation in text of the Function with the sub select inside
     * @return
     * 		The text representation
     */
    public String toString() {
    	
    	StringBuffer buff = new StringBuffer();
    	// The text form is only the sub-view's VQL in parentheses: a VQL of "SELECT a FROM v"
    	// gives "(SELECT a FROM v)". A null VQL prints as "(null)". The hierarchical view and the
    	// plan never affect it.
    	buff.append("(");
    	buff.append(this.viewVQL);
    	buff.append(")");
    	return buff.toString();
    }
}
