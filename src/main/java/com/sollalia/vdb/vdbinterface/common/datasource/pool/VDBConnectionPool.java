/*
 * Extends a generic object pool for connections built by the factory, which is handed this pool so
 * each connection it makes refers back to it. initPool fills the pool once up front, while
 * borrowObject and returnObject wrap the base calls to record the wait time and flip each
 * connection's in-pool flag.
 */
package com.sollalia.vdb.vdbinterface.common.datasource.pool;

import com.sollalia.vdb.vdbinterface.common.connection.VDBConnection;

import java.sql.SQLException;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

/**
* 
*  VDP specific pool extension
* 
*/
public class VDBConnectionPool extends GenericObjectPool {
	private static final Logger logger = Logger.getLogger("com.sollalia.vdb.vdbinterface.common.datasource.pool.VDBConnectionPool");

	private boolean initialized = false;
	private GenericObjectPool.Config config = null;

	public VDBConnectionPool(VDBConnectionFactory factory, GenericObjectPool.Config config) {
		super(factory, config);
		this.config = config;
		factory.attachPool(this);
		initialized = false;
	}

	public GenericObjectPool.Config getGenericObjectPoolConfig(){
		return this.config;
	}

	/**
	 * initialize pool with n number of VDBConnection objects
	 */
	public synchronized void initPool(int size) throws VDBPoolException{
		if(initialized){
			throw new VDBPoolException ("the pool is already initialized.");
		}
		try{
			// The flag is set before the first addObject, so any later call throws whether or not
			// this one finished. A size of zero or less adds nothing but still marks the pool
			// initialized.
			initialized = true;
			int i = 0;
			while(i < size){
				addObject();
				i++;
			}
		}catch (SQLException ex){
			throw new VDBPoolException (ex.getMessage() + " -> " + ex.getCause());
		}catch (Exception e){
			logger.error("unable to initialize connection pool: ", e);
			throw new VDBPoolException ("unable to initialize connection pool.");
		}
		return;
	}

	@Override
    public Object borrowObject() throws Exception {
		// Wait time is wall-clock milliseconds: a borrow that starts at 1000 and returns at 1250
		// records 250.
		long timestamp = System.currentTimeMillis();
		VDBConnection obj = (VDBConnection) super.borrowObject();
		obj.setConnectionTime(System.currentTimeMillis() - timestamp);
		obj.setInPool(false);
		logger.info("CONN POOL STATUS:" + " Conn. Active: " + this.getNumActive() + " - Conn. Idle: " + this.getNumIdle());
		return obj;
    }

	@Override
	public void returnObject(Object obj) throws Exception {
		if(obj != null && obj instanceof VDBConnection){
			((VDBConnection)obj).setInPool(true);
		}
		super.returnObject(obj);
	}
}
