package com.sollalia.vdb.vdbinterface.common.clientResult;

/**
 * Class that extends Exception to be capable to work as VDB Exception.
 */
public class VQLException extends Exception
{

	/**
	 * Holds an ErrorCodes value. The one-argument constructor sets UNKNOWN.
	 */
	private int type = ErrorCodes.UNKNOWN;

	protected static final long serialVersionUID = 3689631410738836791L;

	/**
	 * Create a new VQLException
	 * 
	 * @param message the error message.
	 */
	public VQLException( String message ) 
	{
		this( message, ErrorCodes.UNKNOWN );
	}
	
	/**
	 * Create a new VQLException
	 * 
	 * @param message the error message.
	 * @param type the code of this error.
	 */
	public VQLException( String message, int type )
	{
		super( message );
		this.type = type;
	}
	
	/**
	 * Get the code of this error.
	 * 
	 * @return the code of this error.
	 */
	public int getType() 
	{
		return this.type;
	}
}
