/*
 * Describes one simple, typed field of a DF wrapper's metadata for client-server transfer, adding
 * an optional list of text values to WrapperMetaSimpleRawVO. Both public constructors end in the
 * superclass constructor with extern forced to false. clone extends the superclass copy with the
 * extern flag and a fresh copy of the text values, and toString gives a one-line summary.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.df;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Represents a set of simple data (associated to a wrapper meta data) value object as send from server to client through the wire.
 */
public class DFWrapperMetaSimpleRawVO
		extends
			WrapperMetaSimpleRawVO
		implements
			DFWrapperMetaRawValueVO {

	/**
	 * The unique identifier of this class.
	 */
	protected static final long serialVersionUID = 1311562626439577610L;

	
	/**
	 * Holds String values; clone casts each element to String, so any other element type makes
	 * clone throw ClassCastException.
	 */
	private LinkedList textValues;
	
    
    /**
     * Used only by getCloneInstance, and leaves textValues null.
     */
    private DFWrapperMetaSimpleRawVO() {
    	
		super();
		
    }
    
    public DFWrapperMetaSimpleRawVO(String fieldName,
                            		 Class fieldType) {
    	
        // Two-argument shortcut: no mapping, nullable, parameter index 0, no escaping, not
        // sortable, not unique, no indexes names, no auto-increment and no text values.
        this(fieldName,
        	  null,
        	  true,
        	  0,
        	  false,
        	  fieldType,
        	  false,
        	  false,
        	  null,
        	  false,
        	  null);
    	
    }
    
    public DFWrapperMetaSimpleRawVO(String fieldName,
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
        
        // The list is stored as given, not copied, so later changes made by the caller show
        // through getTextValues.
        this.textValues = textValues;
        
    }

    protected WrapperMetaSimpleRawVO getCloneInstance() {
    	
    	return new DFWrapperMetaSimpleRawVO();
    	
    }
    
    public LinkedList getTextValues() {
		return textValues;
	}

	public void setTextValues(LinkedList textValues) {
		this.textValues = textValues;
	}

    public Object clone() {
    	
    	DFWrapperMetaSimpleRawVO newMetaSimpleVO = (DFWrapperMetaSimpleRawVO)
    		super.clone();
    	
    	newMetaSimpleVO.setExtern(this.isExtern());
    	
    	// With no text values, the copy keeps the null left by the blank instance. Otherwise each
    	// string is rebuilt into a new LinkedList, so neither object sees the other's later edits.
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
		
		// Same layout as the ARN simple field, including the [INPUT] marker for extern fields.
		// Text values are never printed.
		StringBuffer result = new StringBuffer(headLevel).
			append("SIMPLE(").
			append(this.getName()).
			append((this.getMapping() != null) ?
				" = \"" + this.getMapping() + "\"" : new String()).
			append(" : ").
			append(this.type.getName()).
			append((this.isExtern()) ? " [INPUT]" : new String()).
			append((this.getDefaultValue() != null) ?
				" [" + this.getDefaultValue() + "]" : new String()).
			append(")");
		
		return result.toString();
				
	}
	
	public String toString() {
		
		return toString(new String());
		
	}

}
