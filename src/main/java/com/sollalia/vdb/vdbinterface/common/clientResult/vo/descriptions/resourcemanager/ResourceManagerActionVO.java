/*
 * One action of a resource manager plan: its inherited name plus a map of named function
 * parameters. clone gives a deep copy of the parameters and is called by
 * ResourceManagerPlanVO.clone for each action in a list.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class ResourceManagerActionVO extends VDBObject {
	private static final long serialVersionUID = -8769494842186411425L;
    private Map<String, FunctionParameterVO> parameters;

    /**
	 * @return the parameters
	 */
	public Map<String, FunctionParameterVO> getParameters() {
		return this.parameters;
	}

	/**
	 * @param parameters the parameters to set
	 */
	public void setParameters(Map<String, FunctionParameterVO> parameters) {
		this.parameters = parameters;
	}

	/**
	 * Protected, so it can be called only from this package and from subclasses; the copy receives
	 * the name and the parameters.
	 */
	protected Object clone() {
    	ResourceManagerActionVO resourceManagerActionDTO = new ResourceManagerActionVO();
    	
    	resourceManagerActionDTO.setName(this.getName());
        Map<String, FunctionParameterVO> parametersCopy = null;
        if (this.parameters != null) {
            // A null map stays null in the copy. Otherwise each value is cloned, so editing the
            // copy's parameters leaves this action unchanged, and the new HashMap may iterate in a
            // different order.
            parametersCopy = new HashMap<>();
            for (Map.Entry<String, FunctionParameterVO> entry : this.parameters.entrySet()) {
            	parametersCopy.put(entry.getKey(), (FunctionParameterVO) entry.getValue().clone());
            }
        }

        resourceManagerActionDTO.setParameters(parametersCopy);
        return resourceManagerActionDTO;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("action: '").append(this.getName()).append("'\n");

        // isNotEmpty is false for null and for an empty map, so either case prints just the action
        // line.
        if (MapUtils.isNotEmpty(this.parameters)) {
            for (Map.Entry<String, FunctionParameterVO> entry : this.parameters.entrySet()) {
                sb.append("\tparameters: '").append(entry.getKey()).append("' = ");
                sb.append(entry.getValue().toString()).append("\n");
            }
        }

        return sb.toString();
    }
}
