package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;

/**
 * Execution plan of a wrapper, holding the wrapper properties.
 *
 */
public abstract class WrapperPlanVO extends ExecutionPlanVO {
	
	protected static final long serialVersionUID = 8234504925270736439L;

	//Wrapper Types
	public final static int DF_WRAPPER_PLAN = 1;
	/**
	 * Each concrete plan returns one of these from getType, e.g. DFWrapperPlanVO returns
	 * DF_WRAPPER_PLAN (1). Keep the values distinct so a code maps to one wrapper kind.
	 */
	public final static int XML_WRAPPER_PLAN = 2;
	public final static int JDBC_WRAPPER_PLAN = 3;
	public final static int ODBC_WRAPPER_PLAN = 4;
	public final static int ITP_WRAPPER_PLAN = 5;
	public final static int WS_WRAPPER_PLAN = 6;
	public final static int CUSTOM_WRAPPER_PLAN = 7; 
	public final static int VDB_WRAPPER_PLAN = 8;
	public final static int ARN_WRAPPER_PLAN = 9;
	public final static int GS_WRAPPER_PLAN = 10;
	public final static int JSON_WRAPPER_PLAN = 11;
	public final static int LDAP_WRAPPER_PLAN = 12;
	public final static int SAPERP_WRAPPER_PLAN = 13;
	public final static int SAPBW_WRAPPER_PLAN = 14;
	public final static int OLAP_WRAPPER_PLAN = 15;
	public final static int ESSBASE_WRAPPER_PLAN = 16;
	//This wrapper represents any wrapper that uses BAPI  for  executing SAP BW queries
	public final static int SAPBW_BAPI_WRAPPER_PLAN = 17;

	/**
	 * The properties, it could be differents depending on the wrapper implementation
	 */
	private WrapperPropertiesVO properties;


	public WrapperPropertiesVO getProperties() {
		return properties;
	}


	/**
	 * Subclasses hold the properties class that matches their wrapper; nothing here checks the
	 * runtime type.
	 */
	public void setProperties(WrapperPropertiesVO properties) {
		this.properties = properties;
	}

	/**
	 * Returns one of the _WRAPPER_PLAN codes above.
	 */
	public abstract int getType();	
	
	
	
}
