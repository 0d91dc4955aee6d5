/*
 * Describes a wrapper configured by a set of named parameter values layered on the WrapperVO data;
 * toString summarizes them with the inherited name, data source, metadata and owner.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterValueVO;

import java.util.LinkedHashMap;

public class MyWrapperVO extends WrapperVO {

    protected static final long	serialVersionUID	= 3258688810496768048L;
    
    /**
     * LinkedHashMap keeps parameters in insertion order, so toString lists them in the order they
     * were put.
     */
    private LinkedHashMap<String, MyWrapperParameterValueVO> parameters;

    public MyWrapperVO() {
        super();
    }
    
    public void setParameters(LinkedHashMap<String, MyWrapperParameterValueVO> parameters) {
        this.parameters = parameters;
    }
 
    public LinkedHashMap<String, MyWrapperParameterValueVO> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mywrapper: '").append(super.getName()).append("'\n");
        // The map's own toString is used here, and a null map prints as null.
        stringBuilder.append("parameters: '").append(parameters).append("'\n");
        stringBuilder.append("DataSource name: '").append(super.getDataSourceName()).append("'\n");
        stringBuilder.append("output schema: ").append(super.getMetadata()).append("\n");
        stringBuilder.append("owner: ").append(super.getOwner());

        return stringBuilder.toString();
    }
}
