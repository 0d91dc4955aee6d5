package com.sollalia.vdb.vdbinterface.common.clientResult;

/**
 * Class that indicates that the result is empty from the server.
 */
public class EmptyResult extends PartialResult {

	/**
	 * getDecorated always returns null for this class: no constructor sets _decorated, and
	 * setDecorated ignores its argument.
	 */
	protected static final long serialVersionUID = 3256723983184639032L;

	/*
	 * (non-Javadoc)
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult#accept(com.sollalia.vdb.vdbinterface.common.clientResult.PartialResultVisitor)
	 */
	@Override
	public void accept(PartialResultVisitor visitor) throws VQLException {
		visitor.format(this);
	}

	/*
	 * An empty result never decorates another result, so this does nothing.
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult#setDecorated(com.sollalia.vdb.vdbinterface.common.clientResult.PartialResult)
	 */
	@Override
	public void setDecorated(PartialResult decorated) {
	}
}
