package com.sollalia.vdb.vdbinterface.common.datasource.pool;

import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;

import java.util.Properties;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.log4j.Logger;

/**
* 
*  Object Factory for VDBConnectionPool
* 
*/
public class VDBConnectionFactory extends BasePoolableObjectFactory<VDBConnection> {
	private static final Logger logger = Logger.getLogger("com.sollalia.vdb.vdbinterface.client.pool.VDBProxyFactory");

	private VDBConnectionPool pool = null;

	private Properties properties = null;	

	@Deprecated
	public VDBConnectionFactory(String uri, String user, String password, long queryTimeout, long chunkTimeout, long chunkSize, VDBConnectionPool pool){
		this(uri, user, password, queryTimeout, chunkTimeout, chunkSize, pool, true);
	}

	@Deprecated
	public VDBConnectionFactory(String dbURI, String user, String password, long queryTimeout, long chunkTimeout, long chunkSize, VDBConnectionPool pool, boolean reuseSockets) {
		this.properties = new Properties();
		this.properties.setProperty("reuseSockets", String.valueOf(reuseSockets));
		this.properties.setProperty("queryTimeout", String.valueOf(queryTimeout));
		this.properties.setProperty("chunkTimeout", String.valueOf(chunkTimeout));
		this.properties.setProperty("chunkSize", String.valueOf(chunkSize));
		if(user != null){
			this.properties.setProperty("user", user);
		}
		if(password != null){
			this.properties.setProperty("password", password);
		}
		if(dbURI != null){
			this.properties.setProperty("serverUrl", dbURI);
		}
		this.pool = pool;
		logger.debug("Creating VDBProxyFactory: " + " uri: " + " user: " + user + " queryTimeout: " + queryTimeout + " chunkTimeout: " + chunkTimeout + " chunkSize: " + chunkSize);
		return;
	}

	/**
	 * The given Properties is kept by reference, so the setters below write into the caller's
	 * object.
	 */
	public VDBConnectionFactory(Properties properties, VDBConnectionPool pool) {
		this.properties = properties;
		this.pool = pool;
		logger.debug("Creating VDBProxyFactory: " + " uri: " + " user: " + this.properties.getProperty("user", "")
				+ " queryTimeout: " + this.properties.getProperty("queryTimeout", "")
				+ " chunkTimeout: " + this.properties.getProperty("chunkTimeout", "")
				+ " chunkSize: " + this.properties.getProperty("chunkSize", ""));
	}	
	
	/**
	 * attach the pool given to the created connections
	 */
	public void attachPool(VDBConnectionPool pool){
		this.pool = pool;
	}

	/**
	 * create new VDBConnection with pool attached
	 */
	@Override
	public VDBConnection makeObject() throws Exception {
		logger.debug("making new object ...");
		// Every connection is built from this factory's Properties and whatever pool is attached
		// right now. Connections made before attachPool are not given a later pool.
		VDBConnection o = new VDBConnection(this.properties, this.pool);
		return o;
	}

	@Override
	public void passivateObject(VDBConnection obj) {
		logger.debug("passivateObject");
	}

	@Override
	public void destroyObject(VDBConnection obj) {
		logger.debug("destroying object");
		// Called when the pool discards a connection, so the client connection is closed here.
		obj.destroyClientConnection();
		return;
	}
	
	/**
     * @param chunkSize the chunkSize to set
     */
    public void setChunkSize(final long chunkSize) {
        // Writes into the Properties handed to later connections.
        this.properties.setProperty("chunkSize", String.valueOf(chunkSize));
    }
    /**
     * @param chunkTimeout the chunkTimeout to set
     */
    public void setChunkTimeout(final long chunkTimeout) {
        this.properties.setProperty("chunkTimeout", String.valueOf(chunkTimeout));    
    }
    /**
     * @param dbURI the dbURI to set
     */
    public void setDbURI(final String dbURI) {
        // A null argument removes the key, because Properties cannot hold null.
        if(dbURI != null){
            this.properties.setProperty("serverUrl", dbURI);
        }else{
            this.properties.remove("serverUrl");
        }
    }
    /**
     * @param login the login to set
     */
    public void setLogin(final String login) {
        if(login != null){
            this.properties.setProperty("user", login);
        }else{
            this.properties.remove("user");
        }        
    }
    /**
     * @param password the password to set
     */
    public void setPassword(final String password) {
        if(password != null){
            this.properties.setProperty("password", password);
        }else{
            this.properties.remove("password");
        }
    }
    /**
     * @param queryTimeout the queryTimeout to set
     */
    public void setQueryTimeout(final long queryTimeout) {
        this.properties.setProperty("queryTimeout", String.valueOf(queryTimeout));         
    }
    
    /**
     * @param properties the properties to set
     */
    public void setProperties(final Properties properties) {
        // Null is ignored and the current Properties are kept.
        if(properties != null){
            this.properties = properties;
        }
    }
        
    /**
     * Sets the given value to the property.<br>
     * 
     * If a new value is null and the property previously existed, then is removed.
     * Otherwise nothing is done.<br>
     * 
     * If a new value is not null and the property did not exist yet, then is added;
     * if the current value is different from the new value, then it is replaced.
     * 
     * @param property - property to replace
     * @param value - new value
     */
    public void setPropertyValue(final String property, final String value){
    	
    	if(property == null){
    		return;
    	}
    	
    	// Created lazily so this method works even if no Properties were ever set.
    	if(this.properties == null){
    		this.properties = new Properties();
    	}
    	
    	if(value != null){
    		this.properties.setProperty(property, value);
    	} else {
    		this.properties.remove(property);
    	}
    }
}
