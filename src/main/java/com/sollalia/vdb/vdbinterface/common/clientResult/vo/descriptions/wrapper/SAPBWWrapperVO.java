/*
 * Describes an SAP BW multidimensional wrapper that adds no state, only reporting SAPBW as its
 * type and printing its inherited data.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class SAPBWWrapperVO extends AbstractMultidimensionalWrapperVO {

	protected static final long serialVersionUID = 7024174558541401005L;


	public SAPBWWrapperVO() {
		super();
	}

	@Override
	public MDB_WRAPPER_TYPE getMDBWrapperType() {
		return MDB_WRAPPER_TYPE.SAPBW;
	}


	@Override
	public String toString() {
		// Built only through inherited getters, including the empty-row and leaf-level flags and
		// the type.
		return "SAPBWWrapperVO [getMdxSentence()=" + getMdxSentence() + ", getSchemaName()=" + getSchemaName()
				+ ", getCubeName()=" + getCubeName() + ", isIncludeEmptyRows()=" + isIncludeEmptyRows()
				+ ", isLeafLevelsOnly()=" + isLeafLevelsOnly() + ", getType()=" + getType() + ", getDataSourceName()=" + getDataSourceName()
				+ ", getName()=" + getName() +"]";
	}

}
