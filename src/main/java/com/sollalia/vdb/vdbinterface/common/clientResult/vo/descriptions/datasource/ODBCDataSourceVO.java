/*
 * Extends the JDBC data source description with an ODBC DSN and a free-form properties string,
 * both stored as given. toString appends them quoted after the parent's text, each on its own
 * line, so a null value prints as 'null'.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

public  class
        ODBCDataSourceVO
  extends
        JDBCDataSourceVO	{

  protected static final long
                            serialVersionUID        =	3257291309776713524L;
  private String
                            properties				=	null;

  private String
                            dsn						=	null;

  public String
  getProperties	()	{
    return					this.properties;
  }
  public void
  setProperties	(	String	properties	)	{
    this.properties	=	properties;
  }
  public String
  getDsn	(	)	{
    return					this.dsn;
  }
  public void
  setDsn	(	String	dsn	)	{
    this.dsn			=	dsn;
  }
  public String
  toString	(	)	{
    return					""		+
            super.toString	(	)	+
            "DSN: "				+
            "'" + this.dsn	+	"'"		+		"\n" +
            "Properties: "				+
            "'" + this.properties	+	"'"		+		"\n" ;
  }
}
