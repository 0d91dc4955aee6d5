/*
 * Summary of a resource manager rule: the inherited name and id, a description, and the name of
 * the plan the rule belongs to. Only the name and the description take part in equals and
 * hashCode, so two rules that differ just in plan name or id are equal and hash alike.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class ListResourceManagerRuleVO extends VDBObject {
	private static final long serialVersionUID = 843153053855113728L;
    private String elementDescription;
    /**
     * The plan is referenced by its name only, not by a plan object.
     */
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
	        // Unlike the name and description lines, the plan name is printed without quotes.
	        sb.append("resource manager plan : ").append(this.getPlanName()).append("\n");

	        return sb.toString();
	    }

	    /**
	     * Copies the id, name, description and plan name into a new instance built with the
	     * constructor rather than super.clone().
	     */
	    public Object clone() {
	    	ListResourceManagerRuleVO resourceManagerRuleVO = new ListResourceManagerRuleVO();
	        resourceManagerRuleVO.setId(this.getId());
	        resourceManagerRuleVO.setName(this.getName());
	        resourceManagerRuleVO.setElementDescription(this.getElementDescription());
	        resourceManagerRuleVO.setPlanName(this.getPlanName());

	        return resourceManagerRuleVO;
	    }

	    @Override
	    public int hashCode() {
	        final int prime = 31;
	        int result = 1;
	        // Uses the same formula as the plan summary: name "a" with a null description gives 31
	        // * (31 + 97) + 0 = 3968.
	        result = prime * result + ((this.getName() == null) ? 0 : this.getName().hashCode());
	        result = prime * result + ((this.elementDescription == null) ? 0 : this.elementDescription.hashCode());

	        return result;
	    }

	    @Override
	    public boolean equals(Object obj) {
	        if (this == obj) {
	            return true;
	        }

	        if (obj == null) {
	            return false;
	        }

	        // Requires the exact same class, so subclasses never compare equal to this one.
	        if (getClass() != obj.getClass()) {
	            return false;
	        }

	        ListResourceManagerRuleVO other = (ListResourceManagerRuleVO) obj;
	        if (this.getName() == null) {
	            if (other.getName() != null) {
	                return false;
	            }
	        } else if (!this.getName().equals(other.getName())) {
	            return false;
	        }

	        // planName is not compared here, which matches its absence from hashCode, so equal
	        // rules always hash alike.
	        if (this.elementDescription == null) {
	            if (other.elementDescription != null) {
	                return false;
	            }
	        } else if (!this.elementDescription.equals(other.elementDescription)) {
	            return false;
	        }

	        return true;
	    }
}
