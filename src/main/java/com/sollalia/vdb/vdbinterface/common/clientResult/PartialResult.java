package com.sollalia.vdb.vdbinterface.common.clientResult;

import java.io.Serializable;
import java.rmi.Remote;

/**
 * Results chain through _decorated. Each subclass overrides accept to call format(this), so the
 * visitor overload matches that subclass's type.
 */
public abstract class PartialResult implements Serializable, Remote {

	protected static final long serialVersionUID = 3884552949559210152L;

	/**
	 * Null ends the chain.
	 */
	protected PartialResult _decorated = null;

	/**
	 * Set the decorated Result.
	 *
	 * @param decorated result to be decorated.
	 */
	public void setDecorated( PartialResult decorated )
	{
		this._decorated = decorated;
	}

	/**
	 * Get the decorated result.
	 *
	 * @return the decorated result.
	 */
	public PartialResult getDecorated()
	{
		return this._decorated;
	}

	/**
	 * Pass the result to the visitor implementation.
	 *
	 * @param visitor the visitor implementation.
	 * @throws VQLException if an error occurs while executing the visitor.
	 */
	public abstract void accept(PartialResultVisitor visitor) throws VQLException;
}
