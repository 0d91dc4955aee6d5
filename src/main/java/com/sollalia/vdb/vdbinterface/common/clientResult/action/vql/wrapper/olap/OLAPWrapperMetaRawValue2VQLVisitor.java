/*
 * Renders a wrapper metadata tree as the body of an OLAP OUTPUTSCHEMA clause. Each visite method
 * builds the text for one node and stores it in the vql field. A parent calls accept on a child
 * and then reads vql at once, so a child's result is replaced by the next node visited. The indent
 * field grows by four spaces for each nesting level and is put back after the children are done.
 * When a walk ends, getVQL returns the text of the root.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.olap;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.olap.OLAPWrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.Iterator;

/**
 *         Wandelt einen {@link WrapperMetaArrayRawVO} oder {@link WrapperMetaRegisterRawVO} oder
 *         {@link WrapperMetaSimpleRawVO} in VQL um.
 */
public class OLAPWrapperMetaRawValue2VQLVisitor implements WrapperMetaRawValueVisitor {

    /**
     * This holds the text for the most recently finished node only. It is not an accumulator.
     */
    private String vql = new String();

    private String indent = "";

    private boolean syntaxFix = false;

    /**
     * The no-argument constructor starts with syntaxFix off and no indent.
     */
    public OLAPWrapperMetaRawValue2VQLVisitor() {

    }

    public OLAPWrapperMetaRawValue2VQLVisitor(boolean syntaxFix, String indent) {
        this.syntaxFix = syntaxFix;
        this.indent = indent;

    }

    @Override
    public void visite(WrapperMetaArrayRawVO wrapperMetaArrayRawVO) {
        StringBuilder builderVQL = new StringBuilder();
        builderVQL.append(UtilConverter.getIdentifier(wrapperMetaArrayRawVO.getName(), syntaxFix));

        String mapping = wrapperMetaArrayRawVO.getMapping();
        if (mapping != null) {
            builderVQL.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(mapping, syntaxFix));
        }

        builderVQL.append(" : ARRAY OF (");

        // indent formatting
        String oldIndent = indent;
        // The nested register is rendered one level deeper than the array line. The indent is
        // restored before the closing parenthesis, so the ")" lines up with the outer level.
        this.indent = this.indent + "    ";

        // Only a single register is visited here, and its text is taken straight from vql.
        wrapperMetaArrayRawVO.getMetaRegister().accept(this);
        builderVQL.append('\n').append(indent).append(vql);

        this.indent = oldIndent;
        builderVQL.append('\n').append(indent).append(')');

        this.vql = builderVQL.toString();
    }

    @Override
    public void visite(WrapperMetaRegisterRawVO wrapperMetaRegisterRawVO) {
        StringBuilder builderVQL = new StringBuilder();
        // A register with no name counts as the root: it gets no "name : REGISTER OF (" header and
        // no closing parenthesis, only its child lines.
        boolean isRoot = true;
        if (wrapperMetaRegisterRawVO.getName() != null) {
            builderVQL.append(UtilConverter.getIdentifier(wrapperMetaRegisterRawVO.getName(), syntaxFix));

            String mapping = wrapperMetaRegisterRawVO.getMapping();
            if (mapping != null) {
                builderVQL.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(mapping, syntaxFix));
            }

            builderVQL.append(" : REGISTER OF (");
            isRoot = false;
        }

        // indent formatting
        String oldIndent = indent;
        // Child lines use the increased indent. Under the converter's four-space start, root
        // columns therefore appear at eight spaces, and the converter itself writes the closing
        // ")" at four.
        this.indent = this.indent + "    ";

        for (Iterator<WrapperMetaRawValueVO> iterator = wrapperMetaRegisterRawVO.getMetaRawValues().iterator(); iterator
                .hasNext();) {
            WrapperMetaRawValueVO raw = iterator.next();
            // The vql field must be read right after each accept, before the next child overwrites
            // it.
            raw.accept(this);
            builderVQL.append('\n').append(indent).append(vql);
            // Commas go between children only, never after the last one.
            if (iterator.hasNext()) {
                builderVQL.append(",");
            }

        }

        this.indent = oldIndent;
        if (!isRoot) {
            builderVQL.append('\n').append(indent).append(')');
        }

        this.vql = builderVQL.toString();
    }

    @Override
    public void visite(WrapperMetaSimpleRawVO wrapperMetaSimpleVO) {
        StringBuilder builderVQL = new StringBuilder();
        builderVQL.append(UtilConverter.getIdentifier(wrapperMetaSimpleVO.getName(), syntaxFix));

        if (wrapperMetaSimpleVO.getMapping() != null) {
            // The mapping carries a trailing space, so it reads "name = mapping : type". Without a
            // mapping, the result is "name: type".
            builderVQL.append(" = ").append(
                    UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapperMetaSimpleVO.getMapping(), syntaxFix)).append(" ");
        }

        if (wrapperMetaSimpleVO.getType() != null) {
            builderVQL.append(": ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapperMetaSimpleVO.getType().getName()));
        }

        final String defaultValue = wrapperMetaSimpleVO.getDefaultValue();

        // A mandatory field gets (OBL) and, if it has one, its default value. (OPT) appears only
        // for fields that are not mandatory but are searchable.
        if (wrapperMetaSimpleVO.isMandatoryStatus()) {
            builderVQL.append(" (OBL)");
            if (defaultValue != null) {
                builderVQL.append(" (DEFAULTVALUE="+UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(defaultValue)+")");
            }
        } else if (wrapperMetaSimpleVO.isSearchStatus()) {
            builderVQL.append(" (OPT)");
        }

        if (wrapperMetaSimpleVO.isExtern()) {
            builderVQL.append(" EXTERN");
        }

        if (wrapperMetaSimpleVO.isMeasure()) {
            builderVQL.append(" MEASURE");
        }

        // Every simple node reaching this point must be an OLAPWrapperMetaSimpleRawVO, or this
        // cast throws ClassCastException.
        if (((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getHierarchyName() != null) {
            builderVQL.append(" HIERARCHYNAME = "
                    + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getHierarchyName(),
                            syntaxFix));
        }

        if (((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getLevelPosition() != null) {
            builderVQL.append(" LEVELPOSITION = " + ((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getLevelPosition());
        }

        // Both null and false produce nothing. Only an explicit true writes the keyword, and the
        // same rule applies to ATTRIBUTE.
        if (((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getNoAggregate() != null) {
            if (((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getNoAggregate()) {
                builderVQL.append(" NOAGGREGATE");
            }
        }

        if (((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getLevelType() != null) {
            // The level type is wrapped in single quotes directly and does not go through the
            // escaping helper.
            builderVQL.append(" LEVELTYPE = '" + ((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getLevelType() + '\'');
        }

        if (((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getAttribute() != null) {
            if (((OLAPWrapperMetaSimpleRawVO) wrapperMetaSimpleVO).getAttribute()) {
                builderVQL.append(" ATTRIBUTE");
            }
        }

        this.vql = builderVQL.toString();
    }

    public String getVQL() {
        return this.vql.toString();
    }

}
