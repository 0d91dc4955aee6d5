package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.xml;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Class to store the description of a simple raw value (XML_SIMPLE) of an
 * XML_REGISTER.
 * 
 */
public class XMLWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO implements XMLWrapperMetaRawValueVO {

	protected static final long serialVersionUID = 3258415014804468272L;
	protected LinkedList textValues = null;

	/**
	 * Class constructor used when cloning.
	 */
	private XMLWrapperMetaSimpleRawVO() {
		// Leaves every field unset, for getCloneInstance to return.
		super();
	}

	/**
	 * Class constructor.
	 * 
	 * @param type
	 *            Class that represents the type of the raw value, extends
	 *            superclass methods, subclasses represents RAW types.
	 */
	public XMLWrapperMetaSimpleRawVO(Class type) {
		this(null, null, type);
	}

	/**
	 * Class constructor.
	 * 
	 * @param name
	 *            Name of the simple raw value.
	 * @param mapping
	 *            Mapping of the simple raw value.
	 * @param type
	 *            Class that represents the type of the raw value, extends
	 *            superclass methods, subclasses represents RAW types.
	 */
	public XMLWrapperMetaSimpleRawVO(String name, String mapping, Class type) {
		// Defaults are nullable and escape 0. The value is not sortable, mandatory, searchable or
		// auto-incremented, and has no index names and no text values.
		this(name, mapping, true, 0, false, type, false, false, null, false,
				null);
	}

	/**
	 * Class constructor.
	 * 
	 * @param name
	 *            Name of the simple raw value.
	 * @param mapping
	 *            Mapping of the simple raw value.
	 * @param nullable
	 *            Indicates if the raw value is nullable.
	 * @param escape
	 *            Indicates if the raw value is need escape characters.
	 * @param sortable
	 *            Indicates if the raw value is sortable.
	 * @param type
	 *            Class that represents the type of the raw value, extends
	 *            superclass methods, subclasses represents RAW types.
	 * @param mandatory
	 *            Indicates if the raw value is mandatory.
	 * @param searchable
	 *            Indicates if the raw value is searchable.
	 * @param indexesNames
	 *            Indicates if the raw value is involved in several indexes.
	 * @param autoIncrement
	 *            Indicates if the raw value is auto incremented.
	 * @param textValues
	 *            List of values for this simple raw value.
	 */
	public XMLWrapperMetaSimpleRawVO(String name, String mapping,
			boolean nullable, int escape, boolean sortable, Class type,
			boolean mandatory, boolean searchable,
			HashMap<String, String> indexesNames, boolean autoIncrement,
			LinkedList textValues) {
		super(name, mapping, nullable, escape, sortable, type,
				 mandatory, searchable, indexesNames,
				autoIncrement, false);
		// The list is stored as given, unlike setTextValues, which copies it.
		this.textValues = textValues;
	}

	@Override
	protected WrapperMetaSimpleRawVO getCloneInstance() {
		return new XMLWrapperMetaSimpleRawVO();
	}

	/**
	 * Gets the textValues.
	 * 
	 * @return the textValues. List of values allowed for this simple raw value.
	 */
	public List getTextValues() {
		return this.textValues;
	}

	/**
	 * Sets the textValues attribute.
	 * 
	 * @param textValues
	 *            the textValues to set.
	 */
	public void setTextValues(List textValues) {
		// A copy is kept, so later changes to the caller's list do not reach this value. Null
		// clears it.
		if (textValues != null) {
			this.textValues = new LinkedList(textValues);
		} else {
			this.textValues = null;
		}
	}

	/**
	 * Clones this object, copying its default value, extern flag and text
	 * values.
	 * 
	 * @see WrapperMetaSimpleRawVO#clone()
	 */
	@Override
	public Object clone() {
		XMLWrapperMetaSimpleRawVO clon = (XMLWrapperMetaSimpleRawVO) super
				.clone();
		clon.setDefaultValue(this.getDefaultValue());
		clon.setExtern(this.isExtern());
		// Text values go into a new list of new strings, so the clone's list can be edited on its
		// own. Every entry must be a String.
		if (this.getTextValues() != null) {
			LinkedList values = new LinkedList();
			for (String value : (List<String>) this.getTextValues()) {
				values.add(new String(value));
			}
			clon.setTextValues(values);
		}
		return clon;
	}

	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO#toString(String)
	 */
	@Override
	public String toString(String indent) {
		// The type must be set, and a missing name prints as "null". For name "id", mapping "x",
		// type String and default 0 the result is `SIMPLE(id = "x" : java.lang.String [0])`.
		return indent + "SIMPLE(" + this.getName()
				+ (this.getMapping() != null ? " = \""
						+ this.getMapping() + "\"" : "") + " : "
				+ this.type.getName()
				+ (this.getDefaultValue() != null ? " ["
						+ this.getDefaultValue() + "]"
						: new String()) + ")";
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return toString(new String());
	}
}
