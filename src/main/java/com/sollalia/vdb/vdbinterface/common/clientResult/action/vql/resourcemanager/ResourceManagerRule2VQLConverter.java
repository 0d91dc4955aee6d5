/*
 * Builds the VQL for a resource manager rule: an optional DROP statement, then one CREATE
 * statement that names the rule and adds its description, its condition and the plan it assigns.
 * The short toVQL passes null for the VQL properties and the type, and the long one never reads
 * either. The additionalProperties map decides whether braces are doubled in identifiers and
 * literals. The same flag is handed to the condition visitor, so the whole statement is escaped
 * the same way.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.resourcemanager;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.condition.Condition2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager.ResourceManagerRuleVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Reads a ResourceManagerRuleVO, and generates the necessary VQL to create it:
 * the plan it assigns to the requests that meet its condition.
 */
public class ResourceManagerRule2VQLConverter implements VDBObject2VQLConverter {

    @Override
    public List<String> toVQL(VDBObject objectToConvert, boolean dropFirst, boolean orReplace, boolean isServerAdministrator,
            HashMap<String, String> additionalProperties) throws InvalidVDBObjectException {

        return this.toVQL(objectToConvert, dropFirst, orReplace, isServerAdministrator, additionalProperties, null, null);
    }

    @Override
    public List<String> toVQL(VDBObject objectToConvert, boolean dropFirst, boolean orReplace, boolean isServerAdministrator,
            HashMap<String, String> additionalProperties, VQLPropertiesVO vqlProperties, String type)
            throws InvalidVDBObjectException {

        final boolean inStatement = VDBObject2VQLConverterUtil.isGenerateProperties(additionalProperties);
        // The cast is unchecked, so any other VDBObject ends in a ClassCastException rather than
        // an InvalidVDBObjectException.
        final ResourceManagerRuleVO rule = (ResourceManagerRuleVO) objectToConvert;

        final List<String> list = new LinkedList<String>();

        // DROP
        if (dropFirst) {
            // The DROP is added before the CREATE, so a caller that runs the list in order removes
            // the old rule first.
            list.add("DROP RESOURCE_MANAGER RULE IF EXISTS " + UtilConverter.getIdentifier(rule.getName(), inStatement));
        }

        // CREATE OR REPLACE RESOURCE_MANAGER RULE <name> DESCRIPTION = <description> CONDITION <condition> PLAN <plan>
        final StringBuilder sb = new StringBuilder("CREATE ");
        // OR REPLACE is written when either flag is set: with dropFirst true and orReplace false,
        // a rule r1 gives "CREATE OR REPLACE RESOURCE_MANAGER RULE r1".
        sb.append((dropFirst || orReplace) ? "OR REPLACE " : "").append("RESOURCE_MANAGER RULE ");
        sb.append(UtilConverter.getIdentifier(rule.getName(), inStatement));
        // A null or empty description leaves the DESCRIPTION clause out.
        if (rule.getElementDescription() != null && rule.getElementDescription().length() > 0) {
            sb.append(" DESCRIPTION = ").append(UtilConverter.surroundAndEscapeLiteral(rule.getElementDescription(), inStatement));
        }
        if (rule.getCondition() != null) {
            // A fresh visitor is made on each call, and its flag is set before toVQL so that the
            // condition's literals get the same brace escaping as the rest of the statement.
            Condition2VQLVisitor c2vql = new Condition2VQLVisitor();
            c2vql.setGenerateProperties(inStatement);
            sb.append(" CONDITION ").append(c2vql.toVQL(rule.getCondition()));
        }
        // The PLAN clause is written even when there is no condition, and it always ends the
        // statement.
        sb.append(" PLAN ").append(UtilConverter.getIdentifier(rule.getPlanName(), inStatement));

        list.add(sb.toString());

        return list;
    }

}
