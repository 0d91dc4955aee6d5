package com.sollalia.vdb.vdbinterface.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * Remote query session. Every call may throw RemoteException, so any call can fail on transport
 * alone. destroy must be invoked before the instance is dropped.
 */
public interface IQueryExecutor extends Remote {
	
	/**
	 * The executeStatement overloads differ only in whether trace support, a query timeout and an
	 * options map are passed with the statement.
	 */
	public void executeStatement(String query) throws RemoteException;
	
	public void executeStatement(byte[] imCloneTrees) throws RemoteException;
	
	public void executeStatement(boolean supportTrace, byte[] imCloneTrees)
			throws RemoteException;
	
	public void executeStatement(boolean supportTrace, byte[] imCloneTrees, Map<String, Object> options)
			throws RemoteException;
	
	public void executeStatement(boolean supportTrace, long queryTimeout, byte[] imCloneTrees) 
			throws RemoteException;
	
	public void executeStatement(boolean supportTrace, long queryTimeout, byte[] imCloneTrees, Map<String, Object> options) 
			throws RemoteException;
	
	public void executeStatements(List<String> statements)
			throws RemoteException;

	public void ping() throws RemoteException;

	/**
	 * The parameters are in the order chunkSize, chunkTimeout, queryTimeout, all of them longs.
	 * Swapping arguments compiles silently.
	 */
	public PartialResult getNextResult(long chunkSize, long chunkTimeout, long queryTimeout)
			throws RemoteException;

	public PartialResult getNextResult() throws RemoteException;

	public PartialResult tryGetNextResult() throws RemoteException;

	public void cancelExecution() throws RemoteException;

	public void setParameter(String parameter, String value)
			throws RemoteException;
	
	public void setParameters(Map<String, String> parameterValues)
			 throws RemoteException;
	
	public Map<String, String> getConfiguration() throws RemoteException;
	
	public void setConfiguration(Map<String, String> conf)
			throws RemoteException;

	public void removeParameter(String parameter) throws RemoteException;
	
	public void removeParameters(List<String> parameters) throws RemoteException;

	public String getParameter(String parameter) throws RemoteException;
	
	public Map<String, String> getParameter(List<String> parameters) 
			throws RemoteException;

	
	/**
	 * Retrieves parameter values without throwing exceptions in case any of the
	 * parameters are not found.
	 * 
	 * @param parameters
	 *            list of parameter names
	 * @return a map containing the values for the parameters in the list.
	 * @throws RemoteException
	 */
	public Map<String, String> getOptionalParameter(List<String> parameters) 
			throws RemoteException;

	
	
	/**
	 * Must be invoked before throwing away an IQueryExecutor instance.
	 * @throws RemoteException
	 */
	public void destroy() throws RemoteException;

	
	/**
	 * Gets information about the execution progress.
	 * @return the reported progress information
	 * @throws RemoteException
	 */
	public ProgressInfo getProgressInfo() throws RemoteException;
	
	
	/**
     * Notifies that this IQueryExecutor instance is no longer needed
     * by the current request.
	 * @throws RemoteException
     */
    public void notifyEndRequest() throws RemoteException;

}
