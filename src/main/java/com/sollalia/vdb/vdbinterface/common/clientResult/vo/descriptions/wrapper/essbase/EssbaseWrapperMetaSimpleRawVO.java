/*
 * Describes one simple Essbase field: a typed, named value with optional text values. It also
 * carries a hierarchy name, a level position and type, flags for no-aggregation and attribute, and
 * an extra field type. Constructors funnel into one full constructor that passes extern false to
 * WrapperMetaSimpleRawVO. clone extends the superclass copy with every extra property, and
 * toString prints a one-line SIMPLE(...) summary.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.essbase;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a set of simple data (associated to a metadata) value object as send from server to client through the wire.
 */
public class EssbaseWrapperMetaSimpleRawVO
		extends
			WrapperMetaSimpleRawVO
		implements
			EssbaseWrapperMetaRawValueVO {

	/**
	 * The unique identifier of this class.
	 */
	protected static final long serialVersionUID = -8874994298194940382L;

	/**
	 * Null until set. setTextValues stores its own copy, while the full constructor keeps the
	 * caller's list.
	 */
	protected LinkedList textValues = null;
	protected String hierarchyName;
	protected Integer levelPosition;
	protected String levelType;
	protected boolean noAggregate;
	protected boolean attribute;
	protected ExtraFieldType extraFieldType;
	
	
	/**
	 * Optional tag for the field; extraFieldType stays null unless set, and clone carries it over.
	 */
	public static enum ExtraFieldType {
		ALIAS_FIELD,
		COMMENTS_FIELD;
	}
    
	/**
	 * Blank instance for getCloneInstance, with every extra property at its Java default (null or
	 * false).
	 */
	private EssbaseWrapperMetaSimpleRawVO() {
		
		super();
		
    }
    
    /**
     * Type-only form: no name and no mapping.
     */
    public EssbaseWrapperMetaSimpleRawVO(Class fieldType) {
    	
        this(null, null, fieldType);
    	
    }
    
    public EssbaseWrapperMetaSimpleRawVO(String propertyName,
    									String mappingReference,
    									Class propertyType) {
        
        // Defaults: nullable, parameter index 0, no escaping, not sortable, not unique, no indexes
        // names, no auto-increment and no text values.
        this(propertyName,
        	 mappingReference,
        	  true,
        	  0,
        	  false,
        	  propertyType,
        	  false,
        	  false,
        	  null,
        	  false,
        	  null);    	
    }
    
    public EssbaseWrapperMetaSimpleRawVO(String fieldName,
    								 String fieldMapping,
    								 boolean fieldNullable,
    								 int parameterIndex,
    								 boolean fieldEscape,
    								 Class fieldType,
    								 boolean sortable,
    								 boolean unique,
    								 HashMap<String, String> indexesNames,
    								 boolean autoInc,
    								 LinkedList textValues) {

        super(fieldName,
        	  fieldMapping,
        	  fieldNullable,
        	  parameterIndex,
        	  fieldEscape,
        	  fieldType,
        	  sortable,
        	  unique,
        	  indexesNames,
        	  autoInc,
        	  false);
        
        this.textValues = textValues;
    }
    
    protected WrapperMetaSimpleRawVO getCloneInstance() {
    	
    	return new EssbaseWrapperMetaSimpleRawVO();
    	
    }
    
    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List getTextValues() {
		return textValues;
	}

	/**
	 * Stores a copy of the given list, or null when none is given.
	 * 
	 * @param auxTextValues The text values to copy.
	 */
	public void setTextValues(List auxTextValues) {
		if (auxTextValues != null) {
			// Shallow copy: the list is new, but its elements are shared with the caller's list.
			this.textValues = new LinkedList(auxTextValues);
		}else{
			this.textValues = null;
		}
	}
    
	public String getHierarchyName() {
		return hierarchyName;
	}

	public void setHierarchyName(String hierarchyName) {
		this.hierarchyName = hierarchyName;
	}

	public Integer getLevelPosition() {
		return levelPosition;
	}

	public void setLevelPosition(Integer levelPosition) {
		this.levelPosition = levelPosition;
	}

	public String getLevelType() {
		return levelType;
	}

	public void setLevelType(String levelType) {
		this.levelType = levelType;
	}
	
	public boolean isNoAggregate() {
		return noAggregate;
	}

	public void setNoAggregate(boolean noAggregate) {
		this.noAggregate = noAggregate;
	}
	
	public boolean isAttribute() {
		return attribute;
	}

	public void setAttribute(boolean attribute) {
		this.attribute = attribute;
	}

	public ExtraFieldType getExtraFieldType() {
		return extraFieldType;
	}

	public void setExtraFieldType(ExtraFieldType extraFieldType) {
		this.extraFieldType = extraFieldType;
	}

    public Object clone() {
    	
    	EssbaseWrapperMetaSimpleRawVO newMetaSimpleVO = (EssbaseWrapperMetaSimpleRawVO)
    		super.clone();
    	
    	// Default value and extern are set explicitly on the copy, then each extra property is
    	// copied by reference. Strings, Integer and the enum are immutable, so sharing them lets
    	// neither object change the other.
    	newMetaSimpleVO.setDefaultValue(this.getDefaultValue());
    	
    	newMetaSimpleVO.setExtern(this.isExtern());
    	
    	newMetaSimpleVO.setHierarchyName(this.hierarchyName);
    	newMetaSimpleVO.setLevelPosition(this.levelPosition);
    	newMetaSimpleVO.setLevelType(this.levelType);
    	newMetaSimpleVO.setNoAggregate(this.noAggregate);
    	newMetaSimpleVO.setAttribute(this.attribute);
    	newMetaSimpleVO.setExtraFieldType(this.extraFieldType);
    	// Each text value is rebuilt as a new String in a fresh list, and setTextValues then
    	// copies that list once more. A null list leaves the copy's textValues null.
    	if (this.getTextValues() != null) {

        	LinkedList newTextValues = new LinkedList();
    		
        	Iterator iterator = this.getTextValues().iterator(); 
        	while (iterator.hasNext()) {
        		newTextValues.add(new String(((String) iterator.next())));
        	}
        	
        	newMetaSimpleVO.setTextValues(newTextValues);
    	}
    	
		return newMetaSimpleVO;
		
    }

	public String toString(String headLevel) {
		

		// Unlike the ARN and DF forms, extern is not shown and no [INPUT] marker appears.
		// Dimension properties and text values are not printed either. Example: type Integer with
		// no name or mapping gives SIMPLE(null : java.lang.Integer).
		StringBuffer result = new StringBuffer(headLevel).
			append("SIMPLE(").
			append(this.getName()).
			append((this.getMapping() != null) ?
				" = \"" + this.getMapping() + "\"" : new String()).
			append(" : ").
			append(this.type.getName()).
			append((this.getDefaultValue() != null) ?
				" [" + this.getDefaultValue() + "]" : new String()).
			append(")");
		
		return result.toString();
				
	}
	
	public String toString() {
		
		return toString(new String());
		
	}

}
