package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype;

import java.io.Serializable;

/**
 * Class that represents the field of a generic type or a view
 */
public class GSFieldVO implements Serializable {

	/**
	 * serialVersionUID
	 */
	protected static final long serialVersionUID = 3580360104424015279L;

	/**
	 * The field name
	 */
    private String name;

    /**
     * The field type
     */
    private GSTypeVO type;

    /**
     * True if the field can be used for searching
     */
    private boolean searchable;

    /**
     * True if the field must be included in searches
     */
    private boolean obligatorySearch;

    /**
     * True if the field is in the output of the view
     */
    private boolean inTheOutput;

    /**
     * Constructor for a GSFieldVO
     *
     * @param name name of the field
     * @param type {@link GSTypeVO} of the field
     * @param inTheOutput define if the field may be returned by the source
     * @param searchable define if the field may be used to search
     * @param obligatorySearch define if the field must be use in search-queries
     */
    public GSFieldVO(String name, GSTypeVO type, boolean inTheOutput, boolean searchable, boolean obligatorySearch) {
        // The booleans come in the order inTheOutput, searchable, obligatorySearch, unlike the
        // field order. Swapped arguments at a call site still compile, so callers must keep this
        // order.
        super();
        this.name = name;
        // No setters exist, so name, type and flags are fixed once built. Serializing this object
        // also serializes the type, so the GSTypeVO in use must be serializable.
        this.type = type;
        this.searchable = searchable;
        this.obligatorySearch = obligatorySearch;
        this.inTheOutput = inTheOutput;
    }

    /**
     * Gets the field name
     *
     * @return the field name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the {@link GSTypeVO} type
     *
     * @return the field type
     */
    public GSTypeVO getType() {
        return type;
    }

    /**
     * Check if the field is in the output of the source
     *
     * @return if the field is in the output of the source
     */
    public boolean isInTheOutput() {
        return inTheOutput;
    }

    /**
     * Check if the field must be used in search queries
     *
     * @return if the field must be used in search queries
     */
    public boolean isObligatorySearch() {
        return obligatorySearch;
    }

    /**
     * Check if the field is searchable
     *
     * @return if the field is searchable
     */
    public boolean isSearchable() {
        return searchable;
    }

    /**
     * Returns a string with the field information
     */
   public String toString() {
	   // The type prints through its own toString and a null type prints as "null". A field named
	   // id gives "[GSFieldVO: name: id type: ... searchable: true obligatorySearch: false
	   // inTheOutput: true]".
	   StringBuffer buffer = new StringBuffer();
	   buffer.append("[GSFieldVO:");
	   buffer.append(" name: ");
	   buffer.append(this.name);
	   buffer.append(" type: ");
	   buffer.append(this.type);
	   buffer.append(" searchable: ");
	   buffer.append(this.searchable);
	   buffer.append(" obligatorySearch: ");
	   buffer.append(this.obligatorySearch);
	   buffer.append(" inTheOutput: ");
	   buffer.append(this.inTheOutput);
	   buffer.append("]");

	   return buffer.toString();
   }
}
