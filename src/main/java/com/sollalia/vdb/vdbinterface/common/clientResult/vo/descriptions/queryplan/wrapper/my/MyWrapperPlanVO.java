package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.WrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterValueVO;

import java.util.List;
import java.util.Map;

/**
 *
 * Keeps the execution plan information
 * from a query sentence understandable binding
 * the value objects with this information
 * in custom Wrapper.
 *
 */
public final class MyWrapperPlanVO extends
        WrapperPlanVO {

    /**
     * Serial Unique Identifier
     */
    protected static final long serialVersionUID = -7323141030402987559L;

    /**
     * Parameters inserted in the custom wrapper.
     */
    private Map<String, MyWrapperParameterValueVO> parameters;

    /**
     * Debug properties of the custom wrapper.
     */
    private java.util.Map<String, String> customInfo;

    /**
     * Get the parameters from Custom wrapper.
     * @return the parameters.
     */
    public Map<String, MyWrapperParameterValueVO> getParameters() {
        // Null until setParameters is called. The map itself is returned, so changes made by the
        // caller reach this plan.
        return this.parameters;
    }

    /**
     * Sets the parameters to the custom wrapper.
     * @param parameters the parameters to set.
     */
    public void setParameters(Map<String, MyWrapperParameterValueVO> parameters) {
        // Keeps the caller's map by reference, and null is accepted.
        this.parameters = parameters;
    }

    /**
     * Gets the debug properties of custom wrapper.
     * @return the debug properties.
     */
    public Map<String, String> getCustomInfo() {
        // Null until setCustomInfo is called. The map itself is returned, not a copy.
        return this.customInfo;
    }

    /**
     * Sets the debug properties of custom wrapper.
     * @param customInfo the debug properties to set.
     */
    public void setCustomInfo(Map<String, String> customInfo) {
        this.customInfo = customInfo;
    }

    /**
     * Gets the id type of object.
     *
     * @return IDType.
     */
    @Override
    public int getType() {
        // Literal wrapper plan code 7. This class is final, so no subclass can change it.
        return 7;
    }

    /**
     * The accept method of the visitor design pattern.
     *
     * Calls the visitor with this execution plan element.
     *
     * @param visitor
     *            The visitor.
     */
    @Override
    public void accept(ExecutionPlanVisitor visitor) {
        // Compiled against this final class's static type, so the visitor gets the MyWrapperPlanVO
        // overload. Sub-plans are reported as null, not as an empty list.
        visitor.visite(this);
    }

    /**
     * Gets the subexecution plans, if any.
     *
     * @return subexecution plans.
     */
    @Override
    public List<ExecutionPlanVO> getSubExecutionPlans() {
        // No subplans in CUSTOM
        return null;
    }
}
