package com.sollalia.vdb.vdbinterface.common;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Remote management entry point. SERVER_REGISTRY_NAME is shared by client and server, so changing
 * it on one side alone breaks the connection between them.
 */
public interface IVDBManager extends Remote {

	public static final String SERVER_REGISTRY_NAME = "VQLServer";

	/**
	 * Check if the vdb server is online.
	 * 
	 * @throws VDBServerException
	 * @throws RemoteException
	 */
	void ping() throws VDBServerException, RemoteException;

	/**
	 * Opens a session on the VDB server. The properties var contain the
	 * user, password and database name.
	 * 
	 * @param connectionProperties
	 * @return IQueryExecutor reference.
	 * @throws VDBServerException
	 * @throws RemoteException
	 */
	IQueryExecutor open(Properties connectionProperties)
			throws VDBServerException, RemoteException;

	/**
	 * Build an object with the information of the current user
	 * 
	 * @param connectionProperties
	 * @throws VDBServerException
	 * @throws RemoteException
	 */
	UserInfo getUserInfo(Properties connectionProperties)
			throws VDBServerException, RemoteException;
	

	 /**
     * Gets the user global roles definitions
     * 
     * @param connectionProperties
     * @return the roles of the current user
     * @throws VDBServerException
     * @throws RemoteException
     */
    public DatabaseRoles getDatabaseRoles(Properties connectionProperties) throws VDBServerException, RemoteException; 

    /** 
     * Returns the server Kerberos principal. Can be null if the server
     * is not configured to issue Kerberos tokens or the server does not
     * support it.
     * 
     * @return server Kerberos principal
     * @throws VDBServerException
     * @throws RemoteException
     */
    String getServerKerberosPrincipal() throws VDBServerException, RemoteException;

	/**
	 * Returns the VQLServer update name.
	 * 
	 * @return the actual update name, or null if the server version does not
	 *         support this feature.
	 * @throws VDBServerException
	 * @throws RemoteException
	 */
	String getUpdateName() throws VDBServerException, RemoteException;

	/**
	 * Every method here may also fail with RemoteException, so callers must handle transport
	 * failures besides VDBServerException.
	 */
	void close() throws RemoteException;
}
