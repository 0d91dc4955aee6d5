/*
 * Describes a single leaf value in an SAP BW wrapper's metadata. It adds text values, hierarchy
 * name, attribute flag, level position, dimension name and a dimension key flag to the generic
 * simple description, and exposes them through the multidimensional simple-value interface. The
 * constructors only pass the generic settings and text values; the other fields are set afterwards
 * through setters. clone copies them onto the superclass clone, and toString prints a one-line
 * SIMPLE(...) form used inside register output.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbw;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.IMultidimensionalWrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SAPBWWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO implements IMultidimensionalWrapperMetaSimpleRawVO, SAPBWWrapperMetaRawValueVO {

	protected static final long serialVersionUID = 1549343315707547289L;
	
	protected LinkedList textValues = null;
  protected String hierarchyName;
  protected boolean attribute = false;
  protected Integer levelPosition;
  protected String dimensionName;
  protected boolean dimensionKeyField = false;
	
	/**
	 * Blank instance, used only by getCloneInstance.
	 */
	private SAPBWWrapperMetaSimpleRawVO() {

		super();
	}

	public SAPBWWrapperMetaSimpleRawVO(final Class valueClass) {
		
		this(null, null, valueClass);
	}

	public SAPBWWrapperMetaSimpleRawVO(final String name, final String mapping, final Class valueClass) {
		
		// Defaults: nulls permitted, priority 0, no escaping, not extern or sortable, no value
		// ranges, not an attribute, no text values.
		this(name, mapping, true, 0, false, valueClass, false, false, null, false, null);
	}

	public SAPBWWrapperMetaSimpleRawVO(final String name, final String mapping, final boolean nullValuesPermitted, final int priority, final boolean escape, final Class valueClass, final boolean extern, final boolean sortable, final HashMap<String, String> firstValuesRangePerIndex, final boolean attribute, final LinkedList textValues) {
		
		// The attribute argument is passed only to the superclass, so this class's attribute
		// field, which isAttribute returns, stays false until setAttribute is called. The text
		// list is stored by reference here.
		super(name, mapping, nullValuesPermitted, priority, escape, valueClass, extern, sortable, firstValuesRangePerIndex, attribute, false);
		
		this.textValues = textValues;
	}

	protected WrapperMetaSimpleRawVO getCloneInstance() {
		
		return new SAPBWWrapperMetaSimpleRawVO();
	}

	public List getTextValues() {

	  return textValues;
	}

	public void setTextValues(List textValues) {

		if (textValues != null) {
		  // Copies the list, so later changes to the caller's list do not reach this object.
		  this.textValues = new LinkedList<>(textValues);
		  
		} else {
			
			this.textValues = null;
		}
	}

  @Override
  public String getHierarchyName() {
    return hierarchyName;
  }

  @Override
  public void setHierarchyName(String hierarchyName) {
    this.hierarchyName = hierarchyName;
  }

  @Override
  public boolean isAttribute() {
    return attribute;
  }

  @Override
  public void setAttribute(boolean attribute) {
    this.attribute = attribute;
  }

  @Override
  public Integer getLevelPosition() {
    return levelPosition;
  }

  @Override
  public void setLevelPosition(Integer levelPosition) {
    this.levelPosition = levelPosition;
  }
	
  @Override
  public String getDimensionName() {
    return dimensionName;
  }

  @Override
  public void setDimensionName(String dimensionName) {
    this.dimensionName = dimensionName;
  }

	public Object clone() {
		
		SAPBWWrapperMetaSimpleRawVO newMetaSimpleRawVO = (SAPBWWrapperMetaSimpleRawVO) super.clone();
		
		newMetaSimpleRawVO.setDefaultValue(getDefaultValue());
		newMetaSimpleRawVO.setExtern(isExtern());

		// Text values are rebuilt as a new list of new strings, so the copy does not share the
		// list; every element must be a String. This step is skipped when there are no text
		// values.
		if (getTextValues() != null) {
		  
		  LinkedList<String> textValues = new LinkedList<>();
			
			Iterator iterator = getTextValues().iterator();
			
			while (iterator.hasNext()) {
				
				textValues.add(new String((String) iterator.next()));
			}
			
			newMetaSimpleRawVO.setTextValues(textValues);
		}

		// The class's own fields are copied by plain assignment; the strings and the Integer are
		// immutable, so sharing them leaves the copies independent.
		newMetaSimpleRawVO.setHierarchyName(this.hierarchyName);
		newMetaSimpleRawVO.setLevelPosition(this.levelPosition);
		newMetaSimpleRawVO.setAttribute(this.attribute);
		newMetaSimpleRawVO.setDimensionName(this.dimensionName);
		newMetaSimpleRawVO.setDimensionKeyField(this.dimensionKeyField);
		
		return newMetaSimpleRawVO;
	}

	public String toString(final String prefix) {
		
		// Builds the generic SIMPLE(...) form, then adds the hierarchy name in brackets when it is
		// set, and always ends with a further ')'. For example, name "Cust", no mapping, a type
		// named "java.lang.String" and hierarchy "H" give 'SIMPLE(Cust : java.lang.String) [H])'.
		return prefix + "SIMPLE(" + getName() + (getMapping() != null ? " = \"" + getMapping() + "\"" : "") + " : " + type.getName() + (getDefaultValue() != null ? " [" + getDefaultValue() + "]" : new String()) + ")"+ (hierarchyName != null ? " [" + hierarchyName + "]" : new String()) +")";
	}

	public String toString() {

		return toString(new String());
	}

  @Override
  public void setDimensionKeyField(boolean dimensionKeyField) {
    this.dimensionKeyField = dimensionKeyField;
  }

  @Override
  public boolean isDimensionKeyField() {
    return this.dimensionKeyField;
  }
}
