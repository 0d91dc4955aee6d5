/*
 * Declares getter and setter pairs that a raw metadata value exposes for multidimensional sources:
 * hierarchy and dimension names, a boxed level position that can be null, a mapping, and
 * attribute, measure, variable and dimension-key flags; implementations hold the state.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public interface IMultidimensionalWrapperMetaSimpleRawVO {

	public String getHierarchyName();
	public void setHierarchyName(String hierarchyName);
	
	public String getDimensionName();
	public void setDimensionName(String dimensionName);
	
	public boolean isAttribute();	
	public void setAttribute(boolean attribute);
	
	public Integer getLevelPosition();	
	public void setLevelPosition(Integer levelPosition);
	
	public String getMapping();
	public void setMapping(String mapping);
	
	public boolean isMeasure();
	public void setMeasure(boolean measure);
	
	public boolean isVariable();
	public void setVariable(boolean variable);
	
	public void setDimensionKeyField(boolean dimensionKeyField);
	public boolean isDimensionKeyField();
}
