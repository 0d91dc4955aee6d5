/*
 * Route to a local file: it is tagged with type "LOCAL" on construction and carries a path, which
 * stays null until setPath is called.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

/**
 * Route to a file of the local file system.
 */
public class LocalRouteVO extends RouteVO {

	protected static final long	serialVersionUID	= 6416437813960185421L;

	private String path = null;

	public LocalRouteVO() {
		super();
		super.setType("LOCAL");
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toString (){
		// Prints the path before the base route text, which gives the connection class name.
		return "Local route - " + " path: '" + path + "'"
		+ " " + super.toString();
	}
}
