/*
 * Describes a single leaf value in an OLAP wrapper's metadata. It adds OLAP details to the generic
 * simple description: text values, a measure flag, hierarchy name, level type and position,
 * no-aggregate and attribute flags, and a level attribute name. The constructors only pass the
 * generic settings and text values; the other OLAP fields are set afterwards through setters.
 * clone copies them onto the superclass clone, and toString prints the one-line SIMPLE(...) form
 * used inside register output.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.olap;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class OLAPWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO implements OLAPWrapperMetaRawValueVO {

	protected LinkedList textValues = null;
	protected boolean measure = false;
	protected String hierarchyName = null;
	protected String levelType = null;
	protected Integer levelPosition;
	/**
	 * These boxed flags start as false, but the setters accept null, so the getters can return
	 * null.
	 */
	protected Boolean noAggregate = false;
	protected Boolean attribute = false;
	protected String levelAttrName = null;

	/**
	 * Blank instance, used only by getCloneInstance.
	 */
	private OLAPWrapperMetaSimpleRawVO() {

		super();
	}

	public OLAPWrapperMetaSimpleRawVO(final Class valueClass) {
		
		this(null, null, valueClass);
	}

	public OLAPWrapperMetaSimpleRawVO(final String name, final String mapping, final Class valueClass) {
		
		// Defaults: nulls permitted, priority 0, no escaping, not extern or sortable, no value
		// ranges, not an attribute, no text values.
		this(name, mapping, true, 0, false, valueClass, false, false, null, false, null);
	}

	public OLAPWrapperMetaSimpleRawVO(final String name, final String mapping, final boolean nullValuesPermitted, final int priority, final boolean escape, final Class valueClass, final boolean extern, final boolean sortable, final HashMap<String, String> firstValuesRangePerIndex, final boolean attribute, final LinkedList textValues) {
		
		// The attribute argument goes only to the superclass, so this class's attribute field
		// stays false until setAttribute is called. The text list is kept by reference, whereas
		// setTextValues copies its list.
		super(name, mapping, nullValuesPermitted, priority, escape, valueClass, extern, sortable, firstValuesRangePerIndex, attribute, false);
		
		this.textValues = textValues;
	}

	protected WrapperMetaSimpleRawVO getCloneInstance() {
		
		return new OLAPWrapperMetaSimpleRawVO();
	}

	public List getTextValues() {

		return textValues;
	}

	public void setTextValues(final List textValues) {

		if (textValues != null) {
			
			this.textValues = new LinkedList(textValues);
			
		} else {
			
			this.textValues = null;
		}
	}

	public boolean isMeasure() {
		
		return measure;
	}

	public void setMeasure(final boolean measure) {

		this.measure = measure;
	}

	public String getHierarchyName() {

		return hierarchyName;
	}

	public void setHierarchyName(final String hierarchyName) {

		this.hierarchyName = hierarchyName;
	}

	public String getLevelType() {

		return levelType;
	}

	public void setLevelType(final String levelType) {

		this.levelType = levelType;
	}
	
	public Integer getLevelPosition() {
		
		return levelPosition;
	}

	public void setLevelPosition(final Integer levelPosition) {
		
		this.levelPosition = levelPosition;
	}
		
	public Boolean getNoAggregate() {
		
		return noAggregate;
	}

	public void setNoAggregate(final Boolean noAggregate) {
		
		this.noAggregate = noAggregate;
	}

	public Boolean getAttribute() {

		return attribute;
	}

	public void setAttribute(final Boolean attribute) {

		this.attribute = attribute;
	}

	public String getLevelAttrName() {

		return levelAttrName;
	}

	public void setLevelAttrName(final String levelAttrName) {

		this.levelAttrName = levelAttrName;
	}
	
	public Object clone() {
		
		OLAPWrapperMetaSimpleRawVO newMetaSimpleRawVO = (OLAPWrapperMetaSimpleRawVO) super.clone();
		
		// Default value and extern flag are assigned again explicitly on the copy.
		newMetaSimpleRawVO.setDefaultValue(getDefaultValue());
		newMetaSimpleRawVO.setExtern(isExtern());
		
		newMetaSimpleRawVO.setHierarchyName(hierarchyName);
		newMetaSimpleRawVO.setLevelPosition(levelPosition);
		newMetaSimpleRawVO.setLevelType(levelType);
		newMetaSimpleRawVO.setMeasure(measure);
		newMetaSimpleRawVO.setNoAggregate(noAggregate);
		newMetaSimpleRawVO.setAttribute(attribute);	
		newMetaSimpleRawVO.setLevelAttrName(levelAttrName);

		// Text values go into a new list of new strings, so the copy's list is independent of this
		// one; every element must be a String. This step is skipped when there are no text values.
		if (getTextValues() != null) {
			
			LinkedList textValues = new LinkedList();
			
			Iterator iterator = getTextValues().iterator();
			
			while (iterator.hasNext()) {
				
				textValues.add(new String((String) iterator.next()));
			}
			
			newMetaSimpleRawVO.setTextValues(textValues);
		}
		
		return newMetaSimpleRawVO;
	}

	public String toString(final String prefix) {
		
		// For example, name "Sales", mapping "s", a type named "java.lang.Double", no default and
		// prefix "  " give '  SIMPLE(Sales = "s" : java.lang.Double)'. A null name prints as
		// "null".
		return prefix + "SIMPLE(" + getName() + (getMapping() != null ? " = \"" + getMapping() + "\"" : "") + " : " + type.getName() + (getDefaultValue() != null ? " [" + getDefaultValue() + "]" : new String()) + ")";
	}

	public String toString() {

		return toString(new String());
	}
	
}
