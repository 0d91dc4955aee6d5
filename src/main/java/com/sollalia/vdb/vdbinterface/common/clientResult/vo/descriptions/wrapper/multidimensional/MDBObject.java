package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.multidimensional;

/**
 * An element of a multidimensional database (node, cube, schema, variable...).
 */
public interface MDBObject {

    /**
     * @return the name of the element in the multidimensional database.
     */
    public String getName();

    /**
     * @return the name of the element to show to the user.
     */
    public String getPrettyName();
}
