/*
 * Holds a data source identified by an ARN location string, with an optional login and password.
 * toString renders it as labelled lines.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

public class ARNDataSourceVO extends DataSourceVO{

    protected static final long serialVersionUID = 2432924232207706883L;

    private String arnLocation;
    
    private String login = null;
	private String password = null;

    public String getArnLocation() {
        return arnLocation;
    }

    public void setArnLocation(String arnLocation) {
        this.arnLocation = arnLocation;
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

    
    /**
     * The login and password lines appear only when their fields are non-null, and the password is
     * always shown as four asterisks. Example: login "u" with any password gives lines for the
     * name, ARNURI, LOGIN: 'u', PASSWORD: '****', then SourceConfiguration.
     */
    @Override
	public String toString() {
	
		String s = "";
		if (login != null) {
			s += "LOGIN: '" + login + "'\n";
		}
		if (password != null) {
			s += "PASSWORD: '****'\n";
		}
		
		return "DataSource name: '" + super.getName() + "'\n" + "ARNURI: '" + getArnLocation() + "'\n" 
				+ s
				+ "SourceConfiguration: '" + getSourceConfigurationVO() + "'\n";
	}
	
}
