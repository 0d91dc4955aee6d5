/*
 * Turns a wrapper's tree of raw values into VQL text through double dispatch. Each visite call
 * leaves the text for the node it visited in the shared vql field. A parent calls accept on a
 * child, then reads that field before writing its own result. The indent field is shared in the
 * same way: array and register visits add four spaces before visiting children and restore the
 * saved value afterwards, so nested lines print one level deeper. The subclasses shown add text
 * through the simpleToVQL hook or by overriding getVQL. Both fields change during a visit, so one
 * instance cannot serve two visits at the same time.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.Iterator;

/**
 * Converts the output schema of a wrapper (its raw values) to VQL:
 * <code>name = 'mapping' : ARRAY OF (...)</code>, <code>name = 'mapping' : REGISTER OF (...)</code> and
 * <code>name = 'mapping' : 'type' (OBL|OPT) EXTERN</code>. Visiting the unnamed root register gives its
 * fields, each on a new line.
 */
public abstract class AbstractWrapperMetaRawValue2VQLVisitor implements WrapperMetaRawValueVisitor {

    /**
     * Text of the most recent visite call. It starts empty, so getVQL before any visit returns no
     * text.
     */
    protected String vql = "";

    /**
     * Grows by four spaces for each nesting level during a visit and goes back to its saved value
     * when that level ends.
     */
    protected String indent;

    /**
     * Passed to UtilConverter for identifiers, mappings and default values. Type names go through
     * the one-argument overload, which does not take it.
     */
    protected final boolean generateProperties;

    /**
     * @param generateProperties <code>true</code> when VQL properties are generated.
     * @param indent indent of the visited raw value.
     */
    protected AbstractWrapperMetaRawValue2VQLVisitor(boolean generateProperties, String indent) {
        this.generateProperties = generateProperties;
        this.indent = indent;
    }

    @Override
    public void visite(WrapperMetaArrayRawVO arrayRaw) {
        // With indent "" the result is "name : ARRAY OF (", a newline, four spaces plus the
        // register text, then a newline and ")".
        StringBuilder sb = new StringBuilder(nameToVQL(arrayRaw));
        sb.append(" : ARRAY OF (");
        String originalIndent = this.indent;
        this.indent += "    ";
        // The child visit overwrites this.vql, so its text must be read on the next line before
        // this method replaces it.
        arrayRaw.getMetaRegister().accept(this);
        sb.append('\n').append(this.indent).append(this.vql);
        // The indent is restored before the closing parenthesis, so ")" lines up with the array's
        // own level rather than with its content.
        this.indent = originalIndent;
        sb.append('\n').append(this.indent).append(')');
        this.vql = sb.toString();
    }

    @Override
    public void visite(WrapperMetaRegisterRawVO registerRaw) {
        StringBuilder sb = new StringBuilder();
        // A null name marks the root register: it prints only its fields, with no header and no
        // closing parenthesis.
        if (registerRaw.getName() != null) {
            sb.append(nameToVQL(registerRaw)).append(" : REGISTER OF (");
        }
        String originalIndent = this.indent;
        this.indent += "    ";
        // An explicit iterator is used so that hasNext can leave the comma off the last field.
        // With fields x and y at indent "", the root gives a newline, "    x,", a newline and "
        // y". An empty unnamed register gives no text.
        for (Iterator<WrapperMetaRawValueVO> it = registerRaw.getMetaRawValues().iterator(); it.hasNext();) {
            it.next().accept(this);
            sb.append('\n').append(this.indent).append(this.vql);
            if (it.hasNext()) {
                sb.append(",");
            }
        }
        this.indent = originalIndent;
        if (registerRaw.getName() != null) {
            sb.append('\n').append(this.indent).append(')');
        }
        this.vql = sb.toString();
    }

    @Override
    public void visite(WrapperMetaSimpleRawVO simpleRaw) {
        StringBuilder sb = new StringBuilder(nameToVQL(simpleRaw));
        // A null type leaves out the " : 'type'" part altogether.
        if (simpleRaw.getType() != null) {
            sb.append(" : ")
                    .append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(simpleRaw.getType().getName()));
        }
        // Mandatory takes precedence over search: when both are set, only (OBL) is written.
        // DEFAULTVALUE is written only for mandatory values, so a default on an optional value is
        // dropped.
        if (simpleRaw.isMandatoryStatus()) {
            sb.append(" (OBL)");
            if (simpleRaw.getDefaultValue() != null) {
                sb.append(" (DEFAULTVALUE = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                        simpleRaw.getDefaultValue(), this.generateProperties)).append(')');
            }
        } else if (simpleRaw.isSearchStatus()) {
            sb.append(" (OPT)");
        }
        if (simpleRaw.isExtern()) {
            sb.append(" EXTERN");
        }
        // Subclass clauses always come last, after EXTERN.
        this.vql = sb.append(simpleToVQL(simpleRaw)).toString();
    }

    /**
     * @return the clauses that only the simple raw values of this kind of wrapper have.
     */
    protected String simpleToVQL(WrapperMetaSimpleRawVO simpleRaw) {
        // An empty default, so visitors that do not override this add nothing to simple values.
        return "";
    }

    private String nameToVQL(WrapperMetaRawValueVO raw) {
        String name = UtilConverter.getIdentifier(raw.getName(), this.generateProperties);
        // Without a mapping only the identifier is written, with no " = ".
        if (raw.getMapping() == null) {
            return name;
        }
        return name + " = "
                + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(raw.getMapping(), this.generateProperties);
    }

    /**
     * Returns the text of the last visit. For the root register it starts with a newline.
     */
    public String getVQL() {
        return this.vql;
    }
}
