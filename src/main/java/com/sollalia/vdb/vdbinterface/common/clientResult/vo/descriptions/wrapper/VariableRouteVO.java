/*
 * Describes a route of type LOCAL that carries its content as a string; toString puts that content
 * before the RouteVO description.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class VariableRouteVO extends RouteVO{
	
	protected static final long	serialVersionUID	= 4747981849351907241L;

	private String content = null;

	public VariableRouteVO() {
		super();
		super.setType("LOCAL");
	}

	public String getContent() { return content; }

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString (){
		return "Local route - " + " content: '" + content + "'"		
		+ " " + super.toString();
	}
}
