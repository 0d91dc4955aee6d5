/*
 * Holds nothing but an operator name, kept in the inherited name field. The one-argument
 * constructor sets it and toString prints it in brackets.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Source configuration property of an operator (named by the operator).
 */
public class OperatorPropertySourceConfigurationVO extends VDBObject {

    protected static final long serialVersionUID = -3504312771402683460L;

    public OperatorPropertySourceConfigurationVO() {
        super();
    }

    public OperatorPropertySourceConfigurationVO(String operatorName) {
        setName(operatorName);
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "[ operator name : " + getName() + " ]";
    }
}
