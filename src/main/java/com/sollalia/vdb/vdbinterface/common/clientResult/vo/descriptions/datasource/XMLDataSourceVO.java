/*
 * Describes an XML data source as up to three routes, for the document data, an XML Schema and a
 * DTD, plus a validate flag. getRoutesVO, required by DataSourceWithRoutesVO, gathers whichever
 * routes are set. toString prints each route beside its label.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class
    XMLDataSourceVO
  extends
    DataSourceVO
  implements
    DataSourceWithRoutesVO	{

  /**
   * Int codes 0, 1 and 2 for no metadata, a schema and a DTD; no field of this class stores them.
   */
  public static final int
      NO_METADATA				=	0;

  public static final int
      SCHEMA					=	1;

  public static final int
      DTD						=	2;

  protected static final long
                         serialVersionUID		=	3257846575932782904L;

  private RouteVO
                         dataRoute				=	null;

  private RouteVO
                         schemaRoute				=	null;

  private RouteVO
                         dtdRoute				=	null;

  private boolean
                         validate				=	false;

  public RouteVO
  getDataRoute	(	)	{

    return					dataRoute;
  }

  public void
  setDataRoute	(	RouteVO	dataRoute	)	{

    this.dataRoute		=	dataRoute;
  }

  public RouteVO
  getSchemaRoute	(	)	{

    return									schemaRoute;
  }

  public void
  setSchemaRoute	(	RouteVO	schemaRoute	)	{

    this.schemaRoute	=	schemaRoute;
  }

  public RouteVO
  getDtdRoute	(	)	{

    return				dtdRoute;
  }

  public void
  setDtdRoute	(	RouteVO	dtdRoute	)	{

    this.dtdRoute	=	dtdRoute;
  }

  public boolean
  isValidate	(	)	{

    return					validate;
  }

  public void
  setValidate	(	boolean	validate	)	{

    this.validate	=	validate;
  }

  /**
   * Returns a new list on each call holding only the non-null routes, in the order data, DTD,
   * schema. With only data and schema set the result is [data, schema], and with none set it is
   * empty. Changing the list does not change this object's fields.
   */
  public	Collection<RouteVO>
  getRoutesVO	(	)	{
    List<RouteVO> list	=	new
        LinkedList<RouteVO>	(	);
    if	(	this.dataRoute != null	) {list.add	(	this.dataRoute);}
    if	(	this.dtdRoute != null	)	{list.add	(	this.dtdRoute);}
    if	(	this.schemaRoute != null	)	{list.add	(	this.schemaRoute);}
    return						list;
  }

  /**
   * A null data route prints as null, while null schema and DTD routes print as empty. The DTD
   * line adds its own line break only when a DTD route exists, so without one, DTD: and VALIDATE:
   * share a line.
   */
  public String
  toString	(	)	{

    return					""						+
        super.toString	(	)					+		"\n" +
        "DATA: "				+	this.dataRoute				+		"\n" +
        "SCHEMA: "	+
        (	this.schemaRoute != null ?
            this.schemaRoute.toString	(	) :
            new	String	(	)
        )						+		"\n" 					+
        "DTD: "									+
        (	this.dtdRoute != null	?
            this.dtdRoute.toString	(	)	+	"\n" :
            new	String	(	)
        )						+
        "VALIDATE: "			+	this.validate					+		"\n" +
        "SourceConfiguration: "
        +	getSourceConfigurationVO	(	) + "\n";
  }
}
