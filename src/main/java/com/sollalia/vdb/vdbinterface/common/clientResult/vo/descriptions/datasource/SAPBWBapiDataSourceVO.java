/*
 * Describes an SAP BW data source on the BAPI base class, adding a connection type, a block size,
 * and an adapter name and version. The connection type follows the host setters. A non-empty host
 * name switches it to DIRECT, and a non-empty message host name switches it to
 * LOGON_LOAD_BALANCED. So whichever of these setters runs last with a non-empty value decides the
 * type, unless setConnType is called afterward.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

public class SAPBWBapiDataSourceVO extends BapiDataSourceVO {

  protected static final long
                            serialVersionUID = 6593095397210608647L;
  /**
   * Starts as DIRECT, so an object with no host set at all still reports a direct connection.
   */
  protected ConnectionType
                            connType         = ConnectionType.DIRECT;
  /**
   * Primitive long, so it is 0 until setBlockSize is called.
   */
  protected long
                            blockSize;
  protected String
                            adapterName      = null;
  protected String
                            adapterVersion   = null;

  /**
   * A null or empty host name is still stored in the inherited field but leaves connType
   * unchanged; for example, setMsgHostName("m") followed by setHostName("") keeps
   * LOGON_LOAD_BALANCED.
   */
  public	void
  setHostName	(	String	hName	)	{
    if (null != hName && !"".equals(hName))
      connType	=	ConnectionType.DIRECT;
		
    this.hostName						=	hName;
  }

  public ConnectionType
  getConnType	(	)	{
    return				this.connType;
  }

  public long
  getBlockSize	(	)	{
    return				this.blockSize;
  }

  public void
  setBlockSize	(	long	blocksize	)	{
    this.blockSize		=	blocksize;
  }

  public	void
  setConnType	(	ConnectionType	connType	)	{
    this.connType	=	 connType;
  }

  public	void
  setMsgHostName		(	String	msgHName	)	{
    if (null != msgHName && !"".equals(msgHName))
      connType	=	ConnectionType.LOGON_LOAD_BALANCED;
		
    this.msgHostName						=	msgHName;
  }

  public String
  getAdapterName	(	)	{

    return				this.adapterName;
  }
  public void
  setAdapterName	(	String	adapterName	)	{

    this.adapterName	=	adapterName;
  }
  public String
  getAdapterVersion	(	)	{

    return					this.adapterVersion;
  }
  public void
  setAdapterVersion	(	String	adapterVersion	)	{

    this.adapterVersion	=	adapterVersion;
  }
  /**
   * Lists the inherited and local fields in one bracketed line. The password shows as **** when
   * set and as null otherwise; every other value is printed raw.
   */
  public String
  toString	(	)	{

    StringBuilder
            sb			=	new StringBuilder();
    sb.append			(	"SAPBWBapiDataSourceVO ["		);
    sb.append			(	"systemName=" + super.systemName + ", ");
    sb.append			(	"hostName=" + super.hostName + ", ");
    sb.append			(	"clientID=" + super.clientID + ", ");
    sb.append			(	"systemNumber=" + super.systemNumber + ", ");
    sb.append			(	"userName=" + super.userName + ", ");
    sb.append			(	"userPassword=" + (super.userPassword == null ? null : "****") +	", "	);
    sb.append			(	"blockSize=" + this.blockSize + ", "	);
    sb.append			(	"sapRouter=" + super.sapRouter +	", "	);
    sb.append			(	"adapterName=" + this.adapterName	+	", "	);
    sb.append			(	"adapterVersion=" + this.adapterVersion	+	", "	);
    sb.append			(	"maxActive=" + super.maxActive + ", ");
    sb.append			(	"maxIdle=" + super.maxIdle + ", ");
    sb.append			(	"maxWait=" + super.maxWait + ", ");
    sb.append			(	"minEvictableIdleTimeMillis=" + super.minEvictableIdleTimeMillis + ", ");
    sb.append			(	"timeBetweenEvictionRunsMillis=" + timeBetweenEvictionRunsMillis 	);
    sb.append			(	"]"								);
    return				sb.toString	(	)				;
  }

  /**
   * A separate type from the enum of the same name in SAPERPDataSourceVO, so values of the two
   * cannot be assigned to each other.
   */
  public enum
  ConnectionType	{
    DIRECT,
    LOGON_LOAD_BALANCED;
  }

}
