package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.WrapperPropertiesVisitor;

/**
 * This class is the superclass of all the parameters of different wrappers.
 */
public abstract class WrapperPropertiesVO extends VDBObject {
	 
	protected static final long serialVersionUID = -5346222925712905841L;
	
	/**
	 * Each subclass passes itself to visitor.visite, so overload resolution selects the method for
	 * its own class.
	 */
	public abstract void accept(WrapperPropertiesVisitor visitor);	
	
}
