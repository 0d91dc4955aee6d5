/*
 * Route that reaches a file over FTP: it tags itself with type "FTP" on construction and adds URL,
 * login and password fields to the base route.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

/**
 * Route to a file of an FTP server.
 */
public class FTPRouteVO extends RouteVO {

	protected static final long	serialVersionUID	= -1935410576482096236L;

	private String url = null;

	private String login = null;

	private String password = null;

	public FTPRouteVO() {
		super();
		// Because the type is set here, a new FTPRouteVO reports "FTP" until setType is called
		// again.
		super.setType("FTP");
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String toString (){
		// The password is not printed, and the base route's connection class name follows the URL
		// and login.
		return "FTP route - " + " URL: '" + url + "'"
		+ " login: '" + login + "'"
		+ " " + super.toString();
	}
}
