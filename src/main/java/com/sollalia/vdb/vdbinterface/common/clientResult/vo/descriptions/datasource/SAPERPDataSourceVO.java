/*
 * Describes an SAP ERP data source on the BAPI base class, adding a connection type and a map of
 * extra string properties. As in the BW variant, setHostName with a non-empty value selects DIRECT
 * and setMsgHostName with a non-empty value selects LOGON_LOAD_BALANCED. The last such call, or a
 * later explicit setConnType, fixes the type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import java.util.HashMap;

public
  class
        SAPERPDataSourceVO
  extends
        BapiDataSourceVO	{

  protected static final long
                            serialVersionUID		=	-1486758644230178538L;
  protected ConnectionType
                            connType				=	ConnectionType.DIRECT;

  /**
   * Null until setProperties is called; the map passed in is kept by reference.
   */
  protected HashMap<String,String>
                            properties;

  public	void
  setHostName	(	String	hName	)	{
    if (null != hName && !"".equals(hName))
      connType	=	ConnectionType.DIRECT;

    this.hostName						=	hName;
  }
  public	void
  setMsgHostName		(	String	msgHName	)	{
    if (null != msgHName && !"".equals(msgHName))
      connType	=	ConnectionType.LOGON_LOAD_BALANCED;

    this.msgHostName						=	msgHName;
  }
  public ConnectionType
  getConnType	(	)	{
    return			this.connType;
  }
  public	void
  setConnType	(	ConnectionType	connType	)	{
    this.connType	=	 connType;
  }
  public HashMap<String,String>
  getProperties	(	)	{
    return					this.properties;
  }
  public	void
  setProperties	(	HashMap<String,String>	properties	)	{
    this.properties	=	 properties;
  }
  /**
   * Always prints ****** for the password, even when none is set, and reads the inherited fields
   * directly rather than calling super.toString.
   */
  public String
  toString	(	)	{
    return					"SAPERPDatasourceVO ["		 +
            "systemName="	+ super.systemName	+	", " +
            "hostName="		+ super.hostName	+	", " +
            "clientID=" 	+ super.clientID	+	", " +
            "systemNumber=" + super.systemNumber+	", " +
            "userName="		+ super.userName	+	", " +
            "userPassword="	+ "******"			+	", " +
            "properties="	+ properties		+	"]"	;
  }

  public enum
  ConnectionType	{
    DIRECT,
    LOGON_LOAD_BALANCED;
  }

}
