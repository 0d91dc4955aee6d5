package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.visitor.GSTypeVOVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * A GS register type: a named list of types.
 */
public class GSRegisterTypeVO implements GSCompoundTypeVO {

    /**
     * Register serialVersionUID
     */
    protected static final long serialVersionUID = -4126660839270536151L;

    /**
     * The type name
     */
    private String name;

    /**
     * The mapping, if it exists
     */
    private String mapping;

    /**
     * The types of the register fields
     */
    private List<GSTypeVO> fieldsList;

    /**
     * Constructor
     *
     * @param name name of the type
     * @param fieldsList types of the register fields
     */
    public GSRegisterTypeVO(String name, List<GSTypeVO> fieldsList) {
        super();
        this.name = name;
        this.fieldsList = new ArrayList<GSTypeVO>(fieldsList);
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
     * Get the types of the register fields
     *
     * @return the fields list
     */
    public List<GSTypeVO> getFieldsList() {
        return fieldsList;
    }

    /**
     * Set the types of the register fields
     *
     * @param fieldsList the fields list to set
     */
    public void setFieldsList(List<GSTypeVO> fieldsList) {
        this.fieldsList = new ArrayList<GSTypeVO>(fieldsList);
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
        return "Name: " + name + " Mapping; " + mapping + " Fields: " + fieldsList;
    }
}
