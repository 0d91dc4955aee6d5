package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Value Object that describes a stored procedure view
 */
public class StoredProcedureViewVO extends ViewVO {
    /**
     * Stored procedure views have no base tables. getBaseTableWrappers returns null, while
     * getSubViewWrapperNames returns an empty list, so callers must handle both.
     */
    protected static final long serialVersionUID = -7750828476080088356L;

    /**
     * The stored procedure name
     */
    private String procedureName = null;

    /**
     * List of parameters
     */
    private List parameterVOs = null;
    
    /**
     * Boolean indicating if the restricting relation is using its parameters  
     */
    private boolean useParameters;
    
    /**
     * Boolean indicating if the restricting relation can use its parameters  
     */
    private boolean canUseParameters;

    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getType()
     */
    public String getType() {
        return ViewWrapperVO.ViewType.STOREDPROCEDURE.name();
    }
    
    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getViewType()
     */
    public ViewWrapperVO.ViewType getViewType() {
        return ViewWrapperVO.ViewType.STOREDPROCEDURE;
    }
    
    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getBaseTableWrappers()
     */
    public List<ViewWrapperVO> getBaseTableWrappers() {
        //stored procedure has no base tables
        return null;
    }
    
    /*
	 * (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getSubViewWrapperNames()
	 */
	@Override
	public List<ViewWrapperVO> getSubViewWrapperNames() {
		// A new mutable empty list on every call. Adding to it does not affect this view.
		return new ArrayList<>();
	}

    /**
     * Get the stored procedure name
     * @return The stored procedure name
     */
    public String getProcedureName() {
        return this.procedureName;
    }

    /**
     * Set the store procedure name
     * @param name
     *            The store procedure name
     */
    public void setProcedureName(String name) {
        this.procedureName = name;
    }


    /**
     * Get the parameter value objects
     * @return The list of parameters
     */
    public List getParameterVOs() {
        return this.parameterVOs;
    }

    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#getParameters()
     */
    public List getParameters() {
        // Builds a new list with each parameter's toString, in list order. Parameters must be set
        // first, and every element must be a FunctionParameterVO.
        final List parameters = new LinkedList();
        final Iterator it = this.parameterVOs.iterator();
        while (it.hasNext()) {
            FunctionParameterVO parameter = (FunctionParameterVO)it.next();
            parameters.add(parameter.toString());
        }
        return parameters;
    }
    
    /**
     * Get the parameters, as strings or as value objects
     * @param asStrings
     *            Whether to return the parameters as strings
     * @return The list of parameters
     */
    public List getParameters(final boolean asStrings) {
        // true gives a fresh list of strings. false gives the stored list itself, possibly null,
        // so changes to it affect this view.
        if (asStrings) {
            return getParameters();
        }
        return this.parameterVOs;
    }
    
    /*
     * (non-Javadoc)
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO#setParameters(List)
     */
    public void setParameters(final List parameterVOs) {
        // Stores the caller's list by reference. No copy is made.
        this.parameterVOs = parameterVOs;
    }
    
    
    /**
     * @param useParameters the useParameters to set
     */
    public void setUseParameters(boolean useParameters) {
        this.useParameters = useParameters;
    }
    
    /**
     * @return the useParameters
     */
    public boolean useParameters() {
        return useParameters;
    }
    
    /**
     * @param canUseParameters the canUseParameters to set
     */
    public void setCanUseParameters(boolean canUseParameters) {
        this.canUseParameters = canUseParameters;
    }
    
    /**
     * @return the canUseParameters
     */
    public boolean canUseParameters() {
        return canUseParameters;
    }

   
    /**
     * Converts object to string representation
     *
     * @return object string representation
     */
    public String toString() {
        // The label comes from getType, so it reads STOREDPROCEDURE.
        return new StringBuilder().
        		append(getType()).
        		append(" view \n").
        		append(super.toString()).append("\n").
        		append("stored procedure name: '").append(procedureName).append("'\n").
        		append("stored procedure parameters: '").append(this.parameterVOs).append("'\n")
        		.toString();
    }

}
