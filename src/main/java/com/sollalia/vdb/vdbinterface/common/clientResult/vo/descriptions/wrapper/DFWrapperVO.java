/*
 * Wrapper value object that adds no state of its own; toString uses the inherited text unchanged.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class DFWrapperVO extends WrapperVO {

	protected static final long	serialVersionUID	= 4048794572010370103L;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
