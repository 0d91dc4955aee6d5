package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.gstype.visitor.GSTypeVOVisitor;

import java.io.Serializable;

/**
 * Root interface for the types of the fields of a GS source.
 */
public interface GSTypeVO extends Serializable {

    /**
     * Gets the type name
     *
     * @return the type name
     */
    String getName();

    /**
     * Sets the type name
     *
     * @param name the type name
     */
    void setName(String name);

    /**
     * Gets the mapping of the type, if it exists
     *
     * @return the mapping
     */
    String getMapping();

    /**
     * Sets the mapping of the type
     *
     * @param mapping the mapping
     */
    void setMapping(String mapping);

    /**
     * Accepts a {@link GSTypeVOVisitor}
     *
     * @param visitor the visitor
     */
    void accept(GSTypeVOVisitor visitor);

}
