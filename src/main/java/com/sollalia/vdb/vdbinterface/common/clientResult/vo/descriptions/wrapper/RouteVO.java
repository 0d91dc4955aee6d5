package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

/**
 * Base class of the routes: how a wrapper or a data source reaches its data
 * (HTTP, FTP, local file, variable...).
 */
public abstract class RouteVO extends VDBObject {

	protected static final long	serialVersionUID	= -2604591046385785243L;

	/** Maximum length of the description of a route. */
	public static final int DESCRIPTION_LENGTH = 50;

	/** Type of the route: HTTP, FTP, LOCAL, VARIABLE... */
	private String type = null;

	/** Name of the connection class (it can carry options after a comma). */
	private String connectionClassName = null;

	private String specification = null;

	public RouteVO() {
		super();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getConnectionClassName() {
		return connectionClassName;
	}

	public void setConnectionClassName(String connectionClassName) {
		this.connectionClassName = connectionClassName;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	/**
	 * @return a short description of the route.
	 */
	public String getDescription() {
		return specification;
	}

	@Override
	public String toString() {
		return "connection class name: '" + connectionClassName + "'";
	}
}
