/*
 * Full resource manager plan: the inherited name, a description, and a map from each ConditionVO
 * to a list of ResourceManagerActionVO. clone builds a deep copy by cloning every condition key
 * and every action, so the copy can be changed without touching this plan. toString prints each
 * condition followed by its action list.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class ResourceManagerPlanVO extends VDBObject {
	private static final long serialVersionUID = 4257437760618966408L;
    private String elementDescription;
    private Map<ConditionVO, List<ResourceManagerActionVO>> conditionActionsMap;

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
	 * @return the conditionActionsMap
	 */
	public Map<ConditionVO, List<ResourceManagerActionVO>> getConditionActionsMap() {
		return this.conditionActionsMap;
	}

	/**
	 * @param conditionActionsMap the conditionActionsMap to set
	 */
	public void setConditionActionsMap(
			Map<ConditionVO, List<ResourceManagerActionVO>> conditionActionsMap) {
		this.conditionActionsMap = conditionActionsMap;
	}

	 public String toString() {
	        StringBuilder sb = new StringBuilder();

	        sb.append("resource manager plan name: '").append(this.getName()).append("'\n");
	        sb.append("description : '").append(this.getElementDescription()).append("'\n");
	        // Null and empty maps both skip the loop and leave only the name and description
	        // lines.
	        if (MapUtils.isNotEmpty(this.conditionActionsMap)) {
	            for (Map.Entry<ConditionVO, List<ResourceManagerActionVO>> entry : this.conditionActionsMap.entrySet()) {
	                sb.append("condition : ").append(entry.getKey().toString()).append("\n");
	                // The list prints through its own toString, which in turn calls each
	                // ResourceManagerActionVO.toString.
	                sb.append(entry.getValue().toString());
	            }
	        }

	        return sb.toString();
	    }

	    public Object clone() {
	    	ResourceManagerPlanVO resourceManagerPlanVO = new ResourceManagerPlanVO();

	    	resourceManagerPlanVO.setName(this.getName());
	    	resourceManagerPlanVO.setElementDescription(this.getElementDescription());

	        // A null map stays null in the copy rather than becoming empty.
	        Map<ConditionVO, List<ResourceManagerActionVO>> map = null;
	        if (this.getConditionActionsMap() != null) {
	            map = new HashMap<>();
	            for (Map.Entry<ConditionVO, List<ResourceManagerActionVO>> entry :
	            	this.getConditionActionsMap().entrySet()) {
	                // A fresh list is made for each condition and filled with clones from the
	                // protected ResourceManagerActionVO.clone, which is reachable because both
	                // classes share a package.
	                List<ResourceManagerActionVO> rmcActionList = new ArrayList<>();
	                for (ResourceManagerActionVO rmActionVO : entry.getValue()) {
	                    rmcActionList.add((ResourceManagerActionVO) rmActionVO.clone());
	                }
	                // The key is cloned too, so the copy's HashMap is keyed by new ConditionVO
	                // objects and can iterate in a different order from the source map.
	                map.put((ConditionVO) entry.getKey().clone(), rmcActionList);
	            }
	        }

	        resourceManagerPlanVO.setConditionActionsMap(map);

	        return resourceManagerPlanVO;
	    }
}
