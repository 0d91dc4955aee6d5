/*
 * Describes a data source at a GS location, reached through a proxy that can be the default one,
 * an automatic one given by a PAC URI, an explicit host and port with optional user and password,
 * or none. toString reports which proxy mode applies, masks the password, and adds the name,
 * location and source configuration.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

public class GSDataSourceVO extends DataSourceVO {

    protected static final long serialVersionUID = -1096948340162863302L;

    private String gsLocation;
    /**
     * Starts false. toString tests it before any other proxy setting.
     */
    private boolean defaultProxyConfig = false;
    private String proxyHost = null;
	/**
	 * Boxed, so null means no port. toString uses explicit-host mode only when both host and port
	 * are non-null.
	 */
	private Integer proxyPort = null;
	private String proxyUser = null;
	private String proxyPassword = null;
	private String proxyPacUri = null;
	    
    public String getGSLocation() {
        return gsLocation;
    }

    public void setGSLocation(String gsLocation) {
        this.gsLocation = gsLocation;
    }
    
    public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public Integer getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(Integer proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getProxyUser() {
		return proxyUser;
	}

	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}
    
    public boolean isDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public void setDefaultProxyConfig(boolean defaultProxyConfig) {
        this.defaultProxyConfig = defaultProxyConfig;
    }
    
    public String getProxyPacUri() {
        return proxyPacUri;
    }

    public void setProxyPacUri(String proxyPacUri) {
        this.proxyPacUri = proxyPacUri;
    }

    @Override
	public String toString() {
		
		// The mode is chosen in order: the default flag wins over a PAC URI, and a PAC URI wins
		// over host and port. A host without a port falls through to OFF. Example: host "proxy",
		// port 8080, no user, password set gives "Proxy: Host = proxy, Port = 8080, User= null,
		// Password= ******".
		StringBuilder builder = new StringBuilder("Proxy: ");
		
		if (this.isDefaultProxyConfig()) {
		    builder.append("DEFAULT");
		} else if (this.getProxyPacUri() != null) {
		    builder.append("AUTOMATIC").append(" Pac Uri = ").append(this.getProxyPacUri());
		} else if ((this.getProxyHost() != null) && (getProxyPort() != null)) {
			// A null user prints as "null", and a null password prints "null" instead of
			// asterisks.
			builder.append("Host = ").append(this.getProxyHost())
				   .append(", Port = ").append(this.getProxyPort())
				   .append(", User= ").append(this.getProxyUser())
				   .append(", Password= ").append(this.getProxyPassword() != null ? "******" : null);
		} else {
            builder.append("OFF");
        }

		// The proxy text goes on its own line between the GSURI and SourceConfiguration lines.
		return "DataSource name: '" + super.getName() + "'\n" + "GSURI: '" + getGSLocation() + "'\n" 
				+ builder
				+ "\n" + "SourceConfiguration: '" + getSourceConfigurationVO() + "'\n";
	}
	
}
