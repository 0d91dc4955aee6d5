/*
 * Declares one visite overload per wrapper operation kind: select, insert, update and delete
 * properties. Each properties class is then handled in its own method without instanceof checks. A
 * new properties class needs a new overload here, which every implementing class must then
 * provide.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.DeleteWrapperPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.InsertWrapperPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.SelectWrapperPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.UpdateWrapperPropertiesVO;

/**
 * Visitor of the properties of a wrapper plan ({@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.WrapperPropertiesVO}).
 */
public interface WrapperPropertiesVisitor
{
	void visite(SelectWrapperPropertiesVO properties);
	void visite(InsertWrapperPropertiesVO properties);
	void visite(UpdateWrapperPropertiesVO properties);
	void visite(DeleteWrapperPropertiesVO properties);
}
