/*
 * Describes one variable of a cube: name, pretty name, owning cube name, mandatory flag, a Java
 * class and a source type string. It keeps its own name field. It does not override equals or
 * hashCode, so two instances are equal only when they are the same object. Sorted sets order
 * variables by compareTo.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional;

import java.io.Serializable;

public class VariableVO implements MDBObject, Serializable, Comparable<VariableVO> {

	/**
	 * Auto-generated UID
	 */
	protected static final long serialVersionUID = 6889841140393063164L;

	private String name;
	private String prettyName;
	/**
	 * Plain string link to the owning cube rather than a reference to the cube object.
	 */
	private String cubeName;
	private boolean mandatory;
	@SuppressWarnings("unchecked")
	private Class type;
	private String sourceType;
	
	@SuppressWarnings("unchecked")
	public Class getType() {
		return type;
	}

	@SuppressWarnings("unchecked")
	public void setType(Class clazz) {
		this.type = clazz;
	}


	public String getSourceType() {
		return sourceType;
	}
	
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional.MDBObject#getName()
	 */
	public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * If the name of the property is not pretty, it must be set in the wrapper. 
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional.MDBObject#getPrettyName()
     */
    public String getPrettyName() {
        return this.prettyName;
    }

    public void setPrettyName(String prettyName) {
        this.prettyName = prettyName;
    }
    
    public boolean isMandatory() {
        return this.mandatory;
    }
    
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
    
    /**
     * The cube it belongs to. It corresponds to the "parent".
     */
    public String getCubeName() {
		return cubeName;
	}

	public void setCubeName(String cubeName) {
		this.cubeName = cubeName;
	}

	public int compareTo(VariableVO other) {
        if (other != null) {
            // Pretty names decide when both are set and differ. Otherwise names decide when both
            // are set.
            if (other.getPrettyName() != null && this.getPrettyName() != null) {
                int result = this.getPrettyName().compareTo(other.getPrettyName());
                if (result != 0) {
                    return result;
                }
            }
            if (other.getName() != null && this.name != null) {
            	// Example: names "a" and "b" with null pretty names return "a".compareTo("b"),
            	// which is -1.
            	return this.name.compareTo(other.getName());
            }
        }
        // A null argument or a missing name yields -1, never 0, so a TreeSet never treats such a
        // variable as a duplicate.
        return -1;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "VariableVO [" + "name=" + this.name + ", prettyName=" + this.prettyName + 
        	", cubeName=" + this.cubeName + ", mandatory=" + this.mandatory + 
        	", clazz=" + type + ", sourceType=" + sourceType + "]";
    }

}
