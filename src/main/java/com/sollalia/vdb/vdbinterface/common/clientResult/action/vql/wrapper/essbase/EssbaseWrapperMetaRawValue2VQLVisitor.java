/*
 * Adds the clauses that only EssbaseWrapperMetaSimpleRawVO values carry, after the common text
 * that the base visitor has already built for a simple raw value.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.essbase;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.AbstractWrapperMetaRawValue2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.essbase.EssbaseWrapperMetaSimpleRawVO;

/**
 * Converts the output schema of an Essbase wrapper to VQL.
 */
public class EssbaseWrapperMetaRawValue2VQLVisitor extends AbstractWrapperMetaRawValue2VQLVisitor {

    public EssbaseWrapperMetaRawValue2VQLVisitor(boolean generateProperties, String indent) {
        super(generateProperties, indent);
    }

    @Override
    protected String simpleToVQL(WrapperMetaSimpleRawVO simpleRaw) {
        // The cast assumes that every simple value reaching this visitor is an
        // EssbaseWrapperMetaSimpleRawVO; any other kind throws ClassCastException.
        EssbaseWrapperMetaSimpleRawVO essbase = (EssbaseWrapperMetaSimpleRawVO) simpleRaw;
        // Clauses always follow the order MEASURE, HIERARCHYNAME, LEVELPOSITION, NOAGGREGATE,
        // LEVELTYPE, ATTRIBUTE. Each starts with a space so it joins the base text, and when none
        // is set the result is empty.
        StringBuilder sb = new StringBuilder();
        if (essbase.isMeasure()) {
            sb.append(" MEASURE");
        }
        if (essbase.getHierarchyName() != null) {
            sb.append(" HIERARCHYNAME = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                    essbase.getHierarchyName(), this.generateProperties));
        }
        if (essbase.getLevelPosition() != null) {
            // The level position is appended as it is, without quoting or escaping.
            sb.append(" LEVELPOSITION = ").append(essbase.getLevelPosition());
        }
        if (essbase.isNoAggregate()) {
            sb.append(" NOAGGREGATE");
        }
        if (essbase.getLevelType() != null) {
            // Uses the one-argument overload, so generateProperties plays no part here, unlike for
            // the hierarchy name.
            sb.append(" LEVELTYPE = ")
                    .append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(essbase.getLevelType()));
        }
        if (essbase.isAttribute()) {
            sb.append(" ATTRIBUTE");
        }
        return sb.toString();
    }
}
