package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions;

import java.util.Map;

/**
 * Object that represents the properties (session properties, server properties,
 * etc...)
 */
public class PropertiesVO extends VDBObject {

	
    protected static final long serialVersionUID = -3726802966114553810L;

    /** properties */
	private Map properties;
	
	/** Whether these are web container properties */
	private boolean webContainerProperties = false;
	
	/**
	 * Constructor
	 * 
	 * @param properties
	 *            properties
	 */
	public PropertiesVO(final Map properties) {
	    super();
		this.properties = properties;
	}
	
	/**
     * @return the map of properties
     */
    public Map getProperties() {
        return this.properties;
    }

    /**
     * @return the webContainerProperties
     */
    public boolean isWebContainerProperties() {
        return this.webContainerProperties;
    }

    /**
     * @param webContainerProperties the webContainerProperties to set
     */
    public void setWebContainerProperties(final boolean webContainerProperties) {
        this.webContainerProperties = webContainerProperties;
    }

}
