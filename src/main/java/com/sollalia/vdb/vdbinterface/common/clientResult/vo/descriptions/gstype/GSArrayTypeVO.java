package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.visitor.GSTypeVOVisitor;

/**
 * An array type whose elements are described by a register. When simpleType is true,
 * GSTypeVOToStringVisitor reads the element type from the first entry of the register's field
 * list.
 */
public class GSArrayTypeVO implements GSCompoundTypeVO {

    /**
	 * Array serialVersionUID
	 */
	protected static final long serialVersionUID = -912141376595962770L;

	/**
     * The type name
     */
    private String name;

    /**
     * The mapping, if it exists
     */
    private String mapping;

    /**
     * The register in the array
     */
    private GSRegisterTypeVO register;

    /**
     * Indicates if the array's type is simple
     */
    private boolean simpleType = false;

    /**
     * Constructor
     *
     * @param name name of the type
     * @param register register fields of the array
     * @param simpleType indicates if the array has a simple type
     */
    public GSArrayTypeVO(String name, GSRegisterTypeVO register, boolean simpleType) {
        super();
        this.name = name;
        // The mapping is not a constructor argument; it starts null and is set only through
        // setMapping.
        this.register = register;
        this.simpleType = simpleType;
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public String getName() {
        return name;
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the {@link GSRegisterTypeVO}
     *
     * @return the register
     */
    public GSRegisterTypeVO getRegister() {
        return register;
    }

    /**
     * Set the {@link GSRegisterTypeVO}
     *
     * @param register the register to set
     */
    public void setRegister(GSRegisterTypeVO register) {
        this.register = register;
    }

    /**
     * Gets the flag isSimpleType.
     *
     * @return True if the array has a simple type
     */
    public boolean isSimpleType() {
    	return simpleType;
	}

    /**
     * Sets the flag isSimpleType.
     *
     * @param simpleType True if the array has a simple type
     */
    public void setSimpleType(boolean simpleType) {
    	this.simpleType = simpleType;
	}

    /** 
     * {@inheritDoc}
     * 
     */
    public void accept(GSTypeVOVisitor visitor) {
        visitor.visite(this);
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public String getMapping() {
        return mapping;
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

	public String toString() {
		// Debugging text; the register prints through its own toString, and a null name, mapping
		// or register prints as "null".
		return "Name: " + name + " Mapping; " + mapping + " Is Simple Type: " + simpleType + " Register: " + register;
	}
}
