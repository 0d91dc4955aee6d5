/*
 * Keeps a connection name, a createNewInstance flag and an ordered list of routes. Routes are
 * added one at a time with addRoute or addNewRoute, which share the same list, or replaced
 * wholesale with setRoutes; toString prints the connection name and the routes.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.LinkedList;
import java.util.List;

public class SequenceVO extends VDBObject {

	protected static final long serialVersionUID = 3257291322527134519L;

	private String			connectionName		= null;

	private boolean			createNewInstance	= false;

	/**
	 * Raw list, null until the first add or set; it can hold HTTPRouteVO and RouteVO entries side
	 * by side.
	 */
	private List			routes				= null;

	public int getRoutesSize() {
		// A null list counts as zero routes, so callers need no null check.
		if (this.routes == null)
			return 0;
		else
			return this.routes.size();
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public String getConnectionName() {
		return connectionName;
	}

	/**
	 * @param createNewInstance the createNewInstance to set
	 */
	public void setCreateNewInstance(boolean createNewInstance) {
		this.createNewInstance = createNewInstance;
	}

	/**
	 * @return the createNewInstance
	 */
	public boolean getCreateNewInstance() {
		return createNewInstance;
	}

	public void setRoutes(List value) {
		routes = value;
	}

	public List getRoutes() {
		return routes;
	}

	public void addRoute(HTTPRouteVO route) {
		if (this.routes == null)
			this.routes = new LinkedList();
		this.routes.add(route);
	}
	
	public void addNewRoute(RouteVO route) {
		if (this.routes == null)
			this.routes = new LinkedList();
		this.routes.add(route);
	}

	@Override
	public String toString() {
		StringBuilder buffTemp = new StringBuilder();

		buffTemp.append("connection name: '").append(connectionName).append("'\n");
		buffTemp.append("routes: \n").append(PrintUtils.printList(routes, PrintUtils.SPACE));

		return buffTemp.toString();
	}


}
