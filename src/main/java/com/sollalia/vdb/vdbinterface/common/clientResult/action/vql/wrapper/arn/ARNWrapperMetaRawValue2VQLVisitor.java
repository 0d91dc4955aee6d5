/*
 * Renders the metadata raw values of an ARN wrapper output schema as VQL text through the visitor
 * pattern. Each visite method casts its argument to the ARN subtype, builds that value's text and
 * stores it in the vql field, which the caller reads through getVQL after accept. Array and
 * register visits recurse by calling accept(this) on their children, deepening the shared indent
 * by four spaces and restoring it afterwards. Every child's vql is copied right after its visit,
 * before the next visit overwrites it. Simple values produce the name, an optional mapping, the
 * type name, a status marker and an EXTERN flag.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.arn;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn.ARNWrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn.ARNWrapperMetaMainTermsVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn.ARNWrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.arn.ARNWrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.Iterator;

public class ARNWrapperMetaRawValue2VQLVisitor implements WrapperMetaRawValueVisitor {
    /**
     * Holds the output of the most recent visite; nested visits overwrite it, so a parent copies
     * each child's output immediately after accept.
     */
    private String vql;
    /**
     * Current left margin, four spaces longer for each nesting level.
     */
    private String indent = "";
    /**
     * Passed as the generateProperties argument to every UtilConverter call.
     */
    private boolean quoteIdentifiers = false;

    /**
     * Starts with an empty indent and quoteIdentifiers false.
     */
    public ARNWrapperMetaRawValue2VQLVisitor() {
    }

    public ARNWrapperMetaRawValue2VQLVisitor(boolean generateProperties, String indent) {
        this.quoteIdentifiers = generateProperties;
        this.indent = indent;
    }

    @Override
    public void visite(WrapperMetaArrayRawVO arrayRaw) {
        // Passing an array raw value that is not the ARN subtype fails here with a
        // ClassCastException.
        ARNWrapperMetaArrayRawVO wrapperMetaArrayRawVO = (ARNWrapperMetaArrayRawVO) arrayRaw;
        StringBuilder vqlBuffer = new StringBuilder(indent);
        vqlBuffer.append(UtilConverter.getStrKeyValuePair(
                UtilConverter.getIdentifier(wrapperMetaArrayRawVO.getName(), quoteIdentifiers), wrapperMetaArrayRawVO.getMapping(),quoteIdentifiers));

        vqlBuffer.append(": ARRAY OF (");
        //register
        String s = this.indent;
        // The saved margin s is restored after the element register is rendered, so the closing
        // parenthesis lines up with the array's own line.
        indent += "    ";
        wrapperMetaArrayRawVO.getMetaRegister().accept(this);
        vqlBuffer.append('\n').append(this.vql);

        this.indent = s;
        vqlBuffer.append('\n').append(this.indent).append(")");

        //------- Main Terms
        ARNWrapperMetaMainTermsVO arnWrapperMetaMainTermsVO = wrapperMetaArrayRawVO.getArnWrapperMetaMainTermsVO();

        if(arnWrapperMetaMainTermsVO!=null){
            // MAINTERMS goes on the same line after the closing parenthesis; for example field
            // title with 10 terms and no filter words gives "    MAINTERMS ( title , 10 )". The
            // field name is appended unescaped.
            vqlBuffer.append("    ");
            vqlBuffer.append("MAINTERMS ( ");

            vqlBuffer.append(arnWrapperMetaMainTermsVO.getFieldName());
            vqlBuffer.append(" , ");
            vqlBuffer.append(arnWrapperMetaMainTermsVO.getNumberOfMainTerms());
            if(arnWrapperMetaMainTermsVO.getFilterMainTermsWords()!=null && arnWrapperMetaMainTermsVO.getFilterMainTermsWords().size()>0){
                vqlBuffer.append(" , ( ");
                for(Iterator it2 = arnWrapperMetaMainTermsVO.getFilterMainTermsWords().iterator();it2.hasNext();) {
                    String filterMainTermWord = (String)it2.next();
                    vqlBuffer.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(filterMainTermWord, quoteIdentifiers));
                    if(it2.hasNext()){
                        vqlBuffer.append(" , ");
                    }
                }
                vqlBuffer.append(" )");
            }
            vqlBuffer.append(" )");

            // The trailing newline and indent put any following EXTERN text on a new line.
            vqlBuffer.append("\n").append(this.indent);
        }
        //------- End Main Terms

        vqlBuffer.append(externClause(arrayRaw));

        vql = vqlBuffer.toString();
    }

    @Override
    public void visite(WrapperMetaRegisterRawVO registerRaw) {
        ARNWrapperMetaRegisterRawVO wrapperMetaRegisterRawVO = (ARNWrapperMetaRegisterRawVO) registerRaw;
        StringBuilder vqlBuffer = new StringBuilder();
        // An unnamed register, such as an array's element register, writes only its fields,
        // without the "name: REGISTER OF (" header or closing parenthesis, but its children still
        // get one extra indent level.
        if (registerRaw.getName() != null) {
            vqlBuffer.append(this.indent);
            vqlBuffer.append(UtilConverter.getStrKeyValuePair(
                    UtilConverter.getIdentifier(wrapperMetaRegisterRawVO.getName(), quoteIdentifiers), wrapperMetaRegisterRawVO.getMapping(),quoteIdentifiers));

            vqlBuffer.append(": REGISTER OF (");
        }
        String s = indent;

        indent += "    ";

        // Each child overwrites vql and is appended at once, with commas between siblings.
        for (Iterator it = wrapperMetaRegisterRawVO.getMetaRawValues().iterator(); it.hasNext();) {
            WrapperMetaRawValueVO rawVO = (WrapperMetaRawValueVO) it.next();
            rawVO.accept(this);
            vqlBuffer.append('\n').append(vql);
            if (it.hasNext()) {
                vqlBuffer.append(',');
            }
        }
        indent = s;
        if (registerRaw.getName() != null) {
            vqlBuffer.append('\n').append(this.indent).append(')');
        }

        vqlBuffer.append(externClause(registerRaw));

        vql = vqlBuffer.toString();
    }

    @Override
    public void visite(WrapperMetaSimpleRawVO simpleRaw) {
        ARNWrapperMetaSimpleRawVO wrapperMetaSimpleRawVO = (ARNWrapperMetaSimpleRawVO) simpleRaw;
        StringBuilder vqlBuffer = new StringBuilder(indent);
        vqlBuffer.append(UtilConverter.getIdentifier(wrapperMetaSimpleRawVO.getName(), quoteIdentifiers));

        // The "=mapping" part is omitted when the mapping is null or empty.
        if(wrapperMetaSimpleRawVO.getMapping()!=null && !"".equals(wrapperMetaSimpleRawVO.getMapping())){
            vqlBuffer.append("=").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapperMetaSimpleRawVO.getMapping(),quoteIdentifiers));
        }
        vqlBuffer.append(" : ");
        vqlBuffer.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapperMetaSimpleRawVO.getType().getName(), quoteIdentifiers));
        // Mandatory wins: (OBL) when mandatory, (OPT) only when searchable and not mandatory,
        // nothing otherwise.
        vqlBuffer.append(simpleRaw.isMandatoryStatus() ? " (OBL)" : (simpleRaw.isSearchStatus()?" (OPT)":""));
        vqlBuffer.append(externClause(simpleRaw));

        vql = vqlBuffer.toString();
    }

    /**
     * Returns " EXTERN" only for raw type 0 marked extern and an empty string otherwise; the cast
     * depends on type 0 objects being WrapperMetaSimpleRawVO.
     */
    private String externClause(WrapperMetaRawValueVO rawVO) {
        StringBuilder vqlbuff = new StringBuilder();
        // raw type 0 is a simple raw value
        if (rawVO.getRawType() == 0 && ((WrapperMetaSimpleRawVO) rawVO).isExtern()) {
            vqlbuff.append(" EXTERN");
        }
        return vqlbuff.toString();
    }

    /**
     * Returns null before any visit has run.
     */
    public String getVQL() {
        return vql;
    }
}
