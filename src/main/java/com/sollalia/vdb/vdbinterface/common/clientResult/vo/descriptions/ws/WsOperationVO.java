/*
 * Describes one web-service operation as a serializable value object. It holds the operation name,
 * the input and output message names, the owning service as a QName with its Java-mapped name, the
 * port and its Java name, the parameters in declaration order and the return description. Setters
 * store references as given, so arrays and nested objects are shared with the caller. toString
 * builds a multi-line text that embeds the toString of the return and of each parameter.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class WsOperationVO implements Serializable {

	protected static final long serialVersionUID = 3257001051592014136L;

	private String operationName;
	
	private String inputMessage; //message
	private String outputMessage; //message
	
	private QName parentServiceName; //namespace + name
	private String parentJavaServiceName; //java mapped service name
	private String portName;
	private String javaPortName; //java mapped port name
	
	/**
	 * Parameter order matches the operation's signature; the array is stored and returned without
	 * copying.
	 */
	private WsParameterVO[] orderedParameters; //order is important
	private WsMethodReturnVO returnVO;
	
	/**
	 * Two independent flags that are only stored; nothing in this class reads them.
	 */
	private boolean polymorphicTypes;
	private boolean inputPolymorphicTypes;
	
	public String getInputMessage() {
		return inputMessage;
	}
	
	public void setInputMessage(String inputMessage) {
		this.inputMessage = inputMessage;
	}
	
	
	public String getOperationName() {
		return operationName;
	}
	
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	
	public WsParameterVO[] getOrderedParameters() {
		return orderedParameters;
	}
	
	public void setOrderedParameters(WsParameterVO[] orderedParameters) {
		this.orderedParameters = orderedParameters;
	}
	
	public String getOutputMessage() {
		return outputMessage;
	}
	
	public void setOutputMessage(String outputMessage) {
		this.outputMessage = outputMessage;
	}
	
	
	/**
	 * @return the returnVO
	 */
	public WsMethodReturnVO getReturnVO() {
		return returnVO;
	}
	
	/**
	 * @param returnVO the returnVO to set
	 */
	public void setReturnVO(WsMethodReturnVO returnVO) {
		this.returnVO = returnVO;
	}

	
	public QName getParentServiceName() {
		return parentServiceName;
	}

	
	public void setParentServiceName(QName parentServiceName) {
		this.parentServiceName = parentServiceName;
	}

	
	public String getPortName() {
		return portName;
	}

	
	public void setPortName(String portName) {
		this.portName = portName;
	}
	
	public String getParentJavaServiceName() {
		return parentJavaServiceName;
	}

	public void setParentJavaServiceName(String parentJavaServiceName) {
		this.parentJavaServiceName = parentJavaServiceName;
	}

	public String getJavaPortName() {
		return javaPortName;
	}

	public void setJavaPortName(String javaPortName) {
		this.javaPortName = javaPortName;
	}

	public boolean isPolymorphicTypes() {
		return polymorphicTypes;
	}

	public void setPolymorphicTypes(boolean polymorphicTypes) {
		this.polymorphicTypes = polymorphicTypes;
	}
	
	
	public boolean isInputPolymorphicTypes() {
		return inputPolymorphicTypes;
	}

	
	public void setInputPolymorphicTypes(boolean inputPolymorphicTypes) {
		this.inputPolymorphicTypes = inputPolymorphicTypes;
	}

	@Override
	public String toString(){
		StringBuilder buff = new StringBuilder();
		buff.append("Operation ").append(this.operationName).append(":");
		buff.append("\ninputMessage=").append(this.inputMessage);
		buff.append("\noutputMessage=").append(this.outputMessage);
		buff.append("\nparentServiceName=").append(this.parentServiceName);
		buff.append("\nparentJavaServiceName=").append(this.parentJavaServiceName);
		buff.append("\nportName=").append(this.portName);
		buff.append("\njavaPortName=").append(this.javaPortName);
		buff.append("\noutputMessage=").append(this.outputMessage);
		// append(Object) prints "null" when no return description is set.
		buff.append("\nreturn=").append(this.returnVO);
		buff.append("\ninputParameters: ");
		// A null array leaves the text ending at "inputParameters: ". Elements must be non-null,
		// since each one is dereferenced.
		if(this.orderedParameters != null){
			WsParameterVO vo = null;
			for (int i=0; i<this.orderedParameters.length; i++){
				vo = this.orderedParameters[i];
				// The separator goes before every element except the first, so two parameters give
				// "Parameter a: ...; Parameter b: ..." with no trailing "; ".
				if (i != 0){
					buff.append("; ");					
				}
				buff.append(vo.toString());
			}
		}
		
		return buff.toString();
	}
	
	
	
	
	
}
