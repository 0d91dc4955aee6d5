/*
 * Describes one wrapper parameter: name, description, mandatory flag and a type object. The three
 * is-methods classify the parameter by checking whether its type is the object the factory returns
 * for login, password or pass-through credentials check. toString renders a one-line summary.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.type.MyWrapperParameterTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.type.MyWrapperParameterTypeVOFactory;

import java.io.Serializable;

public class MyWrapperParameterVO implements Serializable {

	/**
	 * Auto-generated UID
	 */
	protected static final long serialVersionUID = 1475475926443698902L;

	protected String paramName = null;
	protected String description = null;
	protected boolean mandatory = false;
	/**
	 * Null until setTypeVO is called.
	 */
	protected MyWrapperParameterTypeVO typeVO;

	
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public boolean getMandatory() {
		return mandatory;
	}
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public MyWrapperParameterTypeVO getTypeVO() {
		return this.typeVO;
	}
	public void setTypeVO(MyWrapperParameterTypeVO typeVO) {
		this.typeVO = typeVO;
	}

	public boolean isLogin() {
		// Identity comparison: true only when typeVO is the very instance loginType returns, not
		// merely an equal one.
		return (this.typeVO == MyWrapperParameterTypeVOFactory.loginType());
	}

	public boolean isPassword() {
		// Same identity check, against the instance passwordType returns.
		return (this.typeVO == MyWrapperParameterTypeVOFactory.passwordType());
	}

	public boolean isPassThroughCredentialsCheck() {
		// Same identity check, against the instance passThroughCredentialsCheckType returns.
		return (this.typeVO == MyWrapperParameterTypeVOFactory.passThroughCredentialsCheckType());
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    // Example: paramName "user", mandatory true and description "Login" give: user OBL, then
	    // the type's text, then : "Login". OPC appears when mandatory is false, and null fields
	    // print as null.
	    StringBuilder sb = new StringBuilder();
	    sb.append(this.paramName).append(" ");
	    sb.append(this.mandatory ? "OBL" : "OPC").append(" ");
	    sb.append(this.typeVO).append(": \"");
	    sb.append(this.description).append("\"");
	    return sb.toString();
	}

}
