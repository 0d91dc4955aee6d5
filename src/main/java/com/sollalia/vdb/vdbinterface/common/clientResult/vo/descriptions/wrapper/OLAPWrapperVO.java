/*
 * Describes an OLAP multidimensional wrapper: it adds a catalog name and reports OLAP as its type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

public class OLAPWrapperVO extends AbstractMultidimensionalWrapperVO {


	protected static final long	serialVersionUID	= -58810817871596642L;
	
	private String catalogName = null;

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}


	public OLAPWrapperVO() {
		super();
	}

	@Override
	public MDB_WRAPPER_TYPE getMDBWrapperType() {
		return MDB_WRAPPER_TYPE.OLAP;
	}


	@Override
	public String toString() {
		// Reads the inherited mdxSentence, schemaName and cubeName fields directly and leaves out
		// the other WrapperVO data.
		return "OLAPWrapperVO [mdxSentence=" + super.mdxSentence + ", schemaName="
				+ super.schemaName + ", catalogName=" + catalogName + ", cubeName=" + super.cubeName + "]";
	}

	

}
