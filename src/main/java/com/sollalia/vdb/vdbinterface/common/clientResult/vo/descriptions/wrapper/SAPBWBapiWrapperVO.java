/*
 * Multidimensional wrapper description for SAP BW through BAPI that adds no fields of its own and
 * only fixes its type tag to MDB_WRAPPER_TYPE.SAPBWBapi.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class SAPBWBapiWrapperVO extends AbstractMultidimensionalWrapperVO {

	protected static final long serialVersionUID = -6270481185337613928L;


	public SAPBWBapiWrapperVO() {
		super();
	}

	@Override
	public MDB_WRAPPER_TYPE getMDBWrapperType() {
		return MDB_WRAPPER_TYPE.SAPBWBapi;
	}


	@Override
	public String toString() {
		// Built only from inherited getters, so the output changes only with state held in the
		// parent classes.
		return "SAPBWBapiWrapperVO [getMdxSentence()=" + getMdxSentence() + ", getSchemaName()=" + getSchemaName()
				+ ", getCubeName()=" + getCubeName() + ", isIncludeEmptyRows()=" + isIncludeEmptyRows()
				+ ", isLeafLevelsOnly()=" + isLeafLevelsOnly() + ", getType()=" + getType() + ", getDataSourceName()=" + getDataSourceName()
				+ ", getName()=" + getName() +"]";
	}

}
