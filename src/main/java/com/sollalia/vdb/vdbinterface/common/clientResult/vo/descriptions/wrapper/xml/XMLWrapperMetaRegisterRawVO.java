package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.xml;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Class to store the description of an XML_REGISTER.
 * 
 */
public class XMLWrapperMetaRegisterRawVO extends WrapperMetaRegisterRawVO
		implements XMLWrapperMetaRawValueVO {

	protected static final long serialVersionUID = 3545232518530742068L;
	/**
	 * No constructor here sets this. Only setInternalValue fills it, and clone passes the same
	 * reference on.
	 */
	private XMLWrapperMetaSimpleRawVO internalValue = null;

	/**
	 * Class constructor.
	 */
	public XMLWrapperMetaRegisterRawVO() {
	}

	/**
	 * Class constructor.
	 * 
	 * @param name
	 *            Name of the register.
	 * @param mapping
	 *            Mapping of the register.
	 */
	public XMLWrapperMetaRegisterRawVO(String name, String mapping) {
		// Defaults are nullable, escape 0 and not auto-incremented.
		this(name, mapping, true, 0, false);
	}

	/**
	 * Class constructor.
	 * 
	 * @param name
	 *            Name of the register.
	 * @param mapping
	 *            Mapping of the register.
	 * @param nullable
	 *            Indicates if the register is nullable.
	 * @param escape
	 *            Indicates if the register is need escape characters.
	 * @param autoIncrement
	 *            Indicates if the register is auto_incremented.
	 */
	public XMLWrapperMetaRegisterRawVO(String name, String mapping,
			boolean nullable, int escape, boolean autoIncrement) {
		super(name, mapping, nullable, escape, autoIncrement);
	}

	/**
	 * Class constructor.
	 * 
	 * @param name
	 *            Name of the register.
	 * @param mapping
	 *            Mapping of the register.
	 * @param nullable
	 *            Indicates if the register is nullable.
	 * @param sortable
	 *            Indicates if the register is sortable.
	 * @param escape
	 *            Indicates if the register is need escape characters.
	 * @param mandatory
	 *            Indicates if the register is mandatory.
	 * @param searchable
	 *            Indicates if the register is searchable.
	 */
	public XMLWrapperMetaRegisterRawVO(String name, String mapping,
			boolean nullable, boolean sortable, int escape, boolean mandatory,
			boolean searchable) {
		super(name, mapping, nullable, sortable, escape, mandatory, searchable);
	}

	/**
	 * @see WrapperMetaRegisterRawVO#newInstance()
	 */
	@Override
	public WrapperMetaRegisterRawVO newInstance() {
		// Returns an empty register of this class. A subclass that must keep its own type
		// overrides this, as XMLWrapperMetaUnknownRawVO does.
		return new XMLWrapperMetaRegisterRawVO();
	}

	/**
	 * Gets the internalValue. The internal value is the simple value that has
	 * only one instance of a repetitive element.
	 * 
	 * @return the internalValue This attribute indicates the simple value of
	 *         the register in case that it has an internal element that is
	 *         repetitive.
	 */
	public XMLWrapperMetaSimpleRawVO getInternalValue() {
		return this.internalValue;
	}

	/**
	 * Adds the given raw values to this register.
	 * 
	 * @param list
	 *            List of {@link WrapperMetaRawValueVO} to add.
	 */
	public void addMetaRawValues(List list) {
		// Appends to the values already held, and creates the map on first use. A null list adds
		// nothing.
		if (this.metaRawValues == null) {
			this.metaRawValues = new LinkedHashMap();
		}
		if (list != null) {
			for (WrapperMetaRawValueVO rawValue : (List<WrapperMetaRawValueVO>) list) {
				super.add(rawValue);
			}
		}
	}

	/**
	 * Replaces the raw values of this register with the given ones.
	 * 
	 * @param list
	 *            List of {@link WrapperMetaRawValueVO} to set.
	 */
	public void setMetaRawValues(List list) {
		// Both the map and the list are replaced before adding, so earlier values are dropped. A
		// null list leaves the register empty.
		this.metaRawValues = new LinkedHashMap();
		this.metaRawValueList = new LinkedList();
		if (list != null) {
			for (WrapperMetaRawValueVO rawValue : (List<WrapperMetaRawValueVO>) list) {
				super.add(rawValue);
			}
		}
	}

	/**
	 * Sets the attribute internalValue.
	 * 
	 * @param internalValue
	 *            the internalValue to set.
	 */
	public void setInternalValue(XMLWrapperMetaSimpleRawVO internalValue) {
		this.internalValue = internalValue;
	}

	/**
	 * Gets the metaRawValue with the given name
	 * 
	 * @param name
	 *            of the {@link WrapperMetaRawValueVO} to obtain.
	 * @return {@link WrapperMetaRawValueVO} with the given name.
	 */
	@Override
	public WrapperMetaRawValueVO getMetaRawValue(String name) {
		// Each child is checked in this order. First its own name, ignoring case. Then, for an
		// array, the name of the array's register. Then, when that register is unnamed and holds
		// exactly one simple value, that value's name. The nested checks are case-sensitive. A
		// match found through the register or inner value still returns the array itself. The name
		// must not be null, and every child must implement XMLWrapperMetaRawValueVO.
		for (XMLWrapperMetaRawValueVO rawValue : (List<XMLWrapperMetaRawValueVO>) (List) this
				.getMetaRawValues()) {
			if (name.equalsIgnoreCase(rawValue.getName())) {
				return rawValue;
			}else if (rawValue instanceof XMLWrapperMetaArrayRawVO) {
				XMLWrapperMetaRegisterRawVO metaRegister = (XMLWrapperMetaRegisterRawVO) ((XMLWrapperMetaArrayRawVO) rawValue)
						.getMetaRegister();
				if (name.equals(metaRegister.getName())) {
					return rawValue;
				} else if (metaRegister.getName() == null
						&& metaRegister.getMetaRawValues().size() == 1) {
					XMLWrapperMetaRawValueVO internalRawValue = (XMLWrapperMetaRawValueVO) metaRegister
							.getMetaRawValues().get(0);
					if (internalRawValue instanceof XMLWrapperMetaSimpleRawVO) {
						if (name.equals(internalRawValue.getName())) {
							return rawValue;
						}
					}
				}
			}	
		}
		return null;
	}

	/**
	 * Gets the metaRawValue with the given mapping.
	 * 
	 * @param mapping
	 *            of the {@link WrapperMetaRawValueVO} to obtain.
	 * @return {@link WrapperMetaRawValueVO} with the given mapping.
	 */
	@Override
	public WrapperMetaRawValueVO getMetaRawValueByMapping(String mapping) {
		// Walks the children like getMetaRawValue, through arrays and unnamed single-value
		// registers, comparing exactly. The mapping must not be null.
		for (XMLWrapperMetaRawValueVO rawValue : (List<XMLWrapperMetaRawValueVO>) (List) this
				.getMetaRawValues()) {
			if (mapping.equals(rawValue.getMapping())) {
				return rawValue;
			} else if (rawValue instanceof XMLWrapperMetaArrayRawVO) {
				XMLWrapperMetaRegisterRawVO metaRegister = (XMLWrapperMetaRegisterRawVO) ((XMLWrapperMetaArrayRawVO) rawValue)
						.getMetaRegister();
				if (mapping.equals(metaRegister.getName())) {
					return rawValue;
				} else if (metaRegister.getName() == null
						&& metaRegister.getMetaRawValues().size() == 1) {
					XMLWrapperMetaRawValueVO internalRawValue = (XMLWrapperMetaRawValueVO) metaRegister
							.getMetaRawValues().get(0);
					if (internalRawValue instanceof XMLWrapperMetaSimpleRawVO) {
						if (mapping.equals(internalRawValue.getMapping())) {
							return rawValue;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns a string representation of the register, with the given
	 * indentation and (optionally) without indenting the opening line.
	 * 
	 * @param indent
	 *            Indent to insert before each line.
	 * @param inline
	 *            Flag that indicates if the opening line must not be indented.
	 * @return XMLWrapperMetaRegisterRawVO string representation.
	 */
	public String toString(String indent, boolean inline) {
		// With inline set, the opening line gets no indent so it can follow text already on the
		// line, as an ARRAY head does. Children go two spaces deeper, one per line, and the
		// closing brace returns to indent. For indent "  " and one child the output is
		// `REGISTER(r){`, `    SIMPLE(...)`, `  }`.
		String str = new String();
		if (this.getName() != null) {
			str += (inline ? new String() : indent) + "REGISTER("
					+ this.getName()
					+ (this.getMapping() != null ? " = \""
							+ this.getMapping() + "\"" : "")
					+ ")";
		} else {
			str += (inline ? new String() : indent) + "REGISTER()";
		}
		str += "{\n";
		List rawValues = this.getMetaRawValues();
		for (int i = 0; i < rawValues.size(); i++) {
			str += ((XMLWrapperMetaRawValueVO) rawValues.get(i))
					.toString(indent + "  ") + "\n";
		}
		return str + indent + "}";
	}

	/**
	 * @see {@link WrapperMetaRegisterRawVO#clone()}
	 */
	@Override
	public Object clone() {
		XMLWrapperMetaRegisterRawVO newRegister = (XMLWrapperMetaRegisterRawVO) super
				.clone();
		// The internal value is passed on by reference, not cloned.
		newRegister.setInternalValue(this.internalValue);
		return newRegister;
	}

	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO#toString(String)
	 */
	@Override
	public String toString(String indent) {
		return this.toString(indent, false);
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return toString(new String());
	}
}
