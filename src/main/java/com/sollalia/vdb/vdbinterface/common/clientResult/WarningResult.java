package com.sollalia.vdb.vdbinterface.common.clientResult;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;

/**
 * Result that contains a warning from the source.
 */
public class WarningResult extends MessageResult {

	protected static final long serialVersionUID = 4624931313865026907L;

	/**
	 * Create a Warning Message.
	 */
	public WarningResult()
	{
	}

	/**
	 * Create a Warning Message.
	 *
	 * @param decorated the decorated result.
	 */
	public WarningResult( PartialResult decorated )
	{
		super( decorated );
	}

	/**
	 * Create a Warning Message.
	 *
	 * @param message the message to store in the result.
	 */
	public WarningResult( String message )
	{
		super( message );
	}

	/**
	 * Create a Warning Message.
	 *
	 * @param obj the object that contains the message.
	 */
	public WarningResult( MessageVO obj )
	{
		super( obj );
	}

	/**
	 * Create a Warning Message.
	 *
	 * @param obj the object that contains the message.
	 * @param message the message to store in the result.
	 */
	public WarningResult( MessageVO obj, String message )
	{
		super( obj, message );
	}

	/*
	 * (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult#accept(com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor)
	 */
	@Override
	public void accept( PartialResultVisitor visitor ) throws VQLException {
		// This override is required: the inherited accept would call format(MessageResult), and a
		// warning would then be handled as a plain message.
		visitor.format( this );
	}

}
