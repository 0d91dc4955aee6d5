package com.sollalia.vdb.vdbinterface.common.clientResult;

/**
 * Class that indicates that the server has sent all the results of the request.
 */
public class EndResult extends PartialResult {

	protected static final long serialVersionUID = 3257284742687487031L;

	/**
	 * Create an end result.
	 */
	public EndResult()
	{
		super();
	}

	/**
	 * Create an end result.
	 *
	 * @param decorated the decorated result.
	 */
	public EndResult( PartialResult decorated )
	{
		super();
		_decorated = decorated;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult#accept(com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor)
	 */
	@Override
	public void accept(PartialResultVisitor visitor) throws VQLException {
		visitor.format(this);
	}
}
