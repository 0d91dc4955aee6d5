package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.visitor.GSTypeVOVisitor;

/**
 * A GS simple type, represented by a Java class.
 */
public class GSSimpleTypeVO implements GSTypeVO {

    /**
     * Simple type serialVersionUID
     */
    protected static final long serialVersionUID = 6413296452173816307L;

    /**
     * The type name
     */
    private String name;

    /**
     * The mapping, if it exists
     */
    private String mapping;

    /**
     * The Java class of the type
     */
    private Class clazz;

    /**
     * Constructor
     *
     * @param name name of the type
     * @param clazz Java class of the type
     */
    public GSSimpleTypeVO(String name, Class clazz) {
        super();
        this.name = name;
        this.clazz = clazz;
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
     * Get the Java class of the type
     *
     * @return the class
     */
    public Class getClazz() {
        return clazz;
    }

    /**
     * Set the Java class of the type
     *
     * @param clazz the class to set
     */
    public void setClazz(Class clazz) {
        this.clazz = clazz;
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
        return "Name: " + name + " Mapping; " + mapping + " Class: " + clazz;
    }
}
