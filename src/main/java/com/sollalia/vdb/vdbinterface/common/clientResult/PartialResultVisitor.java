package com.sollalia.vdb.vdbinterface.common.clientResult;

/**
 * Visitor used to execute operations over the partial results.
 */
public interface PartialResultVisitor
{
	/**
	 * Execute an operation over an empty result.
	 *
	 * @param result the result visited.
	 * @throws VQLException if an error occurs.
	 */
	public void format( EmptyResult result ) throws VQLException;

	/**
	 * Execute an operation over an end result.
	 *
	 * @param result the result visited.
	 * @throws VQLException if an error occurs.
	 */
	public void format( EndResult result )  throws VQLException;

	/**
	 * Execute an operation over a chunk result.
	 *
	 * @param result the result visited.
	 * @throws VQLException if an error occurs.
	 */
	public void format( ChunkResult result )  throws VQLException;

	/**
	 * Execute an operation over a metadata result.
	 *
	 * @param result the result visited.
	 * @throws VQLException if an error occurs.
	 */
	public void format( MetadataResult result )  throws VQLException;

	/**
	 * Execute an operation over a message result.
	 *
	 * @param result the result visited.
	 * @throws VQLException if an error occurs.
	 */
	public void format( MessageResult result )  throws VQLException;

	/**
	 * Execute an operation over a warning result.
	 *
	 * @param result the result visited.
	 * @throws VQLException if an error occurs.
	 */
	public void format( WarningResult result )  throws VQLException;

	/**
	 * Execute an operation over an error result.
	 *
	 * @param result the result visited.
	 * @throws VQLException if an error occurs.
	 */
	public void format( ErrorResult result )  throws VQLException;

}
