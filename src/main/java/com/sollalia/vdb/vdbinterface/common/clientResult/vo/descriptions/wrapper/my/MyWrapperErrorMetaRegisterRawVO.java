/*
 * Represents a failure as a register-type raw value with null name and programmatic name, index 0
 * and both flags false, and keeps the error for getError.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my;

public class MyWrapperErrorMetaRegisterRawVO extends MyWrapperMetaRegisterRawVO {

	private Exception error;
	
	/**
	 * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.MyWrapperMetaRegisterRawVO#MyWrapperMetaRegisterRawVO(String, java.lang.String, boolean, int, boolean)
	 */
	public MyWrapperErrorMetaRegisterRawVO(Throwable error) {
		super(null, null, false, 0, false);
		// A null or a Throwable that is not an Exception, such as an Error, is replaced by a new
		// Exception with no message or cause, so getError never returns null.
		if (error instanceof Exception) {
			this.error = (Exception)error;
		} else {
			this.error = new Exception();
		}			
	}

	public Exception getError() {
		return error;
	}

}
