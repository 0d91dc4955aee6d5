/*
 * Summary of a resource manager plan: the name and id inherited from VDBObject, plus a
 * description. Equality and hashing use only the name and the description, so a clone, which also
 * copies the id, equals its source.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class ListResourceManagerPlanVO extends VDBObject {
	private static final long serialVersionUID = -3982701474498403197L;
    private String elementDescription;
   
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
	 public String toString() {
	        StringBuilder sb = new StringBuilder();

	        sb.append("resource manager plan name: '").append(this.getName()).append("'\n");
	        sb.append("description : '").append(this.getElementDescription()).append("'");

	        return sb.toString();
	    }

	    /**
	     * Builds a new instance through the constructor instead of super.clone(), so no
	     * CloneNotSupportedException can arise.
	     */
	    public Object clone() {
	    	ListResourceManagerPlanVO resourceManagerPlanVO = new ListResourceManagerPlanVO();
	        resourceManagerPlanVO.setId(this.getId());
	        resourceManagerPlanVO.setName(this.getName());
	        resourceManagerPlanVO.setElementDescription(this.getElementDescription());

	        return resourceManagerPlanVO;
	    }

	    @Override
	    public int hashCode() {
	        final int prime = 31;
	        int result = 1;
	        // Uses the standard 31-based combination: with both fields null the result is 31 * (31
	        // * 1 + 0) + 0 = 961.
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

	        // Requires an exact class match, so an instance of a subclass is never equal to an
	        // instance of this class.
	        if (getClass() != obj.getClass()) {
	            return false;
	        }

	        ListResourceManagerPlanVO other = (ListResourceManagerPlanVO) obj;
	        // Two null names count as equal; otherwise the names must match under String.equals,
	        // which is case sensitive.
	        if (this.getName() == null) {
	            if (other.getName() != null) {
	                return false;
	            }
	        } else if (!this.getName().equals(other.getName())) {
	            return false;
	        }

	        // The description follows the same null-aware rule, and the id is never compared.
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
