/*
 * Declares accessors for a user name and password that a data source description with credentials
 * exposes.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

public interface ICredentialedDataSourceVO {

	public String getUserName();

	public void setUserName(String userName);
	
	public String getUserPassword();
	
	public void setUserPassword(String userPassword);
	
}
