package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.AbstractRoutePlanVO;

import java.util.LinkedList;
import java.util.List;

/**
 * This class is used in all the wrappers implemented using the routes mechanism 
 *
 */
public abstract class RoutedWrapperPlanVO extends WrapperPlanVO  {

	/**
	 * Changing this makes previously serialized instances fail to deserialize.
	 */
	protected static final long serialVersionUID = 7596426045942854169L;
	
	/**
	 * This List contains class AbstractRoutePlanVO object or extends class of it
	 */
	private List routePlans = new LinkedList();

	//AbstractRoutePlanVO Info
	private int numCorrectSubPlans = 0;
	private int numErrorSubPlans = 0;
	
	public List getRoutePlans() {
		return routePlans;
	}

	
	/**
	 * Appends in call order; the list starts as an empty LinkedList, so this works without a prior
	 * setRoutePlans.
	 */
	public void addRoutePlan(AbstractRoutePlanVO routePlan){
		this.routePlans.add(routePlan);
	}
	/**
	 * Stores the caller's list by reference; passing null makes later addRoutePlan calls throw
	 * NullPointerException.
	 */
	public void setRoutePlans(List routePlans) {
		this.routePlans = routePlans;
	}

	/**
	 * Returns the same list as getRoutePlans, so changes made through either are seen by both.
	 */
	public List getSubExecutionPlans() {
		return this.routePlans;
	}

	
	/**
	 * Both counters start at 0 and are set separately, never derived from routePlans.
	 */
	public int getNumCorrectSubPlans() {
		return numCorrectSubPlans;
	}

	public void setNumCorrectSubPlans(int numCorrectSubPlans) {
		this.numCorrectSubPlans = numCorrectSubPlans;
	}

	public int getNumErrorSubPlans() {
		return numErrorSubPlans;
	}

	public void setNumErrorSubPlans(int numErrorSubPlans) {
		this.numErrorSubPlans = numErrorSubPlans;
	}

}
