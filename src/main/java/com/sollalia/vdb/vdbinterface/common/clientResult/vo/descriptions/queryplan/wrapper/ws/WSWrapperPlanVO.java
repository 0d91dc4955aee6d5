/*
 * Holds a wrapper node of a web-service plan: the service name, the operation name and its
 * parameter list, with type code 6 and its own visitor dispatch. The class is final, so no other
 * plan kind can extend it.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.RoutedWrapperPlanVO;

import java.util.List;

public final class WSWrapperPlanVO extends RoutedWrapperPlanVO {
	
	protected static final long serialVersionUID = 7856428857026093943L;

	private String webServiceName;

    private String operationName;

    /**
     * Raw List, so element types are not checked; the setter keeps the caller's list and the
     * getter returns that same object, so changes made to it later show through here.
     */
    private List parameters;

    @Override
	public int getType() {
		return 6;
	}

    public String getOperationName() {
        return this.operationName;
    }

    public void setOperationName(final String operationName) {
        this.operationName = operationName;
    }

    public List getParameters() {
        return this.parameters;
    }

    public void setParameters(final List parameters) {
        this.parameters = parameters;
    }
	
	public String getWebServiceName() {
		return webServiceName;
	}

	public void setWebServiceName(String webServiceName) {
		this.webServiceName = webServiceName;
	}

	@Override
	public void accept(ExecutionPlanVisitor visitor) {
		visitor.visite(this);
	}
}
