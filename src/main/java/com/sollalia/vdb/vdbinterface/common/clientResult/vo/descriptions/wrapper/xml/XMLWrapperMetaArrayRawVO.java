/*
 * Describes an XML array as a name, an optional mapping and one register that gives the layout of
 * each element. The constructors fill these through inherited setters, and clone builds a fresh
 * instance with copied strings and a cloned register. The text form prints an ARRAY header
 * followed on the same line by the register's own text, so the stored register must be an
 * XMLWrapperMetaRegisterRawVO.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.xml;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

/**
 * 
 * Class to store the description of an XML_ARRAY.
 * 
 */
public class XMLWrapperMetaArrayRawVO extends WrapperMetaArrayRawVO implements
		XMLWrapperMetaRawValueVO {

	protected static final long serialVersionUID = 3616444618276156466L;

	/**
	 * Class constructor.
	 */
	public XMLWrapperMetaArrayRawVO() { 
	}

	/**
	 * Class constructor.
	 * 
	 * @param name
	 *            Name of the array.
	 * @param mapping
	 *            Mapping of the array.
	 * @param metaRegister
	 *            Register of the array.
	 */
	public XMLWrapperMetaArrayRawVO(String name, String mapping,
			XMLWrapperMetaRegisterRawVO metaRegister) {
		this.setName(name);
		this.setMapping(mapping);
		this.setMetaRegister(metaRegister);
	}

	/**
	 * Class constructor.
	 * 
	 * @param metaRegister
	 *            Register of the array.
	 */
	public XMLWrapperMetaArrayRawVO(XMLWrapperMetaRegisterRawVO metaRegister) {
		this.setMetaRegister(metaRegister);
	}

	/**
	 * @see WrapperMetaArrayRawVO#newInstance()
	 */
	@Override
	public WrapperMetaArrayRawVO newInstance() {
		return new XMLWrapperMetaArrayRawVO();
	}

	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO#toString(String)
	 */
	@Override
	public String toString(String indent) {
		// With name "items", mapping "/a/b" and indent "  ", the header is `  ARRAY(items =
		// "/a/b") `; a null mapping drops the quoted part.
		String result = new String();
		if (this.getName() != null) {
			result += indent + "ARRAY(" + this.getName()
					+ (this.getMapping() != null ? " = \""
							+ this.getMapping() + "\"" : "")
					+ ") ";
		} else {
			result += indent + "ARRAY() ";
		}
		// Passing true as inline keeps the register's opening on the header line; only its closing
		// brace takes the indent.
		return result
				+ ((XMLWrapperMetaRegisterRawVO) this.getMetaRegister())
						.toString(indent, true);
	}

	/**
	 * @see WrapperMetaArrayRawVO#clone()
	 */
	@Override
	public Object clone() {
		// Non-null name and mapping get new String copies, while null stays null.
		XMLWrapperMetaArrayRawVO newMetaArray = new XMLWrapperMetaArrayRawVO();
		String aux = this.getName();
		if (aux != null) {
			newMetaArray.setName(new String(aux));
		} else {
			newMetaArray.setName(aux);
		}
		aux = this.getMapping();
		if (aux != null) {
			newMetaArray.setMapping(new String(aux));
		} else {
			newMetaArray.setMapping(aux);
		}
		// The register is cloned as well.
		newMetaArray
				.setMetaRegister((WrapperMetaRegisterRawVO) this
						.getMetaRegister().clone());
		return newMetaArray;
	}
	
    /**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// An empty indent prints the array flush left.
		return toString(new String());
	}
}
