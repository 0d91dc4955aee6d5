/*
 * Abstract base that the array, register and simple service type classes extend. It redeclares
 * clone and toString as abstract, so each concrete subclass must supply its own copy and
 * rendering.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public abstract class ServiceTypeVO extends VDBObject {

    /**
     * The Constant serialVersionUID.
     */
    protected static final long serialVersionUID = 8739115452543063196L;

    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public abstract Object clone();

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public abstract String toString();

}
