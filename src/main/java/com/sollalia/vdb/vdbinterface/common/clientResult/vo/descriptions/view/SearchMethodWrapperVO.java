package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Value Object that describes a search method wrapper.
 */
public class SearchMethodWrapperVO extends VDBObject {

    
    protected static final long serialVersionUID = 3907208256349812278L;

    /**
     * The wrapper type name
     */
    private String wrapperType = null;
    
    /**
     * Sets the wrapper type name
     * @param wrapperType
     *            The wrapper type name
     */
    public void setWrapperType(String wrapperType) {
        this.wrapperType = wrapperType;
    }

    /**
     * Get the wrapper type name
     * @return The wrapper type name
     */
    public String getWrapperType() {
        return this.wrapperType;
    }


    /**
     * Converts object to string representation
     *
     * @return object string representation
     */
    public String toString() {
        // Unset values print as null inside the quotes.
        return " name: '" + getName() + "' wrapper type: '" + this.wrapperType + "'";
    }
    
    /**
     * Clones the object
     *
     * @return cloned object
     */
    public Object clone(){
        SearchMethodWrapperVO searchMethodWrapperVO = new SearchMethodWrapperVO();
        // Both name and wrapper type must be set before cloning, because new String throws
        // NullPointerException on null.
        searchMethodWrapperVO.setName(new String(this.getName()));
        searchMethodWrapperVO.setWrapperType(new String(this.getWrapperType()));
        
        return searchMethodWrapperVO;
    }
}
