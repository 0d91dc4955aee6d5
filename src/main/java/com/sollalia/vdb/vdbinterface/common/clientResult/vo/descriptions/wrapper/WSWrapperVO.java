/*
 * Describes a web service wrapper by its service, port, operation, input and output messages and
 * tuple roots, on top of the WrapperVO data. The members are plain accessors; toString assembles a
 * multi-line summary in which the tuple-root lines appear only when set.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class WSWrapperVO extends WrapperVO {
	

	protected static final long	serialVersionUID	= 3257005453899544630L;
	
	private String inputMessage;
	private String operationName;
	private String outputMessage;
	private String portName;
	private String tupleRoot;
	private String typesTupleRoot;
	/**
	 * Set false explicitly in the constructor, matching the primitive default, while the String
	 * fields start null.
	 */
	private boolean fromExample;
	private String serviceName;

	public WSWrapperVO() {
		super();
		fromExample = false;
	}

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
	
	public String getOutputMessage() {
		return outputMessage;
	}

	public void setOutputMessage(String outputMessage) {
		this.outputMessage = outputMessage;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public boolean isFromExample() {
		return fromExample;
	}

	public void setFromExample(boolean fromExample) {
		this.fromExample = fromExample;
	}

	/**
	 * @return the tupleRoot
	 */
	public String getTupleRoot() {
		return tupleRoot;
	}

	/**
	 * @param tupleRoot the tupleRoot to set
	 */
	public void setTupleRoot(String tupleRoot) {
		this.tupleRoot = tupleRoot;
	}

	/**
	 * @return the serviceName
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * Sets the VQL service name associated to the WS wrapper.
	 * 
	 * @param serviceName
	 *            the serviceName to set
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	@Override
	public String toString() {
		StringBuilder buffTemp = new StringBuilder();

		// Input and output messages and fromExample are not part of this summary.
		buffTemp.append("WS wrapper: '").append(super.getName()).append("'\n");
		buffTemp.append("DataSource name: '").append(super.getDataSourceName()).append("'\n");
		// Reads through the getters, so an override of them changes what is printed.
		buffTemp.append("VQL Service name: '").append(this.getServiceName()).append("'\n");
		buffTemp.append("PortName wrapper: '").append(this.getPortName()).append("'\n");
		buffTemp.append("Operation name: '").append(this.getOperationName()).append("'\n");
		buffTemp.append("Output schema: ").append(super.getMetadata()).append("\n");
		// Each ternary adds its line only when the value is non-null, so unset tuple roots leave
		// no line, unlike the other fields, which print null.
		buffTemp.append(typesTupleRoot != null ? "TypesTupleRoot: '"+ typesTupleRoot +"'\n" : "");
		buffTemp.append(tupleRoot != null ? "TupleRoot: '"+ tupleRoot +"'\n" : "");
		buffTemp.append("Owner: ").append(super.getOwner()).append("\n");
		return buffTemp.toString();
	}


}
