/*
 * Renders a JSON wrapper's output-schema tree as VQL field declarations. Each visite method
 * replaces the single vql field with the text of the node it just visited. A parent calls accept
 * on a child and reads vql immediately, before visiting the next child, so every child's text must
 * be consumed at once. The indent field grows by four spaces per nesting level and is restored
 * after the children are rendered, so closing parentheses line up with their opening line.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.json;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.json.JSONWrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.Iterator;

public class JSONWrapperMetaRawValue2VQLVisitor implements
		WrapperMetaRawValueVisitor {

	private String vql = new String();
	
	private String indent = "";
	
	private boolean quoteIdentifiers;

	/**
	 * Leaves quoting off and the base indent empty.
	 */
	public JSONWrapperMetaRawValue2VQLVisitor() {
		
	}
	
	
	public JSONWrapperMetaRawValue2VQLVisitor(boolean quoteIdentifiers, String indent) {
		this.quoteIdentifiers = quoteIdentifiers;
		this.indent = indent;
	}
	
	
	@Override
	public void visite(WrapperMetaArrayRawVO metaArrayRawVO) {
		StringBuilder sb = new StringBuilder();
		
		sb.append(UtilConverter.getIdentifier(metaArrayRawVO.getName(), this.quoteIdentifiers));
		String mapping= metaArrayRawVO.getMapping();
		if(mapping != null) {
			sb.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(mapping, this.quoteIdentifiers));
		}
		sb.append(" : ARRAY OF (");
		
		// Saving and restoring the indent keeps nesting correct. For example, a base of four
		// spaces puts the array's element at eight spaces and its closing parenthesis back at
		// four.
		String originalIndent = indent;
		indent += "    ";
		metaArrayRawVO.getMetaRegister().accept(this);
		sb.append('\n').append(indent).append(vql);
		
		indent = originalIndent;
		sb.append('\n').append(indent).append(')');
		
		vql = sb.toString();
	}

	@Override
	public void visite(WrapperMetaRegisterRawVO metaRegiterRawVO) {
		StringBuilder sb = new StringBuilder();
		
		// An unnamed register emits only its comma-separated children, with no header and no
		// closing parenthesis, so the caller supplies the enclosing parentheses.
		if (metaRegiterRawVO.getName() != null) {
			sb.append(UtilConverter.getIdentifier(metaRegiterRawVO.getName(), this.quoteIdentifiers));
			String mapping= metaRegiterRawVO.getMapping();
			if(mapping != null) {
				sb.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(mapping, this.quoteIdentifiers));
			}
			sb.append(" : REGISTER OF (");
		}
		String originalIndent = indent;
		indent += "    ";
		Iterator<WrapperMetaRawValueVO> it= metaRegiterRawVO.getMetaRawValues().iterator();
		while(it.hasNext()) {
			WrapperMetaRawValueVO meta= it.next();
			meta.accept(this);
			sb.append('\n').append(indent).append(vql);
			// The comma goes after every child except the last.
			if (it.hasNext()) {
				sb.append(",");
			}
		}
		indent = originalIndent;

		if (metaRegiterRawVO.getName() != null) {
			sb.append('\n').append(indent).append(')');
		}

		vql = sb.toString();
	}

	@Override
	public void visite(WrapperMetaSimpleRawVO metaSimpleRawVO) {
		// The cast means only JSON simple fields are accepted; any other simple subtype throws
		// ClassCastException.
		JSONWrapperMetaSimpleRawVO metaSimpleRawVO2= (JSONWrapperMetaSimpleRawVO)metaSimpleRawVO;
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(UtilConverter.getIdentifier(metaSimpleRawVO.getName(), this.quoteIdentifiers));
		String mapping= metaSimpleRawVO.getMapping();
		if(mapping != null) {
			sb.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(mapping, this.quoteIdentifiers));
		}
		if (metaSimpleRawVO.getType() != null) {
			// The type name is escaped with the single-argument helper, so the quoteIdentifiers
			// setting does not apply to it.
			sb.append(" : ")
			.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(metaSimpleRawVO.getType().getName()));
		}
		String defaultValue= metaSimpleRawVO.getDefaultValue();
		// Mandatory fields get " (OBL)", followed by " (DEFAULTVALUE=...)" when a default exists.
		// Otherwise searchable fields get " (OPT)" and the rest get nothing, so a default value
		// appears only on mandatory fields.
		sb.append((metaSimpleRawVO.isMandatoryStatus())?(" (OBL)" + ((defaultValue != null) ? (" (DEFAULTVALUE=" + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(defaultValue) + ")") : "")): ((metaSimpleRawVO.isSearchStatus())?" (OPT)":""));
		if (metaSimpleRawVO2.isExtern()) {
			sb.append(" EXTERN");
		}
		if (metaSimpleRawVO2.isURIParam()) {
			sb.append(" URIPARAM");
		}

		vql = sb.toString();
	}

    /**
     * Returns the text of the most recently visited node, which is the whole tree once the root's
     * accept call has returned.
     */
    public String getVQL(){
    	return vql;
    }

	
}
