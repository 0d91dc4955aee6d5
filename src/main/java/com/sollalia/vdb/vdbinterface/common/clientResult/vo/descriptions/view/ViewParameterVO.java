package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;

/**
 * Value Object that describes the parameter of a view.
 */
public class ViewParameterVO extends VDBObject {
    protected static final long serialVersionUID = 7583279897506195811L;

    /**
     * The parameter name
     */
    private String parameterName = null;

    /** The parameter type */
    private String parameterType = null;
    
    /**
     * The parameter default value
     */
    private FunctionParameterVO defaultValue = null;

    /**
     * Constructor with parameters
     * @param parameterName
     *            The parameter name
     * @param parameterType
     *            The parameter type
     * @param defaultValue
     *            The parameter default value
     */
    public ViewParameterVO(final String parameterName, final String parameterType, final FunctionParameterVO defaultValue) {
        // There are no setters, so all three values are fixed at construction.
        super();
        this.parameterName = parameterName;
        this.defaultValue = defaultValue;
        this.parameterType = parameterType;
    }

    /**
     * Get the parameter default value
     * @return The parameter default value
     */
    public FunctionParameterVO getDefaultValue() {
        return this.defaultValue;
    }
    
    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject#getName()
     */
    public String getName() {
        // Reports the constructor's parameter name. The inherited name field is never read here.
        return this.parameterName;
    }
    
    /**
     * Get the parameter type
     * @return The parameter type
     */
    public String getType() {
        return this.parameterType;
    }

    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject#toString()
     */
    public String toString() {
        // For example, name id with type int and no default gives " name=id (int)". A default
        // value adds , defaultValue= followed by its text.
        return " name=" + this.parameterName + " (" + this.parameterType + ")"
               + (this.defaultValue != null ? ", defaultValue=" + this.defaultValue.toString() + "" : "");
    }

}
