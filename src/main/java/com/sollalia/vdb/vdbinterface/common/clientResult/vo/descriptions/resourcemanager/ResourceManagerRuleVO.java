/*
 * Full resource manager rule: the inherited name, a description, one ConditionVO, and the name of
 * the plan the rule refers to. clone copies the strings and clones the condition, so changing the
 * copy's condition leaves this rule as it was.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;

public class ResourceManagerRuleVO extends VDBObject {
	private static final long serialVersionUID = 2621980304219641884L;
    private String elementDescription;
    private ConditionVO condition;
    private String planName;
 
    /**
	 * @return the elementDescription
	 */
	public String getElementDescription() {
		return this.elementDescription;
	}

	/**
	 * @param elementDescription the elementDescription to set
	 */
	public void setElementDescription(String elementDescription) {
		this.elementDescription = elementDescription;
	}

	/**
	 * @return the condition
	 */
	public ConditionVO getCondition() {
		return this.condition;
	}

	/**
	 * @param condition the condition to set
	 */
	public void setCondition(ConditionVO condition) {
		this.condition = condition;
	}

	/**
	 * @return the planName
	 */
	public String getPlanName() {
		return this.planName;
	}

	/**
	 * @param planName the planName to set
	 */
	public void setPlanName(String planName) {
		this.planName = planName;
	}

	 public String toString() {
	        StringBuilder sb = new StringBuilder();

	        sb.append("resource manager rule name: '").append(this.getName()).append("'\n");
	        sb.append("description : '").append(this.getElementDescription()).append("'\n");
	        // StringBuilder.append(Object) writes "null" when no condition is set, so toString
	        // still works without a condition.
	        sb.append("condition : ").append(this.getCondition()).append("\n");
	        sb.append("resource manager plan : ").append(this.getPlanName()).append("\n");

	        return sb.toString();
	    }

	    public Object clone() {
	    	ResourceManagerRuleVO resourceManagerRuleVO = new ResourceManagerRuleVO();

	        // The copy is built by the constructor and receives the name, description, condition
	        // and plan name.
	        resourceManagerRuleVO.setName(this.getName());
	        resourceManagerRuleVO.setElementDescription(this.getElementDescription());

	        // A null condition is left null in the copy, which avoids calling clone on null.
	        if (this.getCondition() != null) {
	        	resourceManagerRuleVO.setCondition((ConditionVO) this.getCondition().clone());
	        }

	        // The plan name is shared as it is, since strings cannot change.
	        resourceManagerRuleVO.setPlanName(this.getPlanName());

	        return resourceManagerRuleVO;
	    }
}
