package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Value Object with the information of a wrapper's SIMPLE type.
 */
public class MyWrapperMetaSimpleRawVO extends WrapperMetaSimpleRawVO implements MyWrapperMetaRawValueVO {

    /**
     * Auto-generated serial ID.
     */
    protected static final long serialVersionUID = 3257001047145787697L;
    
    private LinkedList<String> textValues;
    
    /**
     * Default constructor.
     */
    public MyWrapperMetaSimpleRawVO() {
        super();
    }

    /**
     * 
     * Constructor only with the name and the type.
     * <p>If you need more parameters use constructor with all the arguments.</p>
     * @param name
     * @param type java class that represents the type of the data
     */
    public MyWrapperMetaSimpleRawVO(String name, Class<?> type) {
        // Defaults are: no programmatic name, nullable, index 0, not sortable, not updateable,
        // search status false, no index names, no escaping, no text values.
        this(name, 
                null,
                true,
                0,
                false,
                type,
                false,
                false,
                null,
                false,
                null);
    }
    

    /**
     * @param name column name
     * @param programmaticName programmatic name, null if no programmatic name
     * @param nullable indicates if the column may contain null values
     * @param resultSetIndex column inside the result set
     * @param sortable indicates if the column is sortable or not
     * @param type java class that represents the type of the data
     * @param updateable
     * @param searchStatus
     * @param indexesNames indexes names of the column
     * @param escape
     * @param textValues
     */
    public MyWrapperMetaSimpleRawVO(String name, String programmaticName, 
            boolean nullable, int resultSetIndex, boolean sortable, Class<?> type, 
            boolean updateable, boolean searchStatus, HashMap<String, String> indexesNames,
            boolean escape, LinkedList<String> textValues) {
        // The final false is fixed for this class and is not exposed as a parameter.
        super(name, programmaticName, 
                nullable, resultSetIndex, sortable, type, updateable,
                searchStatus, indexesNames, escape, false);
        this.textValues = textValues;
    }
    
	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO#getCloneInstance()
	 */
	protected WrapperMetaSimpleRawVO getCloneInstance() {
		return new MyWrapperMetaSimpleRawVO();
	}

	public LinkedList<String> getTextValues() {
		return textValues;
	}

	public void setTextValues(LinkedList<String> textValues) {
		this.textValues = textValues;
	}

	@Override
	public Object clone() {
		// Extern is copied explicitly after the base clone.
		MyWrapperMetaSimpleRawVO simpleInfo = (MyWrapperMetaSimpleRawVO)super.clone();
		simpleInfo.setExtern(this.isExtern());
		// The clone gets its own list, so adding to or removing from one list does not affect the
		// other. A null element in the list would throw on new String.
		if (this.getTextValues() != null) {
			LinkedList<String> textValues = new LinkedList<String>();
			for (String text : this.getTextValues()) {
				textValues.add(new String(text));
			}
			simpleInfo.setTextValues(textValues);
		}
		return simpleInfo;
	}	

	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO#toString(java.lang.String)
	 */
	public String toString(String tabularSpaces) {
        return tabularSpaces + "SIMPLE(" + this.getName() + 
            (this.getMapping() != null ? " = \"" + this.getMapping() + "\"" : "") + 
            (this.type != null ? " : " + this.type.getName() : "") +  
            (this.isExtern() ? " [INPUT]" : new String()) + 
            (this.getDefaultValue() != null ? " [" + this.getDefaultValue() + "]" : new String()) + ")";
	}


	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.AbstractWrapperVO#toString()
	 */
	public String toString() {
		// Uses no indentation.
		return this.toString(new String());
	}    
    
}
