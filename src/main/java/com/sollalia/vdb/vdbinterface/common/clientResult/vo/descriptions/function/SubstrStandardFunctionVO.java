package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import java.util.List;

/**
 * Class that represent the SUBSTR Standard function
 * 
 *
 */
public class SubstrStandardFunctionVO extends FunctionVO {

    /**
	 * serialVersionUID
	 */
	protected static final long serialVersionUID = 6389661295582803526L;

	/**
	 * Constructor with no arguments
	 */
	public SubstrStandardFunctionVO() {
		super();
	}
	
	/**
	 * Constructor that uses FunctionVO constructor
	 * 
	 * @param type
	 * 			the function type
	 * @param values
	 * 			the function parameter list
	 */
	public SubstrStandardFunctionVO(String type,
			List<FunctionParameterValueVO> values) {
		// Type and parameter list go straight to FunctionVO; this class adds no state or behaviour
		// of its own.
		super(type, values);
	}
	
    
}
