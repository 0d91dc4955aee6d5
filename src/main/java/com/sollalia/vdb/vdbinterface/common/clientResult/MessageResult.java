package com.sollalia.vdb.vdbinterface.common.clientResult;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;

/**
 * Class that stores a message from the server to the client.
 */
public class MessageResult extends PartialResult {

	protected static final long serialVersionUID = 3256720701796005681L;

	/**
	 * Message and object are independent, and either may be null depending on the constructor. No
	 * constructor derives one from the other.
	 */
	private String      message = null;
	private MessageVO   object = null;

	/**
	 * Create a message result.
	 */
	public MessageResult()
	{
		super();
	}

	/**
	 * Create a message result.
	 *
	 * @param decorated the decorated result.
	 */
	public MessageResult( PartialResult decorated)
	{
		super();
		_decorated = decorated;
	}

	/**
	 * Create a message result.
	 *
	 * @param message the message.
	 * @param decorated the decorated result.
	 */
	public MessageResult( String message, PartialResult decorated )
	{
		super();
		this.message = message;
		_decorated = decorated;
	}

	/**
	 * Create a message result.
	 *
	 * @param message the message.
	 */
	public MessageResult( String message )
	{
		super();
		this.message = message;
	}

	/**
	 * Create a message result.
	 *
	 * @param obj the object
	 */
	public MessageResult( MessageVO obj )
	{
		// The message stays null here. getMessage returns only the message field and never reads
		// it from obj.
		super();
		this.object = obj;
	}

	/**
	 * Create a message result.
	 *
	 * @param obj the object
	 * @param message the message.
	 */
	public MessageResult( MessageVO obj, String message )
	{
		super();
		this.object = obj;
		this.message = message;
	}

	/**
	 * Get the message of this result.
	 *
	 * @return the message.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Set the message of this result.
	 * @param message the message.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Get the object that contains the message.
	 *
	 * @return the object that contains the message.
	 */
	public MessageVO getObject() {
		return this.object;
	}

	/**
	 * Set the object that contains the message.
	 *
	 * @param obj the object.
	 */
	public void setObject(MessageVO obj) {
		this.object = obj;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult#accept(com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor)
	 */
	@Override
	public void accept(PartialResultVisitor visitor) throws VQLException {
		// Resolves to format(MessageResult). WarningResult overrides this method so that it
		// reaches its own overload.
		visitor.format( this );
	}
}
