/*
 * Turns a web-service wrapper's output-schema tree into VQL field declarations by visiting it
 * depth-first. Each visite method writes its text into the shared vql field, and a parent reads
 * that field right after calling accept on a child. The indent field grows by four spaces for each
 * nested register or array and is restored afterwards, so child lines sit one level deeper than
 * their parent's closing parenthesis. Callers call accept on the root and then read getVQL.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ws.WsWrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ws.WsWrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ws.WsWrapperMetaSimpleRawVO;

import java.util.Iterator;

public class WSWrapperMetaRawValue2VQLVisitor implements WrapperMetaRawValueVisitor {

    /**
     * Holds the text of the most recent visite call only; every child visit overwrites it, so a
     * parent must copy it before visiting the next child.
     */
    private String vql;
    /**
     * Prefix for lines nested under the element being written; each nesting level adds four
     * spaces.
     */
    private String indent = "";
    private boolean escapeNames = false;


    public WSWrapperMetaRawValue2VQLVisitor() {
    }

    
    public WSWrapperMetaRawValue2VQLVisitor(boolean escapeNames, String indent) {
        this.escapeNames = escapeNames;
        this.indent = indent;
    }


    public void visite(WrapperMetaArrayRawVO metaRawValue) {


        // Only the WS subclasses are accepted here; any other array, register or simple value
        // fails this cast with a ClassCastException.
        WsWrapperMetaArrayRawVO metaArrayWrapper = (WsWrapperMetaArrayRawVO) metaRawValue;

        StringBuffer buf = new StringBuffer();
        buf.append(UtilConverter.getStrKeyValuePair(UtilConverter.getIdentifier(metaArrayWrapper.getName(), this.escapeNames), metaArrayWrapper.getMapping(), this.escapeNames));
        buf.append(": ARRAY OF (");

        // Saving and restoring the indent keeps the extra four spaces from leaking into sibling
        // elements written after this array.
        String indentOld = this.indent;

        this.indent += "    ";

        // The element register's text is read from this.vql on the next line, before anything else
        // can overwrite it.
        metaArrayWrapper.getMetaRegister().accept(this);

        buf.append('\n').append(this.indent).append(this.vql);

        this.indent = indentOld;

        buf.append('\n').append(this.indent).append(')');

        this.vql = buf.toString();
    }


    public void visite(WrapperMetaRegisterRawVO metaRegisterWrapper) {

        WsWrapperMetaRegisterRawVO metaRegisterRaw = (WsWrapperMetaRegisterRawVO)metaRegisterWrapper;

        StringBuffer buf = new StringBuffer();

        // An unnamed register, such as a schema root, emits only its member list, with no header
        // and no closing parenthesis.
        if(metaRegisterWrapper.getName() != null) {
            buf.append(UtilConverter.getStrKeyValuePair(UtilConverter.getIdentifier(metaRegisterRaw.getName(), this.escapeNames),
                    metaRegisterRaw.getMapping(), this.escapeNames));
            buf.append(": REGISTER OF (");
        }

        String indentOld = this.indent;

        this.indent += "    ";


        for (Iterator i = metaRegisterRaw.getMetaRawValues().iterator(); i.hasNext();) {
            WrapperMetaRawValueVO metaRawValue = (WrapperMetaRawValueVO) i.next();

            metaRawValue.accept(this);

            buf.append('\n').append(this.indent).append(this.vql);

            // The comma goes between members only, so a register with one member has none.
            if (i.hasNext()) {
                buf.append(",");
            }
        }

        this.indent = indentOld;

        if(metaRegisterWrapper.getName() != null) {
            buf.append('\n').append(this.indent).append(')');
        }

        this.vql = buf.toString();
    }


    public void visite(WrapperMetaSimpleRawVO metaSimpleRawValue) {

        WsWrapperMetaSimpleRawVO metaSimpleWrapper = (WsWrapperMetaSimpleRawVO) metaSimpleRawValue;

        StringBuffer buf = new StringBuffer();

        buf.append(UtilConverter.getIdentifier(metaSimpleWrapper.getName(), this.escapeNames));


        if (metaSimpleWrapper.getMapping() != null) {
            buf.append("=")
                    .append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(metaSimpleWrapper.getMapping(),
                            escapeNames));
        }

        String defaultValue = metaSimpleRawValue.getDefaultValue();

        // Mandatory wins over searchable; a default value is written only for mandatory fields,
        // e.g. " (OBL) (DEFAULTVALUE=...)", while a searchable optional field gets " (OPT)" and
        // any other field gets nothing.
        buf.append(metaSimpleRawValue.isMandatoryStatus() ?
                (" (OBL)" + (defaultValue != null ? " (DEFAULTVALUE=" + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(defaultValue) + ")" : "")) :
                metaSimpleRawValue.isSearchStatus() ? " (OPT)" : "");

        if(metaSimpleRawValue.isExtern()) {
            buf.append(" EXTERN");
        }

        this.vql = buf.toString();
    }


    /**
     * Returns null if no element has been visited yet.
     */
    public String getVQL() {
        return vql;
    }

}
