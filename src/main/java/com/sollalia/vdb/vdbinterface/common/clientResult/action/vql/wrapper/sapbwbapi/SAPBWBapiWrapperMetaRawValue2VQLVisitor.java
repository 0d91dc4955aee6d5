/*
 * Renders a wrapper's output-schema metadata tree as VQL field declarations using the visitor
 * pattern. Each visite method builds the text for one node and stores it in the vql field. A
 * parent calls accept on each child and reads vql immediately, before the next visit overwrites
 * it. The ident field holds the current indentation; it is widened by four spaces while a
 * register's or array's children are visited and restored afterwards.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.sapbwbapi;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbwbapi.SAPBWBapiWrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.Iterator;

public class SAPBWBapiWrapperMetaRawValue2VQLVisitor implements WrapperMetaRawValueVisitor {

	private String vql;

	private String ident;

	private boolean generateProperties = false;

	/**
	 * Starts with an empty indentation and with generateProperties false.
	 */
	public SAPBWBapiWrapperMetaRawValue2VQLVisitor() {
		vql = new String();
		ident = "";
	}

	public String getVQL() {
		return vql.toString();
	}

	public SAPBWBapiWrapperMetaRawValue2VQLVisitor(boolean generateProperties, String indent) {
		vql = new String();
		this.generateProperties = generateProperties;
		this.ident = indent;
	}

	@Override
	public void visite(WrapperMetaSimpleRawVO arg) {
		StringBuilder str = new StringBuilder();

		str.append(UtilConverter.getIdentifier(arg.getName(), generateProperties));
		if (arg.getMapping() != null) {
			str.append(" = ").append(
					UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(arg.getMapping(), generateProperties))
			.append(" ");
		}
		if (arg.getType() != null) {
			str.append(": " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(arg.getType().getName()));
		}

		String defaultValue = arg.getDefaultValue();

		// Mandatory status takes precedence over search status: a field with both prints only "
		// (OBL)". DEFAULTVALUE is written only for mandatory fields, for example " (OBL)
		// (DEFAULTVALUE=" followed by the escaped default and ")".
		str.append((arg.isMandatoryStatus())
				? " (OBL)" + ((defaultValue != null)
						? " (DEFAULTVALUE=" + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(defaultValue) + ")"
						: "")
				: (arg.isSearchStatus()) ? " (OPT)" : "");

		// These casts mean that every simple node visited must be a
		// SAPBWBapiWrapperMetaSimpleRawVO; any other subclass throws ClassCastException.
		if (((SAPBWBapiWrapperMetaSimpleRawVO) arg).getHierarchyName() != null) {
			str.append(" HIERARCHYNAME = "
					+ UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
							((SAPBWBapiWrapperMetaSimpleRawVO) arg).getHierarchyName(), generateProperties));
		}
		if (((SAPBWBapiWrapperMetaSimpleRawVO) arg).getDimensionName() != null) {
			str.append(" DIMENSIONNAME = "
					+ UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
							((SAPBWBapiWrapperMetaSimpleRawVO) arg).getDimensionName(), generateProperties));
		}

		if (arg.isExtern()) {
			str.append(" EXTERN");
		}

		if (arg.isMeasure()) {
			str.append(" MEASURE");
		}

		if (arg.isVariable()) {
			str.append(" VARIABLE");
		}

		if (((SAPBWBapiWrapperMetaSimpleRawVO) arg).isDimensionKeyField()) {
			str.append(" DIMENSIONKEYFIELD ");
		}

		if (((SAPBWBapiWrapperMetaSimpleRawVO) arg).isAttribute()) {
			str.append(" ATTRIBUTE");
		}

		if (((SAPBWBapiWrapperMetaSimpleRawVO) arg).getLevelPosition() != null) {
			str.append(" LEVELPOSITION=" + ((SAPBWBapiWrapperMetaSimpleRawVO) arg).getLevelPosition());
		}

		// This replaces vql rather than appending to it, so the parent must collect the text
		// before the next visit.
		vql = str.toString();
	}

	@Override
	public void visite(WrapperMetaRegisterRawVO arg) {
		StringBuilder vql = new StringBuilder();

		// A register with a null name writes only its children, with no "REGISTER OF (" opening
		// and no closing parenthesis.
		if (arg.getName() != null) {
			vql.append(UtilConverter.getIdentifier(arg.getName(), generateProperties));
			String item = arg.getMapping();
			if (item != null) {
				vql.append(" = ").append(
						UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(item, generateProperties));
			}
			vql.append(" : REGISTER OF (");
		}

		// Children are indented one level deeper. The old indent is restored before the closing
		// parenthesis so that it lines up with the parent's line.
		String oldIdent = ident;
		ident = ident + "    ";

		Iterator<WrapperMetaRawValueVO> it = arg.getMetaRawValues().iterator();
		while (it.hasNext()) {
			it.next().accept(this);
			// The local builder shadows the field, so this.vql here is the text the child just
			// produced.
			vql.append('\n').append(ident).append(this.vql);
			// Commas go only between children, never after the last one.
			if (it.hasNext()) {
				vql.append(",");
			}
		}

		ident = oldIdent;

		if (arg.getName() != null) {
			vql.append('\n').append(ident).append(')');
		}

		this.vql = vql.toString();
	}

	@Override
	public void visite(WrapperMetaArrayRawVO arg) {
		StringBuilder vql = new StringBuilder();

		vql.append(UtilConverter.getIdentifier(arg.getName(), generateProperties));
		String item = arg.getMapping();
		if (item != null) {
			vql.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(item, generateProperties));
		}
		vql.append(" : ARRAY OF (");

		String oldIdent = ident;
		ident = ident + "    ";

		WrapperMetaRegisterRawVO arrayRegister = arg.getMetaRegister();
		// The array's single register is rendered one level deeper. If that register has a name,
		// its own REGISTER OF wrapper appears inside ARRAY OF.
		arrayRegister.accept(this);

		vql.append('\n').append(ident).append(this.vql);

		ident = oldIdent;

		vql.append('\n').append(ident).append(')');

		this.vql = vql.toString();
	}
}
