/*
 * Turns a resource manager plan into VQL statements. The list holds an optional DROP, then one
 * CREATE statement in which each condition is followed by its actions and their parameters.
 * Conditions are rendered by Condition2VQLVisitor and parameter values by Function2VQLVisitor. A
 * flag derived once from the additional properties is passed to the identifier and literal helpers
 * and to the condition visitor. The list's order is the order the statements must run in: the drop
 * comes before the create.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.resourcemanager;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.condition.Condition2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager.ResourceManagerActionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager.ResourceManagerPlanVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * Reads a ResourceManagerPlanVO, and generates the necessary VQL to create it.
 */

public class ResourceManagerPlan2VQLConverter implements VDBObject2VQLConverter {

    @SuppressWarnings("unchecked")
    @Override
    public List<String> toVQL(VDBObject objectToConvert, boolean dropFirst, boolean orReplace, boolean isServerAdministrator,
            HashMap<String, String> additionalProperties) throws InvalidVDBObjectException {

        // Delegates with null vqlProperties and type; the full overload never reads either, so the
        // two overloads produce the same output.
        return this.toVQL(objectToConvert, dropFirst, orReplace, isServerAdministrator, additionalProperties, null, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<String> toVQL(VDBObject objectToConvert, boolean dropFirst, boolean orReplace, boolean isServerAdministrator,
            HashMap<String, String> additionalProperties, VQLPropertiesVO vqlProperties, String type)
            throws InvalidVDBObjectException {

        // Computed once and passed to every helper call below that takes it, so the name,
        // description, conditions and action names are all quoted the same way.
        final boolean inStatement = VDBObject2VQLConverterUtil.isGenerateProperties(additionalProperties);
        // Passing any object other than a ResourceManagerPlanVO fails here with a
        // ClassCastException before any VQL is built.
        final ResourceManagerPlanVO resourceManagerPlanVO = (ResourceManagerPlanVO) objectToConvert;

        final List<String> list = new LinkedList<String>();

        // DROP
        if (dropFirst) {

            // CASCADE is added to the drop, and the drop is put in the list first so it runs
            // before the CREATE.
            list.add("DROP RESOURCE_MANAGER PLAN IF EXISTS " + UtilConverter.getIdentifier(resourceManagerPlanVO.getName(), inStatement) + " CASCADE");
        }

        final StringBuilder sb = new StringBuilder();

        // CREATE OR REPLACE RESOURCE_MANAGER PLAN <name> DESCRIPTION <description>
        String strOrReplace = (dropFirst || orReplace) ? "OR REPLACE " : "";
        // dropFirst also forces OR REPLACE. For example, dropFirst=true with orReplace=false still
        // yields "CREATE OR REPLACE RESOURCE_MANAGER PLAN".
        sb.append("CREATE ").append(strOrReplace).append("RESOURCE_MANAGER PLAN ");
        sb.append(UtilConverter.getIdentifier(resourceManagerPlanVO.getName(), inStatement));
        // Null and empty descriptions both leave out the whole DESCRIPTION clause.
        if (resourceManagerPlanVO.getElementDescription() != null && resourceManagerPlanVO.getElementDescription().length() > 0) {
            sb.append(" DESCRIPTION = ").append(UtilConverter.surroundAndEscapeLiteral(resourceManagerPlanVO.getElementDescription(), inStatement));
        }

        // (CONDITION <condition> ACTION <actionName> [PARAMETERS (<parameter_name> = <parameter_value>[, ...])] [, ...] [, ...])
        for (Map.Entry<ConditionVO, List<ResourceManagerActionVO>> entry : resourceManagerPlanVO.getConditionActionsMap().entrySet()) {

            // A null key writes no CONDITION keyword, but that entry's actions are still appended.
            ConditionVO conditionVO = entry.getKey();
            if (conditionVO != null) {
            	sb.append(" CONDITION ");
				// A new visitor is made for each condition, and the flag is set on it before toVQL
				// so the condition quotes the same way as the plan name.
				Condition2VQLVisitor c2vql = new Condition2VQLVisitor();
				c2vql.setGenerateProperties(inStatement);
				sb.append(c2vql.toVQL(conditionVO));
            }

            List<ResourceManagerActionVO> actions = entry.getValue();
            // A null or empty action list adds nothing for its entry.
            if (CollectionUtils.isNotEmpty(actions)) {

                for (ResourceManagerActionVO action : actions) {

                    sb.append(" ACTION ");
                    // The action name is written as an escaped literal, not as an identifier.
                    sb.append(UtilConverter.surroundAndEscapeLiteral(action.getName(), inStatement));

                    if (MapUtils.isNotEmpty(action.getParameters())) {

                        sb.append(" PARAMETERS (");

                        // The counter tracks how many parameters have been written, so the comma
                        // goes only between them and never after the last.
                        int i = 0;
                        int paramsSize = action.getParameters().size();
                        for (Map.Entry<String, FunctionParameterVO> parameter : action.getParameters().entrySet()) {
                        	
                            sb.append(UtilConverter.surroundAndEscapeLiteral(parameter.getKey()));
                            sb.append(" = ");
                            
                            // A new parameter visitor is built for each parameter value.
                            Function2VQLVisitor f2vql = new Function2VQLVisitor(true, true);
                            sb.append(f2vql.toVQL(parameter.getValue()));

                            // With three parameters, i becomes 1, 2 and 3. The check passes for
                            // the first two only, which gives "(a = x, b = y, c = z)". The order
                            // follows the map's iteration order.
                            if (++i < paramsSize) {
                                sb.append(", ");
                            }
                        }

                        sb.append(")");
                    }
                }
            }
        }

        // Every condition and action goes into this one statement, so the list has one element, or
        // two when dropFirst is set.
        list.add(sb.toString());

        return list;
    }

}
