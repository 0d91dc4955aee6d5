/*
 * Pairs a function parameter with an optional alias for a projected column and renders it as the
 * parameter text followed by an AS clause.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;

public class ProjectFunctionVO extends VDBObject{
	
	protected static final long serialVersionUID = 4051327820913259825L;

	private String alias;
	private FunctionParameterVO functionParameter;
	
	public ProjectFunctionVO(String alias,FunctionParameterVO  functionParameter){
	   setAlias(alias);
	   setFunctionParameter(functionParameter);
	}
	
	public void setAlias(String alias){
	  this.alias = alias;
	}
	
	public String getAlias(){
	  return(alias);
	}
	
	public void setFunctionParameter(FunctionParameterVO  functionParameter){
	  this.functionParameter = functionParameter;
	}
	
	public FunctionParameterVO getFunctionParameter(){
	  return(functionParameter);
	}
	
	
	public String toString(){
		// functionParameter must be non-null here or this throws NullPointerException. A parameter
		// printing as "f(x)" with alias "y" gives "f(x) AS y", and with a null alias just "f(x)".
		String result = this.functionParameter.toString();
		if(this.alias != null){
			result = result + " AS " + this.alias;
		}
		return  (result);
	}
	
	/**
	 * @see FunctionParameterVO#clone()
	 */
	public Object clone() {
        // The parameter is replaced by the result of its own clone, while the alias String is
        // reused as is.
        return new ProjectFunctionVO(this.alias, (FunctionParameterVO) functionParameter.clone());
    }
  
}
